/*
 * Builds a dialog with no title whose only content is an ImageView showing the given drawable
 * resource.
 */
package com.ld.guns.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * A dialog with no title that shows one drawable while work is in progress.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int drawable) {
		super(context);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView image = new ImageView(context);
		image.setImageResource(drawable);
		setContentView(image);
	}
}
