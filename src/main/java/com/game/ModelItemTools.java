package com.game;

/**
 * One club tool tile: its id (which decides the dialog it opens), title and drawable id.
 */
public class ModelItemTools {
    private int id;
    private String title;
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

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
