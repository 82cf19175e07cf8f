package com.game;

/**
 * One quick-chat message: its id (sent to the other player), text and emoji drawable id.
 */
public class ModelCustomChat {
    private int id;
    private String text;
    private int image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
