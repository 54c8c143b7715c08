/*
 * Hosts the menu screens as fragments in one container and routes the Back key between them. On
 * creation it reads "flag" and "activity" from the launching intent to choose the first fragment:
 * 1 for times-up, 2 for level choice, 3 for the privacy policy, and anything else for the main
 * menu. It starts the background music service when the stored preference flag is "0". It also
 * publishes itself in a static field so fragments can reach its fragment manager. A screen-dim
 * wake lock is held only between onResume and onPause.
 */
package com.elnono.wordpuzzle.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnono.wordpuzzle.Fragments.AgeCatagoryFragment;
import com.elnono.wordpuzzle.Fragments.ChildrenWordCatagory;
import com.elnono.wordpuzzle.Fragments.GameLevelFragment;
import com.elnono.wordpuzzle.Fragments.MainFragment;
import com.elnono.wordpuzzle.Fragments.PrivacyPolicyFragment;
import com.elnono.wordpuzzle.Fragments.Sound_Music_Fragment;
import com.elnono.wordpuzzle.Fragments.TimesUpFragment;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Service.BackgroundSoundService;
import com.elnono.wordpuzzle.Utils.AppPrefs;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read by fragments to get the support fragment manager. It refers to the
     * most recently created instance.
     */
    public static MainActivity activity;
    RelativeLayout rlcontainer;
    RelativeLayout rllayoutad;
    FragmentManager fm;
    Bundle bundle;
    /**
     * Screen selector from the intent extra "flag": 1, 2 and 3 each pick a specific fragment, and
     * any other value shows the main menu.
     */
    int flag = 0;
    int scr = 0;
    /**
     * Value of the intent extra "activity", passed on unchanged to TimesUpFragment in its
     * arguments.
     */
    int actflag = 0;

    protected PowerManager.WakeLock mWakeLock;
    AppPrefs appPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        activity = MainActivity.this;

        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but held only while the activity is in the foreground, through onResume and
        // onPause.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

        appPrefs = new AppPrefs(MainActivity.this);


        rlcontainer = findViewById(R.id.maincontainer);

        fm = getSupportFragmentManager();

        try {
            // getExtras() returns null when the intent carries no extras, so this line throws. The
            // catch swallows it and both values stay 0, which selects the main menu. A missing key
            // instead yields 0 from getInt.
            actflag = getIntent().getExtras().getInt("activity");
            flag = getIntent().getExtras().getInt("flag");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            bundle = new Bundle();

            // After recreation the fragment manager restores the previous fragment, so no new one
            // is created and the restored screen is kept.
            if (savedInstanceState != null) {
                // Recreated: the fragment manager has put back the screen that was shown.
            } else if (flag == 1) {
                // Example: an intent with flag 1 and activity 2 shows TimesUpFragment with
                // arguments {activity=2}.
                bundle.putInt("activity", actflag);
                TimesUpFragment timesUpFragment = new TimesUpFragment();
                timesUpFragment.setArguments(bundle);
                fm.beginTransaction().replace(R.id.maincontainer, timesUpFragment).commit();
            } else if (flag == 2) {
                GameLevelFragment gameLevelFragment = new GameLevelFragment();
                fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment).commit();
            } else if (flag == 3) {
                PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                fm.beginTransaction().replace(R.id.maincontainer, privacyPolicyFragment).commit();
            } else {
                MainFragment mainFragment = new MainFragment();
                fm.beginTransaction().replace(R.id.maincontainer, mainFragment).commit();
            }
        }


        // On first run the preference does not exist yet, so it defaults to "0", which makes the
        // check below start the music.
        if (!appPrefs.isKeyExists(AppPrefs.flag)) {
            appPrefs.setFlag("0");
        }

        if (appPrefs.getFlag().equals("0")) {
            /*-------------------- music  -------------------*/

            Intent in = new Intent(this, BackgroundSoundService.class);
            // Started only when the stored flag is "0"; any other stored value leaves the music
            // off.
            startService(in);

            /*-------------------- music  -------------------*/
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the release in onPause so the screen stays awake only while this activity is
        // visible. Wake locks are reference counted by default, so each acquire needs one release.
        mWakeLock.acquire();
    }

    @Override
    public void onPause() {
        mWakeLock.release();
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Back is routed by whichever fragment currently fills the container, not by the back
        // stack. The main menu and sound settings ask for confirmation in a dialog. The age,
        // category, level and times-up screens step back one menu level. Anything else falls
        // through to the default handling.
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.maincontainer);

        fm = getSupportFragmentManager();

        if (fr instanceof MainFragment) {

            final Dialog openDialog = new Dialog(this);
            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            openDialog.setContentView(R.layout.custome_dialog_layout);
            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView img_yes = openDialog.findViewById(R.id.img_yes);
            ImageView img_no = openDialog.findViewById(R.id.img_no);

            img_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Exit confirmed: the music service is stopped before finishing, since a
                    // started service keeps running after the activity closes.
                    Intent s = new Intent(MainActivity.activity, BackgroundSoundService.class);
                    stopService(s);

                    finish();
                }
            });

            img_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openDialog.dismiss();
                }
            });

            openDialog.show();

        } else if (fr instanceof Sound_Music_Fragment) {
            final Dialog openDialog = new Dialog(this);
            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            openDialog.setContentView(R.layout.custome_dialog_layout);
            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView img_yes = openDialog.findViewById(R.id.img_yes);
            ImageView img_no = openDialog.findViewById(R.id.img_no);
            img_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming leaves the sound settings for the main menu, and the replacement
                    // is not added to the back stack.
                    MainFragment mainFragment = new MainFragment();
                    fm.beginTransaction().replace(R.id.maincontainer, mainFragment).commit();
                    openDialog.dismiss();
                }
            });
            img_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openDialog.dismiss();
                }
            });
            openDialog.show();

        } else if (fr instanceof AgeCatagoryFragment) {
            MainFragment mainFragment = new MainFragment();
            fm.beginTransaction().replace(R.id.maincontainer, mainFragment).commit();
        } else if (fr instanceof ChildrenWordCatagory) {
            AgeCatagoryFragment ageCatagoryFragment = new AgeCatagoryFragment();
            fm.beginTransaction().replace(R.id.maincontainer, ageCatagoryFragment).commit();
        } else if (fr instanceof GameLevelFragment) {
            AgeCatagoryFragment ageCatagoryFragment = new AgeCatagoryFragment();
            fm.beginTransaction().replace(R.id.maincontainer, ageCatagoryFragment).commit();
        } else if (fr instanceof TimesUpFragment) {
            // Times-up returns to level choice, whatever screen it was opened from.
            GameLevelFragment gameLevelFragment = new GameLevelFragment();
            fm.beginTransaction().replace(R.id.maincontainer, gameLevelFragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
