/*
 * Application subclass used as a lazily created, synchronized singleton that keeps activities
 * registered through addActivity. finshActivity finishes those of an exact class, exit finishes
 * every non-null one, and onLowMemory requests garbage collection.
 */
package com.seldalio.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AppContext extends Application{
	private List<Activity> mList = new LinkedList<>();
	private static AppContext instance;
	
	//构造方法
	private AppContext(){}
	//单例模式
	public static synchronized AppContext getInstance(){
		if(instance==null){
			instance=new AppContext();
		}
		return instance;
	}
	public void addActivity(Activity activity){
		mList.add(activity);
	}
	@SuppressWarnings({ "rawtypes", "unused" })
	public void finshActivity(Class clas){
		for(Activity act:mList){
			// Exact class comparison, so instances of subclasses are not finished.
			if(act.getClass()==clas)
              act.finish();
		}
	}
	public void exit(){
		
		try{
		for(Activity activity:mList){
			if(activity!=null){
			activity.finish();
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
        System.out.println("exit==game");
		}
	}
	@Override
	public void onLowMemory(){
		super.onLowMemory();
		System.gc();//回收器
	}

}
