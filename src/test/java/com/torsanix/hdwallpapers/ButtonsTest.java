/*
 * Exercises the get and set buttons on the main screen: the first press of each saves or sets the
 * current wallpaper and a later press shares it, while the tasks behind them and the share helper
 * do nothing without a file or image. Gallery inserts go to a registered in-memory stream, so what
 * was written can be checked.
 */
package com.torsanix.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.torsanix.hdwallpapers.fragment.WallpaperFragment;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.util.ShareHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Native graphics: saving to the gallery decodes the image with ImageDecoder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonsTest extends AppTest {

    @Test
    public void getAsksForThePermissionThenSavesToTheGalleryAndShares() {
        MainActivity activity = startMain(2).get();
        // Waits for the current page's image file in the loader's cache, which saving and setting
        // read.
        waitFor(() -> currentFile(activity).exists());
        // Without the permission the press only asks for it: no click is counted and no timer
        // started.
        activity.getButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, activity.getClickCount);
        assertNull(activity.getTimer);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered before the press so the insert writes into this stream.
        ByteArrayOutputStream gallery = gallery(activity);
        activity.getButton.performClick();
        waitFor(() -> activity.imageSaved);
        assertEquals(GALLERY_IMAGE.toString(), activity.savedImageUri);
        assertTrue(gallery.size() > 0);
        // Advances the main looper 1.5 s so the button's progress can reach 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(100, activity.getButton.getProgress());

        // A second press after saving shares the saved image instead.
        activity.getButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse(activity.savedImageUri), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, activity.shareClickCount);
    }

    @Test
    public void setMakesTheCachedWallpaperTheDeviceWallpaperAndShares() {
        MainActivity activity = startMain(2).get();
        waitFor(() -> currentFile(activity).exists());
        activity.setButton.performClick();
        waitFor(() -> shadowOf(activity.wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Setting records the cache file's path as the saved image.
        assertEquals(currentFile(activity).getAbsolutePath(), activity.savedImageUri);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(100, activity.setButton.getProgress());

        // After setting, the next press puts the image in the gallery and shares that gallery uri.
        ByteArrayOutputStream gallery = gallery(activity);
        activity.setButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(GALLERY_IMAGE, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(gallery.size() > 0);
    }

    @Test
    public void savingAndSettingSkipAPageWithoutAFileAndSharingSkipsNoImage() {
        MainActivity activity = startMain(2).get();
        // An empty model gives a page with no image file.
        WallpaperFragment noFile = WallpaperFragment.newInstance(activity, new WallpaperModel(), false);
        SaveImageTask save = new SaveImageTask(new GetClickListener(activity), noFile);
        FileLoadTask load = new FileLoadTask(new SetClickListener(activity), noFile);
        save.execute();
        load.execute();
        // Both tasks run off the main thread; waitFor idles the looper until they report finished.
        waitFor(() -> save.getStatus() == AsyncTask.Status.FINISHED && load.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(activity.savedImageUri);
        assertFalse(activity.imageSaved);
        assertNull(shadowOf(activity.wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // A null image with false starts no share activity.
        new ShareHelper(activity).shareImage(null, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The uri the gallery returns once the next insert id is 1.
     */
    private static final Uri GALLERY_IMAGE = Uri.parse("content://media/external/images/media/1");

    /** What the gallery receives of the next image that is inserted into it. */
    private static ByteArrayOutputStream gallery(MainActivity activity) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Makes the next insert get id 1, so its uri equals GALLERY_IMAGE.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(activity.getContentResolver()).registerOutputStream(GALLERY_IMAGE, image);
        return image;
    }

    private static java.io.File currentFile(MainActivity activity) {
        return shown(activity, activity.viewPager.getCurrentItem());
    }
}
