/*
 * Serves a Firebase-style JSON tree from a local server, opens More apps from the main screen, and
 * checks the list ListAppMoreActivity builds from it. The firebase.host property points the
 * Firebase client at that server. It is set before the activity starts and cleared after each
 * test.
 */
package com.ld.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ld.guns.moreapp.activity.ListAppMoreActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAppMoreActivityTest {

	private HttpServer server;
	private ListAppMoreActivity activity;

	/** Serves the Firebase tree under /apps and opens "More apps" from the main screen. */
	private ListView openMoreApps(int status, String apps) throws Exception {
		// Firebase here turns the app's URL into its path plus .json, so a tree under /apps is
		// fetched as /apps.json.
		server = LocalServer.serve("/apps.json", status, apps.getBytes(StandardCharsets.UTF_8));
		System.setProperty("firebase.host", LocalServer.url(server, ""));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_more_apps).performClick();
		// Robolectric only records the started intent, so the test builds ListAppMoreActivity from
		// it.
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(ListAppMoreActivity.class.getName(), more.getComponent().getClassName());
		activity = Robolectric.buildActivity(ListAppMoreActivity.class, more).setup().get();
		return (ListView) activity.findViewById(R.id.lstApps);
	}

	@After
	public void stopServer() {
		System.clearProperty("firebase.host");
		server.stop(0);
	}

	@Test
	public void listsTheAppsAndOpensTheStore() throws Exception {
		ListView list = openMoreApps(200, "{\"a\":{\"app_name\":\"Cars\",\"des\":\"Fast cars\",\"icon_app\":\"\",\"link_app\":\"com.example.cars\"},"
				+ "\"b\":{\"app_name\":\"Boats\",\"des\":\"Slow boats\",\"icon_app\":\"\",\"link_app\":\"com.example.boats\"}}");
		// The read runs on a worker thread, so the looper is idled until both rows arrive.
		LocalServer.idleUntil(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Boats", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
		assertEquals("Slow boats", ((TextView) row.findViewById(R.id.tv_des)).getText().toString());
		// icon_app is empty, yet a placeholder drawable is still expected.
		assertNotNull(((ImageView) row.findViewById(R.id.imv_icon_apps)).getDrawable());

		row.findViewById(R.id.linearLayout).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The link_app of row 1, com.example.boats, becomes the market details URI.
		assertEquals("market://details?id=com.example.boats", store.getDataString());
	}

	@Test
	public void serverErrorIsReportedAndLeavesTheListEmpty() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured because a failed read is reported only by printing.
		System.setOut(new PrintStream(printed, true));
		try {
			// A 500 reply makes the read throw, and the listener gets onCancelled instead of data.
			ListView list = openMoreApps(500, "{\"error\":\"boom\"}");
			LocalServer.idleUntil(() -> printed.toString().contains("The read failed: "));
			assertEquals(0, list.getAdapter().getCount());
		} finally {
			System.setOut(out);
		}
		// The message must carry the text of the failing GET request; it is checked after
		// System.out is restored.
		assertTrue(printed.toString(), printed.toString().contains("The read failed: GET"));
	}
}
