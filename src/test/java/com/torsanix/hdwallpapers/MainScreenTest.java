/*
 * Checks the main screen under Robolectric: which day's wallpapers the pager shows and when the
 * day moves on, the new-wallpapers notification, the offline dialog, the click totals logged on
 * destroy, the orientation by screen width, and a store written without the order field. Each test
 * starts the activity through startMain or Robolectric's builder. It then reads the results from
 * Preferences, the Realm rows, the image loader's disk cache and Robolectric's shadows.
 */
package com.torsanix.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsanix.hdwallpapers.core.RequestManager;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.nature.MainActivityFlavour;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.util.Preferences;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class MainScreenTest extends AppTest {

    @Test
    public void showsTheDaysWallpapersNewestFirstAndTheNextDayAfter24Hours() {
        MainActivity first = startMain(2).get();
        assertNotNull(first.findViewById(R.id.container));
        assertNotNull(first.findViewById(R.id.get_btn));
        assertNotNull(first.findViewById(R.id.set_btn));
        Preferences preferences = new Preferences(first);
        assertEquals(1, preferences.getInt("current_day", 0));
        // Page 0 must show the cached file of 1/lake.jpg and page 1 that of 1/forest.jpg.
        assertEquals(cached("1/lake.jpg"), shown(first, 0));
        assertEquals(cached("1/forest.jpg"), shown(first, 1));

        // A one-element array lets the lambda set the flag once any request on the shared queue
        // has finished.
        boolean[] fetched = {false};
        RequestManager.getInstance(first).getRequestQueue().addRequestFinishedListener(request -> fetched[0] = true);
        startMain(2);
        waitFor(() -> fetched[0]);
        // After the refetch within 24 hours the day is still 1 and there are still 2 rows, so the
        // fetched items updated the stored ones instead of adding copies.
        assertEquals(1, preferences.getInt("current_day", 0));
        assertEquals(2, Realm.getDefaultInstance().allObjects(WallpaperModel.class).size());

        // Moving last_open_time back 25 hours (90,000,000 ms) makes the next start a new day, so
        // current_day goes from 1 to 2.
        preferences.putLong("last_open_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        startMain(3);
        assertEquals(2, preferences.getInt("current_day", 0));
        assertEquals(cached("2/sunset.jpg"), shown(startMain(3).get(), 0));
    }

    @Test
    public void newWallpapersPostANotificationThatOpensTheMainScreen() throws Exception {
        MainActivity activity = startMain(2).get();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("2 new wallpapers are waiting for you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivityFlavour.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Renaming forest.jpg to grove.jpg gives the next start one file it has not stored, so the
        // count drops from 2 to 1; the finally block moves it back for later tests.
        Path forest = folder.resolve("1/forest.jpg");
        Path grove = folder.resolve("1/grove.jpg");
        Files.move(forest, grove);
        try {
            startMain(3);
            assertEquals("1 new wallpapers are waiting for you",
                    shadowOf(manager).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            Files.move(grove, forest);
        }
    }

    @Test
    public void offlineShowsTheErrorDialogAndTheWallpapersStoredBefore() {
        startMain(2);
        offline();
        MainActivity offline = Robolectric.buildActivity(MainActivityFlavour.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(offline.getString(R.string.connection_error), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Offline, the pager still has the two rows that the first start stored.
        assertEquals(2, offline.adapter.getCount());
    }

    @Test
    public void destroySendsTheClickTotalsAndNoZeroTotals() {
        ActivityController<MainActivityFlavour> controller = startMain(2);
        MainActivity activity = controller.get();
        activity.getClickCount = 2;
        activity.shareClickCount = 1;
        int[] changes = {0};
        activity.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        controller.destroy();
        // An empty transaction still notifies every Realm change listener, so 0 changes shows that
        // the destroyed screen no longer refreshes its adapter.
        Realm.getDefaultInstance().executeTransaction(realm -> { });
        assertEquals(0, changes[0]);

        List<String> clicks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.contains("User click")) {
                // The Tracker in this build logs each hit as a map under the tag Tracker. The text
                // from action= onwards ends with the map's closing brace, and totals of 0 give no
                // entry.
                clicks.add(item.msg.substring(item.msg.indexOf("action=")));
            }
        }
        assertEquals(List.of("action=User click 'GET' 2 times}", "action=User click 'SHARE' 1 times}"), clicks);
    }

    @Test
    public void phonesArePortraitAndTabletsLandscape() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                Robolectric.buildActivity(MainActivityFlavour.class).setup().get().getRequestedOrientation());
        // sw600dp sets a smallest screen width of 600dp.
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                Robolectric.buildActivity(MainActivityFlavour.class).setup().get().getRequestedOrientation());
    }

    @Test
    public void aStoreWrittenBeforeWallpapersHadAnOrderOpensWithTheOrderAdded() throws Exception {
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "disk.realm");
        // A version 0 store whose WallpaperModel has only id and url, so opening it must run the
        // migration.
        Files.write(store.toPath(), ("{\"version\":0,\"classes\":{\"WallpaperModel\":{\"fields\":{\"id\":\"long\",\"url\":\"String\"},"
                + "\"rows\":[{\"id\":7,\"url\":\"http://127.0.0.1:8080/files/1/lake.jpg\"}]}}}").getBytes(StandardCharsets.UTF_8));
        offline();
        MainActivity activity = Robolectric.buildActivity(MainActivityFlavour.class).setup().get();

        assertEquals(1, activity.adapter.getCount());
        WallpaperModel stored = Realm.getDefaultInstance().allObjects(WallpaperModel.class).get(0);
        assertEquals(7, stored.getId());
        // The migration gives the existing row order 0 and keeps its id of 7.
        assertEquals(0, stored.getOrder());
        JSONObject file = new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
        // Opening rewrites the file as version 1, with order in the row.
        assertEquals(1, file.getInt("version"));
        assertEquals(0, file.getJSONObject("classes").getJSONObject("WallpaperModel").getJSONArray("rows").getJSONObject(0).getInt("order"));
    }

    private static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static File cached(String path) {
        // Files under the local server's /files/ path are cached by their full URL, so this gives
        // the entry for a relative path such as 1/lake.jpg.
        return ImageLoader.getInstance().getDiskCache().get("http://127.0.0.1:8080/files/" + path);
    }
}
