/*
 * Confirms the sign-up phone number by comparing the code the user types with
 * SignUpActivity.randomCode. On a match it stores hasSignedUp and the phone number in the default
 * SharedPreferences and opens the notification screen. The "wrong number" link goes back to
 * SignUpActivity. A 50-second countdown shows the seconds left, then reveals the resend button,
 * whose sendRequest asks the SMS service to send the same code again. The code and number both
 * come from SignUpActivity's static fields, so that screen must set them first.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VerifyPhoneNumber extends AppCompatActivity {
    TextView textViewWrongNumber, textViewVerifyPhoneNumber;
    EditText editTextVerifyCode;
    Button btnVerifyCode;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Button btnVerifyResend;
    TextView textviewverify;
    CountDownTimer countDownTimer;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varify_phone_number);
        textviewverify = findViewById(R.id.text_view_verify);
        btnVerifyResend = findViewById(R.id.btn_verify_resend);
        editTextVerifyCode = findViewById(R.id.edit_text_verify_phone_number);
        btnVerifyCode = findViewById(R.id.btn_verify);
        textViewVerifyPhoneNumber = findViewById(R.id.text_view_verify_number);
        textViewWrongNumber = findViewById(R.id.text_view_wrong_number);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // The message embeds the number entered on the sign-up screen.
        String tv = " کد تایید به شماره ی " + SignUpActivity.phoneNumber + " ارسال شد." + " لطفا کد را وارد کنید.";
        textViewVerifyPhoneNumber.setText(tv);
        btnVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number;
                try {
                    // Integer.valueOf ignores leading zeros, so "0123" reads as 123; input longer
                    // than an int can hold also throws NumberFormatException and counts as wrong.
                    number = Integer.valueOf(editTextVerifyCode.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric input counts as a wrong code
                    Toast.makeText(VerifyPhoneNumber.this, "کد نادرست", Toast.LENGTH_LONG).show();
                    return;
                }
                // The right side is unboxed to int, so == compares values, not object identity.
                if (number == Integer.valueOf(SignUpActivity.randomCode)) {
                    Toast.makeText(VerifyPhoneNumber.this, "کد تایید شد", Toast.LENGTH_SHORT).show();
                    editor.putBoolean("hasSignedUp", true);
                    editor.putString("userPhoneNumber", SignUpActivity.phoneNumber);
                    // commit writes synchronously, so both values are saved before the
                    // notification screen starts; this activity stays on the back stack.
                    editor.commit();
                    startActivity(new Intent(VerifyPhoneNumber.this, notification.class));
                } else
                    Toast.makeText(VerifyPhoneNumber.this, "کد نادرست", Toast.LENGTH_LONG).show();
            }
        });
        textViewWrongNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VerifyPhoneNumber.this, SignUpActivity.class));
            }
        });
        btnVerifyResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        // The resend button shows up once the countdown ends
        countDownTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 12800 ms remaining shows 12.
                textviewverify.setText(l / 1000 + "ثانیه تا امکان درخواست مجدد کد");
            }

            @Override
            public void onFinish() {
                // The button is never hidden again and the timer isn't restarted, so after the
                // first 50 seconds resend can be pressed any number of times.
                btnVerifyResend.setVisibility(View.VISIBLE);

            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to views of a destroyed activity.
        countDownTimer.cancel();
    }

    /** The SMS service's verify/lookup call that sends SignUpActivity's code to its number. */
    static String lookupUrl() {
        // The phone number and code go into the query unencoded, and the template name is fixed.
        return "https://api.kavenegar.com/v1/YOUR_KAVENEGAR_API_KEY/verify/lookup.json?receptor=" + SignUpActivity.phoneNumber + "&token=" + SignUpActivity.randomCode + "&template=tempFirst";
    }

    void sendRequest() {
        String URL = lookupUrl();
        // The null body makes this a plain GET; the cast selects the constructor that takes a
        // JSONObject request body.
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.GET, URL, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("Response", response.toString());
                JSONObject jsonObjectResult;
                int resultCode;
                try {
                    // The reply must wrap its status in a "return" object. Only status 200 gives
                    // feedback, other codes show nothing, and missing keys are only logged.
                    jsonObjectResult = response.getJSONObject("return");
                    resultCode = jsonObjectResult.getInt("status");
                    String message = jsonObjectResult.getString("message");
                    switch (resultCode) {

                        case 200:
                            Toast.makeText(VerifyPhoneNumber.this, " کد مجددا ارسال شد", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both network failures and HTTP error statuses arrive here.
                Log.e("error", error.toString());
                Toast.makeText(VerifyPhoneNumber.this, "نا موفق", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest1);
    }
}
