/*
 * Application entry point that disables debug logging, logs start-up and shutdown, and initialises
 * GameBoyPerfs before any preference is read or written.
 */
package com.dorritro.gameboy.app;

import android.app.Application;

import com.dorritro.gameboy.utils.LogPrintf;

public class GameBoyApp extends Application{

	private final static String TAG="<GrameXApp>";
	@Override
	public void onCreate() {
		super.onCreate();
		
		LogPrintf.setDebugVersion(false);
		
		LogPrintf.i(TAG, "Start GameBoy...");
		
		GameBoyPerfs.init(this.getApplicationContext());
	}
	
	@Override
	public void onTerminate() {
		LogPrintf.i(TAG, "Close GameBoy....");
		
		super.onTerminate();
		// Ends the whole process after the framework callback has run.
		System.exit(0);
	}
}
