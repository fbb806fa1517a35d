/*
 * Shows the current user's profile. On create it reads the phone number from the "mypref"
 * preferences into static number2, falling back to the sign-up field's text. loadInfo2 then asks
 * the user-info endpoint for that number and fills the name, last name, age, number and gender
 * views from the JSON reply. The activity also acts as ExampleDialog's listener: openDialog shows
 * the dialog, and applyTexts ignores the texts it passes back.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends AppCompatActivity implements ExampleDialog.ExampleDialogListener {
    RequestQueue requestQueue1;

    /**
     * loadInfo2 appends the phone number to this as a raw query value, with no URL encoding.
     */
    String URL_USER = "http://media-host.example/fkapp3/php/getinfoNew.php?number=";
    static String nam, last, mob;
    /**
     * Static views outlive this activity instance, and loadInfo2's callback writes into whichever
     * instance set them last.
     */
    static TextView name3, last3, age3, number3, gender3, yourPhone;
    String age;
    static String namee;
    static ImageView editnam, editlast, editage, editgen, editnumber;
    String gen;
    static String numberr, passs, etebarr;
    static String number2, yourPhone1;
    String downi;
    static String infoListUri;
    public static final String MyPreferences = "mypref";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        this.requestQueue1 = Volley.newRequestQueue(getApplicationContext());

        name3 = findViewById(R.id.name);
        last3 = findViewById(R.id.last);
        age3 = findViewById(R.id.age);
        number3 = findViewById(R.id.number);
        gender3 = findViewById(R.id.gender);


        yourPhone = findViewById(R.id.yourPhone);


        SharedPreferences sharedPreferences = getSharedPreferences(MyPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String number1 = SignUpActivity.editTextUserPhoneNumber.getText().toString();
        editor.putString("phonekey1", number1);
        // The edit is never applied, so this returns the number already stored under phonekey1, or
        // number1 if none is stored.
        number2 = sharedPreferences.getString("phonekey1", number1);
        // Must run after number2 is set, because the request URL is built from it.
        loadInfo2();
    }

    private void loadInfo2() {
        String url = URL_USER + number2;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Every element writes into the same views, so with several rows the
                            // last one is shown; an empty array leaves the views unchanged.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString throws JSONException when a key is missing, which
                                // skips the remaining rows and only prints the stack trace.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.getString("id");
                                nam = jsonObject.getString("name");
                                last = jsonObject.getString("lastName");
                                age = jsonObject.getString("age");
                                gen = jsonObject.getString("gender");
                                mob = jsonObject.getString("number");
                                name3.setText(nam);
                                last3.setText(last);
                                age3.setText(age);
                                number3.setText(mob);
                                gender3.setText(gen);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure only this toast appears; the views keep their
                        // layout text.
                        Toast.makeText(UserInfo.this, "ارتباط با سرور برقرار نشد", Toast.LENGTH_SHORT).show();
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * The tag lets the fragment manager identify the dialog; its results come back through
     * applyTexts.
     */
    public void openDialog() {
        ExampleDialog exampleDialog = new ExampleDialog();
        exampleDialog.show(getSupportFragmentManager(), "example dialog");
    }

    /**
     * Empty, so whatever the dialog returns is discarded.
     */
    @Override
    public void applyTexts(String edittext, String editbutton) {

    }
}
