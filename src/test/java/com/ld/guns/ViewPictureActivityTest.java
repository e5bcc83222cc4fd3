/*
 * Drives ViewPictureActivity through its two entry routes, a thumbnail tap on MainActivity or an
 * intent holding one URL. It checks set-wallpaper and set-as for both assets and URLs. Network
 * images come from LocalServer, and results are read from toasts, WallpaperManager's shadow and
 * started intents. For a URL, set-as goes through DownloadManager. The last test plays the
 * system's part by hand, with a shadow that fills in the local file name the app reads back.
 */
package com.ld.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewPictureActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** Taps thumbnail position of the main grid and opens the viewer it asks for. */
	private ViewPictureActivity tapThumbnail(int position) {
		// The viewer is built from the recorded intent, since Robolectric starts nothing on its
		// own.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView grid = (RecyclerView) main.findViewById(R.id.grid);
		// getChildAt only reaches laid-out cells; all three assets are on screen, so positions 0
		// to 2 work.
		grid.getChildAt(position).findViewById(R.id.image).performClick();
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(ViewPictureActivity.class.getName(), viewer.getComponent().getClassName());
		return Robolectric.buildActivity(ViewPictureActivity.class, viewer).setup().get();
	}

	private ViewPictureActivity viewUrl(String url) {
		Intent viewer = new Intent(app, ViewPictureActivity.class)
				.putExtra(ViewPictureActivity.IMAGES, new ArrayList<String>(Arrays.asList(url)));
		return Robolectric.buildActivity(ViewPictureActivity.class, viewer).setup().get();
	}

	/**
	 * The app wraps its ATTACH_DATA intent in a chooser, so the real target is read from
	 * EXTRA_INTENT.
	 */
	private static Intent chooserTarget(ViewPictureActivity viewer) {
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
		return target;
	}

	@Test
	public void pagingMovesTheImageThatSetAsOffers() {
		ViewPictureActivity viewer = tapThumbnail(1);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		// Three pages, one per bundled asset, opened at the tapped index.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		// After paging, set-as must use the current page, screen.jpg at index 2, not the page that
		// was tapped.
		pager.setCurrentItem(2);
		viewer.findViewById(R.id.btn_setothers).performClick();
		// Assets are copied to DEFAULT_PATH before being offered, so the URI points at that copy.
		File copy = new File(AppConstants.DEFAULT_PATH, "screen.jpg");
		assertEquals(Uri.fromFile(copy), chooserTarget(viewer).getData());
		assertTrue(copy.length() > 0);
	}

	@Test
	public void setWallpaperFromAsset() throws Exception {
		ViewPictureActivity viewer = tapThumbnail(0);
		viewer.findViewById(R.id.btn_setwallpaper).performClick();
		// Setting runs off the main thread and ends with a toast, so the test waits for the toast.
		LocalServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(app.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
		assertEquals(180, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	@Test
	public void setWallpaperFromUrl() throws Exception {
		byte[] jpeg;
		// Real JPEG bytes from the assets, so the served image decodes.
		try (InputStream in = app.getAssets().open("wallpaper/forest.jpg")) {
			jpeg = in.readAllBytes();
		}
		HttpServer server = LocalServer.serve("/forest.jpg", 200, jpeg);
		try {
			viewUrl(LocalServer.url(server, "/forest.jpg")).findViewById(R.id.btn_setwallpaper).performClick();
			LocalServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
		} finally {
			server.stop(0);
		}
		assertEquals(app.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
		assertEquals(320, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
	}

	@Test
	public void failedDownloadShowsSettingFail() throws Exception {
		int closedPort;
		// Opening and closing a socket on port 0 leaves a port with nothing listening, so the
		// download fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		viewUrl("http://127.0.0.1:" + closedPort + "/gone.jpg").findViewById(R.id.btn_setwallpaper).performClick();
		LocalServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
		assertTrue(ShadowToast.showedToast(app.getString(R.string.setting_fail)));
	}

	/** Robolectric's DownloadManager leaves the local file name out; the OS gives the destination's path. */
	@Implements(DownloadManager.class)
	public static class DownloadManagerWithFileNames extends ShadowDownloadManager {
		@Implementation
		@Override
		protected Cursor query(DownloadManager.Query query) {
			return new CursorWrapper(super.query(query)) {
				@Override
				public String getString(int column) {
					// For the local-file-name column, the path of COLUMN_LOCAL_URI is returned;
					// the inner getString asks for a different column, so it reaches super and
					// does not recurse.
					return column == getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)
							? Uri.parse(getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath()
							: super.getString(column);
				}
			};
		}
	}

	@Test
	@Config(shadows = DownloadManagerWithFileNames.class)
	public void setAsFromUrlDownloadsThenOffersTheFile() throws Exception {
		HttpServer server = LocalServer.serve("/wall.jpeg", 200, new byte[] {1, 2, 3});
		try {
			ViewPictureActivity viewer = viewUrl(LocalServer.url(server, "/wall.jpeg"));
			viewer.findViewById(R.id.btn_setothers).performClick();
			DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
			// Waits until the app has enqueued exactly one request.
			LocalServer.idleUntil(() -> shadowOf(downloads).getRequestCount() == 1);
			Cursor queued = downloads.query(new DownloadManager.Query());
			assertTrue(queued.moveToFirst());
			long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
			DownloadManager.Request request = shadowOf(downloads).getRequest(id);
			Uri destination = shadowOf(request).getDestination();
			// The file is saved as DEFAULT_PATH, then digits, then the URL's .jpeg extension.
			assertTrue(destination.getPath(), destination.getPath().matches(AppConstants.DEFAULT_PATH + "\\d+\\.jpeg"));

			// The OS's part: fetch the file, mark it done and broadcast the completion.
			try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
				// Files.copy refuses an existing target, so the destination must still be free.
				Files.copy(in, new File(destination.getPath()).toPath());
			}
			// Marked successful before the broadcast, so a query made on receiving it sees a
			// finished download.
			shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
			// Carries the request's id so the app can match the broadcast to its own download.
			app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
			// peek leaves the intent in place for chooserTarget to take.
			LocalServer.idleUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
			assertEquals(destination, chooserTarget(viewer).getData());
			assertEquals(3, new File(destination.getPath()).length());
		} finally {
			server.stop(0);
		}
	}
}
