/*
 * Grid adapter that binds each image reference to a thumbnail through Glide. A tap opens
 * ViewPictureActivity with the whole list and the tapped index, which that activity reads back
 * under IMAGES and POSITION.
 */
package com.ld.guns.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ld.guns.R;
import com.ld.guns.ViewPictureActivity;

import java.util.ArrayList;

public class GirlRecycleAdapter extends RecyclerView.Adapter<GirlViewHolder> {

	private ArrayList<String> listItems;
	private Context mContext;

	public GirlRecycleAdapter(Context context, ArrayList<String> items) {
		mContext = context;
		listItems = items;
	}

	@Override
	public GirlViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, null);
		return new GirlViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(GirlViewHolder girlViewHolder, final int position) {
		String image;
		// Remote links load a thumbnail variant by inserting "m" before ".jpg", e.g. ".../abc.jpg"
		// becomes ".../abcm.jpg"; other entries are asset file names under wallpaper/.
		if (listItems.get(position).contains("http")) {
			image = listItems.get(position).replace(".jpg", "m.jpg");
		} else {
			image = "file:///android_asset/wallpaper/" + listItems.get(position);
		}

		Glide.with(mContext).load(image).centerCrop().crossFade().into(girlViewHolder.imageView);
		girlViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ViewPictureActivity.class);
				intent.putExtra(ViewPictureActivity.POSITION, position);
				intent.putExtra(ViewPictureActivity.IMAGES, listItems);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list yields an empty grid instead of a crash.
		return (null != listItems ? listItems.size() : 0);
	}
}
