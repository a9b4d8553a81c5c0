package com.nostra13.universalimageloader.core.e;

import android.graphics.Bitmap;

/**
 * Single-method contract that maps one Bitmap to another.
 */
public interface a {
	/** Processes the given image and returns the result. */
	Bitmap e(Bitmap bitmap);
}
