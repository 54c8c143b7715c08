/*
 * Offers four word categories and a back image. A category click stores its number in the static
 * TAG, replaces the host container with a new GameLevelFragment on the back stack, and plays the
 * click sound. The back image returns to age selection. AgeCatagoryFragment resets TAG to 0 on
 * every click, so TAG is non-zero only after a pick here since the last age-screen click.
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

public class ChildrenWordCatagory extends Fragment implements View.OnClickListener {
    LinearLayout ll1, ll2, ll3, ll4;

    ImageView imgback;
    FragmentManager fm;
    Animation animation;


    /**
     * Category chosen last, from the row ids: 1 fruit, 2 flower, 3 animal, 4 other. It becomes 0
     * after any click on the age screen.
     */
    public static int TAG;

    GameLevelFragment gameLevelFragment;
    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_children_word_catagory, container, false);
        ll1 = view.findViewById(R.id.ll_fruit);
        ll2 = view.findViewById(R.id.ll_flower);
        ll3 = view.findViewById(R.id.ll_animal);
        ll4 = view.findViewById(R.id.ll_other);

        imgback = view.findViewById(R.id.img_back);
        ChildrenCatButtonAnimation();
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        imgback.setOnClickListener(this);

        return view;
    }

    private void ChildrenCatButtonAnimation() {

        // The four rows share one animation instance, so they bounce in together.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.left_bounce);
        ll1.setAnimation(animation);
        ll2.setAnimation(animation);
        ll3.setAnimation(animation);
        ll4.setAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Takes the host fragment manager from the static MainActivity reference rather than from
        // getActivity().
        fm = MainActivity.activity.getSupportFragmentManager();

        // Created before the switch on every click; each category case uses this same instance.
        gameLevelFragment = new GameLevelFragment();
        switch (v.getId()) {
            case R.id.ll_fruit:
                v.setTag(1);
                // Sets and reads back the tag, giving TAG the literal 1; the cases below give 2, 3
                // and 4.
                TAG = Integer.parseInt(v.getTag().toString());

                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;
            case R.id.ll_flower:
                v.setTag(2);
                TAG = Integer.parseInt(v.getTag().toString());

                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;
            case R.id.ll_animal:
                v.setTag(3);
                TAG = Integer.parseInt(v.getTag().toString());


                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;
            case R.id.ll_other:
                v.setTag(4);
                TAG = Integer.parseInt(v.getTag().toString());


                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment).addToBackStack(null).commit();
                CommonUtils.StartMusicOnClick();
                break;
            case R.id.img_back:
                AgeCatagoryFragment ageCatagoryFragment = new AgeCatagoryFragment();
                // Back swaps in a new age screen without a back stack entry, which matches what
                // MainActivity does on the Back key here.
                fm.beginTransaction().replace(R.id.maincontainer, ageCatagoryFragment).commit();
                CommonUtils.StartMusicOnClick();

                break;
            default:
                break;

        }
    }
}
