package com.game.clashofballs;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of the top-gamer list: the rank, username and level, all Strings.
 */
public class ModelBestGamer {
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("level")
    private String level;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getLevel() {
        return level;
    }
}
