/*
 * Gson model for a match state: two goal values, golo and golt, plus a status, all read as
 * Strings.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelRealGol {

    public String getGolo() {
        return golo;
    }

    public void setGolo(String golo) {
        this.golo = golo;
    }

    public String getGolt() {
        return golt;
    }

    public void setGolt(String golt) {
        this.golt = golt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("golo")
    private String golo;
    @SerializedName("golt")
    private String golt;
    /**
     * The fields are plain Strings with no defaults, so any key absent from the JSON leaves its
     * getter returning null.
     */
    @SerializedName("status")
    private String status;

}
