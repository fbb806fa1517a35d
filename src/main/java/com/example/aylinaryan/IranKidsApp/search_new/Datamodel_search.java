/*
 * Holds one search result: title, year and image source, each null until its setter is called.
 * Unlike Movie, it can be created empty and filled one field at a time.
 */
package com.example.aylinaryan.IranKidsApp.search_new;

public class Datamodel_search {
    private String movieTitle, movieYear, imageUrl;

    public String getMovieTitle() {
        return movieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public String getMovieYear() {
        return movieYear;
    }

    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
