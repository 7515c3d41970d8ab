/*
 * Application subclass that runs McSdkApplication startup, then prints a line.
 */
package com.minezo.wjjzsmn;

import com.seldalio.McSdkApplication;

public class MyApplication extends McSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("需继承QDApplication");
	}
}
