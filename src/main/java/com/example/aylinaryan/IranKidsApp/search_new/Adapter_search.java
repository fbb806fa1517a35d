/*
 * Shows search results in a RecyclerView by binding each Datamodel_search in the list to one
 * inflated listitems row. The image is loaded through Glide, and the title and year are set as
 * text. The viewholder looks up its three child views once per row, and onBindViewHolder refills
 * them for whichever position is recycled into that row. The adapter keeps the list it is given
 * rather than a copy, so its item count follows that same list.
 */
package com.example.aylinaryan.IranKidsApp.search_new;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.aylinaryan.IranKidsApp.R;

import java.util.List;

public class Adapter_search extends RecyclerView.Adapter<Adapter_search.viewholder> {
    Context context;
    List<Datamodel_search> datamodel_searchList;

    public Adapter_search(Context context, List<Datamodel_search> datamodel_searchList) {
        this.context = context;
        this.datamodel_searchList = datamodel_searchList;
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing the
        // parent still lets the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.listitems, parent, false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(viewholder holder, int position) {

        Datamodel_search datamodel_search = datamodel_searchList.get(position);
        Glide.with(context).load(datamodel_search.getImageUrl()).into(holder.imagepost);
        holder.titlepost.setText(datamodel_search.getMovieTitle());
        holder.year.setText(datamodel_search.getMovieYear());
    }

    @Override
    public int getItemCount() {
        return datamodel_searchList.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {

        ImageView imagepost;
        TextView titlepost;
        TextView year;

        public viewholder(View itemView) {
            super(itemView);


            imagepost = itemView.findViewById(R.id.imagepost);
            titlepost = itemView.findViewById(R.id.titlepost);
            year = itemView.findViewById(R.id.view);

        }
    }
}
