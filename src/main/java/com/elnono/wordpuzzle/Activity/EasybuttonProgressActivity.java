/*
 * Runs a timed word game: the player taps four shuffled letter images to spell a four-letter word
 * from a category list, racing a 25 s clock and a progress bar. onCreate picks the word list from
 * static category tags and plays a countdown animation over an overlay. After 5 s a posted
 * runnable hides the overlay, starts the clock and the bar, and enables the letter taps. A correct
 * word scores 100 and, after a 2400 ms mark, brings a new word with a fresh clock. A wrong word
 * resumes the old clock and bar with the same word reshuffled. When a clock runs out, the score is
 * stored in TimesUpFragment.scr and MainActivity is started.
 */
package com.elnono.wordpuzzle.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elnono.wordpuzzle.Been.imgBeen;
import com.elnono.wordpuzzle.Been.imgDigitBeen;
import com.elnono.wordpuzzle.Fragments.AgeCatagoryFragment;
import com.elnono.wordpuzzle.Fragments.ChildrenWordCatagory;
import com.elnono.wordpuzzle.Fragments.TimesUpFragment;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.Advertisement;
import com.elnono.wordpuzzle.Utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The clocks and the remaining time are static fields, so they outlive this instance until
 * onTimerStop cancels and nulls the clocks.
 */
public class EasybuttonProgressActivity extends AppCompatActivity implements View.OnClickListener {


    private AdView adView;
    protected PowerManager.WakeLock mWakeLock;
    LinearLayout llbtn;

    TextView txtf1, txtf2, txtf3, txtf4, txtbst, txttimer, txtscr;
    String lastChar, targetWord, compar;

    /**
     * First clock for each word, 25 s long. A new object replaces it on every correct answer, and
     * onTimerStop nulls it.
     */
    public static CountDownTimer Count;
    /**
     * Time left on whichever clock ticked last. It stops changing once a clock is cancelled, so
     * onTimerResume restarts from the moment of a wrong answer.
     */
    public static long milisRemaining;
    public BootstrapProgressBar bPbar;
    public TextView textView;
    ImageView img1, img2, img3, img4, imgryt, imgwrng;
    Handler mhandler;
    ImageView img;
    Animation animation, animation1;
    Bitmap bmp1, bmp2, bmp3, bmp4, imgBitmap;

    RelativeLayout rlval;
    /**
     * Clock restarted after a wrong answer, built from milisRemaining.
     */
    public static CountDownTimer Count1;

