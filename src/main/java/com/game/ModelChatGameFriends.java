/*
 * Gson model holding one chat id, read from the JSON key ChatId as a String.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelChatGameFriends {

    @SerializedName("ChatId")
    private String ChatId;

    public String getChatId() {
        return ChatId;
    }

    public void setChatId(String chatId) {
        ChatId = chatId;
    }
}
