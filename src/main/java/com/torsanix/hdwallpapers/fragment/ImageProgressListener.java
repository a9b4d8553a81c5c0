/*
 * Turns download progress into a percentage stored on the fragment and shown on its bar.
 */
package com.torsanix.hdwallpapers.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {
    final WallpaperFragment fragment;

    ImageProgressListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // For example, 512 of 2048 gives 25; with total 0, Math.round gives 0 for NaN and
        // Integer.MAX_VALUE for infinity.
        fragment.progress = Math.round(current * 1.0f / (total * 1.0f) * 100.0f);
        fragment.updateProgress();
    }
}
