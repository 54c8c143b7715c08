/*
 * Offers three difficulty images, which slide in together using one shared animation loaded from
 * right_dock. Each click leaves the host activity, opens the matching progress activity (easy,
 * medium or hard), then plays the click sound.
 */
package com.elnono.wordpuzzle.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elnono.wordpuzzle.Activity.EasybuttonProgressActivity;
import com.elnono.wordpuzzle.Activity.HardButtonProgressActivity;
import com.elnono.wordpuzzle.Activity.MediumbuttonProgressActivity;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.CommonUtils;

public class GameLevelFragment extends Fragment implements View.OnClickListener {

    /**
     * ll1, ll2 and ll3 are the images with ids lleasy, llmedium and llhigh.
     */
    ImageView ll1, ll2, ll3;
    Animation animation;

    public GameLevelFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game_level, container, false);
        ll1 = view.findViewById(R.id.lleasy);
        ll2 = view.findViewById(R.id.llmedium);
        ll3 = view.findViewById(R.id.llhigh);

        LevelButtonAnimation();
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);


        return view;
    }

    /**
     * Called once, after the images are found, since it sets the animation on each of them.
     */
    private void LevelButtonAnimation() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_dock);
        ll1.setAnimation(animation);
        ll2.setAnimation(animation);
        ll3.setAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lleasy:


                // finish() only marks the activity to close, so getActivity() still returns it and
                // the next line can start the new screen. The host is not left behind the new
                // activity.
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), EasybuttonProgressActivity.class));
                CommonUtils.StartMusicOnClick();
                break;
            // The case order differs from the field order: llhigh opens the hard activity and
            // llmedium the medium one.
            case R.id.llhigh:


                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), HardButtonProgressActivity.class));

                CommonUtils.StartMusicOnClick();
                break;
            case R.id.llmedium:


                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), MediumbuttonProgressActivity.class));

                CommonUtils.StartMusicOnClick();
                break;
        }
    }
}
