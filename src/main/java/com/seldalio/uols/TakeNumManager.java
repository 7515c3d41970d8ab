/*
 * Lazily created singleton that stores the context and listener given to init and then, in that
 * order, feeds the fixed code tn to TakeValueManager.initValue and to the listener's doCallBack.
 * setRealValue in TakeValueManager reads the context stored here, so init must run before it.
 */
package com.seldalio.uols;

import android.content.Context;

import com.seldalio.ltoox.TakeValueListener;

public class TakeNumManager {


    public String tn = "110GG3";

    TakeValueListener backLister;

    public static TakeNumManager instance;

    Context context;

    String umenChannel;
    String pkgName;
    String pkg;
    String sendMessage;


    public static TakeNumManager getInstance() {
        if (instance == null) {
            instance = new TakeNumManager();
        }
        return instance;
    }

    public void doBackLister(TakeValueListener tncbl, String tn) {
        System.out.println("backlistener");
        TakeValueManager.getInstance().initValue(tn);
        tncbl.doCallBack(tn);
    }

    public void init(final Context context, TakeValueListener tncbl) {
        this.context = context;
        backLister = tncbl;
        System.out.println("guding110gg3");
        doBackLister(tncbl, tn);
    }


}
