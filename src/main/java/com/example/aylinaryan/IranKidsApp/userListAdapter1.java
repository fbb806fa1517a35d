package com.example.aylinaryan.IranKidsApp;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

abstract class userListAdapter1 extends RecyclerView.Adapter<userListAdapter.MyViewHolder> {
    public abstract userListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(userListAdapter.MyViewHolder holder, int position);

    public abstract int getItemCount();
}
