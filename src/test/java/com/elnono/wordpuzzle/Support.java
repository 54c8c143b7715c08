/*
 * Base class for the app's Robolectric tests. Before each test, freshApp makes every MediaPlayer
 * report 100 ms of media with no preparation delay and records each created player. It also resets
 * static fields of CommonUtils and the two menu fragments, so one test's choices cannot leak into
 * the next. The static helpers build activities, click, press back and advance the main looper.
 * click and back run the looper for zero time, so posted work has finished before the caller
 * asserts.
 */
package com.elnono.wordpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.Fragments.AgeCatagoryFragment;
import com.elnono.wordpuzzle.Fragments.ChildrenWordCatagory;
import com.elnono.wordpuzzle.Utils.AppPrefs;
import com.elnono.wordpuzzle.Utils.CommonUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: media info for MediaPlayer, the sounds played, the app's static state set
 * back to a fresh start, and short ways to reach views, prefs and the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Support {

    /**
     * The create listener fills this list in creation order, so the last element is the newest
     * player.
     */
    protected final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void freshApp() {
        // Without media info, a shadow MediaPlayer cannot be prepared for a data source, so every
        // source gets the same answer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        CommonUtils.bestcnt = 0;
        ChildrenWordCatagory.TAG = 0;
        AgeCatagoryFragment.MAINTAG = 0;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppPrefs prefs() {
        return new AppPrefs(app());
    }

    /**
     * Advances the paused main looper's clock and runs every task due within that span; idle(0)
     * runs only tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static MainActivity main(int flag) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("flag", flag)).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This runs work the click posted, such as fragment transactions, before the caller
        // inspects the screen.
        idle(0);
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        idle(0);
    }

    static Intent nextStarted(Activity activity) {
        // Returns the oldest started intent not yet read, or null once all have been taken.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String screen(MainActivity activity) {
        // This throws a NullPointerException if the container holds no fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.maincontainer).getClass().getSimpleName();
    }

    /** The resource id of the last sound played. */
    int lastSound() {
        // When no player has been created yet, players.get(-1) throws an
        // IndexOutOfBoundsException.
        MediaPlayer player = players.get(players.size() - 1);
        return shadowOf(player).getSourceResId();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
