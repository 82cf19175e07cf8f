package com.game;

/**
 * One magnet pack of the shop: its id (1 to 3), price in balls as title, pack name as coin text
 * and drawable id.
 */
public class ModelGamer {
    private int id;
    private String title;
    private String coin;
    private int image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
