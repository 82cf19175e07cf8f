/*
 * Gson model for two goal values read from the JSON keys GolOne and GolTwo, both kept as Strings.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelGameFriends {
    @SerializedName("GolOne")
    private String golOne;

    public String getGolOne() {
        return golOne;
    }

    public void setGolOne(String golOne) {
        this.golOne = golOne;
    }

    public String getGolTwo() {
        return golTwo;
    }

    public void setGolTwo(String golTwo) {
        this.golTwo = golTwo;
    }

    /**
     * Gson binds by the annotation, not by field order, so declaring this field after its
     * accessors has no effect on parsing.
     */
    @SerializedName("GolTwo")
    private String golTwo;

}
