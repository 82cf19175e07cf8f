package com.game;

/**
 * One ball pack of the shop: its ball amount as title, price text and drawable id.
 */
public class ModelShop {
    private int id;
    private String title;
    private String price;
    private int image;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
