/*
 * Drives AdView through the main screen and bare activities: when the ad shows and what it blocks,
 * what its close and install buttons request, and that failed replies clear it. One test swaps the
 * ad.json in the class's server folder and puts it back.
 */
package com.torsanix.admonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.RequestQueue;
import com.torsanix.admonster.ResourceIds;
import com.torsanix.admonster.ResourceStrings;
import com.torsanix.admonster.loader.VolleySingleton;
import com.torsanix.admonster.models.Ad;
import com.torsanix.hdwallpapers.AppTest;
import com.torsanix.hdwallpapers.nature.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdViewTest extends AppTest {
    /**
     * The one ad url expected for device-1, with the US country stored from the geo reply.
     */
    private static final String AD = "http://127.0.0.1:8080/ad?app=hdwallpapers-nature&device=device-1&country=US&locale=en_US";

    @Test
    public void theLoadedAdCoversTheScreenUntilClosedAndItsButtonReportsAndOpensTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device id that appears in the ad and click urls.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Activity activity = startMain(2).get();
        AdView adView = activity.findViewById(R.id.ad_layout);
        // Loading runs through the geo and ad requests on Volley's threads, so the main looper is
        // idled until the ad is in.
        waitFor(() -> adView.ad != null && adView.ad.isLoaded());
        assertEquals("US", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(ResourceStrings.geo_prefs_key), null));
        // One geo and one ad request: starting the screen asked for each only once.
        assertEquals(1, requests.stream().filter(url -> url.contains("/geo")).count());
        assertEquals(1, requests.stream().filter(AD::equals).count());

        adView.showAdIfLoaded();
        assertEquals(View.VISIBLE, adView.rootLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.get_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.set_btn).getVisibility());
        assertFalse(touch(activity.findViewById(R.id.container)));

        // Cleared so the request sent on closing is at index 0.
        requests.clear();
        adView.findViewById(ResourceIds.close_button).performClick();
        assertEquals(View.GONE, adView.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_btn).getVisibility());
        assertTrue(touch(activity.findViewById(R.id.container)));
        assertEquals(AD, requests.get(0));

        // The install click reports itself first, after that new ad request, then loads the target
        // in the WebView.
        adView.findViewById(ResourceIds.ad_install_button).performClick();
        assertEquals("http://127.0.0.1:8080/click?ad=1&device=device-1", requests.get(1));
        String target = "market://details?id=com.example.naturesounds";
        assertEquals(target, shadowOf(adView.webView).getLastLoadedUrl());
        // Driving the WebView client as a navigation to the target would, a market url is handed
        // to an activity as ACTION_VIEW instead of loading.
        shadowOf(adView.webView).getWebViewClient().shouldOverrideUrlLoading(adView.webView, target);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(target, store.getDataString());
        // From here Robolectric throws when no activity takes a started intent, so this last call
        // passes only if the client handles ActivityNotFoundException itself.
        shadowOf(app).checkActivities(true);
        shadowOf(adView.webView).getWebViewClient().shouldOverrideUrlLoading(adView.webView, target);
    }

    /** The reply is a fail status, then empty, then unreadable. */
    @Test
    public void aFailEmptyOrUnreadableReplyLeavesNoAd() throws Exception {
        // Without ad.json the reply is the fail status; the shared copy is read first and put back
        // in finally.
        Path ad = folder.resolve("ad.json");
        byte[] saved = Files.readAllBytes(ad);
        Files.delete(ad);
        try {
            for (String body : new String[] {null, "", "{"}) {
                if (body != null) {
                    Files.write(ad, body.getBytes(StandardCharsets.UTF_8));
                }
                boolean[] replied = {false};
                // A cancelled request of an earlier test finishes too, with no reply.
                RequestQueue.RequestFinishedListener<Object> reply = request -> replied[0] |= request.getUrl().contains("/ad?") && !request.isCanceled();
                RequestQueue queue = VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
                // Added before the AdView exists, as building it sends the ad request.
                queue.addRequestFinishedListener(reply);
                AdView adView = new AdView(Robolectric.buildActivity(Activity.class).setup().get());
                // Set at once to a non-null ad, so a null below can only come from the failed
                // reply.
                adView.ad = new Ad();
                waitFor(() -> replied[0]);
                queue.removeRequestFinishedListener(reply);
                assertNull(body, adView.ad);
            }
        } finally {
            Files.write(ad, saved);
        }
    }

    /** Both the icon and the image have to be in before the ad shows. */
    @Test
    public void anAdShowsOnlyWithItsIconAndImage() {
        AdView adView = new AdView(Robolectric.buildActivity(Activity.class).setup().get());
        adView.ad = new Ad();
        adView.ad.setIsIconLoaded(true);
        adView.showAdIfLoaded();
        assertEquals(View.GONE, adView.rootLayout.getVisibility());
        adView.ad.setIsImageLoaded(true);
        adView.showAdIfLoaded();
        assertEquals(View.VISIBLE, adView.rootLayout.getVisibility());
    }

    /**
     * Sends one ACTION_DOWN at (10, 10) and returns whether the view consumed it.
     */
    private static boolean touch(View pager) {
        return pager.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}
