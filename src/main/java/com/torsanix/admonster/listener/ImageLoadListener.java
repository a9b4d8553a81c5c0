/*
 * Sets the ad's image-loaded flag once the image loader reports success. Start, failure and
 * cancellation are ignored, so the flag stays unchanged on those outcomes.
 */
package com.torsanix.admonster.listener;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torsanix.admonster.models.Ad;

public class ImageLoadListener implements ImageLoadingListener
{
    /**
     * The ad whose flag is set; it is fixed at construction.
     */
    private final Ad ad;

    public ImageLoadListener(Ad ad) {
        this.ad = ad;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Log.v("hpd","image loaded ++");
        // Only the flag changes; the bitmap itself is not kept by this listener.
        ad.setIsImageLoaded(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
