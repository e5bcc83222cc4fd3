/*
 * A LinearLayout that inflates layout_loading as its one child filling the whole view, and keeps
 * references to that layout's progress, error text and retry views.
 */
package com.ld.guns.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.guns.R;
import com.ld.guns.utils.ViewHolder;

public class LoadingView extends LinearLayout {
	private View progressBar; // 加载等待旋转条
	private TextView loadingError;
	private EditText btnRetry; // 重试按钮

	public LoadingView( Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LoadingView( Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// In the layout editor nothing is inflated and all three fields stay null.
		if (isInEditMode())
			return;
		// With a null root the XML root's layout params are dropped, which is why explicit
		// MATCH_PARENT params are passed to addView.
		View view = inflate(getContext(), R.layout.layout_loading, null);
		progressBar = view.findViewById(R.id.progress_bar);
		loadingError = (TextView) ViewHolder.getView(view, R.id.loadingerror);
		btnRetry = (EditText) view.findViewById(R.id.btn_retry);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		addView(view, lp);
	}

}
