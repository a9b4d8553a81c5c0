/*
 * ViewPager whose paging can be switched off. While swipable is false, both touch hooks return
 * false, so swipes neither change the page nor get consumed.
 */
package com.torsanix.hdwallpapers.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WallpapersViewPager extends ViewPager {

    private boolean swipable = true;

    public WallpapersViewPager(Context context) {
        super(context);
    }

    public WallpapersViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so while paging is disabled the superclass never sees the event and
        // its drag handling stays idle.
        return swipable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipable && super.onTouchEvent(ev);
    }

    public void setSwipable(boolean swipable) {
        this.swipable = swipable;
    }
}
