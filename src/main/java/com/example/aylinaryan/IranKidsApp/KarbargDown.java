/*
 * Screen with two buttons, each of which hands a PDF download to the system DownloadManager. The
 * system service performs the transfer in the background and shows its own notification. The
 * activity keeps nothing but the manager reference between clicks.
 */
package com.example.aylinaryan.IranKidsApp;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class KarbargDown extends AppCompatActivity {
    DownloadManager manager;
    Button Down, Down1;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karbarg_down);

        Down = findViewById(R.id.karbargDown);
        Down1 = findViewById(R.id.karbargDown1);

        Down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is fetched on each click. No destination is set on the request, so
                // DownloadManager stores the file in its default location.
                manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse("http://content-server.example/fkapp/riazi.pdf");
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // VISIBLE_NOTIFY_COMPLETED shows a notification while the download runs and keeps
                // it after completion.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                manager.enqueue(request);
            }
        });

        // This button follows the same steps as the first, with a different file.
        Down1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse("http://content-server.example/fkapp/olum.pdf");
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                manager.enqueue(request);
            }
        });


    }

}
