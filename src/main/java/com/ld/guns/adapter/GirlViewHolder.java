/*
 * Looks up an inflated grid item's image view and share button once, so binding needs no repeated
 * findViewById calls; GirlRecycleAdapter loads into and listens on imageView.
 */
package com.ld.guns.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ld.guns.R;

public class GirlViewHolder extends RecyclerView.ViewHolder {

	protected ImageView imageView;
	protected Button btnShare;

	public GirlViewHolder(View view) {
		super(view);
		this.imageView = (ImageView) view.findViewById(R.id.image);
		this.btnShare = (Button) view.findViewById(R.id.btn_share_facebook);
	}
}
