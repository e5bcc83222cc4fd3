/*
 * Runs DownloadImages against a local HTTP server and judges each run by the toast it shows and
 * the file left in Pictures/BabyWallpapers. The download helper serves one path, waits for the
 * toast, stops the server and then returns the toast text.
 */
package com.ld.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.ld.guns.utils.DownloadImages;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadImagesTest {

	/**
	 * savesTheFileInANewFolder asserts that this folder is missing first, so DownloadImages must
	 * create it.
	 */
	private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BabyWallpapers");

	/** Downloads path from a local server that has only /pics/wall.jpg, and returns the toast. */
	private String download(String path) throws Exception {
		HttpServer server = LocalServer.serve("/pics/wall.jpg", 200, new byte[] {4, 5, 6, 7});
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			new DownloadImages(activity).execute(LocalServer.url(server, path));
			LocalServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
		} finally {
			server.stop(0);
		}
		// Read after the server stops; the toast was already shown by then.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void savesTheFileInANewFolder() throws Exception {
		assertFalse(folder.exists());
		assertEquals("Download complete", download("/pics/wall.jpg"));
		// The served body has four bytes, so a complete copy has length 4.
		assertEquals(4, Files.readAllBytes(new File(folder, "wall.jpg").toPath()).length);
	}

	@Test
	public void notFoundIsAFailedDownload() throws Exception {
		assertEquals("Download failed", download("/pics/none.jpg"));
		// A 404 must leave no partial file behind.
		assertFalse(new File(folder, "none.jpg").exists());
	}
}
