/*
 * Posts one notification on any broadcast, without reading the incoming intent. The title and text
 * come from the "myNotify" shared preferences, with fixed defaults when a key is absent. Tapping
 * the notification opens LoadingActivity through a back stack built by TaskStackBuilder. On
 * Android O and later it also creates the notification channel that the builder names, with the
 * default notification sound, before posting.
 */
package com.car.modsmaps.maxminedev;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

public class RecNotify extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent resultIntent = new Intent(context, LoadingActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across broadcasts
        // and updates it in place.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // Добавляем объект Intent в стек
        stackBuilder.addNextIntent(resultIntent);

        // Получаем объект PendingIntent, содержащий весь задний стек
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        //Notify
        Notification.Builder builder = new Notification.Builder(context);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        SharedPreferences sharedPreferences = context.getSharedPreferences("myNotify", Context.MODE_PRIVATE);
        // The builder and the channel created below use this same id. On O and later, a
        // notification whose channel does not exist is not shown, so the two must match.
        String NOTIFICATION_CHANNEL_ID = "com.car.modsmaps.sampleapp";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        // A newline is appended to the stored text. DEFAULT_SOUND covers devices before O, where
        // sound comes from the notification itself; on O and later the channel's sound applies.
        Notification notification = builder.setContentTitle(sharedPreferences.getString("title_notify", "Hello"))
                .setContentText(sharedPreferences.getString("description_notify","Install new mods and maps! :)") + '\n')
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(resultPendingIntent)
                .build();
        //sets notification parameters
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, context.getResources().getString(R.string.app_name), importance);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            mChannel.setSound(soundUri,audioAttributes);
            // Creating a channel whose id already exists does not change its sound or importance,
            // so edits to those settings here do not reach existing installs.
            notificationManager.createNotificationChannel(mChannel);
        }

        // The fixed id 0 makes each broadcast replace the previous notification instead of adding
        // another.
        notificationManager.notify(0, notification);
    }
}
