/*
 * Hosts the search screen: pressing the keyboard's search action in ET_Search calls
 * setup_recyclerview. That method rejects empty text with a toast and otherwise asks Api_search
 * for results. Api_search drives the progress bar and the no-result TextView handed to it in
 * onCreate. Its callback replaces the RecyclerView's layout manager and adapter with a fresh
 * Adapter_search over the returned list.
 */
package com.example.aylinaryan.IranKidsApp.search_new;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.aylinaryan.IranKidsApp.R;

import java.util.List;

public class Mainsearch extends AppCompatActivity {
    RecyclerView recycleviewsearch;
    Adapter_search adapter_search;
    EditText ET_Search;
    Api_search api_search;
    TextView Tv_search;
    ProgressBar prograssbar;
    ImageView Ig_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsearch2);
        findViews();
        ET_Search = findViewById(R.id.ET_Search);
        // findViews() must run first, because Api_search keeps the TextView and ProgressBar references
        // it receives here, and they would otherwise be null.
        api_search = new Api_search(this,Tv_search,prograssbar);
        ET_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    setup_recyclerview();
                    handled = true;
                }
                return handled;
            }
        });


    }

    private void findViews(){
        Tv_search = findViewById(R.id.Tv_search);
        prograssbar = findViewById(R.id.prograssbar);
        // The bar starts hidden and is shown only while a query is in flight.
        prograssbar.setVisibility(View.GONE);
        recycleviewsearch = findViewById(R.id.recycleviewsearch);
        Ig_search = findViewById(R.id.Ig_search);
    }

    void setup_recyclerview() {
        String search = ET_Search.getText().toString();
        ET_Search.setText(search);
        // Only an empty string is blocked here; text made of spaces is not empty and is still
        // sent.
        if (search.isEmpty()) {
            Toast.makeText(this, "\u0644\u0638\u0641\u0627 \u0645\u0642\u062f\u0627\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
        } else {
            api_search.Api_search_query(new Api_search.Api_callback() {
                @Override
                public void Listpost(List<Datamodel_search> movies) {

                    // Each reply installs a new layout manager and adapter, so the list shows
                    // exactly the movies passed back, including none.
                    recycleviewsearch = findViewById(R.id.recycleviewsearch);
                    recycleviewsearch.setLayoutManager(new LinearLayoutManager(Mainsearch.this));
                    adapter_search = new Adapter_search(Mainsearch.this, movies);
                    recycleviewsearch.setAdapter(adapter_search);
                }
            }, search);
        }
    }
}
