/*
 * Shows a list of items fetched as a JSON array into a RecyclerView. When a row is clicked, it
 * records that row's endpoints in static fields and opens MainActivity. Control runs from onCreate
 * to loadProducts, then through a Volley GET whose callback fills productList and attaches a
 * ProductAdapter with this activity as its RecyclerClick. The adapter then reports clicks to
 * onItemClicked. The static fields outlive this instance and can be read from other classes.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class Main2Activity extends AppCompatActivity implements RecyclerClick {
    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    List<Product> productList;
    private static final String URL_PRODUCTS = "http://content-server.example/fkapp3/php/monthsItems.php";
    /**
     * These are assigned in onItemClicked just before MainActivity starts, and they keep the last
     * clicked row's values across instances.
     */
    public static String urlGetinfo, urlMain;
    static String url1, name7, lastname7, numb7, numKol;
    static String title, price;
    ImageView imageView;
    static String Url = "http://content-server.example/fkapp3/phpBuyMonths/getinfo7.php?num=";
    static int id, posi, StatusMonth;
    static Product pos;
    View cardView;
    RelativeLayout layout;
    LinearLayout linear;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        recyclerView = findViewById(R.id.recylcerView);
        cardView = findViewById(R.id.cardView);
        layout = findViewById(R.id.layout);
        linear = findViewById(R.id.linear);
        imageView = findViewById(R.id.imageView_parts);
        // This promises that adapter changes never alter the RecyclerView's own size, which lets
        // it skip relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is created before the request is sent because the response callback appends to
        // it.
        productList = new ArrayList<>();
        loadProducts();

    }
    private void loadProducts() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response must be a top-level array of objects with id, title,
                            // shortdesc, rating, price and image keys. A missing key makes getInt
                            // or getString throw, which jumps to the catch and skips setting the
                            // adapter. For example, if the second object lacks price, the screen
                            // stays empty even though the first object was parsed. A response of
                            // [] gives an empty adapter.
                            JSONArray productArray = new JSONArray(response);
                            for (int i = 0; i < productArray.length(); i++) {
                                JSONObject productObject = productArray.getJSONObject(i);
                                Product product = new Product(
                                        productObject.getInt("id"),
                                        productObject.getString("title"),
                                        productObject.getString("shortdesc"),
                                        productObject.getString("rating"),
                                        productObject.getString("price"),
                                        productObject.getString("image")
                                );
                                productList.add(product);
                            }
                            // The adapter is attached only once the whole array has been parsed.
                            // This activity is passed both as the context and as the click
                            // receiver.
                            ProductAdapter adapter = new ProductAdapter(Main2Activity.this, productList, Main2Activity.this);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            // Parse failures are only printed, so the user sees an empty list.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A network failure leaves the list empty and shows no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Back starts a fresh FirstPage on top instead of finishing, so this activity remains below
     * it. FirstPage's exit dialog later closes both through finishAffinity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,FirstPage.class);
        startActivity(intent);
    }


    @Override
    public void onItemClicked(int position) {
        // position comes from the adapter, which was built from this same productList, so it
        // indexes a loaded row.
        pos = productList.get(position);
        // Positions 0 to 5 select getinfoN.php with N = position + 1, and a matching
        // getitemsFromDb script, where position 0 uses the one without a number. For example,
        // position 2 sets posi = 2, getinfo3.php and getitemsFromDb3.php. For position 6 or above
        // no branch runs, so posi and both URLs keep the previous click's values, or stay null
        // before any click, and MainActivity still starts.
        if(position==0){
            posi = 0;

            urlGetinfo = "http://content-server.example/fkapp3/phpBuyMonths/getinfo1.php?num=";
            urlMain = "http://content-server.example/fkapp3/php/getitemsFromDb.php";

        } else if(position==1){
            posi = 1;

            urlGetinfo = "http://content-server.example/fkapp3/phpBuyMonths/getinfo2.php?num=";
            urlMain = "http://content-server.example/fkapp3/php/getitemsFromDb2.php";

        } else if(position==2){
            posi = 2;
            urlGetinfo = "http://content-server.example/fkapp3/phpBuyMonths/getinfo3.php?num=";
            urlMain = "http://content-server.example/fkapp3/php/getitemsFromDb3.php";

        } else if(position==3){
            posi = 3;

            urlGetinfo = "http://content-server.example/fkapp3/phpBuyMonths/getinfo4.php?num=";
            urlMain = "http://content-server.example/fkapp3/php/getitemsFromDb4.php";

        }else if(position==4){
            posi = 4;

            urlGetinfo = "http://content-server.example/fkapp3/phpBuyMonths/getinfo5.php?num=";
            urlMain = "http://content-server.example/fkapp3/php/getitemsFromDb5.php";

        }else if(position==5) {
            posi = 5;
            urlGetinfo = "http://content-server.example/fkapp3/phpBuyMonths/getinfo6.php?num=";
            urlMain = "http://content-server.example/fkapp3/php/getitemsFromDb6.php";

        }
        // MainActivity is started only after the static fields are set, so they already hold this
        // row's values when it is created.
        startActivity(new Intent(this,MainActivity.class));
    }
}
