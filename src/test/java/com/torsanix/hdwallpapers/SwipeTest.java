/*
 * Checks what swiping the main pager brings on: both progress buttons reset, the ad layout hidden
 * and shown again at set swipe counts, and the rate dialog at a count that depends on the stored
 * Later count, plus the Rate, Later and Never answers. swipe flips the pager between pages 0 and
 * 1, so each step is one page change. waitForAd runs before counting starts so that the ad already
 * has its images. click finds a dialog button by its text with a depth-first search of the
 * dialog's views.
 */
package com.torsanix.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.torsanix.admonster.ResourceIds;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.util.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SwipeTest extends AppTest {

    @Test
    public void swipingResetsTheButtonsAndBringsTheAdAndTheRateDialog() {
        MainActivity activity = startMain(2).get();
        waitForAd(activity);
        // Both bars are set to 100 so that the reset to 0 on the next swipe shows.
        activity.getButton.setProgress(100);
        activity.setButton.setProgress(100);
        swipe(activity, 1);
        assertEquals(0, activity.getButton.getProgress());
        assertEquals(0, activity.setButton.getProgress());

        // Counting from the first swipe, the ad layout is gone at 7 and visible again at 8.
        swipe(activity, 6);
        assertEquals(View.GONE, activity.findViewById(ResourceIds.root_layout).getVisibility());
        swipe(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.root_layout).getVisibility());

        // With no Later stored, swipe 34 brings no dialog and swipe 35 shows it.
        swipe(activity, 26);
        assertNull(ShadowDialog.getLatestDialog());
        swipe(activity, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** With two Laters the dialog comes at swipe 40, before the ad of that swipe, then at 65. */
    @Test
    public void theRateDialogMovesWithTheLaterCountAndComesBeforeTheAd() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.putInt(RuntimeEnvironment.getApplication().getString(R.string.dialog_counts), 2);
        MainActivity activity = startMain(2).get();
        waitForAd(activity);
        swipe(activity, 39);
        assertNull(ShadowDialog.getLatestDialog());
        // After swipe 39 the ad is closed by hand; swipe 40 then shows the dialog while the ad
        // layout is gone.
        activity.findViewById(ResourceIds.close_button).performClick();
        swipe(activity, 1);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(View.GONE, activity.findViewById(ResourceIds.root_layout).getVisibility());

        // At swipe 48 the ad layout is visible again.
        swipe(activity, 8);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.root_layout).getVisibility());
        // Swipes 49 to 64 keep the first dialog as the latest; swipe 65 makes a new one.
        swipe(activity, 16);
        assertSame(first, ShadowDialog.getLatestDialog());
        swipe(activity, 1);
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateLaterAndNeverAnswerTheRateDialog() {
        MainActivity activity = startMain(2).get();
        Preferences preferences = new Preferences(activity);
        activity.showRateDialog();
        Dialog later = ShadowDialog.getLatestDialog();
        click(later, "Later");
        assertFalse(later.isShowing());
        // Later raises dialog_counts from 0 to 1.
        assertEquals(1, preferences.getInt(activity.getString(R.string.dialog_counts), 0));

        // With activity checks on, starting an intent that no activity resolves throws, so Rate
        // leaves isUserRateUs false.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.showRateDialog();
        click(ShadowDialog.getLatestDialog(), "Rate");
        assertFalse(preferences.getBoolean(activity.getString(R.string.isUserRateUs)));
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.showRateDialog();
        click(ShadowDialog.getLatestDialog(), "Rate");
        assertTrue(preferences.getBoolean(activity.getString(R.string.isUserRateUs)));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.torsanix.hdwallpapers.nature", market.getDataString());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Once the app is rated, showRateDialog shows nothing new and the latest dialog stays the
        // same.
        activity.showRateDialog();
        assertSame(rate, ShadowDialog.getLatestDialog());

        // Resetting isUserRateUs lets the dialog show again so that Never can be tested; Never
        // also stops later dialogs.
        preferences.putBoolean(activity.getString(R.string.isUserRateUs), false);
        activity.showRateDialog();
        Dialog never = ShadowDialog.getLatestDialog();
        click(never, "Never");
        assertTrue(preferences.getBoolean(activity.getString(R.string.isUserClickNeverShowAgain)));
        activity.showRateDialog();
        assertSame(never, ShadowDialog.getLatestDialog());
    }

    private static void swipe(MainActivity activity, int times) {
        for (int i = 0; i < times; i++) {
            // 1 minus the current item toggles between 0 and 1.
            activity.viewPager.setCurrentItem(1 - activity.viewPager.getCurrentItem());
        }
    }

    /** Waits for the icon and image of the ad that the main screen loads by itself. */
    private static void waitForAd(MainActivity activity) {
        ImageView icon = activity.findViewById(ResourceIds.ad_icon);
        ImageView image = activity.findViewById(ResourceIds.ad_image);
        waitFor(() -> icon.getDrawable() != null && image.getDrawable() != null);
    }

    private static void click(Dialog dialog, String text) {
        find((ViewGroup) dialog.getWindow().getDecorView(), text).performClick();
    }

    private static Button find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            // Searches nested groups depth-first and gives null when no button anywhere has the
            // text.
            Button inside = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }
}
