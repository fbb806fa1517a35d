/*
 * Posts a sign-up notification and then moves straight on to FirstPage without showing a layout of
 * its own. From Android 8.0 on, a notification must belong to a channel, so the "signup" channel
 * is created first; creating it again does not add a second channel. The id 1 is fixed, so a new
 * post replaces an earlier one that is still shown, and auto-cancel removes the notification when
 * it is tapped.
 */
package com.example.aylinaryan.IranKidsApp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;

public class notification extends AppCompatActivity {
    static final String CHANNEL_ID = "signup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.signed_up))
                .setAutoCancel(true);
        manager.notify(1, builder.build());
        startActivity(new Intent(this, FirstPage.class));
        // Finishing removes this screen, so Back from FirstPage does not return here.
        finish();
    }
}
