/*
 * Gson model for one game invitation. Its fields id, gao, lso and status are all Strings under
 * JSON keys of the same names, and any key missing from the response stays null.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelInvateGames {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGao() {
        return gao;
    }

    public void setGao(String gao) {
        this.gao = gao;
    }

    public String getLso() {
        return lso;
    }

    public void setLso(String lso) {
        this.lso = lso;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("gao")
    private String gao;

    @SerializedName("lso")
    private String lso;

    @SerializedName("status")
    private String status;

}
