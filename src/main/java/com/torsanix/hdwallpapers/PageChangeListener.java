/*
 * Reacts to each page change: it resets both buttons, counts the swipe, offers either the rate
 * dialog or an ad, and sends the swipe total to analytics.
 */
package com.torsanix.hdwallpapers;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.util.Preferences;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    public int swipeThreshold; // Show rate dialog threshold
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
        swipeThreshold = 15;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reset to 0 so that neither button stays in its share state on a new page.
        activity.setButton.setProgress(0);
        activity.getButton.setProgress(0);
        activity.swipeCount++;

        Preferences preferences = new Preferences(activity);
        int dialogCount = preferences.getCounter(activity.getString(R.string.dialog_counts));
        Log.v("HDP", "Dialog count : " + dialogCount);

        // The dialog appears when the swipes since the last dialog reach 15 plus 5 for each stored
        // dialog count. With a count that stays 0 and the starting threshold of 15, it shows at
        // swipe 30, then at 45, 60 and so on; the ad branch is skipped on any swipe that shows the
        // dialog.
        if (activity.swipeCount - swipeThreshold == (15 + dialogCount * 5) && activity.swipeCount != 0) {
            swipeThreshold = activity.swipeCount;
            activity.showRateDialog();
        } else if (activity.swipeCount != 0 && activity.swipeCount % 8 == 0) { // Show ad every 8 wallpaper swipe
            activity.showAd();
        }
        activity.analytics.trackEvent("User actions", "User swipes " + activity.swipeCount + " times");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
