/*
 * Sends the install-referrer broadcast to this app and checks that ReferUtils.get returns what the
 * receiver stored.
 */
package com.ld.guns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ld.guns.utils.ReferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallRefReceiverTest {

	@Test
	public void referrerBroadcastIsStoredForReferUtils() {
		Context app = RuntimeEnvironment.getApplication();
		Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());

		app.sendBroadcast(install);
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// value is read.
		shadowOf(Looper.getMainLooper()).idle();
		// With no referrer extra, the stored value reads back as an empty string.
		assertEquals("", ReferUtils.get(app));

		// putExtra changes the same intent, so the second send carries the referrer.
		app.sendBroadcast(install.putExtra("referrer", "utm_source=shop"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("utm_source=shop", ReferUtils.get(app));
	}
}
