package com.dorritro.gameboy.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {

	/**
	 * Pixels for dp on this screen's density, rounded.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Whether two {x, y, w, h} boxes overlap.
	 */
	public static boolean isCollision(int[] a, int[] b) {
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2]
				&& a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
	}
}
