/*
 * Caches child lookups in the parent's tag as a SparseArray keyed by view id.
 */
package com.ld.guns.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the children of a view in its tag, so each id is looked up once.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static View getView(View view, int id) {
		// The parent's tag must be unset or such an array; any other tag makes this cast throw
		// ClassCastException.
		SparseArray<View> children = (SparseArray<View>) view.getTag();
		if (children == null) {
			children = new SparseArray<View>();
			view.setTag(children);
		}
		View child = children.get(id);
		if (child == null) {
			child = view.findViewById(id);
			children.put(id, child);
		}
		return child;
	}
}
