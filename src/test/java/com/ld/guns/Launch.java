/*
 * Boots whichever activity the manifest marks as the launcher, lets its background work settle,
 * then prints the screen and saves it as a PNG. print walks the view tree: it taps each attached
 * grid cell to learn which wallpaper that cell opens, and lists the visible buttons.
 */
package com.ld.guns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: boots the manifest's launcher activity, prints what the main screen shows and
 * writes a picture of it to target/main-screen.png. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolved from the manifest rather than named, so this still runs if the launcher
		// activity changes.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
		View screen = activity.getWindow().getDecorView();
		// Twenty rounds of sleep and idle give worker threads about two seconds to post image
		// loads back to the main thread.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("Started " + start.getName());
		print(activity, screen);
		// NATIVE graphics mode is what makes draw paint real pixels into this bitmap.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/** Prints each thumbnail by the wallpaper a tap on it opens, and each button's words. */
	private static void print(Activity activity, View view) {
		if (view instanceof RecyclerView) {
			RecyclerView grid = (RecyclerView) view;
			System.out.println("Grid of " + grid.getAdapter().getItemCount() + " wallpapers:");
			// Only attached children are visited, so the count printed above can exceed the number
			// of lines below it.
			for (int i = 0; i < grid.getChildCount(); i++) {
				grid.getChildAt(i).findViewById(R.id.image).performClick();
				Intent opened = shadowOf(activity).getNextStartedActivity();
				ArrayList<String> images = opened.getStringArrayListExtra(ViewPictureActivity.IMAGES);
				// A missing POSITION extra gives -1, and images.get(-1) throws.
				System.out.println("  " + images.get(opened.getIntExtra(ViewPictureActivity.POSITION, -1)));
			}
		} else if (view instanceof Button && view.isShown()) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(activity, ((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
