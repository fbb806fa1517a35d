/*
 * Search screen. When the keyboard's search action fires, the entered text is checked and passed
 * to Api_search. Its callback installs a fresh adapter on the RecyclerView with the returned list.
 * findViews must run before Api_search is built, because the text view and progress bar it finds
 * are handed over and toggled during each request.
 */
package com.example.aylinaryan.IranKidsApp.info.search_new;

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

public class MainInfo extends AppCompatActivity {

    TextView Tv_search;
    EditText ET_Search;
    ImageView Ig_search;
    RecyclerView recycleviewsearch;
    Adapter_search adapter_search;
    Api_search api_search;
    ProgressBar prograssbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsearch2);

        findViews();

        ET_Search=findViewById(R.id.ET_Search);
        // Api_search keeps these view references, so the search views it toggles belong to this
        // activity instance.
        api_search=new Api_search(MainInfo.this,Tv_search,prograssbar);

        ET_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other action, such as Done or Enter, leaves it to the
                // default handling.
                boolean handle=false;
                if(actionId==EditorInfo.IME_ACTION_SEARCH)
                {
                    setup_recyclerview();
                    handle=true;
                }
                return handle;
            }
        });




    }

    private void findViews() {
        Tv_search=findViewById(R.id.Tv_search);
        prograssbar=findViewById(R.id.prograssbar);
        prograssbar.setVisibility(View.GONE);
        recycleviewsearch=findViewById(R.id.recycleviewsearch);
        Ig_search=findViewById(R.id.Ig_search);
    }

    void setup_recyclerview()
    {
        String search=ET_Search.getText().toString();
        ET_Search.setText(search);
        // Empty input shows a toast and sends no request. Whitespace-only text is not empty, so it
        // is sent.
        if(search.isEmpty())
            Toast.makeText(MainInfo.this, "لظفا مقداری را وارد کنید", Toast.LENGTH_SHORT).show();
        else {
            api_search.Api_search_query(new Api_search.Api_callback() {
                @Override
                public void Listpost(List<Datamodel_search> datamodel_searches) {

                    // Each callback builds a new layout manager and adapter, replacing what the
                    // list showed. Api_search can call back several times per search, so the last
                    // call's list is what remains displayed.
                    recycleviewsearch=findViewById(R.id.recycleviewsearch);
                    recycleviewsearch.setLayoutManager(new LinearLayoutManager(MainInfo.this));
                    adapter_search=new Adapter_search(MainInfo.this,datamodel_searches);
                    recycleviewsearch.setAdapter(adapter_search);
                }
            },search);
        }
    }
}
