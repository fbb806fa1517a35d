/*
 * Report screen that posts the text typed by the user, together with a phone number, to a server
 * through Volley. onCreate takes the number from SignUpActivity's static EditText, so that field
 * must already have been set when this screen opens. The button calls sendMatn. On success it
 * shows a toast and opens FirstPage; on failure it only shows a toast.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Kharabi extends AppCompatActivity{
    EditText matn;
    String UrlKharabi="http://content-server.example/fkapp3/php/kharabi.php";
    String pref;
    Button butt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kharabi);
        SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This reads a static view of another activity. It throws a NullPointerException if that
        // field has not been assigned.
        String ph = SignUpActivity.editTextUserPhoneNumber.getText().toString();
        editor.putString("phonekey1", ph);
        // getString returns the value stored under phonekey1, falling back to ph when nothing is
        // stored.
        pref = sharedPreferences.getString("phonekey1", ph);

        matn=(EditText)findViewById(R.id.matneKharabi);
        butt=(Button)findViewById(R.id.buttKharabi);
        butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMatn();
            }
        });


    }

    /**
     * Builds a form POST whose fields come from getParams. Volley calls getParams when it creates
     * the request body, so the text field is read at send time, not when the request object is
     * constructed.
     */
    private void sendMatn() {
        StringRequest stringRequest =new StringRequest(Request.Method.POST, UrlKharabi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(Kharabi.this, "گزارش ثبت شد", Toast.LENGTH_SHORT).show();
                // FirstPage is started on top of this activity, which is not finished and so
                // remains in the back stack.
                startActivity(new Intent(Kharabi.this,FirstPage.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the user stays on this screen with the text intact
                // and can press the button again.
                Toast.makeText(Kharabi.this, "ارتباط با سرور برقرار نشد", Toast.LENGTH_SHORT).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("matn", matn.getText().toString());

                // The number captured in onCreate is sent with every report from this screen.
                map.put("number", pref);
                return map;
            }
         };
        // A new RequestQueue is created on each send, and the request is dispatched on it
        // immediately.
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    }
