/*
 * Runs 1500 ms after a GET click. It stops whichever timer activity.getTimer holds at that moment
 * and has ProgressFinishRunnable mark the button as finished.
 */
package com.torsanix.hdwallpapers;

class TimerCancelRunnable implements Runnable {
    final GetClickListener clickListener;

    TimerCancelRunnable(GetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.getTimer.purge();
        clickListener.activity.getTimer.cancel();
        clickListener.activity.runOnUiThread(new ProgressFinishRunnable(this));
    }
}
