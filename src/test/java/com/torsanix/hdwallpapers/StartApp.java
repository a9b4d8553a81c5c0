/*
 * Waits until the pager has wallpapers and its current page shows an image, then reports the
 * screen's state on standard output and draws the window into a PNG. The current wallpaper is
 * named by sorting the stored rows by order, highest first, and indexing them with the pager's
 * current item, so the report is right only while the pager lists the rows in that order. Native
 * graphics mode lets the window paint real pixels into the bitmap.
 */
package com.torsanix.hdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.nature.MainActivityFlavour;
import com.torsanix.hdwallpapers.nature.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.FileOutputStream;

/**
 * The app as its host starts it, on the stand-in server: HDWallpapersApp, then MainActivityFlavour
 * set up and resumed. Prints what the screen shows and saves it to target/screen.png. Not a test:
 * run it by name, as the README says.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivityFlavour.class).setup().get();
        // Both conditions are needed: rows arrive before the page's image loads, and a screenshot
        // taken earlier would show an empty page.
        waitFor(() -> activity.adapter.getCount() > 0 && currentImage(activity) != null);

        System.out.println("Wallpapers on the pager: " + activity.adapter.getCount());
        RealmResults<WallpaperModel> shown = Realm.getDefaultInstance().allObjects(WallpaperModel.class);
        shown.sort("order", Sort.DESCENDING);
        System.out.println("Current wallpaper: " + shown.get(activity.viewPager.getCurrentItem()).getUrl());
        System.out.println("Buttons: " + activity.getButton.getText() + ", " + activity.setButton.getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // A dialog without a standard message view is printed by its toString.
            System.out.println("Dialog: " + (message != null ? message.getText() : dialog));
        }
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }

    private static Object currentImage(MainActivity activity) {
        View page = activity.adapter.getFragment(activity.viewPager.getCurrentItem()).getView();
        // Null until the current page's view exists and its image view has a drawable.
        return page == null ? null : ((ImageView) page.findViewById(R.id.image_model)).getDrawable();
    }
}
