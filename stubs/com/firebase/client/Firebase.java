// Stand-in for the Firebase client (its realtime server can't be had here). It reads the tree
// under the URL once through Firebase's REST form (GET <url>.json). The system property
// firebase.host (e.g. http://127.0.0.1:8089) replaces the URL's scheme and host.
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class Firebase {

	private final String url;

	public Firebase(String url) {
		this.url = url;
	}

	/** The REST reads need no context. */
	public static void setAndroidContext(Context context) {
	}

	/** Reads on a background thread and reports on the main thread. */
	public ValueEventListener addValueEventListener(final ValueEventListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		// Fires exactly once, with either onDataChange or onCancelled; the real client keeps the
		// listener attached and calls it again on each later change.
		new Thread() {
			@Override
			public void run() {
				try {
					final JsonNode tree = read();
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onDataChange(new DataSnapshot(tree));
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onCancelled(new FirebaseError(e.getMessage()));
						}
					});
				}
			}
		}.start();
		return listener;
	}

	private JsonNode read() throws IOException {
		URI uri = URI.create(url);
		String host = System.getProperty("firebase.host", uri.getScheme() + "://" + uri.getRawAuthority());
		String rest = host + uri.getRawPath().replaceAll("/$", "") + ".json";
		HttpURLConnection connection = (HttpURLConnection) new URL(rest).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("GET " + rest + " answered HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			return DataSnapshot.MAPPER.readTree(in);
		} finally {
			connection.disconnect();
		}
	}
}
