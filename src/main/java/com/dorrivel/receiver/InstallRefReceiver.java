/*
 * Receives a broadcast carrying a "referrer" extra, logs the value and passes it to
 * ReferUtils.store along with the receiving context.
 */
package com.dorrivel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ld.guns.AppConstants;
import com.ld.guns.utils.ReferUtils;

public class InstallRefReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, such as a missing extras bundle, is printed and swallowed rather than
		// propagated.
		try {
			Bundle extras = intent.getExtras();
			String referrer = extras.getString("referrer");
			Log.i(AppConstants.TAG, "Referrer is: " + referrer);
			ReferUtils.store(context, referrer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
