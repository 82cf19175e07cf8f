/*
 * Builds the fixed list of quick-chat choices, each made of a text and an emoji drawable. Nothing
 * is loaded from outside the app, and each call creates a new list.
 */
package com.game;

import android.content.Context;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class ModelItemChat {

    /**
     * The five entries use ids 0 to 4 in list order, so an entry's id equals its index. For
     * example, getItem(ctx).get(3) is the entry whose id is 3.
     */
    public static List<ModelCustomChat> getItem(Context context) {
        List<ModelCustomChat> modelCustomChats = new ArrayList<>();

        ModelCustomChat modelCustomChat = new ModelCustomChat();
        modelCustomChat.setId(0);
        modelCustomChat.setText("چطوری جوجه");
        modelCustomChat.setImage(R.drawable.emoji_one);
        modelCustomChats.add(modelCustomChat);

        ModelCustomChat modelCustomChatWhat = new ModelCustomChat();
        modelCustomChatWhat.setId(1);
        modelCustomChatWhat.setText("چیکار میکنی؟");
        modelCustomChatWhat.setImage(R.drawable.emojitwo);
        modelCustomChats.add(modelCustomChatWhat);

        ModelCustomChat modelCustomChatBCG = new ModelCustomChat();
        modelCustomChatBCG.setId(2);
        modelCustomChatBCG.setText("رحم کن");
        modelCustomChatBCG.setImage(R.drawable.emojithree);
        modelCustomChats.add(modelCustomChatBCG);

        ModelCustomChat modelCustomChatSS = new ModelCustomChat();
        modelCustomChatSS.setId(3);
        modelCustomChatSS.setText("چطوری 6 تایی");
        modelCustomChatSS.setImage(R.drawable.emojifour);
        modelCustomChats.add(modelCustomChatSS);

        ModelCustomChat modelCustomChatA = new ModelCustomChat();
        modelCustomChatA.setId(4);
        modelCustomChatA.setText("اناناسه");
        modelCustomChatA.setImage(R.drawable.emojifive);
        modelCustomChats.add(modelCustomChatA);


        return modelCustomChats;
    }
}
