/*
 * Prints the stack trace of a caught exception, then logs under the tag NEXTS the JSON form of one
 * shared ErrorHandler.
 */
package com.ld.guns.utils;

import android.content.Context;
import android.util.Log;

import com.ld.guns.objects.ErrorHandler;

public class NextsHandlerException {

	/**
	 * This single instance is never filled in here, so each call logs the same unchanged state.
	 */
	private static ErrorHandler errorHandler = new ErrorHandler(); 
	 // Default exception handler
	public static void handleException(Context context, Exception defaultException) {
        defaultException.printStackTrace();
		
		String json = NextJsonUtil.toJsonString(errorHandler);			
		Log.d("NEXTS", " Json ErrorHandler "+ json);
    }

}
