/*
 * Checks the wallpaper pages: an image load that ends at progress 100 with a fade-in and a file on
 * disk, a page rebuilt by the system loading again, only two fragments held after a swipe away and
 * back, and the ads flag on pages 8 and 16 of 17. store writes rows straight into the shared
 * default Realm. drawnPixels draws a view into a 64 by 64 bitmap and counts the pixels that are
 * not 0.
 */
package com.torsanix.hdwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.torsanix.hdwallpapers.AppTest;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.nature.R;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class WallpaperFragmentTest extends AppTest {

    /** Once the image is in, the bar is back at 0 and draws nothing; while loading, its arc. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageLoadsItsImageWithProgressAndFadesItIn() {
        FragmentActivity activity = startMain(2).get();
        WallpaperFragment page = (WallpaperFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ImageView image = page.getView().findViewById(R.id.image_model);
        waitFor(() -> image.getDrawable() != null);

        assertEquals(100, page.progress);
        View bar = page.getView().findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, drawnPixels(bar));
        page.progress = 50;
        // Drawing at 50 must paint pixels, so the empty bar above comes from progress 100 and not
        // from a bar that never draws.
        page.updateProgress();
        assertTrue(drawnPixels(bar) > 0);
        assertTrue(shadowOf(image).getAnimations().get(0) instanceof AlphaAnimation);
        assertTrue(page.getImageFile().exists());
    }

    /** The system makes the pages again through the empty constructor, as after a restart. */
    @Test
    public void aPageThatTheSystemRecreatesLoadsItsImageAgain() {
        // recreate() destroys and rebuilds the activity, so the fragment manager restores the
        // pages.
        FragmentActivity activity = startMain(2).recreate().get();
        WallpaperFragment page = (WallpaperFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ImageView image = page.getView().findViewById(R.id.image_model);
        waitFor(() -> image.getDrawable() != null);
        assertTrue(page.getImageFile().exists());
    }

    /** Only the pages that the pager holds stay attached, after a swipe forward and back. */
    @Test
    public void swipingForwardAndBackLeavesNoStrayPage() throws Exception {
        FragmentActivity activity = startMain(2).get();
        ViewPager pager = activity.findViewById(R.id.container);
        store(5);
        // The 2 rows stored at start plus the 5 written here give 7 pages.
        waitFor(() -> pager.getAdapter().getCount() == 7);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // Back on page 0, only page 0 and its neighbour 1 stay in the manager.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void everyEighthPageAfterTheFirstIsFlaggedForAds() throws Exception {
        RealmResults<WallpaperModel> wallpapers = store(17);
        // The adapter is built over a plain FragmentActivity, so no main screen runs.
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), wallpapers);

        boolean[] flagged = new boolean[17];
        for (int position = 0; position < 17; position++) {
            flagged[position] = adapter.getItem(position).getArguments().getBoolean("isShowingAds");
        }
        for (int position = 0; position < 17; position++) {
            // Only pages 8 and 16 are flagged; page 0 is not, though 0 is a multiple of 8.
            assertEquals("page " + position, position == 8 || position == 16, flagged[position]);
        }
    }

    /** Stores as many wallpapers as given, all of one image. */
    private static RealmResults<WallpaperModel> store(int count) throws Exception {
        JSONArray items = new JSONArray();
        for (int id = 0; id < count; id++) {
            // All rows share one image URL and take an order equal to their id, from 0 to count -
            // 1.
            items.put(new JSONObject().put("id", id).put("url", "http://127.0.0.1:8080/files/1/lake.jpg").put("order", id));
        }
        Realm realm = Realm.getDefaultInstance();
        // Writing inside executeTransaction saves the rows and notifies the Realm's change
        // listeners.
        realm.executeTransaction(transaction -> transaction.createOrUpdateAllFromJson(WallpaperModel.class, items));
        return realm.allObjects(WallpaperModel.class);
    }

    private static int drawnPixels(View bar) {
        // Laying the bar out at 64 by 64 gives it a size to draw in, whatever its parent gave it.
        bar.layout(0, 0, 64, 64);
        Bitmap drawn = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int count = 0;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // A fully transparent black pixel is 0, so only painted pixels count.
                count += drawn.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return count;
    }
}
