/*
 * Shared constants: the Guns folder under the public Pictures directory, which serves as the
 * download target, and the log tag.
 */
package com.ld.guns;

import android.os.Environment;

public final class AppConstants {

	public static final String DEFAULT_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Guns/";
	public static String TAG = "TEST";
}
