/*
 * Handles the SET button in the same way GetClickListener handles GET. A click on a valid page
 * resets the GET button, runs the progress task on a fresh timer, posts SetTimerCancelRunnable and
 * starts FileLoadTask for the current page. At progress 100 the click shares
 * activity.savedImageUri instead.
 */
package com.torsanix.hdwallpapers;

import android.os.Handler;
import android.view.View;

import com.torsanix.hdwallpapers.fragment.WallpaperFragment;
import com.torsanix.hdwallpapers.view.ButtonProgressTask;

import java.util.Timer;

class SetClickListener implements View.OnClickListener {

    final MainActivity activity;

    SetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.setButton.getProgress() != 100) {

            // Unlike the GET button, SET checks no storage permission; the page index check keeps
            // getFragment within the adapter's count.
            if (activity.adapter.getCount() > activity.viewPager.getCurrentItem()) {
                activity.setClickCount++;
                activity.getButton.setProgress(0);
                // A timer of an earlier click that is still running is stopped first.
                if (activity.setTimer != null) {
                    activity.setTimer.cancel();
                }
                activity.setTimer = new Timer();
                activity.setTimer.schedule(new ButtonProgressTask(activity, activity.setButton), 0);

                Handler handler = new Handler();
                // SetTimerCancelRunnable is posted 1500 ms later, the same delay the GET button
                // uses.
                handler.postDelayed(new SetTimerCancelRunnable(this), 1500);

                WallpaperFragment wallpaperItem = (WallpaperFragment) activity.adapter.getFragment(activity.viewPager.getCurrentItem());
                new FileLoadTask(this, wallpaperItem).execute();
            }
        } else {
            // The share count is shared with the GET button, so onDestroy reports the shares from
            // both buttons as one total.
            activity.shareClickCount++;
            activity.shareImage(activity.savedImageUri);
        }
    }
}
