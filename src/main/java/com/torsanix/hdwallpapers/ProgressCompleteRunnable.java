/*
 * Fills the activity's setButton progress to 100, reached through the parent runnable's owner.
 */
package com.torsanix.hdwallpapers;

class ProgressCompleteRunnable implements Runnable {
    final SetTimerCancelRunnable parent;

    ProgressCompleteRunnable(SetTimerCancelRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.setButton.setProgress(100);
    }
}
