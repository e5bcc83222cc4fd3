/*
 * Builds the launch screen. AssetsLoader fills an empty list with the wallpaper names, and
 * GirlRecycleAdapter shows that list in a two-column RecyclerView. The more-apps button starts
 * ListAppMoreActivity. Nothing is kept in fields, so every onCreate rebuilds the list from the
 * assets.
 */
package com.ld.guns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ld.guns.adapter.GirlRecycleAdapter;
import com.ld.guns.moreapp.activity.ListAppMoreActivity;
import com.ld.guns.utils.AssetsLoader;

import java.util.ArrayList;

/**
 * Launcher: a grid of the wallpapers bundled under assets/wallpaper and a "More apps" button.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ArrayList<String> wallpapers = new ArrayList<String>();
		// The list is filled in place and the adapter gets this same list, so the grid shows
		// whatever getListWallpaper added; MainActivityTest expects one cell per file under
		// assets/wallpaper.
		AssetsLoader.getInstance(this).getListWallpaper(wallpapers);
		RecyclerView grid = (RecyclerView) findViewById(R.id.grid);
		// Two columns, so three wallpapers fill one full row and half of a second.
		grid.setLayoutManager(new GridLayoutManager(this, 2));
		grid.setAdapter(new GirlRecycleAdapter(this, wallpapers));

		findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ListAppMoreActivity.class));
			}
		});
	}
}
