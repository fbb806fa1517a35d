/*
 * Navigation screen with five icon buttons, each starting another activity when tapped. The first,
 * third and fifth open MainActivity, the second opens UserInfo and the fourth opens Mainsearch. No
 * listener finishes this activity or sets intent flags, so it stays on the back stack under
 * whatever it opens.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.aylinaryan.IranKidsApp.search_new.Mainsearch;

public class toolbar1 extends AppCompatActivity {
    ImageView menue1, menue2, menue3, menue4, menue5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar1);




        // Each id must exist in the toolbar1 layout. A missing one leaves the field null, and the
        // setOnClickListener call below would then throw.
        menue1 = findViewById(R.id.menue1);
        menue2 = findViewById(R.id.menue2);
        menue3 = findViewById(R.id.menue3);
        menue4 = findViewById(R.id.menue4);
        menue5 = findViewById(R.id.menue5);
        menue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(toolbar1.this,MainActivity.class);
                startActivity(intent1);
            }
        });
        menue2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(toolbar1.this,UserInfo.class);
                startActivity(intent2);
            }
        });

        menue3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(toolbar1.this,MainActivity.class);
                startActivity(intent3);
            }
        });

        menue4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4 = new Intent(toolbar1.this,Mainsearch.class);
                startActivity(intent4);
            }
        });

        menue5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent5 = new Intent(toolbar1.this,MainActivity.class);
                startActivity(intent5);
            }
        });

    }
}
