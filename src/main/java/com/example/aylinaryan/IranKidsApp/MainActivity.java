/*
 * Shows the movie list and fetches the purchase numbers for the signed-in phone number, using
 * Volley GET requests whose answers arrive later on the main thread. onCreate first resolves
 * numMain and then starts three requests: the movie list, and two purchase lookups that each
 * append numMain to their URL. The static fields are shared with other screens: MoviesAdapter
 * writes the chosen movie into title, disc, karbarg, cover and movieUri, and exoPlayer plays
 * movieUri. Each request gets its own new request queue, so the answers may arrive in any order.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {
    static String title, disc, karbarg, cover, movieUri;
    /**
     * numMain must be set before loadNum runs, because the URL is fixed when each request is
     * created; numb and numb7 stay null until a matching answer arrives.
     */
    static String numMain, numb, numb7;
    RecyclerView recyclerView;
    List<Movie> movieList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that the layout's text views pick up the font
        // the library is configured with.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String ph = SignUpActivity.editTextUserPhoneNumber.getText().toString();
        // A value saved under "phonekey1" in the private "mypref" file wins, and the number in the
        // sign-up screen's field is used only when none is saved; the field is read either way.
        numMain = sharedPreferences.getString("phonekey1", ph);

        loadMovies();
        loadNum(Main2Activity.urlGetinfo, false);
        loadNum(Main2Activity.Url, true);
    }

    private void loadMovies() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Main2Activity.urlMain,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The answer must be a JSON array of objects that each carry all seven
                            // string keys; a missing key makes getString throw, and the catch then
                            // skips the remaining rows and setAdapter, so no list is shown.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Array order becomes row order, and "karBarg" fills the Movie's
                                // genre slot, which MoviesAdapter later copies into karbarg.
                                movieList.add(new Movie(jsonObject.getString("id"), jsonObject.getString("imageUrl"),
                                        jsonObject.getString("movieYear"), jsonObject.getString("movieTitle"),
                                        jsonObject.getString("karBarg"), jsonObject.getString("movieDisc"),
                                        jsonObject.getString("movieUri")));
                            }
                            // The adapter is attached only after every row is parsed, and it holds
                            // movieList itself rather than a copy of it.
                            recyclerView.setAdapter(new MoviesAdapter(movieList, MainActivity.this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /** Reads the num of the user's purchase record: numb for this month, numb7 for all months. */
    private void loadNum(String url, final boolean allMonths) {
        // The phone number follows the base URL directly with no separator, so each base must end
        // where the number belongs.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url + numMain,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // Every row writes the same field, so with several rows the last row's
                            // num is kept; an empty array leaves the field unchanged.
                            for (int i = 0; i < array.length(); i++) {
                                String num = array.getJSONObject(i).getString("num");
                                if (allMonths) numb7 = num;
                                else numb = num;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
