/*
 * Game-over screen shown when time runs out: it shows the static score, preloads a Google and a
 * Facebook interstitial, and offers retry, back and home. The "activity" argument (1, 2 or 3)
 * picks which level-progress activity to restart: easy, medium or hard. Retry shows the Google ad
 * if it is loaded, otherwise the Facebook ad if that is loaded, otherwise restarts straight away;
 * when an ad is shown, the restart waits for its close callback. Back restarts without an ad, and
 * home swaps MainFragment into MainActivity's container.
 */
package com.elnono.wordpuzzle.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elnono.wordpuzzle.Activity.EasybuttonProgressActivity;
import com.elnono.wordpuzzle.Activity.HardButtonProgressActivity;
import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.Activity.MediumbuttonProgressActivity;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.Advertisement;
import com.elnono.wordpuzzle.Utils.CommonUtils;

public class TimesUpFragment extends Fragment implements View.OnClickListener {
    ImageView imgstart,imgbk,imghome;
    TextView txt1;
    /**
     * Static, so the game sets it before showing this fragment; it is read once when the view is
     * created.
     */
    public static int scr;
    FragmentManager fm;
    private InterstitialAd googleFull;
    /**
     * Stays 0 when no arguments were passed; then none of the restart branches match, and the
     * retry and back buttons only call StartMusicOnClick.
     */
    int actflag=0;
    private com.facebook.ads.InterstitialAd interstitialAd;

    private void loadFbFullAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Advertisement.FB_FULL);
        interstitialAd.loadAd();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_times_up, container, false);

        // Both ads start loading when the view is created, so one may be ready by the time the
        // player taps retry.
        loadFbFullAd();
        loadGoogleFullAd();
        imgstart=v.findViewById(R.id.img_start_again);
        txt1=v.findViewById(R.id.txtfinalscore);
        imgbk= v.findViewById(R.id.img_bk_timesup);
        imghome= v.findViewById(R.id.img_hm_timesup);



        try {
            // getArguments() is null when no bundle was set; the resulting exception is caught,
            // which also skips setting the score text.
            actflag=getArguments().getInt("activity");
            txt1.setText(""+scr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        imgstart.setOnClickListener(this);
        imgbk.setOnClickListener(this);
        imghome.setOnClickListener(this);
        return v;
    }

    private void loadGoogleFullAd() {
        googleFull = new InterstitialAd(getActivity());
        googleFull.setAdUnitId(getString(R.string.admob_full));
        googleFull.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_start_again:
                if (googleFull.isLoaded())
                {
                    googleFull.show();
                    // Navigation lives in onAdClosed, so the level restarts only after the player
                    // dismisses the Google ad.
                    googleFull.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (actflag==1) {
                                // Finishes the hosting activity and starts the chosen level's
                                // progress activity in its place.
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(),EasybuttonProgressActivity.class));              }
                            else if ((actflag==2)) {
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(),MediumbuttonProgressActivity.class));
                            }
                            else if (actflag==3) {
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(),HardButtonProgressActivity.class));
                            }
                            CommonUtils.StartMusicOnClick();
                        }
                    });

                }
                else {
                    // Facebook fallback: showing the ad does nothing else here; the restart comes
                    // from onInterstitialDismissed in the listener registered below.
                    if (interstitialAd.isAdLoaded())
                    {
                        interstitialAd.show();
                    }
                    else {
                        // No ad is ready: a fresh Facebook load is requested and the level
                        // restarts at once.
                        loadFbFullAd();
                        if (actflag==1) {
                            getActivity().finish();
                            getActivity().startActivity(new Intent(getActivity(),EasybuttonProgressActivity.class));              }
                        else if ((actflag==2)) {
                            getActivity().finish();
                            getActivity().startActivity(new Intent(getActivity(),MediumbuttonProgressActivity.class));
                        }
                        else if (actflag==3) {
                            getActivity().finish();
                            getActivity().startActivity(new Intent(getActivity(),HardButtonProgressActivity.class));
                        }
                        CommonUtils.StartMusicOnClick();
                    }
                    // Registered in both Facebook cases, but its callbacks only run for an ad that
                    // is actually shown.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Requests the next Facebook ad before leaving, then restarts the same
                            // way as the other paths.
                            loadFbFullAd();
                            if (actflag==1) {
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(),EasybuttonProgressActivity.class));              }
                            else if ((actflag==2)) {
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(),MediumbuttonProgressActivity.class));
                            }
                            else if (actflag==3) {
                                getActivity().finish();
                                getActivity().startActivity(new Intent(getActivity(),HardButtonProgressActivity.class));
                            }
                            CommonUtils.StartMusicOnClick();
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }

                break;

            // Back restarts the level without any ad.
            case R.id.img_bk_timesup:
                if (actflag==1) {
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(),EasybuttonProgressActivity.class));              }
                else if ((actflag==2)) {
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(),MediumbuttonProgressActivity.class));
                }
                else if (actflag==3) {
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(),HardButtonProgressActivity.class));
                }
                CommonUtils.StartMusicOnClick();
                break;

            // Home uses MainActivity's fragment manager to put a fresh MainFragment in the main
            // container, without adding to the back stack.
            case R.id.img_hm_timesup:
                fm = MainActivity.activity.getSupportFragmentManager();
                MainFragment main = new MainFragment();
                fm.beginTransaction().replace(R.id.maincontainer, main).commit();
                CommonUtils.StartMusicOnClick();
                break;
        }
    }
}
