/*
 * Holds one movie row as MainActivity parses it: the cover image source, year, title, genre,
 * description and playable URI, all strings. The values are set once in the constructor and there
 * are no setters, so they only change if a new Movie is built.
 */
package com.example.aylinaryan.IranKidsApp;

public class Movie {
    private String cover, year, title, genre, disc, movieUri;

    public Movie(String id, String cover, String year, String title, String genre, String disc, String movieUri) {
        this.cover = cover;
        this.year = year;
        this.title = title;
        this.genre = genre;
        this.disc = disc;
        this.movieUri = movieUri;
    }

    public String getCover() {
        return cover;
    }

    public String getYear() {
        return year;
    }

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }

    public String getDisc() {
        return disc;
    }

    public String getMovieUri() {
        return movieUri;
    }
}
