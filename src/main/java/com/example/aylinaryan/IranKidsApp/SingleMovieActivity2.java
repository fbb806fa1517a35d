/*
 * Shows the detail screen for the movie whose title, description, karbarg text and cover
 * MainActivity currently holds in static fields, and sends the user on to playback, purchase or
 * menu screens. On create it reads the user's phone number from the "mypref" preferences, falling
 * back to the sign-up field's text. When that number matches MainActivity.numb7, the tamasha
 * button, which opens exoPlayer, replaces buttonPlay, which opens VideoPlayerActivity.
 * prepareRandomMovie loads a movie list from the server into movieList and hands it to a
 * MoviesAdapter. con chooses what buttonbuy does by comparing the stored number with numb7 and
 * numb.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SingleMovieActivity2 extends AppCompatActivity {
    Button buttonPlay, tamasha;
    RecyclerView recyclerView;
    /**
     * Static, so other classes can read it; it is set to "kol" only on a numb7 match and never
     * reset here, so it can keep a value from an earlier visit.
     */
    static String Status;
    MoviesAdapter moviesAdapter;
    /**
     * Filled by prepareRandomMovie; the list is never cleared, so each successful fetch appends to
     * the entries already there.
     */
    List<Movie> movieList = new ArrayList<>();
    ImageView imageViewCover, playButt;
    Button buttonSave, buttonbuy;
    TextView textViewTitle, textViewDisc, karbargDisc;
    private RecyclerView recyclerViewSingle;
    static String numberDb;
    static String numberDb7;
    /**
     * Phone number read in onCreate; con compares it with MainActivity's numb7 and numb to pick
     * buttonbuy's behaviour.
     */
    static String numberPrefSingle;
    static String con;
    static String karbarg;
    static String numberPref1;
    static String numberPref2;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    TextView equal;
    /**
     * Endpoint that prepareRandomMovie expects to answer with a JSON array of movie objects.
     */
    private static final String URL_MOVIES = "http://media-host.example/fkapp3/php/getitemsFromDb.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_movie2);

        imageViewCover = findViewById(R.id.image_view_cover);
        textViewDisc = findViewById(R.id.text_view_film_disc);
        textViewTitle = findViewById(R.id.text_view_film_title);
        buttonPlay = findViewById(R.id.btn_play);
        equal = findViewById(R.id.equal);
        karbargDisc = findViewById(R.id.karBarg);
        tamasha= findViewById(R.id.tamasha);

        // Bottom menu items and the buy button; each click starts its target activity from the
        // application context and leaves this one on the back stack.
        final View menue1 = findViewById(R.id.menue1);
        final View menue2 = findViewById(R.id.menue2);
        final View menue5 = findViewById(R.id.menue5);
        final View btnBuy = findViewById(R.id.btn_buy);


        menue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), FirstPage.class));


            }
        });

        menue2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), UserInfo.class));


            }
        });

        menue5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), guide.class));


            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), sabteKharid.class));


            }
        });


        SharedPreferences sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Reads SignUpActivity's static EditText, so that view must have been created earlier in
        // this process.
        String number1 = SignUpActivity.editTextUserPhoneNumber.getText().toString();
        editor.putString("phonekey1", number1);
        // The edit is never committed or applied, so getString returns whatever was already stored
        // under phonekey1 and uses number1 only when no value exists yet.
        numberPrefSingle = sharedPreferences.getString("phonekey1", number1);
        numberPref1 = sharedPreferences.getString("phonekey1", number1);

        // The details come from MainActivity's static fields, which must be set before this screen
        // starts; nothing here fetches them.
        textViewTitle.setText(MainActivity.title);
        textViewDisc.setText(MainActivity.disc);
        karbargDisc.setText(MainActivity.karbarg);
        Glide.with(this).load(MainActivity.cover).into(imageViewCover);

        // setAlpha(int) takes 0 to 255, so 127 draws the cover at about half opacity.
        imageViewCover.setAlpha(127);
        setTitle(MainActivity.title);


        // A number matching numb7 gets direct access to the player instead of the play button
        if (numberPref1.equals(MainActivity.numb7)) {
            // The matching user also gets Status "kol", which stays in the static field after this
            // screen closes.
            Status="kol";
            buttonPlay.setVisibility(View.INVISIBLE);
            tamasha.setVisibility(View.VISIBLE);
        }


        tamasha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SingleMovieActivity2.this, exoPlayer.class);
                startActivity(intent);
            }
        });

        // This path plays MainActivity.movieUri in VideoPlayerActivity, which stops playback after
        // 30 seconds.
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingleMovieActivity2.this, VideoPlayerActivity.class));
            }
        });


    }

    /**
     * Sends an asynchronous Volley GET. Each array element becomes a Movie, with the karBarg value
     * going into the genre argument, and the whole list is bound to recyclerView. A missing key or
     * malformed JSON throws JSONException and ends parsing: elements added before the bad one stay
     * in movieList, but no adapter is set. Network errors are ignored.
     */
    private void prepareRandomMovie() {


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_MOVIES,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String year = jsonObject.getString("movieYear");
                                String genre = jsonObject.getString("karBarg");
                                String id = jsonObject.getString("id");
                                String title = jsonObject.getString("movieTitle");
                                String disc = jsonObject.getString("movieDisc");
                                String cover = jsonObject.getString("imageUrl");
                                String movieUri = jsonObject.getString("movieUri");


                                movieList.add(new Movie(id, cover, year, title, genre, disc, movieUri));


                            }

                            MoviesAdapter adapter = new MoviesAdapter(movieList, SingleMovieActivity2.this);

                            recyclerView.setAdapter(adapter);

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

        // Volley calls both listeners on the main thread, so the response handler may touch views
        // directly.
        Volley.newRequestQueue(this).add(stringRequest);



    }

    /**
     * The numb7 and numb branches both open Main2Activity and change buttonbuy's text, and they
     * differ only in their toast. Any other number leaves the text unchanged and sends the click
     * to sabteKharid instead. For example, a stored number equal to numb but not numb7 takes the
     * second branch.
     */
    private void con() {
        if (MainActivity.numb7.equals(numberPrefSingle)) {



            buttonbuy.setText("پخش");
            buttonbuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), Main2Activity.class));

                }
            });
            Toast.makeText(this, "daryaft shod", Toast.LENGTH_SHORT).show();
        } else if (MainActivity.numb.equals(numberPrefSingle)) {


            buttonbuy.setText("پخش");
            buttonbuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), Main2Activity.class));

                }
            });
            Toast.makeText(this, "kol nist", Toast.LENGTH_SHORT).show();
        } else {
            buttonbuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(SingleMovieActivity2.this.getApplicationContext(), sabteKharid.class));

                }
            });
            Toast.makeText(this, "daryaft naashod", Toast.LENGTH_SHORT).show();
        }
    }


}
