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
     * Each call releases the last player and creates a fresh one for the end-of-game clip.
     */
    public void SoundEndGame() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, R.raw.fischio_rigore);
        mediaPlayer.start();
    }
}