    ArrayList<imgBeen> imgbeen;
    ArrayList<imgDigitBeen> imgdigitbeen;
    /**
     * Word list chosen in onCreate, shuffled in place each time set4Digitcharacters runs.
     */
    String[] array4digits;
    /**
     * Whole seconds left, as last shown by the first timer and by the resumed timer. Each timer's
     * ticks zero the other's, so after a correct answer the running clock picks the praise sound.
     */
    int seconds, seconds1;
    /**
     * Letters picked in the current round, from 0 to 4. The pick that brings it to 4 triggers the
     * check.
     */
    int counter = 0;
    /**
     * cnt is the score, raised by 100 for each correct word.
     */
    int cnt = 0, retry = 0;
    float roundProgress = 0;
    int progressValue;
    /**
     * Intro step, running 3, 2, 1, then 0. Each value picks one digit image in CountDownAnimation.
     */
    int count = 3;
    public Handler phandler = new Handler();
    /**
     * Ends the intro. It is posted once from onCreate with a 5000 ms delay. It hides the overlay,
     * starts the first clock and the bar, and only then attaches the tap listeners, so taps during
     * the countdown do nothing.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {

            rlval.setVisibility(View.GONE);
            countdownTimer();
            // Removing any pending step first leaves only the single step chain that
            // startProgressHandler begins.
            stopProgressHandler();
            startProgressHandler();
            buttonclick();

        }
    };
    private RelativeLayout rlad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_button_progress);
        TypefaceProvider.registerDefaultIconSets();

        adView = findViewById(R.id.adView);
        rlad = findViewById(R.id.rlad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // If the banner fails to load, Advertisement.loadFB_BANNER fills rlad instead.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                Advertisement.loadFB_BANNER(EasybuttonProgressActivity.this, rlad);
            }
        });

        PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);
        // Screen-dim wake lock taken with no timeout, so the screen stays on during play. It is
        // released in onDestroy.
        mWakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        rlval = findViewById(R.id.rlvalueanim);
        img = findViewById(R.id.imgtest);

        llbtn = findViewById(R.id.ll_layoutBtns);


        txtf1 = findViewById(R.id.txt_frm1);
        txtf2 = findViewById(R.id.txt_frm2);
        txtf3 = findViewById(R.id.txt_frm3);
        txtf4 = findViewById(R.id.txt_frm4);
        txtscr = findViewById(R.id.txt_score);
        txtbst = findViewById(R.id.txt_best);
        txttimer = findViewById(R.id.txt_timer);

        img1 = findViewById(R.id.img_1);
        img2 = findViewById(R.id.img_2);
        img3 = findViewById(R.id.img_3);
        img4 = findViewById(R.id.img_4);

        imgryt = findViewById(R.id.esy_img_right);
        imgwrng = findViewById(R.id.esy_img_wrng);

        bPbar = findViewById(R.id.animeted_progressbar);
        textView = findViewById(R.id.txtview);

        phandler = new Handler();

        // Blink animation used for both the right and the wrong mark.
        animation1 = AnimationUtils.loadAnimation(this, R.anim.blink_animation);


        // The child category tag is checked first, so a TAG of 1 to 4 wins over MAINTAG. If
        // neither tag matches, array4digits stays null.
        if (ChildrenWordCatagory.TAG == 1) {
            array4digits = CommonUtils.fruit_4digit_array;
        } else if (ChildrenWordCatagory.TAG == 2) {
            array4digits = CommonUtils.flower_4digit_array;
        } else if (ChildrenWordCatagory.TAG == 3) {
            array4digits = CommonUtils.animal_4digit_array;
        } else if (ChildrenWordCatagory.TAG == 4) {
            array4digits = CommonUtils.other_4digit_array;
        } else if (AgeCatagoryFragment.MAINTAG == 2) {
            array4digits = CommonUtils.array_8to12year_4digit;
        } else if (AgeCatagoryFragment.MAINTAG == 3) {
            array4digits = CommonUtils.array_13to20year_4digit;
        } else if (AgeCatagoryFragment.MAINTAG == 4) {
            array4digits = CommonUtils.array_20AboveYear_4digit;
        }
        // Starts the intro on img. Each later step is started from the animation listener, not
        // from this call.
        CountDownAnimation();

        mhandler = new Handler();
        // The game proper starts 5000 ms from now, however far the intro animation has got.
        mhandler.postDelayed(runnable, 5000);

        // This must come before set4Digitcharacters, which looks up letter images in the list
        // filled here. The intro's listener also reads the digit list, but its callbacks run once
        // drawing starts, after onCreate has returned.
        Image_array();
        set4Digitcharacters(null);
        // The best score is a static value in CommonUtils, so it is shown here before any answer
        // is given.
        txtbst.setText(CommonUtils.bestcnt + "");

    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Stops both clocks, the bar steps and any pending intro or board-reset runnable, so none of
     * them fire after the activity is gone. Then it releases the wake lock taken in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // onTimerStop checks each clock for null, so it does nothing more if a timeout or the back
        // dialog already stopped them.
        onTimerStop();
        stopProgressHandler();
        mhandler.removeCallbacksAndMessages(null);
        mWakeLock.release();
        super.onDestroy();
    }

    private void buttonclick() {
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
    }

    /**
     * Starts a fresh 25 s clock for a new word and stores it in Count. The 1 ms interval asks for
     * a tick as often as the main thread can deliver one.
     */
    private void countdownTimer() {
        Count = new CountDownTimer(25000, 1) {

            public void onTick(long millisUntilFinished) {
                milisRemaining = millisUntilFinished;
                seconds = (int) (millisUntilFinished / 1000);
                seconds1 = 0;
                // The first field is whole seconds and the second is the last two digits of the
                // milliseconds, both padded with spaces. For example, 5040 ms left shows as "
                // 5:40".
                String strTimer = String.format("%2d:%2d", seconds, millisUntilFinished % 100);
                txttimer.setText(strTimer);

            }

            // On timeout the score goes into the static TimesUpFragment.scr, and then MainActivity
            // starts with activity 1 and flag 1.
            public void onFinish() {
                txttimer.setText("00:00");
                try {
                    // finish only marks the activity to close, so the finally block still runs and
                    // starts the next screen.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    onTimerStop();
                    stopProgressHandler();
                    Intent times = new Intent(EasybuttonProgressActivity.this, MainActivity.class);
                    times.putExtra("activity", 1);
                    times.putExtra("flag", 1);
                    TimesUpFragment.scr = cnt;
                    startActivity(times);
                }
            }
        }.start();
    }

