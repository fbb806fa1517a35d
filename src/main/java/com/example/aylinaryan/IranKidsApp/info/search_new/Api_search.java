/*
 * Runs a search against a remote endpoint and hands the parsed results back through Api_callback.
 * A query shows the progress bar and sends a URL-encoded GET. On reply it either refills the
 * shared datasearch list from the JSON array, or shows a message in the given text view when the
 * array is empty. On error it only hides the bar and shows a toast. The same list instance is
 * cleared and refilled on every reply, so a list handed to a caller changes when the next search
 * answers.
 */
package com.example.aylinaryan.IranKidsApp.info.search_new;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class Api_search implements Interface_api{
    ProgressBar progressBar;
    Context context;
    TextView textView;
    /**
     * Receives the result list; Volley runs its listeners on the main thread, so this may touch
     * views directly.
     */
    public interface Api_callback {
        void Listpost(List<Datamodel_search> datamodel_searches);
    }

    List<Datamodel_search> datasearch = new ArrayList<>();
    public Api_search(Context context,TextView textView,ProgressBar progressBar)
    {
        this.context=context;
        this.textView=textView;
        this.progressBar=progressBar;
    }

    public void Api_search_query(final Api_callback api_callback, String search) {
        progressBar.setVisibility(View.VISIBLE);
        String url;
        try {
            // Encoding turns spaces into plus signs and non-ASCII letters into percent escapes, so
            // "a b" becomes "a+b". Java guarantees UTF-8 support, so the raw-text fallback is not
            // reached in practice.
            url=BaseUrl + URLEncoder.encode(search, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url=BaseUrl + search;
        }
        // Casting null to JSONObject picks the constructor that takes a request body; with GET
        // nothing is sent.
        JsonArrayRequest arrayRequest=new JsonArrayRequest(Request.Method.GET, url,(JSONObject) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressBar.setVisibility(View.GONE);
                if(response.length()>0)
                {
                    // datasearch is set at construction and never reassigned, so this check
                    // passes. Clearing drops the previous search's results before the new ones are
                    // appended.
                    if(datasearch!=null)
                        datasearch.clear();
                    textView.setVisibility(View.GONE);
                    for(int i=0;i<response.length();i++)
                    {
                        // An element that is malformed or lacks a key is logged and skipped, and
                        // the remaining elements are still parsed.
                        try {

                            Datamodel_search datamodel_search=new Datamodel_search();
                            JSONObject jsonObject= response.getJSONObject(i);
                            datamodel_search.setMovieTitle(jsonObject.getString("movieTitle"));
                            datamodel_search.setMovieYear(jsonObject.getString("movieYear"));
                            datamodel_search.setImageUrl(jsonObject.getString("imageUrl"));
                            datasearch.add(datamodel_search);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This call sits inside the loop, so it runs once per element with the
                        // list filled so far. Three results give three calls, with lists of size
                        // 1, 2 and 3.
                        api_callback.Listpost(datasearch);
                    }
                }
                else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("جستجویی که انجام دادید نتیجه ای نداشت");
                    // An empty array still calls back, with an empty list, so the screen replaces
                    // its old rows.
                    datasearch.clear();
                    api_callback.Listpost(datasearch);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "اطلاعات دریافت نشد", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley grows the timeout by timeout times multiplier on each retry: 10 s first, then
        // 10+50=60 s, then 60+300=360 s for the second retry.
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                                        10000,
                                        2,
                                        5.0F));

        // A new request queue is created for every query.
        RequestQueue requestQueue=Volley.newRequestQueue(context);
        requestQueue.add(arrayRequest);
    }
}
