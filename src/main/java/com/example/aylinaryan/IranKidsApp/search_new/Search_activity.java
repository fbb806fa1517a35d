/*
 * Declares an empty class with no fields or methods, so nothing here runs.
 */
package com.example.aylinaryan.IranKidsApp.search_new;

public class Search_activity{

}
