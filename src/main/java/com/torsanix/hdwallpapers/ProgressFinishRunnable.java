/*
 * Sets the GET button's progress to 100, so the next click on GetClickListener shares the image
 * instead of saving it.
 */
package com.torsanix.hdwallpapers;

class ProgressFinishRunnable implements Runnable {

    final TimerCancelRunnable parentTask;

    ProgressFinishRunnable(TimerCancelRunnable parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        parentTask.clickListener.activity.getButton.setProgress(100);
    }
}