    /**
     * Cancels both clocks and nulls them. The null values are what the back dialog and later calls
     * test.
     */
    public void onTimerStop() {
        try {
            if (Count != null) {
                Count.cancel();
                Count = null;
            }

            if (Count1 != null) {
                Count1.cancel();
                Count1 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues the clock after a wrong answer from milisRemaining, the time left when the answer
     * was given. The 2400 ms mark in between costs no time, because onClick stops the clocks at
     * once. For example, an answer given with 13200 ms left resumes at 13200 ms.
     */
    public void onTimerResume() {

        try {
            Count1 = new CountDownTimer(milisRemaining, 1) {

                public void onTick(long millisUntilFinished) {
                    milisRemaining = millisUntilFinished;
                    seconds1 = (int) (millisUntilFinished / 1000);
                    seconds = 0;

                    String strTimer = String.format("%2d:%2d", seconds1, millisUntilFinished % 100);
                    txttimer.setText(strTimer);
                }

                public void onFinish() {
                    txttimer.setText("00:000");
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        onTimerStop();
                        stopProgressHandler();
                        Intent times = new Intent(EasybuttonProgressActivity.this, MainActivity.class);
                        // Same ending as the first timer.
                        times.putExtra("activity", 1);
                        times.putExtra("flag", 1);
                        TimesUpFragment.scr = cnt;
                        startActivity(times);
                    }
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
        Count1.start();
    }

    /**
     * Sets up one round. A null word takes the first entry of the freshly shuffled list, and any
     * other word is used as given. The word's letters are shuffled, and the first four are drawn
     * on the images, each tagged with its letter so onClick can read it back. The word must have
     * at least four letters.
     */
    public void set4Digitcharacters(String word) {
        // Arrays.asList is backed by the array, so this reorders array4digits in place, and with
        // it the CommonUtils array it points to. It runs even when a word is given.
        Collections.shuffle(Arrays.asList(array4digits));
        ArrayList<Character> arrayList = new ArrayList<>();
        if (word == null) {
            //Pick a word from the shuffled list
            targetWord = array4digits[0];

        } else {
            targetWord = word;
        }

        for (int i = 0; i < targetWord.length(); i++) {
            arrayList.add(targetWord.charAt(i));
        }
        //Shuffle characters of the word
        Collections.shuffle(arrayList);

        //Set characters on buttons
        bmp1 = letterCase(arrayList.get(0));
        bmp2 = letterCase(arrayList.get(1));
        bmp3 = letterCase(arrayList.get(2));
        bmp4 = letterCase(arrayList.get(3));
        img1.setImageBitmap(bmp1);
        img2.setImageBitmap(bmp2);
        img3.setImageBitmap(bmp3);
        img4.setImageBitmap(bmp4);

        // The tags hold Character objects, which onClick turns back into one-letter strings.
        img1.setTag(arrayList.get(0));
        img2.setTag(arrayList.get(1));
        img3.setTag(arrayList.get(2));
        img4.setTag(arrayList.get(3));
    }

    /**
     * One flag per image. A flag is 1 while that image may still be picked this round and 0 once
     * it has been picked, so tapping the same image twice adds no letter. The delayed reset sets
     * all four back to 1.
     */
    int flag = 1, flag1 = 1, flag2 = 1, flag3 = 1;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_1:

                if (flag == 1) {
                    Log.e("Char", "" + img1.getTag().toString());
                    lastChar = img1.getTag().toString();
                    counter++;
                    flag = 0;
                    CommonUtils.StartMusicOnClick();
                }
                break;

            case R.id.img_2:

                if (flag1 == 1) {

                    Log.e("Char", "" + img2.getTag().toString());
                    lastChar = img2.getTag().toString();
                    counter++;
                    flag1 = 0;
                    CommonUtils.StartMusicOnClick();
                }
                break;

            case R.id.img_3:

                if (flag2 == 1) {

                    Log.e("Char", "" + img3.getTag().toString());
                    lastChar = img3.getTag().toString();
                    counter++;
                    flag2 = 0;
                    CommonUtils.StartMusicOnClick();
                }

                break;

            case R.id.img_4:

                if (flag3 == 1) {

                    Log.e("Char", "" + img4.getTag().toString());
                    lastChar = img4.getTag().toString();
                    counter++;
                    flag3 = 0;
                    CommonUtils.StartMusicOnClick();
                }

                break;
        }

        // counter selects the slot: the first pick fills txtf1 and the fourth fills txtf4.
        if (counter == 1) {
            txtf1.setText("" + lastChar);
        } else if (counter == 2) {
            txtf2.setText("" + lastChar);
        } else if (counter == 3) {
            txtf3.setText("" + lastChar);
        } else if (counter == 4) {

            txtf4.setText("" + lastChar);
            // The tiles are the word's own letters, so only the pick order decides the match. If a
            // letter appears twice, either of its two tiles may be picked first.
            compar = txtf1.getText().toString() + txtf2.getText().toString() + txtf3.getText().toString() + txtf4.getText().toString();

            if (targetWord.equals(compar)) {
                cnt += 100;
                txtscr.setText("" + cnt);

                // bestcnt rises as soon as the running score passes it, so the best score shown
                // can change in the middle of a game.
                if (CommonUtils.bestcnt < cnt) {
                    CommonUtils.bestcnt = cnt;
                    txtbst.setText("" + CommonUtils.bestcnt);
                }

                if (CommonUtils.bestcnt == cnt) {
                    CommonUtils.bestcnt = cnt;
                    txtbst.setText("" + CommonUtils.bestcnt);
                }

                llbtn.setVisibility(View.GONE);
                imgryt.setVisibility(View.VISIBLE);
                imgryt.setAnimation(animation1);
            } else {
                llbtn.setVisibility(View.GONE);
                imgwrng.setVisibility(View.VISIBLE);
                imgwrng.setAnimation(animation1);
            }

            // The right or wrong mark shows for 2400 ms before the board resets. Meanwhile the
            // timers and the bar are stopped at once, just below. Leaving the screen removes it.
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgryt.setVisibility(View.GONE);
                    imgwrng.setVisibility(View.GONE);
                    llbtn.setVisibility(View.VISIBLE);

                    // Clears the round: no letters picked, all four images pickable again, and all
                    // four slots empty.
                    counter = 0;
                    flag = 1;
                    flag1 = 1;
                    flag2 = 1;
                    flag3 = 1;
                    txtf1.setText("");
                    txtf2.setText("");
                    txtf3.setText("");
                    txtf4.setText("");

                    roundProgress = 0;
                    // countdownTimer's first tick comes later on the handler, so seconds (seconds1
                    // after a retry) still holds the value from the moment of this answer. The
                    // ranges share their edges and the first match wins, e.g. 25 plays Fantastic
                    // and 10 plays GoodJob. Zero seconds plays nothing.
                    if (targetWord.equals(compar)) {
                        countdownTimer();
                        //time speech
                        if (seconds >= 25 && seconds <= 30 || seconds1 >= 25 && seconds1 <= 30) {
                            CommonUtils.StartMusicFantastic();
                        } else if (seconds >= 20 && seconds <= 25 || seconds1 >= 20 && seconds1 <= 25) {
                            CommonUtils.StartMusicWoww();
                        } else if (seconds >= 15 && seconds <= 20 || seconds1 >= 15 && seconds1 <= 20) {
                            CommonUtils.StartMusicNice();
                        } else if (seconds >= 10 && seconds <= 15 || seconds1 >= 10 && seconds1 <= 15) {
                            CommonUtils.StartMusicGoodJob();
                        } else if (seconds >= 1 && seconds <= 10 || seconds1 >= 1 && seconds1 <= 10) {
                            CommonUtils.StartMusicGood();
                        }

                        // A null word makes set4Digitcharacters pick a new one. After a wrong
                        // answer, targetWord is passed back so the same word is reshuffled. retry
                        // counts wrong attempts in a row.
                        set4Digitcharacters(null);
                        startProgressHandler();
                        retry = 0;
                    } else {
                        // A wrong answer continues the stopped clock and bar instead of starting
                        // them over.
                        onTimerResume();
                        set4Digitcharacters(targetWord);
                        restartProgressHandler();
                        retry++;
                    }
                }
            }, 2400);

            // After this, milisRemaining keeps the value from the last tick, which onTimerResume
            // reads if the answer was wrong.
            onTimerStop();
            stopProgressHandler();
        }
    }

