/*
 * Gson model holding one chat id, read from the JSON key idchat as a String.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelRealChat {
    @SerializedName("idchat")
    private String idchat;

    public String getIdchat() {
        return idchat;
    }

    public void setIdchat(String idchat) {
        this.idchat = idchat;
    }
}
