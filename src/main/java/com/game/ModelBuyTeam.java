package com.game;

/**
 * One club tile: its name, rent price and image address. The tabs fill their grids with blank
 * instances, so every getter may return null.
 */
public class ModelBuyTeam {
    private String nameBashghah;
    private String priceBashghah;
    private String img;

    public String getNameBashghah() {
        return nameBashghah;
    }

    public String getPriceBashghah() {
        return priceBashghah;
    }

    public String getImg() {
        return img;
    }
}
