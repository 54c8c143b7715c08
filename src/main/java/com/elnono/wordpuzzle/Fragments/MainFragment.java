/*
 * Builds the game's home menu and routes taps to the other screens. onCreateView inflates the
 * layout and keeps the root view; onViewCreated then binds the views, sets listeners, runs the
 * scale-in animation, shows the sound or mute icon from the stored flag, and fills in the best
 * score. Start and settings replace whatever is in MainActivity's main container, while more-games
 * and rate open external pages. The sound and mute icons stop or start the background sound
 * service and record the choice as "1" or "0" in AppPrefs. The fragment manager and display are
 * read from the static MainActivity.activity, so that field must be set before this fragment is
 * used.
 */
package com.elnono.wordpuzzle.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Service.BackgroundSoundService;
import com.elnono.wordpuzzle.Utils.AppPrefs;
import com.elnono.wordpuzzle.Utils.CommonUtils;
import com.elnono.wordpuzzle.animation.ScaleInAnimation;

public class MainFragment extends Fragment implements View.OnClickListener {
    View rootview;
    ImageView imgbg,imgcoin,imgrate;
    ImageView imglogo;
    ImageView imgstart;
    ImageView imgmore;
    ImageView imgset,imgsound,imgmute;
    private ImageView spaceman;
    ImageView ivScoreContainer;
    RelativeLayout.LayoutParams param;
    RelativeLayout LL_MenuButtonMain;
    Display display;
    int height, width;
    AppPrefs appPrefs;
    TextView txtscr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because findControls looks up every child view through
        // it after onCreateView returns.
        rootview = inflater.inflate(R.layout.fragment_main, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initialize uses the views bound by findControls, and getFlags needs the
        // appPrefs instance that initialize creates.
        findControls();
        initialize();
        getFlags();
        // Concatenating with empty strings turns the best score into text, since TextView.setText
        // would treat a bare int as a resource id.
        txtscr.setText(""+CommonUtils.bestcnt+"");
        super.onViewCreated(view, savedInstanceState);
    }

    private void findControls() {
        LL_MenuButtonMain = rootview.findViewById(R.id.LL_MenuButtonMain);
        imgbg=rootview.findViewById(R.id.img_bg);
        imglogo = rootview.findViewById(R.id.img_logo);
        imgstart = rootview.findViewById(R.id.img_start);
        imgrate = rootview.findViewById(R.id.img_rateus);
        imgmore = rootview.findViewById(R.id.img_moreGame);
        imgsound=rootview.findViewById(R.id.img_sound);
        imgmute=rootview.findViewById(R.id.img_mute);
        imgcoin=rootview.findViewById(R.id.img_coin);
        imgset = rootview.findViewById(R.id.img_setting);
        ivScoreContainer = rootview.findViewById(R.id.ivScoreContainer);
        spaceman = rootview.findViewById(R.id.spaceman);
        txtscr=rootview.findViewById(R.id.txtMainScore);

        // The offline dialog is only a notice; the menu is still built and usable behind it.
        if (!CommonUtils.isConnected(getActivity()))
        {
          showNo_Net_Dialog();
        }
    }

    /**
     * Untitled dialog with a transparent window background so only the no_net_msg layout shows; it
     * closes on back or outside tap because it is cancelable, or through its dismiss image.
     */
    private void showNo_Net_Dialog()
    {
        final Dialog dialog=new Dialog(getActivity());
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.no_net_msg);
        ImageView imgdismiss=dialog.findViewById(R.id.dismiss);
        imgdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void initialize() {
        display = MainActivity.activity.getWindowManager().getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();
        // This is the AppPrefs instance that getFlags and the sound toggles read and write.
        appPrefs=new AppPrefs(getContext());
        imgstart.setOnClickListener(this);
        imgrate.setOnClickListener(this);
        imgrate.setOnClickListener(this);
        imgmore.setOnClickListener(this);
        imgsound.setOnClickListener(this);
        imgmute.setOnClickListener(this);
        imgset.setOnClickListener(this);
        txtscr.setOnClickListener(this);

        imgstart.setVisibility(View.VISIBLE);
        imgrate.setVisibility(View.VISIBLE);
        // The menu button layout starts hidden while start and rate are forced visible; the
        // scale-in animation below is still applied to the hidden layout.
        LL_MenuButtonMain.setVisibility(View.GONE);

        playFullScaleAnim();
    }

    private void playFullScaleAnim() {
        new ScaleInAnimation(txtscr).animate();
        new ScaleInAnimation(ivScoreContainer).animate();
        new ScaleInAnimation(imgset).animate();
        new ScaleInAnimation(imglogo).animate();
        new ScaleInAnimation(imgmute).animate();
        new ScaleInAnimation(imgsound).animate();
        new ScaleInAnimation(LL_MenuButtonMain).animate();
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = MainActivity.activity.getSupportFragmentManager();
        switch (view.getId()) {
            case R.id.img_start:
                AgeCatagoryFragment ageCatagoryFragment = new AgeCatagoryFragment();
                // replace removes this fragment and nothing is added to the back stack, so
                // pressing back does not return here.
                fragmentManager.beginTransaction().replace(R.id.maincontainer, ageCatagoryFragment).commit();
                // Each navigation case calls StartMusicOnClick after acting; the two sound toggles
                // below do not.
                CommonUtils.StartMusicOnClick();

                break;

            case R.id.img_moreGame:
               moreApps(getActivity());
                CommonUtils.StartMusicOnClick();

                break;
            case R.id.img_rateus:

               ratingDialog(getActivity());
                CommonUtils.StartMusicOnClick();

                break;

            case R.id.img_setting:
                Sound_Music_Fragment sound_music_fragment = new Sound_Music_Fragment();
                fragmentManager.beginTransaction().replace(R.id.maincontainer, sound_music_fragment).commit();
                CommonUtils.StartMusicOnClick();

                break;

            // The sound icon is visible while the flag is "0"; tapping it stops the service,
            // stores "1", and getFlags swaps in the mute icon.
            case R.id.img_sound:
                Intent ins=new Intent(getActivity(), BackgroundSoundService.class);
                getActivity().stopService(ins);
                appPrefs.setFlag("1");
                getFlags();
                break;

            // Reverse of the sound case: starts the service, stores "0", and getFlags shows the
            // sound icon again.
            case R.id.img_mute:
                Intent ins1=new Intent(getActivity(), BackgroundSoundService.class);
                getActivity().startService(ins1);
                appPrefs.setFlag("0");
                getFlags();
                break;

            default:
                break;
        }
    }

    /**
     * "0" shows only the sound icon and "1" shows only the mute icon; any other stored value
     * leaves both icons as the layout defined them.
     */
    void getFlags()
    {
        if (appPrefs.getFlag().equals("0"))
        {
            imgmute.setVisibility(View.GONE);
            imgsound.setVisibility(View.VISIBLE);
        }
        else if (appPrefs.getFlag().equals("1"))
        {
            imgsound.setVisibility(View.GONE);
            imgmute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static so other screens can reuse it with their own Activity; opens CommonUtils.MORE_APPS
     * through whichever app handles ACTION_VIEW.
     */
    public static void moreApps(Activity activity){
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(CommonUtils.MORE_APPS)));
    }

    /**
     * Opens the store details page for this app, built from the running package name, so it stays
     * correct if the package id changes.
     */
    public static void ratingDialog(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
