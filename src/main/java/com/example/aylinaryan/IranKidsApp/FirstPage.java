/*
 * Home screen that loads five remote images into image views with Glide, gives five cards the same
 * button background, and makes each card open a different activity. Pressing back does not leave
 * this screen directly. It shows a yes/no dialog instead, and its positive button closes every
 * activity in the task. The base context is wrapped by CalligraphyContextWrapper so the font
 * library is active for the views that onCreate inflates.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FirstPage extends AppCompatActivity {
    String AX_URL = "http://content-server.example/fkapp3/php/firstpage.php";

    public CardView pish11, pish22, pish33, pish44, pish55, pish66;
    ImageView pish2, mahd1, mahd2, crash, callus1;
    TextView downPage, getpref, getprefofSign;
    static String prefSign, url, id;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String URL1 = "http://media-server.example/fkapp3/firstpage/1.png";
    String URL2 = "http://media-server.example/fkapp3/firstpage/2.png";
    String URL3 = "http://media-server.example/fkapp3/firstpage/3.png";
    String URL4 = "http://media-server.example/fkapp3/firstpage/4.png";
    String URL5 = "http://media-server.example/fkapp3/firstpage/7.png";
    String URL66 = "http://media-server.example/fkapp3/firstpage/6.png";


    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here, before onCreate inflates the layout, so that inflated views
        // are created through the wrapped context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);

        // These lookups must come after setContentView, because before the layout is set
        // findViewById has nothing to search and returns null.
        pish2 = findViewById(R.id.pish2);
        mahd1 = findViewById(R.id.mahd1);
        mahd2 = findViewById(R.id.mahd2);
        crash = findViewById(R.id.crash);
        callus1 = findViewById(R.id.callus1);

        pish22 = findViewById(R.id.pish22);
        pish33 = findViewById(R.id.pish33);
        pish44 = findViewById(R.id.pish44);
        pish55 = findViewById(R.id.pish55);
        pish66 = findViewById(R.id.pish66);

        // Each card gets the same button_bg drawable, which replaces whatever background the
        // layout gave it.
        pish33.setBackgroundResource(R.drawable.button_bg);
        pish22.setBackgroundResource(R.drawable.button_bg);
        pish44.setBackgroundResource(R.drawable.button_bg);
        pish55.setBackgroundResource(R.drawable.button_bg);
        pish66.setBackgroundResource(R.drawable.button_bg);

        // Glide loads each image asynchronously and ties the request to this activity's lifecycle,
        // so pending loads are cleared when the activity is destroyed. Images 1, 3, 4, 7 and 6 go
        // to pish2, mahd2, crash, mahd1 and callus1 respectively.
        Glide.with(this).load(URL1).into(pish2);
        Glide.with(this).load(URL3).into(mahd2);
        Glide.with(this).load(URL4).into(crash);
        Glide.with(this).load(URL5).into(mahd1);
        Glide.with(this).load(URL66).into(callus1);

        // Each card starts its target on top of this activity without finishing it, so FirstPage
        // stays in the back stack underneath.
        pish22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirstPage.this, Main2Activity.class);
                startActivity(intent);
            }
        });

        pish33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstPage.this, UserInfo.class);
                startActivity(intent);
            }
        });

        pish44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstPage.this, guide.class);
                startActivity(intent);
            }
        });

        pish55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstPage.this, Kharabi.class);
                startActivity(intent);
            }
        });

        pish66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstPage.this, KarbargDown.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Back is intercepted so that leaving requires confirmation in dialogshow().
     */
    @Override
    public void onBackPressed() {
        dialogshow();
    }

    public void dialogshow() {
        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        alertbuilder.setMessage("آیا میخواهید از برنامه خارج شوید؟");
        alertbuilder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity finishes this activity and all activities below it in the task
                // that share its affinity. This closes the whole stack of screens, not just this
                // one.
                finishAffinity();
            }
        });
        // The empty listener is enough, because an AlertDialog button dismisses the dialog on its
        // own after the click.
        alertbuilder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alertDialog = alertbuilder.create();
        alertDialog.show();
        // The buttons are fetched only after show(), because the dialog builds its button views at
        // that point and getButton would return null earlier.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        positiveButton.setTextColor(Color.RED);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.RED);

        // setTextSize(float) interprets 17 as scaled pixels (sp).
        positiveButton.setTextSize(17);
        negativeButton.setTextSize(17);

    }
}
