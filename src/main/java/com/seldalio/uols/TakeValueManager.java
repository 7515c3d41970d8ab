/*
 * Lazily created singleton that parses a code string in initValue into tk_value, GD, GGType and
 * testValue, stores the trimmed code through setRealValue, and then sets hasTakeN. Parsing removes
 * spaces, may pick one "##" segment by the text after "&", cuts at the first "##", and reads one
 * digit after "GD" and "GG" and three after "TEST". Finally tk_value becomes "1" unless it is a
 * whole number from 1 to 10.
 */
package com.seldalio.uols;

import android.util.Log;

import com.seldalio.util.SPUtil;

public class TakeValueManager {

    public static TakeValueManager instance;

    public int GD = 0;
    private int GGType = 0;
    public int testValue = 0;
    public String tk_value = "1";

    private boolean hasTakeN = false;


    public static TakeValueManager getInstance() {

        if (instance == null) {
            instance = new TakeValueManager();
        }
        return instance;
    }

    /**
     * Trace for "110GG3": there is no "&" or "##", so realNum is "110GG3". The length is 6, and
     * "GG" at index 3 gives GGType 3. The string is not numeric, so tk_value becomes "1".
     */
    public void initValue(String s) {
        try {
            Printlog("初始化");
            tk_value = s;
            // A null s throws on equals, and the catch below then sets tk_value to "1".
            if (s.equals("error")) {
                tk_value = "1";
            }
            if (s.equals("")) {
                tk_value = "1";
            }
            if(s.equals("-1")){
                tk_value = "1";
            }
            Printlog("-----转换---Number------：" + tk_value);
            tk_value = tk_value.replace(" ", "");
            int unn = tk_value.indexOf("&");
            // Example: "a##b##c&2" gives kind "2" and segments [a, b, c], so tk_value is "c". With
            // too few segments, or a kind other than "0", "1" or "2" such as "12", the text before
            // "&" is kept, and the cut below takes its first segment.
            if (unn != -1) {
				String zxSdkKind = tk_value.substring(unn + 1, tk_value.length());
				Printlog("---------------zxSdkKind------" + zxSdkKind);
				 tk_value = tk_value.substring(0, unn);
				String[] unstr=tk_value.split("##");
				if(zxSdkKind.equals("2")){
					if(unstr.length>2){
						tk_value=unstr[2];
					}
		        }else if(zxSdkKind.equals("1")){
		        	if(unstr.length>1){
		        		tk_value=unstr[1];
					}
		        }else if(zxSdkKind.equals("0")){
		        	tk_value=unstr[0];
		        }
            }

            int um = tk_value.indexOf("##");
            if (um != -1) {
                tk_value = tk_value.substring(0, um);
            }
            Printlog("---------------dealUm_Number------：" + tk_value);
            setRealValue(tk_value);


            // A marker without enough characters after it, or with non-digits there, throws. The
            // catch then sets tk_value to "1", while fields parsed earlier keep their new values.
            if (tk_value.length() > 5) {
                int index = tk_value.indexOf("GD");
                if (index != -1) {
                    GD = Integer.valueOf(tk_value.substring(index + 2, index + 3));
                    Printlog(index + ",GDOpen:" + GD);
                }
                index = tk_value.indexOf("GG");
                if (index != -1) {
                    GGType = Integer.valueOf(tk_value.substring(index + 2, index + 3));
                    Printlog(index + ",GGOpen:" + GGType);
                }

                index = tk_value.indexOf("TEST");
                if (index != -1) {
                    testValue = Integer.valueOf(tk_value.substring(index + 4, index + 7));
                    Printlog(index + ",testvaluse:" + testValue);
                }

            }
            int umlen = getUmNumeLen(tk_value);
            Printlog("---------------umlen------" + umlen);
            if (isNumeric(tk_value)) {
                int ivun = Integer.valueOf(tk_value);
                // "7" is kept, while "0" and "11" become "1". Digit strings too large for an int
                // throw in valueOf and also end as "1".
                if (ivun > 10 || ivun <= 0) {
                    tk_value = "1";
                }
            } else {
                tk_value = "1";
            }

        } catch (Exception e) {
            e.printStackTrace();
            tk_value = "1";
        }
        hasTakeN = true;

    }

    public int getGDOpen() {
        return GD;
    }

    public void setGDOpen(int gDOpen) {
        GD = gDOpen;
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits; an empty string returns false.
     */
    public boolean isNumeric(String str) {
        if (str.equals("")) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts leading ASCII digits only: "12ab" gives 2, and "" gives 0.
     */
    public int getUmNumeLen(String umn) {
        String[] numa = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int i = 0; i < umn.length(); i++) {
            String tmp = umn.substring(i, i + 1);
            boolean isCheck = false;
            for (int j = 0; j < numa.length; j++) {
                if (tmp.equals(numa[j])) {
                    isCheck = true;
                    break;
                }
            }
            if (!isCheck) {
                return i;
            }
        }
        return umn.length();
    }

    public int getGType() {
        return GGType;
    }

    public void setGGValue(int gGOpen) {
        GGType = gGOpen;
    }

    public String getTk_value() {
        return tk_value;
    }

    public void setTk_value(String um_Number) {
        this.tk_value = um_Number;
    }

    public static void setInstance(TakeValueManager instance) {
        TakeValueManager.instance = instance;
    }

    public void Printlog(String s) {
        Log.i("print", s);
    }

    private String realNum;

    public String getRealValue() {

        return realNum;
    }

    /**
     * Persists through SPUtil with TakeNumManager's context, which must already be set by its
     * init.
     */
    public void setRealValue(String s) {
        System.out.println("存储数据");
        realNum = s;
        SPUtil.putValue(TakeNumManager.getInstance().context, "realNum", s);
    }
}
