/*
 * Sets the ad's icon-loaded flag when the image loader reports that the icon loaded. Start,
 * failure and cancellation do nothing, so on those outcomes the flag keeps its earlier value.
 */
package com.torsanix.admonster.listener;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torsanix.admonster.models.Ad;

public class IconLoadListener implements ImageLoadingListener
{
    /**
     * The ad whose flag is set; it is fixed for this listener's lifetime.
     */
    private final Ad ad;

    public IconLoadListener(Ad ad) {
        this.ad = ad;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Log.v("hpd", "icon loaded +");
        // Only the flag is recorded; the loaded bitmap is not stored here.
        ad.setIsIconLoaded(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
