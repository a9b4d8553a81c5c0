/*
 * Checks the alarm chain: the app schedules the next alarm on start and on boot, Alarm starts
 * AlarmService under a wake lock, and the service fetches the next day without storing it. Each
 * check pops scheduled alarms with nextAlarm, so a test first empties the schedule of the alarm
 * set on start.
 */
package com.torsanix.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torsanix.hdwallpapers.core.alarm.Alarm;
import com.torsanix.hdwallpapers.core.alarm.AlarmService;
import com.torsanix.hdwallpapers.core.alarm.BootReceiver;
import com.torsanix.hdwallpapers.model.WallpaperModel;
import com.torsanix.hdwallpapers.util.Preferences;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class AlarmTest extends AppTest {
    private final HDWallpapersApp app = (HDWallpapersApp) RuntimeEnvironment.getApplication();

    @Test
    public void appStartSetsUpTheImageLoaderTheStoreAndTheNextAlarm() {
        assertTrue(ImageLoader.getInstance().isInited());
        Realm.getDefaultInstance();
        assertTrue(new File(app.getFilesDir(), "disk.realm").exists());

        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertTrue(at.get(Calendar.HOUR_OF_DAY) == 11 || at.get(Calendar.HOUR_OF_DAY) == 18);
        assertEquals(0, at.get(Calendar.MINUTE));
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= 24 * 60 * 60 * 1000L);
    }

    @Test
    public void theAlarmFetchesTheNextDayNotifiesSetsTheNextAlarmAndLetsTheDeviceSleep() {
        new Preferences(app).putInt("current_day", 1);
        // Takes off the alarm set on start, so the one checked after the service ran is new.
        nextAlarm();
        // Delivers the alarm broadcast directly; Alarm answers by starting the service and taking
        // a wake lock.
        new Alarm().onReceive(app, new Intent(app, Alarm.class));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        Robolectric.buildIntentService(AlarmService.class, service).handleIntent();
        assertEquals("http://127.0.0.1:8080/wallpapers/2", requests.get(0));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        nextAlarm();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted after the reply arrives, so the main looper is idled until it
        // appears.
        waitFor(() -> shadowOf(notifications).size() == 1);
        assertEquals("3 new wallpapers are waiting for you",
                shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0, Realm.getDefaultInstance().allObjects(WallpaperModel.class).size());
    }

    @Test
    public void bootSetsTheNextAlarm() {
        nextAlarm();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idles the main looper once so the boot receiver runs before the schedule is checked.
        waitFor(() -> true);
        nextAlarm();
    }

    /** Both the app and BootReceiver choose the next 11:00 or 18:00. */
    @Test
    public void theNextAlarmIsAt11Or18() {
        nextAlarm();
        LocalDateTime today = LocalDateTime.now(ZoneOffset.UTC).toLocalDate().atStartOfDay();
        expectAlarm(today.withHour(9).withMinute(30), today.withHour(11));
        expectAlarm(today.withHour(14), today.withHour(18));
        // At exactly 18:00 the alarm moves to 11:00 the next day, not the same minute.
        expectAlarm(today.withHour(18), today.plusDays(1).withHour(11));
        // The month is chosen so its end lies within about 16 days of today: on 10 May it is 30
        // April, on 20 May it is 31 May. That keeps the clock offset inside an int of
        // milliseconds, about 24.8 days.
        YearMonth month = YearMonth.from(today.plusDays(15)).minusMonths(1);
        expectAlarm(month.atEndOfMonth().atTime(19, 45), month.plusMonths(1).atDay(1).atTime(11, 0));
    }

    /** Makes "now" the given local time by the default time zone, for both alarm choices. */
    private void expectAlarm(LocalDateTime now, LocalDateTime alarm) {
        TimeZone saved = TimeZone.getDefault();
        // How far the wanted time is from the real clock: if real UTC is 07:00 and now is 09:30,
        // it is 9,000,000 ms.
        int offset = (int) (now.toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis());
        TimeZone.setDefault(new SimpleTimeZone(offset, "test"));
        try {
            app.scheduleAlarm();
            long fromApp = nextAlarm().triggerAtTime;
            new BootReceiver().scheduleNextAlarm(app);
            long fromBoot = nextAlarm().triggerAtTime;
            // The wanted wall time read in that zone: its UTC instant minus offset.
            long expected = alarm.toInstant(ZoneOffset.UTC).toEpochMilli() - offset;
            // Up to a second late allows for time passing between computing offset and scheduling;
            // early is never accepted.
            assertTrue(now + ": " + (fromApp - expected), fromApp - expected >= 0 && fromApp - expected < 1000);
            assertTrue(now + ": " + (fromBoot - expected), fromBoot - expected >= 0 && fromBoot - expected < 1000);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** Takes the next alarm off the schedule; it is for Alarm. */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(Alarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }
}
