/*
 * Takes the user's phone number, makes a four-digit code and sends a GET request whose answer
 * decides whether VerifyPhoneNumber opens. If the default preferences record a finished sign-up,
 * the stored number is put into the field and FirstPage starts straight away. This activity is not
 * finished in that case, and its button still works. The field and the two values are static, so
 * other screens read them through the class, as MainActivity does with the field.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignUpActivity extends AppCompatActivity {
    static EditText editTextUserPhoneNumber;
    static String phoneNumber, randomCode;
    Button btnSignUp;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        editTextUserPhoneNumber = findViewById(R.id.edit_text_user_phone_number);
        btnSignUp = findViewById(R.id.btn_sign_up);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.getBoolean("hasSignedUp", false)) {
            editTextUserPhoneNumber.setText(sharedPreferences.getString("userPhoneNumber", ""));
            startActivity(new Intent(this, FirstPage.class));
        }

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stops here with a toast, so no code is made and no request is
                // sent.
                if (editTextUserPhoneNumber.getText().toString().isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "لطفا شماره موبایل را وارد کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                phoneNumber = editTextUserPhoneNumber.getText().toString();
                // nextInt(9000) yields 0 to 8999, so the code runs from 1000 to 9999 and always
                // has four digits; for example, a draw of 4321 gives "5321".
                randomCode = String.valueOf(1000 + new Random().nextInt(9000));
                sendCode();
            }
        });
    }

    void sendCode() {
        // The (JSONObject) null cast picks the constructor that sends no body. Only a "status" of
        // 200 inside the "return" object opens VerifyPhoneNumber; any other status does nothing,
        // and a missing key only prints the JSONException. Network and HTTP errors show the
        // failure toast instead.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, VerifyPhoneNumber.lookupUrl(), (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getJSONObject("return").getInt("status") == 200) {
                        startActivity(new Intent(SignUpActivity.this, VerifyPhoneNumber.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SignUpActivity.this, "ارسال کد نا موفق بود", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }
}
