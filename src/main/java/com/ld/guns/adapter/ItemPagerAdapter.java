/*
 * Feeds a ViewPager one centre-cropped ImageView per entry of the given list, choosing the image
 * source per entry and handing the load to ImageLoader. The pager creates pages through
 * instantiateItem and removes them through destroyItem. It matches pages by identity, because the
 * key returned for each page is the view itself.
 */
package com.ld.guns.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ld.guns.utils.ImageLoader;

import java.util.ArrayList;

/**
 * One full-size image a page: remote entries load from their URL, others from assets/wallpaper.
 */
public class ItemPagerAdapter extends PagerAdapter {

	private Context mContext;
	private ArrayList<String> listItems;

	public ItemPagerAdapter(Context context, ArrayList<String> items) {
		mContext = context;
		// The caller's list is kept by reference, so changes to that list change the pages.
		listItems = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of a NullPointerException.
		return (null != listItems ? listItems.size() : 0);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String item = listItems.get(position);
		ImageLoader.displayImage(item.contains("http") ? item : "assets://wallpaper/" + item, imageView);
		// Returning the added view itself is what lets isViewFromObject compare with == and
		// destroyItem cast the key back to a View.
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
