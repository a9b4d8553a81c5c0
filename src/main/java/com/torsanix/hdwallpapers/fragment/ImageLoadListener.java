/*
 * Relays Universal Image Loader callbacks for one image to its WallpaperFragment's progress bar.
 * Start shows the bar at the fragment's current progress. Completion fades the image in, and
 * completion, failure and cancellation all set the bar to 0 while keeping it visible.
 */
package com.torsanix.hdwallpapers.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torsanix.hdwallpapers.nature.R;

class ImageLoadListener implements ImageLoadingListener {
    final WallpaperFragment fragment;
    final Context context;

    ImageLoadListener(WallpaperFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.showProgress();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // view is the image view being loaded into; the fade_in animation runs once the bitmap is
        // shown.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        fragment.resetProgress();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.resetProgress();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.resetProgress();
    }
}
