/*
 * Builds a plain Dialog in code, with no layout file: a vertical panel holds the title, the
 * message and an end-aligned row of three buttons. Setters only change those views or the stored
 * effect and duration, and the show listener reads the last two each time the dialog appears, so
 * setter order does not matter as long as the calls come before show.
 */
package com.torsanix.hdwallpapers.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and negative, neutral and positive buttons, which enters with
 * its effect played over the given duration. Each setter returns the builder, so calls chain.
 */
public class DialogBuilder {
    private final Dialog dialog;
    private final LinearLayout panel;
    private final TextView title;
    private final TextView message;
    private final Button negative;
    private final Button neutral;
    private final Button positive;
    private Effectstype effect;
    private int duration;

    /**
     * Private, so instances come from newInstance; all views are made here and stay the same for
     * the builder's life.
     */
    private DialogBuilder(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView; the window's own title bar is dropped, as the title
        // TextView takes its place.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, truncated: at density 2.625 this is 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        // Padding above and below only, spacing the message from the title and the buttons.
        message.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negative = new Button(context);
        neutral = new Button(context);
        positive = new Button(context);
        // All three buttons are always added, in negative, neutral, positive order; one given no
        // text still shows as an empty button.
        buttons.addView(negative);
        buttons.addView(neutral);
        buttons.addView(positive);
        panel.addView(title);
        panel.addView(message);
        panel.addView(buttons);
        dialog.setContentView(panel);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                // With no effect set the dialog appears without an animation.
                if (effect != null) {
                    // duration is 0 unless setDuration was called, so the effect then finishes at
                    // once.
                    effect.start(panel, duration);
                }
            }
        });
    }

    public static DialogBuilder newInstance(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public DialogBuilder setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public DialogBuilder setMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public DialogBuilder setMessageColor(int color) {
        message.setTextColor(color);
        return this;
    }

    public DialogBuilder setDialogColor(int color) {
        panel.setBackgroundColor(color);
        return this;
    }

    public DialogBuilder setNegativeText(CharSequence text) {
        negative.setText(text);
        return this;
    }

    public DialogBuilder setNeutralText(CharSequence text) {
        neutral.setText(text);
        return this;
    }

    public DialogBuilder setPositiveText(CharSequence text) {
        positive.setText(text);
        return this;
    }

    /**
     * Nothing here dismisses the dialog on a click, so a listener that should close it calls
     * cancel.
     */
    public DialogBuilder setNegativeClick(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setNeutralClick(View.OnClickListener listener) {
        neutral.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setPositiveClick(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    /** How long the entry effect plays, in milliseconds. */
    public DialogBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * false keeps the back key and outside touches from closing the dialog.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
