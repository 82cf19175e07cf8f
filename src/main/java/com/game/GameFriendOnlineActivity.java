/*
 * Activity that only sets activity_game_friend_online as its content view.
 */
package com.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.game.clashofballs.R;

public class GameFriendOnlineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_friend_online);
    }
}
