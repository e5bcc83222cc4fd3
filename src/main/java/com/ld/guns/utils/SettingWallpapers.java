/*
 * Fetches a bitmap, then sets it as the device wallpaper while a non-cancelable loading dialog is
 * shown. A string that cannot be parsed as a URL is loaded instead as a bundled asset through
 * AssetsLoader. Dialog, toast and dismissal work is posted through a Handler made at construction,
 * and the wallpaper is applied on a separate new thread.
 */
package com.ld.guns.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.ld.guns.R;
import com.ld.guns.views.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SettingWallpapers extends AsyncTask<String, Void, Bitmap> {

	private Context context;
	/**
	 * new Handler() binds to the looper of the constructing thread, so the task must be built on a
	 * thread that has one, normally the main thread.
	 */
	private final Handler mHandler = new Handler();
	private LoadingDialog dialog;

	public SettingWallpapers(Context context) {
		this.context = context;
		dialog = new LoadingDialog(context,R.drawable.ellipsis);
		dialog.setCancelable(false);
	}

	/**
	 * Dismissal is posted to the handler thread; the isShowing check makes repeated calls
	 * harmless, which matters because the IO failure path and the thread in onPostExecute can both
	 * call it.
	 */
	private void cancelDialog() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// doInBackground runs on a worker thread, so showing the dialog is posted rather than done
		// here.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dialog.show();

			}
		});
		Bitmap backgroundImage = null;
		URL url;
		try {
			// Only this constructor throws MalformedURLException, which sends plain asset names to
			// the catch branch below.
			url = new URL(params[0]);
			URLConnection connection;
			try {
				connection = url.openConnection();
				InputStream inputStream = connection.getInputStream();

				backgroundImage = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				// After an IO failure the bitmap stays null and is still returned, so
				// onPostExecute runs with null.
				cancelDialog();
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context,
								context.getText(R.string.setting_fail),
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (MalformedURLException e) {
			// Not a URL: treat the parameter as a bundled asset wallpaper
			backgroundImage = AssetsLoader.getInstance(context).getWallpaper(params[0]);
		} catch (Exception e) {
			NextsHandlerException.handleException(context, e);
		}
		return backgroundImage;
	}

	@Override
	protected void onPostExecute(final Bitmap bitmap) {
		// setBitmap does blocking work, so it runs on a new thread instead of the main thread
		// where onPostExecute is called.
		new Thread() {
			public void run() {
				try {
					WallpaperManager wallpaperManager = WallpaperManager
							.getInstance(context);
					wallpaperManager.setBitmap(bitmap);

					mHandler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context,
									context.getString(R.string.setting_success),
									Toast.LENGTH_SHORT).show();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context,
									context.getText(R.string.setting_fail),
									Toast.LENGTH_SHORT).show();
						}
					});

				}

				// Reached after both success and failure, so the dialog is dismissed either way.
				cancelDialog();
			}
		}.start();
	}

}
