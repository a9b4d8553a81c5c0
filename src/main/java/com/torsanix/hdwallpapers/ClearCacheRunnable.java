package com.torsanix.hdwallpapers;

/**
 * Cancels the activity's set timer, then marks the button complete on the UI thread.
 */
class ClearCacheRunnable implements Runnable {
    final SetClickListener owner;

    ClearCacheRunnable(SetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setTimer.purge();
        owner.activity.setTimer.cancel();

        owner.activity.runOnUiThread(new ProgressCompleteRunnable(this));
    }
}
