package com.example.aylinaryan.IranKidsApp;

/**
 * Receives the adapter position of a row that was tapped in ProductAdapter.
 */
public interface RecyclerClick {
    void onItemClicked(int position);
}
