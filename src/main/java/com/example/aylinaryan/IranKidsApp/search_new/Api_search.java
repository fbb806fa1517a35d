/*
 * Runs one movie search against the server by showing the progress bar and sending a GET for a
 * JSON array, using BaseUrl plus the URL-encoded query. When the reply arrives, it hides the bar
 * and turns each array element into a Datamodel_search. Results go back through Api_callback in
 * the single datasearch list, which is cleared and refilled on every successful reply, so each
 * callback receives the same list instance. An empty array shows a message in the supplied
 * TextView, and a network failure only shows a toast.
 */
package com.example.aylinaryan.IranKidsApp.search_new;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_search implements Interface_api {
    Context context;
    TextView textView;
    ProgressBar progressBar;
    List<Datamodel_search> datasearch = new ArrayList<>();

    public Api_search(Context context, TextView textView, ProgressBar progressBar) {
        this.context = context;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    public void Api_search_query(final Api_callback callback, String movie) {

        progressBar.setVisibility(View.VISIBLE);
        String url;
        try {
            // Encoding keeps the query valid inside the URL, so "toy story" becomes "toy+story".
            // If the encoding exception is thrown, the raw text is appended instead.
            url = BaseUrl + URLEncoder.encode(movie, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = BaseUrl + movie;
        }

        // A null JSONObject body with GET means no request body is sent, and Volley delivers both
        // listeners on the main thread, so they can touch the views directly.
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        // A non-empty array replaces the previous results and hides the no-result
                        // message.
                        if (response.length() > 0) {
                            if (datasearch != null) {
                                datasearch.clear();
                            }
                            textView.setVisibility(View.GONE);
                            for (int i = 0; i < response.length(); i++) {

                                try {
                                    Datamodel_search datamodel_search = new Datamodel_search();
                                    JSONObject jsonObject = response.getJSONObject(i);
                                    // All three keys must be present as strings; if getString
                                    // throws, that element is skipped and the loop moves on to the
                                    // next one.
                                    datamodel_search.setMovieTitle(jsonObject.getString("movieTitle"));
                                    datamodel_search.setMovieYear(jsonObject.getString("movieYear"));
                                    datamodel_search.setImageUrl(jsonObject.getString("imageUrl"));

                                    datasearch.add(datamodel_search);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callback.Listpost(datasearch);

                            }
                        } else {
                            // With zero results the message is shown and an empty list is still
                            // passed back, so the screen drops the old rows.
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("\u062c\u0633\u062a\u062c\u0648\u06cc\u06cc \u06a9\u0647 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u06cc\u062f \u0646\u062a\u06cc\u062c\u0647 \u0627\u06cc \u0646\u062f\u0627\u0634\u062a");
                            datasearch.clear();
                            callback.Listpost(datasearch);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback is not called on failure, so rows from an earlier search stay on
                // screen.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();

            }
        });
        // Retry policy; when retries run out the error listener is called
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 5f));
        // With a 10000 ms timeout, 2 retries and multiplier 5, the per-attempt timeout grows from
        // 10000 to 60000 to 360000 ms before the error listener runs.
        Volley.newRequestQueue(context).add(arrayRequest);

    }

    public interface Api_callback {

        void Listpost(List<Datamodel_search> movies);
    }
}
