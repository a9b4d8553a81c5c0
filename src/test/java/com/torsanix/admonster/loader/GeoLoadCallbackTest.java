/*
 * Hands GeoLoadCallback its replies directly, with no geo request sent, and reads the outcome from
 * the default preferences and the requests list.
 */
package com.torsanix.admonster.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.torsanix.admonster.ResourceStrings;
import com.torsanix.admonster.models.Ad;
import com.torsanix.hdwallpapers.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GeoLoadCallbackTest extends AppTest {

    @Test
    public void anUnreadableGeoReplyOrOneWithoutACountryStopsThereAndOneWithACountryAsksForTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        // Both callbacks stay empty; only what is stored and requested is checked.
        AdCallback ignored = new AdCallback() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdError() {
            }
        };
        // A reply with no country, an empty body and cut-off JSON.
        for (String reply : new String[] {"{}", "", "{"}) {
            new GeoLoadCallback(app, ignored).onGeoResponse(reply);
            assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(ResourceStrings.geo_prefs_key), null));
            assertTrue(requests.isEmpty());
        }

        new GeoLoadCallback(app, ignored).onGeoResponse("{\"country\":\"DE\"}");
        assertEquals(1, requests.size());
        // The ampersands show the country sits between other parameters, not at either end of the
        // url.
        assertTrue(requests.get(0), requests.get(0).contains("&country=DE&"));
    }
}
