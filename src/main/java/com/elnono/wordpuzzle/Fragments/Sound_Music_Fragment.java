/*
 * Settings screen with two sliders, sound and music, each mirrored by a Bootstrap progress bar and
 * a percentage label. Start values come from AppPrefs, and both sliders use the device's
 * music-stream maximum as their range. Dragging updates the bars and labels; the music slider also
 * sets the system music volume at once, while the sound slider only records its value. OK saves
 * both values and returns to MainFragment; cancel and the cross return without saving, and any
 * music volume already applied while dragging stays as set.
 */
package com.elnono.wordpuzzle.Fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.AppPrefs;
import com.elnono.wordpuzzle.Utils.CommonUtils;

public class Sound_Music_Fragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    ImageView imgok, imgcancel,imgcross;
    SeekBar sbars, sbarm;
    BootstrapProgressBar bootbars, bootbarm;
    TextView txtsound, txtmusic;
    AppPrefs appPrefs;
    int prefSound, prefMusic;
    AudioManager audioManagerSound = null;
    AudioManager audioManagerMusic = null;
    FragmentManager fm;
    private RelativeLayout rllayoutad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sound__music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        imgok = view.findViewById(R.id.img_btnok);
        imgcancel = view.findViewById(R.id.img_btncancel);
        imgcross = view.findViewById(R.id.img_cross);
        txtmusic = view.findViewById(R.id.txtmusic);
        txtsound = view.findViewById(R.id.txtsound);
        sbars = view.findViewById(R.id.seekbar_sound);
        sbarm = view.findViewById(R.id.seekbar_music);
        bootbars = view.findViewById(R.id.sound_bprogressbar);
        bootbarm = view.findViewById(R.id.music_bProgressbar);
        fm = MainActivity.activity.getSupportFragmentManager();
        rllayoutad = view.findViewById(R.id.rlad);


        appPrefs = new AppPrefs(getContext());
        try {
            // Stored values are strings; "" + value turns null into "null", so a missing, empty or
            // decimal value such as "5.0" fails parseInt and falls back to 1.
            prefSound = Integer.parseInt("" + appPrefs.getSound());
        } catch (Exception e) {
            prefSound = 1;
        }
        try {
            prefMusic = Integer.parseInt("" + appPrefs.getMusic());
        } catch (Exception e) {
            prefMusic = 1;
        }

        audioManagerSound = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Range is the device's STREAM_MUSIC step count; the 6.67 factor assumes 15 steps, so on a
        // 25-step device a progress of 20 gives 133, which the code clamps to 100%.
        sbars.setMax(audioManagerSound.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // setProgress runs before the listeners are attached below, so it does not trigger
        // onProgressChanged; the first bar and label values come from setSoundProgress and
        // setMusicProgress instead.
        sbars.setProgress(prefSound);
        audioManagerMusic = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        sbarm.setMax(audioManagerMusic.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbarm.setProgress(prefMusic);

        imgok.setOnClickListener(this);
        imgcancel.setOnClickListener(this);
        imgcross.setOnClickListener(this);
        sbars.setOnSeekBarChangeListener(this);
        sbarm.setOnSeekBarChangeListener(this);
        setSoundProgress();
        setMusicProgress();
        super.onViewCreated(view, savedInstanceState);
    }




    /**
     * Shown percent is steps × 6.67, so 15 steps is about 100%. Example: 9 steps gives
     * round(60.03) = 60 on the bar, while the text uses ceil and shows "61.0%". Both stop at 100%,
     * as when dragging.
     */
    private void setMusicProgress() {
        String s1 = "" + prefMusic;
        if (s1.contains(".")) {
            String name1 = ("" + appPrefs.getSound());
            String[] names1 = name1.split(".");
            s1 = names1[0];
        }
        // volume steps shown as a percentage
        int percent = (int) Math.round(prefMusic * 6.67);
        if (percent<100)
            bootbarm.setProgress(percent);
        else
            bootbarm.setProgress(100);
        txtmusic.setText(percent < 100 ? Math.ceil(Double.parseDouble(s1) * 6.67) + "%" : "100%");
        // Applies the stored music level to the system music stream as soon as the screen opens,
        // so the real volume matches the slider before any drag.
        audioManagerMusic.setStreamVolume(AudioManager.STREAM_MUSIC, Integer.parseInt(s1), 0);
    }

    /**
     * Same percent mapping as setMusicProgress, but it only updates the bar and label; it never
     * changes a system volume.
     */
    private void setSoundProgress() {
        String s = "" + prefSound;
        if (s.contains(".")) {
            String name = ("" + appPrefs.getSound());
            String[] names1 = name.split(".");
            s = names1[0];
        }
        int percent = (int) Math.round(prefSound * 6.67);
        if (percent<100)
            bootbars.setProgress(percent);
        else
            bootbars.setProgress(100);
        txtsound.setText(percent < 100 ? Math.ceil(Double.parseDouble(s) * 6.67) + "%" : "100%");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btnok:
                // Only OK writes the values, as strings, which is the form the parsing in
                // onViewCreated expects on the next visit.
                appPrefs.setSound("" + prefSound);
                appPrefs.setMusic("" + prefMusic);
                MainFragment mainFragment = new MainFragment();
                CommonUtils.StartMusicOnClick();
                fm.beginTransaction()
                        .replace(R.id.maincontainer, mainFragment)
                        .commit();
                break;

            case R.id.img_btncancel:
                MainFragment mainFragment1 = new MainFragment();
                fm.beginTransaction()
                        .replace(R.id.maincontainer, mainFragment1)
                        .commit();
                CommonUtils.StartMusicOnClick();
                break;

            // Same return as cancel, but without calling StartMusicOnClick.
            case R.id.img_cross:
                MainFragment ftt=new MainFragment();
                fm.beginTransaction().replace(R.id.maincontainer,ftt).commit();

                break;

        }
    }

    /**
     * Both sliders share this listener and are told apart by id; it fires for drags and for any
     * programmatic setProgress made after the listeners are attached.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar.getId() == R.id.seekbar_sound) {
            soundBar(progress);
        } else if (seekBar.getId() == R.id.seekbar_music) {
            musicBar(progress);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The bar uses truncation and the label uses ceil, so 9 steps gives a bar of 60 and a label of
     * "61.0%"; 15 steps gives 100.05, which both clamp to 100. Only prefSound is stored; no volume
     * changes here.
     */
    void soundBar(int progress) {
        int pct = (int)(sbars.getProgress() * 6.67);
        if (pct>=100)
        {
            bootbars.setProgress(100);
        }
        else
            bootbars.setProgress(pct);
        double dpg = Math.ceil(sbars.getProgress() * 6.67);
        if (dpg>=100)
            txtsound.setText("100%");
        else
            txtsound.setText(dpg+"%");
        prefSound = progress;
    }

    void musicBar(int progress) {
        int pct = (int)(sbarm.getProgress() * 6.67);
        if (pct>=100)
            bootbarm.setProgress(100);
        else
        bootbarm.setProgress(pct);
        double dpgm = Math.ceil(sbarm.getProgress() * 6.67);
        if (dpgm>=100)
            txtmusic.setText("100%");
        else
        txtmusic.setText(dpgm + "%");
        // Sets the music stream to the raw step count immediately; flags 0 means no system volume
        // UI and no feedback sound.
        audioManagerMusic.setStreamVolume(AudioManager.STREAM_MUSIC, sbarm.getProgress(), 0);
        prefMusic = progress;
    }

}
