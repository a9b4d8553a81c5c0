/*
 * Posts a single auto-cancelling notification announcing how many new items arrived, with the
 * launcher icon as its large icon and a tap that opens MainActivityFlavour.
 */
package com.torsanix.hdwallpapers.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.torsanix.hdwallpapers.nature.MainActivityFlavour;
import com.torsanix.hdwallpapers.nature.R;

public class NotificationHelper {
    public void show(Context context, int itemsCount) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(String.format(context.getString(R.string.notification_msg), itemsCount))
                .setAutoCancel(true);

        Intent intent = new Intent(context, MainActivityFlavour.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace one still showing, rather than
        // stacking.
        notificationManager.notify(0, builder.build());
    }
}
