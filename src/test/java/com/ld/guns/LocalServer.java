package com.ld.guns;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** Test helpers: an HTTP server on 127.0.0.1 and a wait for the app's worker threads. */
final class LocalServer {

	/** Serves body with the given status at path (others 404), from a free port; stop(0) when done. */
	static HttpServer serve(String path, final int status, final byte[] body) throws Exception {
		// Port 0 lets the OS pick a free port, which url reads back from the server's address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange -> {
			// An empty body would send length 0, which HttpServer treats as a chunked response.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String url(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs the main looper while worker threads post to it, until done holds or 10 s pass. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms; on timeout it simply returns, and the caller's assertion
		// then fails.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
