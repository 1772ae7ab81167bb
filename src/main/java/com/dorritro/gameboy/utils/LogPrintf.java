package com.dorritro.gameboy.utils;

import android.util.Log;

/**
 * Log wrapper: info lines are written only in the debug version, errors always.
 */
public class LogPrintf {

	private static boolean mIsDebugVersion = false;

	public static void setDebugVersion(boolean isDebug) {
		mIsDebugVersion = isDebug;
	}

	public static void i(String tag, String msg) {
		if (mIsDebugVersion) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
