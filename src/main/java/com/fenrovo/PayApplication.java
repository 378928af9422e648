/*
 * Application subclass that exposes the running instance through a static getter, raises the heap
 * utilization target at start-up and recycles every tracked bitmap on termination.
 */
package com.fenrovo;

import android.app.Application;

import dalvik.system.VMRuntime;

public class PayApplication extends Application {
	static PayApplication instance=null;
	public static PayApplication getInstance(){
		return instance;
	}
	
	public void onCreate(){
		super.onCreate();
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		instance=this;
	}
	
	public void onTerminate(){
		BitmapRecycler.clearAll();
		super.onTerminate();
	}
}
