/*
 * Runs the main screen: a pager of wallpapers read from the Realm database, the GET and SET
 * buttons, an ad overlay and a loading spinner. onCreate counts app days, asks WallpaperFetcher
 * for that day's wallpapers, and sets up the package-private fields that the listener classes in
 * this package read and change, such as the buttons, their timers, the saved image URI and the
 * click counters. As an AdEventListener it locks swiping and hides both buttons while an ad is
 * shown, and restores them when the ad closes.
 */
package com.torsanix.hdwallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torsanix.admonster.listener.AdEventListener;
import com.torsanix.admonster.view.AdView;
import com.torsanix.hdwallpapers.fragment.WallpaperPagerAdapter;
import com.torsanix.hdwallpapers.core.AnalyticsTracker;
import com.torsanix.hdwallpapers.core.WallpaperFetcher;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.util.Preferences;
import com.torsanix.hdwallpapers.util.ShareHelper;
import com.torsanix.hdwallpapers.view.RateUsDialog;
import com.torsanix.hdwallpapers.view.WallpapersViewPager;
import com.dd.CircularProgressButton;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class MainActivity extends FragmentActivity implements AdEventListener {

    WallpapersViewPager viewPager;
    WallpaperPagerAdapter adapter;
    CircularProgressButton getButton;
    CircularProgressButton setButton;
    SimpleDateFormat dateFormat;
    Timer getTimer;
    Timer setTimer;
    private View progressBar;
    WallpaperManager wallpaperManager;

    private AdView adView;
    private Realm realm;
    private ListChangeListener listChangeListener;

    int swipeCount = 0;
    String savedImageUri = null;
    boolean imageSaved = false;
    int getClickCount = 0;
    int setClickCount = 0;
    int shareClickCount = 0;
    AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The orientation is fixed for the whole activity: landscape where the isTablet resource
        // is true, portrait everywhere else.
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        analytics = new AnalyticsTracker(this);

        // SaveImageTask uses this format to name saved images in the form
        // year-month-day_hour_minute_second.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault());

        Preferences preferences = new Preferences(this);
        int currentDay = preferences.getInt("current_day", 0);
        long lastOpenTimestamp = preferences.getLong("last_open_time", 0);

        Log.v("HDP", "Delta:" + (new Date().getTime() - lastOpenTimestamp));

        // A new app day begins only after more than 24 hours have passed since the last recorded
        // day start. On the first run the stored time is 0, so the day goes from 0 to 1; if the
        // app is opened again 10 hours later, the day stays 1 and the stored time is not moved.
        if (new Date().getTime() - lastOpenTimestamp > 24 * 60 * 60 * 1000) {
            currentDay++;
            preferences.putInt("current_day", currentDay);
            preferences.putLong("last_open_time", new Date().getTime());
        }

        // A failure is reported through the alert dialog of ErrorDialogListener.
        WallpaperFetcher.fetchDay(this, currentDay, true, new ErrorDialogListener(this));

        realm = Realm.getDefaultInstance();
        RealmResults<WallpaperModel> wallpaperModels = realm.allObjects(WallpaperModel.class);
        // Pages run from the highest order value to the lowest; older database files have this
        // field only after ImageOrderMigration has added it.
        wallpaperModels.sort("order", Sort.DESCENDING);

        adapter = new WallpaperPagerAdapter(this, wallpaperModels);
        listChangeListener = new ListChangeListener(this);
        // The listener stays registered until onDestroy removes it and closes the Realm; until
        // then each database change refreshes the pager.
        realm.addChangeListener(listChangeListener);

        viewPager = (WallpapersViewPager) findViewById(R.id.container);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        getButton = (CircularProgressButton) findViewById(R.id.get_btn);
        getButton.setProgress(0);
        getButton.setIndeterminateProgressMode(true);
        getButton.setOnClickListener(new GetClickListener(this));

        setButton = (CircularProgressButton) findViewById(R.id.set_btn);
        setButton.setProgress(0);
        setButton.setIndeterminateProgressMode(true);

        wallpaperManager = WallpaperManager.getInstance(this);
        setButton.setOnClickListener(new SetClickListener(this));

        progressBar = findViewById(R.id.progress_bar);
        adView = (AdView) findViewById(R.id.ad_layout);
    }

    /**
     * PageChangeListener calls this every 8 swipes; the ad view then either shows a ready ad or
     * starts loading one.
     */
    final void showAd() {
        adView.showAdIfLoaded();
    }

    private boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    final void showRateDialog() {
        Preferences preferences = new Preferences(this);
        boolean neverShowAgain = preferences.getBoolean(getString(R.string.isUserClickNeverShowAgain));
        boolean isUserRateUs = preferences.getBoolean(getString(R.string.isUserRateUs));
        if (!neverShowAgain && !isUserRateUs) {
            RateUsDialog.showRateUsDialog(this).show();
        }
    }

    /**
     * Returns true only when writing to external storage is already granted. Otherwise it returns
     * false, and on API 23 and above it also asks the user with request code 999, which
     * onRequestPermissionsResult matches; the blocked click is not repeated after a grant.
     */
    final boolean checkStoragePermission() {
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
            return false;
        }
        return true;
    }

    final void shareImage(String uri) {
        // imageSaved tells ShareHelper whether SaveImageTask stored the image; savedImageUri stays
        // null until a save succeeds.
        new ShareHelper(this).shareImage(uri, imageSaved);
    }

    /**
     * Click totals are sent once, on destroy, and zero counts send nothing. The counters are
     * instance fields, so they restart at 0 with each new activity. The store is let go here too.
     */
    @Override
    protected void onDestroy() {
        if (getClickCount > 0) {
            analytics.trackEvent("User actions", "User click 'GET' " + getClickCount + " times");
        }

        if (setClickCount > 0) {
            analytics.trackEvent("User actions", "User click 'SET' " + setClickCount + " times");
        }

        if (shareClickCount > 0) {
            analytics.trackEvent("User actions", "User click 'SHARE' " + shareClickCount + " times");
        }
        realm.removeChangeListener(listChangeListener);
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, R.string.permission_granted_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the pages when the user returns to the screen; this is skipped when the pager
        // is empty or not yet set up.
        if (adapter != null && viewPager != null && adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShown() {
        viewPager.setSwipable(false);
        setButton.setVisibility(View.GONE);
        getButton.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        viewPager.setSwipable(true);
        setButton.setVisibility(View.VISIBLE);
        getButton.setVisibility(View.VISIBLE);
    }
}
