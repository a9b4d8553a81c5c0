/*
 * Stops the set timer shared through the activity, purging and then cancelling it, and leaves the
 * button update to ProgressCompleteRunnable on the UI thread.
 */
package com.torsanix.hdwallpapers;

/**
 * Cancels the activity's set timer, then marks the button complete on the UI thread.
 */
class SetTimerCancelRunnable implements Runnable {
    final SetClickListener owner;

    SetTimerCancelRunnable(SetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setTimer.purge();
        owner.activity.setTimer.cancel();

        owner.activity.runOnUiThread(new ProgressCompleteRunnable(this));
    }
}
