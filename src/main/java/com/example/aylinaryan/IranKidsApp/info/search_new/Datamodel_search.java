package com.example.aylinaryan.IranKidsApp.info.search_new;

/** The info search's rows are the movie search's. */
public class Datamodel_search extends com.example.aylinaryan.IranKidsApp.search_new.Datamodel_search {
}
