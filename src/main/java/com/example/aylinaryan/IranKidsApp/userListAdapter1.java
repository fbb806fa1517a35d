package com.example.aylinaryan.IranKidsApp;

import android.view.ViewGroup;

abstract class userListAdapter1 {
    public abstract userListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(userListAdapter.MyViewHolder holder, int position);

    public abstract int getItemCount();
}
