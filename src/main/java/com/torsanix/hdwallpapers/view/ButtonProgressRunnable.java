/*
 * Posted to the UI thread, it copies the task's current progress value onto the task's button.
 */
package com.torsanix.hdwallpapers.view;

class ButtonProgressRunnable implements Runnable {

    final ButtonProgressTask task;

    ButtonProgressRunnable(ButtonProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressButton.setProgress(task.progress);
    }
}
