/*
 * Checks that the manifest launcher resolves to MainActivity and that its grid holds one item per
 * file under assets/wallpaper.
 */
package com.ld.guns;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsEveryBundledWallpaper() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.ld.guns");
		String start = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo.name;
		assertEquals(MainActivity.class.getName(), start);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.grid);
		String[] files = activity.getAssets().list("wallpaper");
		// Pins the bundled set to three files, which other tests rely on when they tap positions 0
		// to 2.
		assertEquals(Arrays.asList("autumn.jpg", "forest.jpg", "screen.jpg"), Arrays.asList(files));
		// One grid item per asset file, with no header or extra cells.
		assertEquals(files.length, grid.getAdapter().getItemCount());
	}
}
