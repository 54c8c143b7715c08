package com.elnono.wordpuzzle.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. flag is "0" while the music is on and "1" while it is off; agree is
 * "true" once the terms are accepted; sound and music are the levels stored by the settings screen.
 */
public class AppPrefs {

    public static final String flag = "flag";
    private static final String agree = "agree";
    private static final String sound = "sound";
    private static final String music = "music";

    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("WordPuzzle", Context.MODE_PRIVATE);
    }

    public boolean isKeyExists(String key) {
        return preferences.contains(key);
    }

    public String getFlag() {
        return preferences.getString(flag, "");
    }

    public void setFlag(String value) {
        preferences.edit().putString(flag, value).apply();
    }

    public String getAgree() {
        return preferences.getString(agree, "");
    }

    public void setAgree(String value) {
        preferences.edit().putString(agree, value).apply();
    }

    public String getSound() {
        return preferences.getString(sound, null);
    }

    public void setSound(String value) {
        preferences.edit().putString(sound, value).apply();
    }

    public String getMusic() {
        return preferences.getString(music, null);
    }

    public void setMusic(String value) {
        preferences.edit().putString(music, value).apply();
    }
}
