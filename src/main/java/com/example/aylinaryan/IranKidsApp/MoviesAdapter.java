/*
 * Binds each Movie to a row that shows its title and year, with Glide loading the cover into the
 * row's image view. Tapping a row copies the movie's fields into MainActivity's static fields and
 * then opens SingleMovieActivity2; that is how the chosen movie reaches the screens after it. The
 * adapter holds the caller's own list, so the row count follows that list.
 */
package com.example.aylinaryan.IranKidsApp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
    private List<Movie> moviesList;
    private Context context;

    public MoviesAdapter(List<Movie> moviesList, Context context) {
        this.moviesList = moviesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Movie movie = moviesList.get(position);
        holder.title.setText(movie.getTitle());
        holder.year.setText(movie.getYear());
        Glide.with(context).load(movie.getCover()).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five writes happen before startActivity, so the statics already hold this
                // movie when the next screen is created; the genre is stored under karbarg.
                MainActivity.title = movie.getTitle();
                MainActivity.disc = movie.getDisc();
                MainActivity.karbarg = movie.getGenre();
                MainActivity.cover = movie.getCover();
                MainActivity.movieUri = movie.getMovieUri();
                context.startActivity(new Intent(context, SingleMovieActivity2.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, year;
        public ImageView cover;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_view_title);
            year = view.findViewById(R.id.text_view_year);
            cover = view.findViewById(R.id.image_view_cover);
        }
    }
}
