/*
 * Wraps the app-private preferences file "Profile", which holds the saved username and several
 * integer settings. Every instance opens the same file, so a value one instance saves is visible
 * to any instance created later. Each Save method writes with commit, and each Get method returns
 * a fixed default when its key was never written.
 */
package com.game;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrence {
    private SharedPreferences sharedPreferences;

    public SharedPrefrence(Context context) {
        sharedPreferences = context.getSharedPreferences("Profile", Context.MODE_PRIVATE);
    }

    public void SaveUser(String username) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", username);
        // commit writes before returning, so an activity started right after SaveUser already
        // reads the new name; its boolean result is not checked.
        editor.commit();
    }

    public String GetUsername() {
        // Returns an empty string, not null, when no name was saved; MainActivity treats length 0
        // as not signed in.
        return sharedPreferences.getString("username", "");
    }

    //    SaveBackMusic
    public void SaveBackMusic(int StatusMusic) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("backMusic", StatusMusic);
        editor.commit();
    }

    public Integer GetBackMusic() {
        // backMusic defaults to 1 while backbutton, noti, comment and one default to 0, so a fresh
        // install reads 1 for music and 0 for the others.
        return sharedPreferences.getInt("backMusic", 1);
    }

    //    SaveBackbtn
    public void SaveBackbtn(int status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("backbutton", status);
        editor.commit();
    }

    public Integer GetBackbtn() {
        return sharedPreferences.getInt("backbutton", 0);
    }

    //    Savenoti
    public void Savenoti(int status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("noti", status);
        editor.commit();
    }

    public Integer Getnoti() {
        return sharedPreferences.getInt("noti", 0);
    }

    //    SaveComment
    public void SaveComment(int status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("comment", status);
        editor.commit();
    }

    public Integer GetComment() {
        return sharedPreferences.getInt("comment", 0);
    }


    public void Saveone(int status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("one", status);
        editor.commit();
    }

    public Integer Getone() {
        return sharedPreferences.getInt("one", 0);
    }



}
