/*
 * Static wrapper over the app's default SharedPreferences that stores volume, the two sound
 * switches and the best score, and offers typed getters and setters by key name. init must run
 * first, as GameBoyApp.onCreate does; until then mSharedPrefs is null and every accessor throws
 * NullPointerException. Each setter commits synchronously and ignores the returned success flag,
 * and each getter returns its fallback when the key is absent.
 */
package com.dorritro.gameboy.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GameBoyPerfs {
	
	static String TAG="<PlayerXPerfs>";
	
	private static Context mContext=null;
	
	/**
	 * Assigned only in init.
	 */
	private static SharedPreferences mSharedPrefs=null;
	
	public final static String PREF_DEFAULT_VOLUM="default_volum";
	/**
	 * Saved best scores are found by this stored string, not by the constant's name, so changing
	 * the string would lose earlier values.
	 */
	public final static String PREF_DEFAULT_BEST="default_beast";
	public final static String PREF_DEFAULT_SOUND_ENABLE="default_sound_enables";
	public final static String PREF_DEFAULT_BACKGROUND_SOUND_ENABLE="default_bgsound_enables";

	public static void init(Context context){
		
		mContext=context;
		mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(mContext);
	}
	
	public static void setVolum(int volum){
		mSharedPrefs.edit().putInt(PREF_DEFAULT_VOLUM, volum).commit();
	}
	public static int getVolum(){
		return mSharedPrefs.getInt(PREF_DEFAULT_VOLUM, 0);
	}

	public static void setEnableSound(boolean enable){
		mSharedPrefs.edit().putBoolean(PREF_DEFAULT_SOUND_ENABLE, enable).commit();
	}
	public static boolean getEnableSound(){
		// Sound and background sound default to enabled, while volume and best score default to 0.
		return mSharedPrefs.getBoolean(PREF_DEFAULT_SOUND_ENABLE, true);
	}
	
	public static boolean getEnableBackgroundSound(){
		return mSharedPrefs.getBoolean(PREF_DEFAULT_BACKGROUND_SOUND_ENABLE, true);
	}
	
	public static void setEnableBackgroundSound(boolean enable){
		mSharedPrefs.edit().putBoolean(PREF_DEFAULT_BACKGROUND_SOUND_ENABLE, enable).commit();
	}
	
	public static void setBestScore(int bestScore){
		mSharedPrefs.edit().putInt(PREF_DEFAULT_BEST, bestScore).commit();
	}
	
	public  static int getBestScore(){
		return mSharedPrefs.getInt(PREF_DEFAULT_BEST, 0);
	}
	
	/**
	 * The generic accessors use the same store as the named ones, so passing a PREF_ constant
	 * reads or writes that entry. Reading a key that was stored with another type throws
	 * ClassCastException.
	 */
	public static int getPersfsIntegerValure(String name,int defaultValure){
		
		return mSharedPrefs.getInt(name, defaultValure);
	}
	
	public static void setPersfsIntegerValure(String name,int valure){
		mSharedPrefs.edit().putInt(name, valure).commit();
	}
	
	public static boolean getPersfsBooleanValure(String name,boolean defaultValure){
		return mSharedPrefs.getBoolean(name, defaultValure);
	}
	
	public static void setPersfsBooleanValure(String name,boolean valure){
		mSharedPrefs.edit().putBoolean(name, valure).commit();
	}
	
	public static String getPersfsStringValure(String name,String defaultString){
		String perfsValue=mSharedPrefs.getString(name, defaultString);
		return perfsValue;
	}
	
	public static void setPersfsStringValure(String name,String valure){
		mSharedPrefs.edit().putString(name, valure).commit();
	}
}
