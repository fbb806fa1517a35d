package com.example.aylinaryan.IranKidsApp;

public class Product {
    private int id;
    private String title, shortdesc, rating, price, image;

    public Product(int id, String title, String shortdesc, String rating, String price, String image) {
        this.id = id;
        this.title = title;
        this.shortdesc = shortdesc;
        this.rating = rating;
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
