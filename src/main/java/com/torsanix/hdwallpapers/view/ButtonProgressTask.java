/*
 * Timer task that, each time it runs, sets progress to 1. It then posts a ButtonProgressRunnable
 * to the activity's UI thread to apply that value to the button.
 */
package com.torsanix.hdwallpapers.view;

import android.app.Activity;

import com.dd.CircularProgressButton;

import java.util.TimerTask;

public class ButtonProgressTask extends TimerTask {

    final CircularProgressButton progressButton;
    private Activity activity;

    /**
     * Read by ButtonProgressRunnable; it starts at 0 and run only ever sets it to 1.
     */
    int progress = 0;

    public ButtonProgressTask(Activity activity, CircularProgressButton progressButton) {
        this.progressButton = progressButton;
        this.activity = activity;
    }

    @Override
    public void run() {
        progress = 1;
        postProgressUpdate();
    }

    private void postProgressUpdate() {
        // View changes must happen on the UI thread, not on the timer thread.
        activity.runOnUiThread(new ButtonProgressRunnable(this));
    }

}
