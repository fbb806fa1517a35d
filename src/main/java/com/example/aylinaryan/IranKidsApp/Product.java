/*
 * Holds one product's title, short description, price and image source as strings. Only these four
 * values are stored, and they are read back through the getters.
 */
package com.example.aylinaryan.IranKidsApp;

public class Product {
    private String title, shortdesc, price, image;

    public Product(int id, String title, String shortdesc, String rating, String price, String image) {
        this.title = title;
        this.shortdesc = shortdesc;
        this.price = price;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getShortdesc() {
        return shortdesc;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
