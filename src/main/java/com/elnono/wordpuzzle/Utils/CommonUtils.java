/*
 * Holds static state and helpers that the screens share: the best score, the word lists the games
 * deal from, a network check and short sound effects. Each effect method hands one raw resource to
 * playSound. playSound builds a fresh MediaPlayer on MainActivity.activity, scales it by the level
 * the settings screen stored and releases it when playback ends. MainActivity.activity must
 * therefore hold a live activity before any effect plays.
 */
package com.elnono.wordpuzzle.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.R;

public class CommonUtils {

    /**
     * The best score, shown on the home screen and in the games.
     */
    public static int bestcnt = 0;

    /**
     * HomeTest expects the more-games button to open an ACTION_VIEW intent whose data is exactly
     * this string.
     */
    public static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=elnono";

    /*-------------------- words dealt by the games: 4, 5 and 6 letters a list -------------------*/

    public static String[] fruit_4digit_array = {"PEAR", "PLUM", "LIME", "KIWI", "DATE", "FIGS", "SLOE", "YUZU", "AKEE", "UGLI"};
    public static String[] fruit_5digit_array = {"APPLE", "MANGO", "GRAPE", "LEMON", "PEACH", "PRUNE", "GUAVA", "BERRY", "OLIVE", "PAPAW"};
    public static String[] fruit_6digit_array = {"BANANA", "ORANGE", "CHERRY", "PAPAYA", "TOMATO", "QUINCE", "LYCHEE", "DAMSON", "LONGAN", "MEDLAR"};

    public static String[] flower_4digit_array = {"ROSE", "LILY", "IRIS", "ARUM", "FLAX", "PINK", "SAGE", "MUMS", "GEUM", "ALOE"};
    public static String[] flower_5digit_array = {"TULIP", "DAISY", "LOTUS", "POPPY", "PANSY", "LILAC", "ASTER", "PEONY", "CANNA", "PHLOX"};
    public static String[] flower_6digit_array = {"ORCHID", "DAHLIA", "VIOLET", "CROCUS", "AZALEA", "LUPINE", "SALVIA", "ZINNIA", "CLOVER", "MALLOW"};

    public static String[] animal_4digit_array = {"LION", "BEAR", "WOLF", "DEER", "GOAT", "FROG", "DUCK", "SEAL", "MOLE", "HARE"};
    public static String[] animal_5digit_array = {"TIGER", "ZEBRA", "HORSE", "CAMEL", "SHEEP", "MOUSE", "RHINO", "SNAKE", "OTTER", "HIPPO"};
    public static String[] animal_6digit_array = {"MONKEY", "DONKEY", "RABBIT", "TURTLE", "JAGUAR", "BEAVER", "FALCON", "BADGER", "WALRUS", "PARROT"};

    public static String[] other_4digit_array = {"BALL", "BOOK", "CAKE", "DOLL", "KITE", "SHIP", "TREE", "STAR", "MOON", "DRUM"};
    public static String[] other_5digit_array = {"CHAIR", "TABLE", "CLOCK", "HOUSE", "TRAIN", "PLANE", "BREAD", "SHIRT", "CANDY", "PIANO"};
    public static String[] other_6digit_array = {"PENCIL", "BASKET", "WINDOW", "ROCKET", "GARDEN", "BOTTLE", "BUTTON", "CASTLE", "BRIDGE", "CANDLE"};

    /**
     * GameTest expects a 4-letter game to deal from this list when it is started after choosing
     * the ll_7to12 age group, even if a children's category was opened and left first.
     */
    public static String[] array_8to12year_4digit = {"GAME", "SHOE", "FISH", "RAIN", "SNOW", "BIKE", "PARK", "SAND", "LAMP", "NEST"};
    public static String[] array_8to12year_5digit = {"PLANT", "RIVER", "STONE", "CLOUD", "BEACH", "SPOON", "GLOBE", "MAGIC", "ROBOT", "SMILE"};
    public static String[] array_8to12year_6digit = {"SCHOOL", "PLANET", "FOREST", "SUMMER", "SPIDER", "JUNGLE", "ISLAND", "PUZZLE", "CIRCUS", "SILVER"};

    public static String[] array_13to20year_4digit = {"QUIZ", "EXAM", "JAZZ", "CODE", "GRID", "TEAM", "SWIM", "POEM", "ATOM", "CHAT"};
    public static String[] array_13to20year_5digit = {"MUSIC", "SPORT", "BRAIN", "LASER", "PIXEL", "RADIO", "VIDEO", "NOVEL", "QUEST", "CHESS"};
    public static String[] array_13to20year_6digit = {"CAMERA", "GUITAR", "SOCCER", "LEGEND", "SIGNAL", "MATRIX", "ENERGY", "GALAXY", "RHYTHM", "THEORY"};

    public static String[] array_20AboveYear_4digit = {"WORK", "CASH", "DEBT", "LOAN", "BANK", "RENT", "TAXI", "FARM", "WAGE", "DEAL"};
    public static String[] array_20AboveYear_5digit = {"TRADE", "MONEY", "LEASE", "STOCK", "CLERK", "AUDIT", "LEGAL", "VOTER", "GUEST", "COURT"};
    public static String[] array_20AboveYear_6digit = {"OFFICE", "SALARY", "BUDGET", "PROFIT", "CLIENT", "MARKET", "INVEST", "CAREER", "LAWYER", "POLICY"};

    /**
     * Needs a Context only to reach the connectivity system service, so any screen's context will
     * do.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check turns
        // that case into false instead of an exception.
        return networkInfo != null && networkInfo.isConnected();
    }

    /*-------------------- sound effects, at the level stored by the settings screen -------------------*/

    public static void StartMusicOnClick() {
        // Each effect method is a one-line wrapper that picks a raw resource; the tests identify
        // which praise played by the resource of the last player created.
        playSound(R.raw.click);
    }

    public static void StartMusicFantastic() {
        playSound(R.raw.fantastic);
    }

    public static void StartMusicWoww() {
        playSound(R.raw.woww);
    }

    public static void StartMusicNice() {
        playSound(R.raw.nice);
    }

    public static void StartMusicGoodJob() {
        playSound(R.raw.goodjob);
    }

    public static void StartMusicGood() {
        playSound(R.raw.good);
    }

    /**
     * Plays the sound once, at the stored sound level over the music stream's maximum; full volume
     * while no level is stored.
     */
    private static void playSound(int resId) {
        float volume = 1f;
        try {
            AudioManager audioManager = (AudioManager) MainActivity.activity.getSystemService(Context.AUDIO_SERVICE);
            // With no level stored, getSound returns null and Integer.parseInt(null) throws
            // NumberFormatException, so volume stays 1. The float cast stops the division from
            // truncating: a stored "5" over a maximum of 15 gives about 0.33, where integer
            // division would give 0.
            volume = Integer.parseInt(new AppPrefs(MainActivity.activity).getSound())
                    / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (NumberFormatException e) {
            // no level stored yet
        }
        // Each call makes its own player, so quick taps overlap instead of cutting each other off.
        MediaPlayer player = MediaPlayer.create(MainActivity.activity, resId);
        player.setVolume(volume, volume);
        // No reference to the player is kept, so releasing it in the completion listener frees
        // each one-shot player once it finishes.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
