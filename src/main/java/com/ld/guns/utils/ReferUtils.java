/*
 * Saves a "refer" string in the private "nss_app" preferences and reads it back, returning "" when
 * nothing is stored or reading fails.
 */
package com.ld.guns.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ReferUtils {

	public static void store(Context context, String refer) {
		try {
			// A null or empty refer is skipped, so any value stored earlier is kept.
			if (!TextUtils.isEmpty(refer)) {
				SharedPreferences preferences = context.getSharedPreferences(
						"nss_app", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putString("refer", refer);
				// commit writes synchronously on the calling thread.
				edit.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String get(Context context){
		String string = "";
		try {
			string = context.getSharedPreferences(
					"nss_app", Context.MODE_PRIVATE).getString("refer", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}
}
