/*
 * Sets up process-wide services when the app starts: crash reporting, the shared image loader with
 * its memory and disk caches, the default Realm database with its migration, and a wake-up alarm.
 * getTracker builds an analytics tracker on first use and returns the same one afterwards.
 * scheduleAlarm picks the next 11:00 or 18:00 slot and sends a broadcast to Alarm at that time.
 */
package com.torsanix.hdwallpapers;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.torsanix.hdwallpapers.core.alarm.Alarm;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class HDWallpapersApp extends Application {

    private Tracker analyticsTracker;

    /**
     * Synchronized so that two threads calling it at once can't each create a tracker; exception
     * reporting and automatic activity tracking are switched on only once, when the tracker is
     * created.
     */
    synchronized public Tracker getTracker() {
        if (analyticsTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analyticsTracker = analytics.newTracker("UA-00000000-0");
            analyticsTracker.enableExceptionReporting(true);
            analyticsTracker.enableAutoActivityTracking(true);
        }
        return analyticsTracker;
    }

    public void scheduleAlarm() {
        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date());

        // Traced cases: at 14:30 the alarm is set for 18:00 today, at 09:00 for 11:00 today, and
        // at 20:00 or exactly 18:00 for 11:00 tomorrow. The milliseconds of the current time are
        // kept, because set only changes the fields it is given.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 11 && cal.get(Calendar.HOUR_OF_DAY) < 18) {
            cal.set(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE),
                    18, 0, 0);
        } else if (cal.get(Calendar.HOUR_OF_DAY) < 11) {
            cal.set(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE),
                    11, 0, 0);
        } else {
            cal.set(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE) + 1,
                    11, 0, 0);
        }

        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, Alarm.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives an equal PendingIntent on each call, so a
        // new call to set replaces the earlier alarm instead of adding another one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(4)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5000, 30000))
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);

        RealmConfiguration realmConfig = new RealmConfiguration.Builder(this)
                .name("disk.realm")
                .schemaVersion(1)
                .migration(new ImageOrderMigration(this))
                .build();
        Realm.setDefaultConfiguration(realmConfig);

        scheduleAlarm();
    }
}
