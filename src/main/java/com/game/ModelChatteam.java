package com.game;

/**
 * One team chat message; only its sender is kept.
 */
public class ModelChatteam {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
