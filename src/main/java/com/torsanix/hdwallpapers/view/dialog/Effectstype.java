/*
 * Lists the entry animations a DialogBuilder plays on its panel when the dialog shows.
 */
package com.torsanix.hdwallpapers.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The entry effects of a DialogBuilder dialog.
 */
public enum Effectstype {
    /** Rises from half a screen below its place while fading in. */
    SlideBottom;

    void start(View view, long duration) {
        // Half the display height, not the view's: on a 1920 px screen the panel starts 960 px
        // low.
        float distance = view.getResources().getDisplayMetrics().heightPixels / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", distance, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        set.setDuration(duration);
        set.start();
    }
}
