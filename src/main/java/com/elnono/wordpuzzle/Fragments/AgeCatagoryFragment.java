/*
 * Shows four age-range rows and a back image, sliding the rows in with one shared animation. A row
 * click records its group number, 1 to 4, in the static MAINTAG, resets ChildrenWordCatagory.TAG
 * to 0, plays the click sound and swaps the host container. The first row leads to word
 * categories; the other three go straight to difficulty selection. Navigation goes through the
 * static MainActivity.activity, so that activity must have been created first.
 */
package com.elnono.wordpuzzle.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.CommonUtils;

public class AgeCatagoryFragment extends Fragment implements View.OnClickListener {

    LinearLayout ll3, ll7, ll20, ll12;
    ImageView imgbk;
    Animation animation;
    /**
     * Age group chosen last: 1 for ll_3to7, 2 for ll_7to12, 3 for ll_12to20 and 4 for ll_20above.
     * It is static, so it outlives this fragment instance and keeps its value until the next row
     * click.
     */
    public static int MAINTAG;
    FragmentManager fm;

    public AgeCatagoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_age_catagory, container, false);
        ll3 = view.findViewById(R.id.ll_3to7);
        ll7 = view.findViewById(R.id.ll_7to12);
        ll12 = view.findViewById(R.id.ll_12to20);
        ll20 = view.findViewById(R.id.ll_20above);
        imgbk = view.findViewById(R.id.img_back_age);
        MainButtonAnimation();
        ll3.setOnClickListener(this);
        ll7.setOnClickListener(this);
        ll12.setOnClickListener(this);
        ll20.setOnClickListener(this);
        imgbk.setOnClickListener(this);
        return view;
    }


    /**
     * One Animation object is set on all four rows, so they share timing and slide in together. It
     * has to run after the rows are looked up in onCreateView.
     */
    private void MainButtonAnimation() {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        ll3.setAnimation(animation);
        ll7.setAnimation(animation);
        ll12.setAnimation(animation);
        ll20.setAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Cleared on every click, including back, so a category from an earlier visit does not
        // carry over. Only the first row's path lets the user set it again.
        ChildrenWordCatagory.TAG = 0;


        switch (v.getId()) {

            case R.id.ll_3to7:
                v.setTag(1);
                // The tag is set and read straight back, so MAINTAG gets the literal 1; the same
                // pattern gives 2, 3 and 4 below.
                MAINTAG = Integer.parseInt(v.getTag().toString());


                fm = MainActivity.activity.getSupportFragmentManager();
                ChildrenWordCatagory childrenWordCatagory = new ChildrenWordCatagory();
                // Not added to the back stack; MainActivity.onBackPressed returns from the
                // category screen to this one by fragment type.
                fm.beginTransaction().replace(R.id.maincontainer, childrenWordCatagory).commit();
                CommonUtils.StartMusicOnClick();

                break;

            case R.id.ll_7to12:
                v.setTag(2);
                MAINTAG = Integer.parseInt(v.getTag().toString());


                fm = MainActivity.activity.getSupportFragmentManager();
                GameLevelFragment gameLevelFragment2 = new GameLevelFragment();
                // Unlike the first row, this transaction and the two below are added to the back
                // stack.
                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment2).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;


            case R.id.ll_12to20:
                v.setTag(3);
                MAINTAG = Integer.parseInt(v.getTag().toString());


                fm = MainActivity.activity.getSupportFragmentManager();
                GameLevelFragment gameLevelFragment3 = new GameLevelFragment();
                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment3).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;


            case R.id.ll_20above:
                v.setTag(4);
                MAINTAG = Integer.parseInt(v.getTag().toString());


                fm = MainActivity.activity.getSupportFragmentManager();
                GameLevelFragment gameLevelFragment4 = new GameLevelFragment();
                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment4).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;
            case R.id.img_back_age:
                fm = MainActivity.activity.getSupportFragmentManager();
                MainFragment mainFragment = new MainFragment();
                // Back goes to the main menu with a plain replace and no back stack entry.
                fm.beginTransaction().replace(R.id.maincontainer, mainFragment).commit();
                CommonUtils.StartMusicOnClick();

                break;

        }
    }
}