    /**
     * Plays one step of the intro countdown. Each call loads a fresh zoom-and-fade animation onto
     * img, and the end of that animation calls this method again until count reaches 0. Steps with
     * count 3, 2, 1 and 0 show the digit images at indexes 2, 1, 0 and 3, so four images appear in
     * all.
     */
    public void CountDownAnimation() {


        animation = AnimationUtils.loadAnimation(this, R.anim.zoomin_fadeout);
        img.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                try {

                    if (count == 3) {
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(2).getDirnm() + imgdigitbeen.get(2).getFilenm()));
                        img.setAnimation(animation);
                    } else if (count == 2) {
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(1).getDirnm() + imgdigitbeen.get(1).getFilenm()));
                        img.setAnimation(animation);
                    } else if (count == 1) {
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(0).getDirnm() + imgdigitbeen.get(0).getFilenm()));
                        img.setAnimation(animation);
                    } else if (count == 0) {
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(3).getDirnm() + imgdigitbeen.get(3).getFilenm()));
                        img.setAnimation(animation);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The next animation's start callback fires later, after count has been lowered
                // here, so it shows the next digit. At 0 the overlay is hidden and count goes back
                // to 3.
                if (count > 0) {
                    CountDownAnimation();
                    count--;
                } else if (count == 0) {
                    rlval.setVisibility(View.GONE);
                    count = 3;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the image lists from the Alphabets and Digits asset folders, in the order the listing
     * returns them. letterCase treats entry 0 as A through entry 25 as Z, so that folder must list
     * 26 images in alphabetical order. If the first listing throws, imgdigitbeen is never
     * assigned.
     */
    void Image_array() {
        imgbeen = new ArrayList<>();
        try {
            AssetManager assetManager = getResources().getAssets();
            String[] files1 = assetManager.list("Alphabets");
            String[] files2 = assetManager.list("Digits");

            if (files1 != null) {
                for (String fname : files1) {
                    imgbeen.add(new imgBeen("Alphabets/", fname));
                }
            }

            imgdigitbeen = new ArrayList<>();
            if (files2 != null) {
                for (String fname : files2) {
                    imgdigitbeen.add(new imgDigitBeen("Digits/", fname));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the open fails, the bitmap stays null.
     */
    private Bitmap getBitmapFromAsset(String s) {
        AssetManager assetManager = getAssets();
        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(s);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Maps a letter, upper or lower case, to its image by its position in the alphabet. Any other
     * character matches no case and returns the bitmap from the previous call, still held in
     * imgBitmap.
     */
    Bitmap letterCase(Character ch) {
        switch (ch) {
            case 'A':
            case 'a':
                imgBitmap = getBitmapFromAsset(imgbeen.get(0).getDirnm() + imgbeen.get(0).getFilenm());
                Log.e("Bitmap:", imgbeen.get(0).getDirnm() + imgbeen.get(0).getFilenm());
                break;
            case 'B':
            case 'b':
                imgBitmap = getBitmapFromAsset(imgbeen.get(1).getDirnm() + imgbeen.get(1).getFilenm());
                break;
            case 'C':
            case 'c':
                imgBitmap = getBitmapFromAsset(imgbeen.get(2).getDirnm() + imgbeen.get(2).getFilenm());
                break;
            case 'D':
            case 'd':
                imgBitmap = getBitmapFromAsset(imgbeen.get(3).getDirnm() + imgbeen.get(3).getFilenm());
                break;
            case 'E':
            case 'e':
                imgBitmap = getBitmapFromAsset(imgbeen.get(4).getDirnm() + imgbeen.get(4).getFilenm());
                break;
            case 'F':
            case 'f':
                imgBitmap = getBitmapFromAsset(imgbeen.get(5).getDirnm() + imgbeen.get(5).getFilenm());
                break;
            case 'G':
            case 'g':
                imgBitmap = getBitmapFromAsset(imgbeen.get(6).getDirnm() + imgbeen.get(6).getFilenm());
                break;
            case 'H':
            case 'h':
                imgBitmap = getBitmapFromAsset(imgbeen.get(7).getDirnm() + imgbeen.get(7).getFilenm());
                break;
            case 'I':
            case 'i':
                imgBitmap = getBitmapFromAsset(imgbeen.get(8).getDirnm() + imgbeen.get(8).getFilenm());
                break;
            case 'J':
            case 'j':
                imgBitmap = getBitmapFromAsset(imgbeen.get(9).getDirnm() + imgbeen.get(9).getFilenm());
                break;
            case 'K':
            case 'k':
                imgBitmap = getBitmapFromAsset(imgbeen.get(10).getDirnm() + imgbeen.get(10).getFilenm());
                break;
            case 'L':
            case 'l':
                imgBitmap = getBitmapFromAsset(imgbeen.get(11).getDirnm() + imgbeen.get(11).getFilenm());
                break;
            case 'M':
            case 'm':
                imgBitmap = getBitmapFromAsset(imgbeen.get(12).getDirnm() + imgbeen.get(12).getFilenm());
                break;
            case 'N':
            case 'n':
                imgBitmap = getBitmapFromAsset(imgbeen.get(13).getDirnm() + imgbeen.get(13).getFilenm());
                break;
            case 'O':
            case 'o':
                imgBitmap = getBitmapFromAsset(imgbeen.get(14).getDirnm() + imgbeen.get(14).getFilenm());
                break;
            case 'P':
            case 'p':
                imgBitmap = getBitmapFromAsset(imgbeen.get(15).getDirnm() + imgbeen.get(15).getFilenm());
                break;
            case 'Q':
            case 'q':
                imgBitmap = getBitmapFromAsset(imgbeen.get(16).getDirnm() + imgbeen.get(16).getFilenm());
                break;
            case 'R':
            case 'r':
                imgBitmap = getBitmapFromAsset(imgbeen.get(17).getDirnm() + imgbeen.get(17).getFilenm());
                break;
            case 'S':
            case 's':
                imgBitmap = getBitmapFromAsset(imgbeen.get(18).getDirnm() + imgbeen.get(18).getFilenm());
                break;
            case 'T':
            case 't':
                imgBitmap = getBitmapFromAsset(imgbeen.get(19).getDirnm() + imgbeen.get(19).getFilenm());
                break;
            case 'U':
            case 'u':
                imgBitmap = getBitmapFromAsset(imgbeen.get(20).getDirnm() + imgbeen.get(20).getFilenm());
                break;
            case 'V':
            case 'v':
                imgBitmap = getBitmapFromAsset(imgbeen.get(21).getDirnm() + imgbeen.get(21).getFilenm());
                break;
            case 'W':
            case 'w':
                imgBitmap = getBitmapFromAsset(imgbeen.get(22).getDirnm() + imgbeen.get(22).getFilenm());
                break;
            case 'X':
            case 'x':
                imgBitmap = getBitmapFromAsset(imgbeen.get(23).getDirnm() + imgbeen.get(23).getFilenm());
                break;
            case 'Y':
            case 'y':
                imgBitmap = getBitmapFromAsset(imgbeen.get(24).getDirnm() + imgbeen.get(24).getFilenm());
                break;
            case 'Z':
            case 'z':
                imgBitmap = getBitmapFromAsset(imgbeen.get(25).getDirnm() + imgbeen.get(25).getFilenm());
                break;
        }
        return imgBitmap;
    }

    /**
     * Starts the bar from 0 and runs the first step at once. Each step posts the next one 240 ms
     * later, so 100 steps take about 24 s, close to the 25 s clock.
     */
    void startProgressHandler() {
        bPbar.setProgress(0);
        prog.run();
    }


    /**
     * One bar step: reads the bar, adds 1, updates the percent label and reposts itself on
     * phandler. If setting the next value throws, the bar is set to 100 and no further step is
     * posted.
     */
    public Runnable prog = new Runnable() {

        @Override
        public void run() {

            progressValue = bPbar.getProgress();
            try {
                if (progressValue == 100)
                    stopProgressHandler();
                bPbar.setProgress(progressValue + 1);
                textView.setText(progressValue + 1 + "%");
                phandler.postDelayed(prog, 240);
            } catch (Exception e) {
                e.printStackTrace();
                bPbar.setProgress(100);
            }
        }
    };


    /**
     * Removes any pending step, so the bar stays at its current value.
     */
    public void stopProgressHandler() {
        phandler.removeCallbacks(prog);
        bPbar.setAnimated(true);
    }

    /**
     * Continues the bar from its current value after a wrong answer, matching onTimerResume.
     * Unlike startProgressHandler, it does not reset the bar to 0 first.
     */
    void restartProgressHandler() {
        phandler.removeCallbacks(prog);
        prog.run();
        bPbar.setAnimated(true);
    }

    /**
     * Asks before leaving. Yes closes the game and starts MainActivity with flag 2; no only
     * dismisses the dialog and play goes on.
     */
    @Override
    public void onBackPressed() {
        final Dialog openDialog = new Dialog(this);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.custome_dialog_layout);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        ImageView clickToClose = openDialog
                .findViewById(R.id.img_yes);
        ImageView no = openDialog
                .findViewById(R.id.img_no);
        clickToClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    finish();
                    // Stops the clocks and the bar only if a clock is still set.
                    if (Count != null || Count1 != null) {
                        onTimerStop();
                        stopProgressHandler();
                    }
                    // The block above nulls both timers when either was set, so this one always
                    // runs. As a result the pending intro runnable and board reset are always
                    // removed, and no timer can start after the screen is left.
                    if (Count == null || Count1 == null) {
                        onTimerStop();
                        stopProgressHandler();
                        mhandler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(EasybuttonProgressActivity.this, MainActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog.dismiss();
            }
        });
        openDialog.show();

    }


}
