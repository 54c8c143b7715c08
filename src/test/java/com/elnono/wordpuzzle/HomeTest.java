/*
 * Checks MainActivity and the music service under Robolectric: the home score, music and scale-in
 * animation, the wake lock, the offline dialog, the mute toggle, the store links, the settings
 * sliders and the back key across the fragment screens. Most tests open home through the shared
 * main helper and read the current screen by fragment name through screen. The music on or off
 * state is read back through the flag in AppPrefs, and started or stopped services through
 * Robolectric's activity shadow.
 */
package com.elnono.wordpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.Service.BackgroundSoundService;
import com.elnono.wordpuzzle.Utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** Home, music, store links, settings and the back key in MainActivity. */
public class HomeTest extends Support {

    private static String startedService(MainActivity activity) {
        // Robolectric hands out started services in order, so each call takes and consumes the
        // oldest start not yet read.
        return shadowOf(activity).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheBestScoreStartsTheMusicAndScalesIn() {
        CommonUtils.bestcnt = 700;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = home.get();
        TextView score = activity.findViewById(R.id.txtMainScore);
        assertEquals("700", score.getText().toString());
        // Creating home writes flag "0", the music-on state, and starts the music service.
        assertEquals("0", prefs().getFlag());
        assertEquals(BackgroundSoundService.class.getName(), startedService(activity));
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Before resume the score sits at scale 0; a second after it becomes visible it must be
        // full size.
        assertEquals(0f, score.getScaleX(), 0f);
        home.resume().visible();
        idle(1000);
        assertEquals(1f, score.getScaleX(), 0f);
    }

    @Test
    public void homeHoldsTheScreenOnlyInFrontAndKeepsItsScreenWhenRecreated() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The lock must follow the activity: held while resumed, released on pause and held again
        // on resume.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        home.pause();
        assertFalse(lock.isHeld());
        home.resume();
        assertTrue(lock.isHeld());

        click(home.get(), R.id.img_start);
        // After recreate the age screen must come back, the old activity's lock must be released
        // and the new activity must hold its own.
        home.recreate();
        idle(0);
        assertEquals("AgeCatagoryFragment", screen(home.get()));
        assertFalse(lock.isHeld());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void backgroundMusicLoopsUntilTheServiceStops() {
        // startCommand(0, 1) delivers one start, so onStartCommand builds the player.
        ServiceController<BackgroundSoundService> service =
                Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        MediaPlayer music = players.get(0);
        assertEquals(R.raw.music, shadowOf(music).getSourceResId());
        assertTrue(music.isLooping());
        assertTrue(music.isPlaying());
        service.destroy();
        // END is the shadow's state after release, showing that destroy both stopped and freed the
        // player.
        assertEquals("END", shadowOf(music).getState().name());
    }

    @Test
    public void offlineHomeShowsTheNoNetDialogUntilDismissed() {
        offline();
        main(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dismiss).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void soundIconsStopAndRestartTheMusic() {
        MainActivity activity = main(0);
        // Drains the start made on creation, so the check after unmuting sees only the start the
        // mute icon made.
        shadowOf(activity).getNextStartedService();
        click(activity, R.id.img_sound);
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // Muting stops the service, stores flag "1" and swaps which icon is visible.
        assertEquals("1", prefs().getFlag());
        assertTrue(shown(activity.findViewById(R.id.img_mute)));
        assertFalse(shown(activity.findViewById(R.id.img_sound)));

        click(activity, R.id.img_mute);
        assertEquals(BackgroundSoundService.class.getName(), startedService(activity));
        assertEquals("0", prefs().getFlag());
        assertTrue(shown(activity.findViewById(R.id.img_sound)));
        assertFalse(shown(activity.findViewById(R.id.img_mute)));
    }

    @Test
    public void mutedStartPlaysNoMusic() {
        // With flag "1" stored before start, home must start no service and must show the muted
        // icon.
        prefs().setFlag("1");
        MainActivity activity = main(0);
        assertEquals(null, shadowOf(activity).getNextStartedService());
        assertTrue(shown(activity.findViewById(R.id.img_mute)));
    }

    @Test
    public void moreGamesAndRateUsOpenTheStore() {
        MainActivity activity = main(0);
        click(activity, R.id.img_moreGame);
        Intent more = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(CommonUtils.MORE_APPS, more.getDataString());
        click(activity, R.id.img_rateus);
        // Rate us opens this app's store listing; both buttons play the click sound, which is
        // checked after the second one.
        assertEquals("https://play.google.com/store/apps/details?id=com.elnono.wordpuzzle",
                nextStarted(activity).getDataString());
        assertEquals(R.raw.click, lastSound());
    }

    /** Opens the settings, drags both bars and leaves by the given button for home. */
    private static void settings(MainActivity activity, int music, int sound, int leave) {
        // Music is set before sound, and leave picks which button closes the screen: img_btnok,
        // img_btncancel or img_cross.
        click(activity, R.id.img_setting);
        ((SeekBar) activity.findViewById(R.id.seekbar_music)).setProgress(music);
        ((SeekBar) activity.findViewById(R.id.seekbar_sound)).setProgress(sound);
        click(activity, leave);
        assertEquals("MainFragment", screen(activity));
    }

    @Test
    public void settingsStoreTheLevelsOnlyOnOk() {
        prefs().setSound("5");
        prefs().setMusic("7");
        MainActivity activity = main(0);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        click(activity, R.id.img_setting);
        SeekBar sound = activity.findViewById(R.id.seekbar_sound);
        SeekBar music = activity.findViewById(R.id.seekbar_music);
        // The sliders open at the stored levels, parsed from the strings "5" and "7".
        assertEquals(5, sound.getProgress());
        assertEquals(7, music.getProgress());

        music.setProgress(3);
        sound.setProgress(9);
        // Dragging the music bar changes the stream volume at once, before any button is pressed,
        // while the stored levels wait for OK.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(activity, R.id.img_btncancel);
        assertEquals("MainFragment", screen(activity));
        assertEquals("5", prefs().getSound());
        assertEquals("7", prefs().getMusic());

        // Leaving by the cross keeps the stored sound level, as cancel does.
        settings(activity, 4, 12, R.id.img_cross);
        assertEquals("5", prefs().getSound());

        // Only OK writes both bars, stored as the strings "12" and "6".
        settings(activity, 6, 12, R.id.img_btnok);
        assertEquals("12", prefs().getSound());
        assertEquals("6", prefs().getMusic());
    }

    @Test
    public void storedSoundLevelIsTheVolumeOfTheEffects() {
        MainActivity activity = main(0);
        click(activity, R.id.img_start);
        // The last effect created, from the start tap, must play at volume 1 while no sound level
        // is stored.
        assertEquals(1f, shadowOf(players.get(players.size() - 1)).getLeftVolume(), 0f);

        prefs().setSound("5");
        int max = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        CommonUtils.StartMusicFantastic();
        assertEquals(R.raw.fantastic, lastSound());
        // A stored "5" gives 5 over the stream maximum, about 0.33 on a device whose maximum is
        // 15.
        assertEquals(5f / max, shadowOf(players.get(players.size() - 1)).getLeftVolume(), 0.0001f);
    }

    @Test
    public void backKeyClimbsTheScreensAndAsksBeforeLeaving() {
        MainActivity activity = main(0);
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // img_no on the exit dialog must close it and leave home open.
        ask.findViewById(R.id.img_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.img_setting);
        activity.onBackPressed();
        // From settings, back raises a dialog whose yes returns to home instead of exiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
        idle(0);
        assertEquals("MainFragment", screen(activity));

        String[][] steps = {{"img_start", "AgeCatagoryFragment"}, {"ll_3to7", "ChildrenWordCatagory"},
                {"back", "AgeCatagoryFragment"}, {"ll_7to12", "GameLevelFragment"},
                {"back", "AgeCatagoryFragment"}, {"back", "MainFragment"}};
        for (String[] step : steps) {
            if (step[0].equals("back")) {
                back(activity);
            } else {
                // getIdentifier resolves a view id from its name, so the table can list buttons as
                // strings; steps marked back use the helper instead.
                click(activity, activity.getResources().getIdentifier(step[0], "id", activity.getPackageName()));
            }
            // step[0] is the failure message, naming the step that landed on the wrong screen.
            assertEquals(step[0], step[1], screen(activity));
        }

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
        // Confirming exit from home stops the music service and finishes the activity.
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
