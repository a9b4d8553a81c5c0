/*
 * Draws progress as a white stroked arc that starts at the top and runs clockwise; setProgress
 * clamps and redraws, and onDraw fits the arc to the view's current size each time.
 */
package com.torsanix.hdwallpapers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the load progress of a wallpaper as the arc of a circle: 0 draws nothing, 100 the whole
 * circle.
 */
public class CircularProgressBar extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the width keeps the arc wholly
        // inside the view.
        float inset = arcPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Progress 25 sweeps 360 * 25 / 100 = 90 degrees, from the top to three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arcPaint);
    }
}
