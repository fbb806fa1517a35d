/*
 * Shows the user's phone number and compares it with numbers fetched by two server lookups.
 * onCreate takes the phone from SignUpActivity's static field, puts it under phonekey1, and
 * displays it. loadInfo and loadInfo7 then send GET requests keyed by MainActivity.numMain, and
 * their responses write into the static numb and numb7 that the toasts compare against. All of
 * this state is static, so values from an earlier instance or an earlier response stay visible
 * later.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class sabteKharid extends AppCompatActivity {
    /**
     * These static views and strings outlive any single activity instance.
     */
    static TextView namKharid;
    static EditText numKharid,lastKharid;

    static  String name,lastname,numb;
    static String id1,namKharid1,lastKharid1,numKharid1;
    static String id2,name7,lastname7,numb7;
    static  String numberPrefSingle;

    Button buttKharid;

    /**
     * Prefix for loadInfo7; MainActivity.numMain is appended to it.
     */
    String Url="http://shop.example/fkapp3/phpBuyMonths/getinfo7.php?num=";

    /**
     * Wraps the base context with Calligraphy so its font settings apply to this screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sabte_kharid);


        namKharid = findViewById(R.id.namKharid);
        // numb is static, so this shows whatever an earlier loadInfo response stored; the first
        // time it is null, which TextView shows as empty text.
        namKharid.setText(numb);

        SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String ph = SignUpActivity.editTextUserPhoneNumber.getText().toString();
        editor.putString("phonekey1", ph);
        // The default is ph, which toString never makes null, so numberPrefSingle is non-null and
        // the equals calls below cannot throw even when numb or numb7 is null.
        numberPrefSingle = sharedPreferences.getString("phonekey1", ph);
        namKharid.setText(numberPrefSingle);


        // Both requests are asynchronous: their listeners run later on the main thread, and only
        // then update the static fields.
        loadInfo();
        loadInfo7();


                // The first match wins: equal to numb gives the first toast, else equal to numb7
                // gives the second, else the third.
                if(numberPrefSingle.equals(numb)){
                    Toast.makeText(sabteKharid.this, "1 ra darid", Toast.LENGTH_SHORT).show();
                }else if (numberPrefSingle.equals(numb7)){
                    Toast.makeText(sabteKharid.this, "2 ra darid", Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(sabteKharid.this, "barabar nist", Toast.LENGTH_SHORT).show();

                }





    }

    private void loadInfo() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Main2Activity.urlGetinfo+MainActivity.numMain,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Toast.makeText(sabteKharid.this, Main2Activity.urlGetinfo, Toast.LENGTH_SHORT).show();
                            JSONArray array = new JSONArray(response);
                            // Each element overwrites the fields, so after the loop they hold the
                            // last element's values; an empty array leaves them unchanged. Reading
                            // id throws if the key is missing, which stops the loop.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject info = array.getJSONObject(i);
                                info.getString("id");
                                name = info.getString("nam");
                                lastname = info.getString("last");
                                numb = info.getString("num");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(sabteKharid.this, "no Connection", Toast.LENGTH_SHORT).show();
            }
        });

        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the same way as loadInfo, but against Url, storing into name7, lastname7 and numb7.
     */
    private void loadInfo7() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,  Url +MainActivity.numMain,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Toast.makeText(sabteKharid.this, "yes", Toast.LENGTH_SHORT).show();
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject info = array.getJSONObject(i);
                                info.getString("id");
                                name7 = info.getString("nam");
                                lastname7 = info.getString("last");
                                numb7 = info.getString("num");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(sabteKharid.this, "no Connection", Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
