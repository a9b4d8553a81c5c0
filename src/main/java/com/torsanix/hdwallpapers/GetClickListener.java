/*
 * Handles the GET button, which saves the current wallpaper and then acts as a share button. A
 * saving click runs the button's progress task on a new timer, posts TimerCancelRunnable for 1500
 * ms later, and saves the image through SaveImageTask. Once the progress has reached 100, the next
 * click shares the saved image instead.
 */
package com.torsanix.hdwallpapers;

import android.os.Handler;
import android.view.View;

import com.torsanix.hdwallpapers.fragment.WallpaperFragment;
import com.torsanix.hdwallpapers.view.ButtonProgressTask;

import java.util.Timer;

class GetClickListener implements View.OnClickListener {

    final MainActivity activity;

    GetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getButton.getProgress() != 100) {
            // Without storage permission the click only requests it and does nothing else; the
            // page index check keeps getFragment within the adapter's count.
            if (activity.checkStoragePermission() && activity.adapter.getCount() > activity.viewPager.getCurrentItem()) {
                activity.getClickCount++;
                // The SET button is reset so that only the button pressed last stays in its
                // finished, share state.
                activity.setButton.setProgress(0);
                // A timer of an earlier click that is still running is stopped first.
                if (activity.getTimer != null) {
                    activity.getTimer.cancel();
                }
                activity.getTimer = new Timer();
                activity.getTimer.schedule(new ButtonProgressTask(activity, activity.getButton), 0);

                Handler handler = new Handler();
                handler.postDelayed(new TimerCancelRunnable(this), 1500);

                WallpaperFragment wallpaperItem = (WallpaperFragment) activity.adapter.getFragment(activity.viewPager.getCurrentItem());
                new SaveImageTask(this, wallpaperItem).execute();
            }
        } else {
            activity.shareClickCount++;
            activity.shareImage(activity.savedImageUri);
        }
    }
}
