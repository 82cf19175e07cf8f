/*
 * Gson model for a user's profile response: level, ball, gem, block, game, magnet, prog and
 * CountGame. Each field is a String bound to its own @SerializedName key. A key missing from the
 * JSON leaves that field null, and numeric values still arrive as text, so callers must check for
 * null and parse before doing any arithmetic.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelGetInfoUser {
    @SerializedName("level")
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public String getGem() {
        return gem;
    }

    public void setGem(String gem) {
        this.gem = gem;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getMagnet() {
        return magnet;
    }

    public void setMagnet(String magnet) {
        this.magnet = magnet;
    }

    public String getProg() {
        return prog;
    }

    public void setProg(String prog) {
        this.prog = prog;
    }

    @SerializedName("ball")
    private String ball;

    @SerializedName("gem")
    private String gem;

    @SerializedName("block")
    private String block;

    @SerializedName("game")
    private String game;

    @SerializedName("magnet")
    private String magnet;

    @SerializedName("prog")
    private String prog;

    /**
     * Gson matches keys case-sensitively, so the JSON must use CountGame with a capital C for this
     * field to be filled.
     */
    @SerializedName("CountGame")
    private String CountGame;

    public String getCountGame() {
        return CountGame;
    }

    public void setCountGame(String countGame) {
        CountGame = countGame;
    }

}
