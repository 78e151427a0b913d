/*
 * Wrappers over android.util.Log that print only while Console.LOG_FLAG is true and LOG_LEVEL is
 * greater than the message's level.
 */
package com.dralelix.util;

import android.util.Log;

import com.dralelix.debug.Console;

public class DLog {
	public static int ERROR = 1;
	public static int WARN = 2;
	public static int INFO = 3;
	public static int DEBUG = 4;
	public static int VERBOS = 5;
	
	/**
	 * The default 6 is above every level, so all messages print; e.g. 3 keeps only error and warn,
	 * and 1 silences everything.
	 */
	public static int LOG_LEVEL = 6;
	
	public static void e(String tag, String message){
		// check log flag
		if( !Console.LOG_FLAG ){
			return;
		}
		if(LOG_LEVEL > ERROR){
			Log.e(tag, message);
		}
	}
	public static void w(String tag, String message){
		// check log flag
		if( !Console.LOG_FLAG ){
			return;
		}
		if(LOG_LEVEL > WARN){
			Log.w(tag, message);
		}
	}
	public static void i(String tag, String message){
		// check log flag
		if( !Console.LOG_FLAG ){
			return;
		}
		if(LOG_LEVEL > INFO){
			Log.i(tag, message);
		}
	}
	public static void d(String tag, String message){
		// check log flag
		if( !Console.LOG_FLAG ){
			return;
		}
		if(LOG_LEVEL > DEBUG){
			Log.d(tag, message);
		}
	}
	public static void v(String tag, String message){
		// check log flag
		if( !Console.LOG_FLAG ){
			return;
		}
		if(LOG_LEVEL > VERBOS){
			Log.v(tag, message);
		}
	}
}
