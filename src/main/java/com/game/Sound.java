package com.game;

import android.content.Context;
import android.media.MediaPlayer;

import com.game.clashofballs.R;

public class Sound {
    Context context;
    MediaPlayer mediaPlayer;

    public Sound(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a fresh player for the end-of-game clip and overwrites the field with it.
     */
    public void SoundEndGame() {
        mediaPlayer = MediaPlayer.create(context, R.raw.fischio_rigore);
        mediaPlayer.start();
    }
}
