/*
 * Gives a fresh random solid-colour drawable on each call, drawn from one shared Random.
 */
package com.ld.guns.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

public class Utils {

	private static final Random random = new Random();

	/**
	 * A solid colour picked at random, shown while an image loads.
	 */
	public static Drawable randomBackground() {
		// nextInt(256) yields 0 to 255 for each channel, and Color.rgb makes the colour fully
		// opaque.
		return new ColorDrawable(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
	}
}
