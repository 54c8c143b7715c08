/*
 * Runs one timed word-unscramble game screen: it picks a word list from static category tags,
 * shuffles a word's letters onto five image tiles drawn from asset files, and lets the player tap
 * tiles to spell the word into five text slots. A 3-2-1 image countdown plays first, and a
 * runnable posted for five seconds later starts the 20-second timer, the progress bar and the tile
 * listeners. When the fifth tile is tapped the clock and bar pause and the guess is scored. After
 * a short feedback delay, a correct guess brings a fresh timer and word, while a wrong one resumes
 * the old timer with the same word reshuffled. The timers, progress runnable and main handler
 * share fields such as milisRemaining, seconds and seconds1, the score and best score sit in
 * static fields other screens read, and timer expiry or confirming the back dialog finishes the
 * activity and opens MainActivity.
 */
package com.elnono.wordpuzzle.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.elnono.wordpuzzle.Been.imgBeen;
import com.elnono.wordpuzzle.Been.imgDigitBeen;
import com.elnono.wordpuzzle.Fragments.AgeCatagoryFragment;
import com.elnono.wordpuzzle.Fragments.ChildrenWordCatagory;
import com.elnono.wordpuzzle.Fragments.TimesUpFragment;
import com.elnono.wordpuzzle.R;
import com.elnono.wordpuzzle.Utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Implements View.OnClickListener for the five letter tiles; the listeners are attached only by
 * buttonclick once the opening countdown ends.
 */
public class MediumbuttonProgressActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView textView, txtf1, txtf2, txtf3, txtf4, txtf5, txtscr, txtbst, txttimer;
    private RelativeLayout rltimesup, rlbtns, rlval;
    private ImageView imgryt, imgwrng, img1, img2, img3, img4, img5, img;
    private Animation animation1;
    private FragmentManager fm;
    private BootstrapProgressBar bPbar;
    /**
     * mhandler runs the delayed start runnable and the round-reset runnables; phandler drives the
     * repeating progress runnable.
     */
    private Handler mhandler, phandler = new Handler();
    /**
     * Letter tile assets in listing order; letterCase reads positions 0 to 25 by letter, so the
     * list must hold at least 26 entries ordered A to Z.
     */
    private ArrayList<imgBeen> imgbeen;
    /**
     * Countdown digit assets; CountDownAnimation reads positions 0 to 3.
     */
    private ArrayList<imgDigitBeen> imgdigitbeen;
    /**
     * The running round timer, or null after onTimerStop; onBackPressed branches on whether it is
     * null.
     */
    private CountDownTimer Count;

    private String compar, targetWord;
    /**
     * The category word list; it references a CommonUtils array directly, so the in-place shuffle
     * in set5Digitcharacters reorders that shared array too.
     */
    public String[] array5digits;
    /**
     * counter is how many tiles have been taken this round (0 to 5), cnt is the score, and retry
     * counts wrong attempts since the last correct word. seconds holds whole seconds from a timer
     * made by countdownTimer and seconds1 from one made by onTimerResume; each timer's ticks zero
     * the other.
     */
    private int counter = 0, cnt = 0, retry = 0, seconds, seconds1;
    private float accumulator = 0;
    /**
     * Step of the opening countdown, run from 3 down to 0 and set back to 3 after the last step.
     */
    private int count = 3;
    private String selectedChar;
    /**
     * Milliseconds left at the most recent tick; onTimerResume starts from it. Being static, it is
     * shared by every instance of this activity.
     */
    private static long milisRemaining;
    /**
     * Last bitmap chosen by letterCase; it keeps its previous value when letterCase gets a
     * character outside A to Z.
     */
    private Bitmap imgBitmap;
    /**
     * Held from onCreate until onDestroy.
     */
    protected PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium_button_progress);
        TypefaceProvider.registerDefaultIconSets();

        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, for the whole life of the
        // activity, even while the player is not touching it.
        final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        this.mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        rlval = findViewById(R.id.rlvalueanimmed);
        txtf1 = findViewById(R.id.med_txt_frm1);
        txtf2 = findViewById(R.id.med_txt_frm2);
        txtf3 = findViewById(R.id.meD_txt_frm3);
        txtf4 = findViewById(R.id.med_txt_frm4);
        txtf5 = findViewById(R.id.med_txt_frm5);
        txtscr = findViewById(R.id.med_txt_score);
        txtbst = findViewById(R.id.med_txt_best);
        txtscr = findViewById(R.id.med_txt_score);
        txttimer = findViewById(R.id.med_txt_timer);
        img1 = findViewById(R.id.med_img_1);
        img2 = findViewById(R.id.med_img_2);
        img3 = findViewById(R.id.med_img_3);
        img4 = findViewById(R.id.med_img_4);
        img5 = findViewById(R.id.med_img_5);
        imgryt = findViewById(R.id.med_img_right);
        imgwrng = findViewById(R.id.med_img_wrng);
        rlbtns = findViewById(R.id.rlmed_btns);
        img = findViewById(R.id.imgtest);
        // The same blink animation object is reused for both the right and the wrong mark.
        animation1 = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        bPbar = findViewById(R.id.animeted_progressbar);
        textView = findViewById(R.id.med_txtproval);
        bPbar.setAnimated(true);
        // phandler exists before any progress call; the start runnable posted below uses it
        // through stopProgressHandler and startProgressHandler.
        phandler = new Handler();


        // ChildrenWordCatagory.TAG wins over AgeCatagoryFragment.MAINTAG: MAINTAG 2 to 4 is
        // checked only when TAG is not 1 to 4. When neither matches, array5digits stays null, and
        // set5Digitcharacters needs a list to pick from.
        if (ChildrenWordCatagory.TAG == 1) {
            array5digits = CommonUtils.fruit_5digit_array;
        } else if (ChildrenWordCatagory.TAG == 2) {
            array5digits = CommonUtils.flower_5digit_array;
        } else if (ChildrenWordCatagory.TAG == 3) {
            array5digits = CommonUtils.animal_5digit_array;
        } else if (ChildrenWordCatagory.TAG == 4) {
            array5digits = CommonUtils.other_5digit_array;
        } else if (AgeCatagoryFragment.MAINTAG == 2) {
            array5digits = CommonUtils.array_8to12year_5digit;
        } else if (AgeCatagoryFragment.MAINTAG == 3) {
            array5digits = CommonUtils.array_13to20year_5digit;
        } else if (AgeCatagoryFragment.MAINTAG == 4) {
            array5digits = CommonUtils.array_20AboveYear_5digit;
        }
        // Starts the 3-2-1 overlay animation; the tiles get no listeners until the runnable below
        // fires 5000 ms later.
        CountDownAnimation();
        mhandler = new Handler();
        mhandler.postDelayed(runnable, 5000);

        // Must run before set5Digitcharacters, because letterCase reads imgbeen. The countdown's
        // start callback, which reads imgdigitbeen, fires only once the view is drawn, and any
        // exception there is caught.
        Image_array();
        // A null word makes set5Digitcharacters pick a fresh random word.
        set5Digitcharacters(null);

        // Shows the stored best score, which lives in CommonUtils across rounds and screens.
        txtbst.setText("" + CommonUtils.bestcnt);
    }

    /**
     * Called once from runnable, after the countdown, so taps during the countdown do nothing.
     */
    private void buttonclick() {
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
    }

    private void countdownTimer() {
        // A 20 000 ms round timer that asks for a tick every millisecond, so the clock text
        // refreshes as fast as ticks are delivered.
        Count = new CountDownTimer(20000, 1) {

            public void onTick(long millisUntilFinished) {
                // Saved on every tick so that onTimerResume can carry on from this point after a
                // wrong guess.
                milisRemaining = millisUntilFinished;
                seconds = (int) (millisUntilFinished / 1000);
                // Zeroing seconds1 marks this timer, not a resumed one, as the last to tick; the
                // score sounds in onClick test both.
                seconds1 = 0;
                // The part after the colon is the remaining milliseconds modulo 100. Example:
                // 12345 ms left gives 12 and 45, shown as "12:45", and 5040 ms gives " 5:40"
                // because %2d pads with a space.
                String strTimer = String.format("%2d:%2d", seconds, millisUntilFinished % 100);
                txttimer.setText(strTimer);
            }

            // Time is up: the score cnt is handed to TimesUpFragment through its static field, and
            // MainActivity is opened with activity 2 and flag 1.
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                txttimer.setText("00:00");
                // The finally block runs even if finish throws, so the timers and progress bar are
                // stopped and navigation still happens.
                try {

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    onTimerStop();
                    stopProgressHandler();
                    Intent i = new Intent(MediumbuttonProgressActivity.this, MainActivity.class);
                    i.putExtra("activity", 2);
                    i.putExtra("flag", 1);
                    TimesUpFragment.scr = cnt;
                    startActivity(i);

                }
            }
        };
        Count.start();

    }

    /**
     * Cancels this screen's round timer and also the static Count1 timer of
     * EasybuttonProgressActivity, nulling each so later null checks see no running timer; any
     * exception is printed and swallowed.
     */
    public void onTimerStop() {

        try {
            if (Count != null) {
                Count.cancel();
                Count = null;
            }
            if (EasybuttonProgressActivity.Count1 != null) {
                EasybuttonProgressActivity.Count1.cancel();
                EasybuttonProgressActivity.Count1 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new timer that runs only for the milisRemaining left when the clock was paused, so
     * a wrong guess does not refill the time. Example: paused with 8200 ms left, the resumed timer
     * counts down from 8200 ms.
     */
    public void onTimerResume() {
        try {
            Count = new CountDownTimer(milisRemaining, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    milisRemaining = millisUntilFinished;
                    seconds1 = (int) (millisUntilFinished / 1000);
                    // Zeroing seconds marks this resumed timer as the last to tick.
                    seconds = 0;
                    String strTimer = String.format("%2d:%2d", seconds1, millisUntilFinished % 100);
                    txttimer.setText(strTimer);
                }

                // On expiry it does the same hand-off as countdownTimer: stop the timers and
                // progress bar, store the score in TimesUpFragment.scr, and open MainActivity with
                // activity 2 and flag 1.
                @Override
                public void onFinish() {
                    txttimer.setText("00:000");
                    try {

                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        onTimerStop();
                        stopProgressHandler();
                        Intent i = new Intent(MediumbuttonProgressActivity.this, MainActivity.class);
                        i.putExtra("activity", 2);
                        i.putExtra("flag", 1);
                        TimesUpFragment.scr = cnt;
                        startActivity(i);

                    }
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts whichever timer was assigned above; this call sits outside the try.
        Count.start();
    }

    public void set5Digitcharacters(String word) {
        // Arrays.asList is a view backed by the array, so the shuffle reorders array5digits itself
        // and array5digits[0] becomes a random word. The list is shuffled even when a word is
        // passed in.
        Collections.shuffle(Arrays.asList(array5digits));
        ArrayList<Character> charArray = new ArrayList<>();

        if (word == null)
            targetWord = array5digits[0];
        else
            targetWord = word;

        for (int i = 0; i < targetWord.length(); i++) {
            charArray.add(targetWord.charAt(i));
        }

        // On a retry the same word comes in, so reshuffling gives its letters new tile positions.
        Collections.shuffle(charArray);

        // targetWord needs at least five characters. Only the first five shuffled letters get
        // tiles.
        Bitmap bitmap0 = letterCase(charArray.get(0));
        Bitmap bitmap1 = letterCase(charArray.get(1));
        Bitmap bitmap2 = letterCase(charArray.get(2));
        Bitmap bitmap3 = letterCase(charArray.get(3));
        Bitmap bitmap4 = letterCase(charArray.get(4));
        img1.setImageBitmap(bitmap0);
        img2.setImageBitmap(bitmap1);
        img3.setImageBitmap(bitmap2);
        img4.setImageBitmap(bitmap3);
        img5.setImageBitmap(bitmap4);

        // Each tag holds the tile's Character; onClick reads it back with toString to fill the
        // slots.
        img1.setTag(charArray.get(0));
        img2.setTag(charArray.get(1));
        img3.setTag(charArray.get(2));
        img4.setTag(charArray.get(3));
        img5.setTag(charArray.get(4));
    }

    /**
     * One flag per tile, in tile order: 1 while the tile can still be taken this round and 0 once
     * tapped, so each tile counts once. The reset runnable in onClick sets them all back to 1.
     */
    int flag = 1, flag1 = 1, flag2 = 1, flag3 = 1, flag4 = 1;

    @Override
    public void onClick(View v) {
        // A tap on an already-taken tile changes nothing here but still reaches the counter check
        // below, which rewrites the current slot with the same selectedChar. Example: tile 1
        // tapped twice with counter at 1 writes the same letter to txtf1 again.
        switch (v.getId()) {
            case R.id.med_img_1:
                if (flag == 1) {
                    Log.e("Char", "" + img1.getTag().toString());
                    selectedChar = img1.getTag().toString();
                    counter++;
                    flag = 0;
                }
                break;
            case R.id.med_img_2:
                if (flag1 == 1) {
                    Log.e("Char", "" + img2.getTag().toString());
                    selectedChar = img2.getTag().toString();
                    counter++;
                    flag1 = 0;
                }
                break;
            case R.id.med_img_3:
                if (flag2 == 1) {
                    Log.e("Char", "" + img3.getTag().toString());
                    selectedChar = img3.getTag().toString();
                    counter++;
                    flag2 = 0;
                }
                break;
            case R.id.med_img_4:
                if (flag3 == 1) {
                    Log.e("Char", "" + img4.getTag().toString());
                    selectedChar = img4.getTag().toString();
                    counter++;
                    flag3 = 0;
                }
                break;
            case R.id.med_img_5:
                if (flag4 == 1) {
                    Log.e("Char", "" + img5.getTag().toString());
                    selectedChar = img5.getTag().toString();
                    counter++;
                    flag4 = 0;
                }
                break;
        }

        // Slots fill in tap order, not tile order: the nth new tile tapped goes into the nth slot.
        if (counter == 1)
            txtf1.setText("" + selectedChar);
        else if (counter == 2)
            txtf2.setText("" + selectedChar);
        else if (counter == 3)
            txtf3.setText("" + selectedChar);
        else if (counter == 4)
            txtf4.setText("" + selectedChar);
        else if (counter == 5) {
            txtf5.setText("" + selectedChar);

            // This is an exact, case-sensitive comparison with targetWord. The tags come straight
            // from targetWord, so the case always matches, and only the order matters.
            compar = txtf1.getText().toString() + txtf2.getText().toString() + txtf3.getText().toString() + txtf4.getText().toString() + txtf5.getText().toString();

            // Hiding the tiles stops further taps during the feedback delay.
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img5.setVisibility(View.GONE);

            if (targetWord.equals(compar)) {
                // Each correct word adds 100 to the score.
                cnt = cnt + 100;

                txtscr.setText("" + cnt);
                // The best score is raised when beaten; the second check also rewrites the display
                // on a tie, where bestcnt already equals cnt.
                if (CommonUtils.bestcnt < cnt) {
                    CommonUtils.bestcnt = cnt;
                    txtbst.setText("" + CommonUtils.bestcnt);
                }
                if (CommonUtils.bestcnt == cnt) {
                    CommonUtils.bestcnt = cnt;
                    txtbst.setText("" + CommonUtils.bestcnt);
                }
                // The tile row is hidden and the right or wrong mark blinks until the delayed
                // reset shows the row again.
                rlbtns.setVisibility(View.GONE);
                imgryt.setVisibility(View.VISIBLE);
                imgryt.setAnimation(animation1);

            } else {
                rlbtns.setVisibility(View.GONE);
                imgwrng.setVisibility(View.VISIBLE);
                imgwrng.setAnimation(animation1);
            }

            // The delay lets the blink animation on the right or wrong mark play before the next
            // round is set up. Leaving the screen removes it.
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the delay the board is reset: the tile row and tiles are shown, the
                    // marks hidden, counter and flags cleared and the slots emptied before the
                    // next round starts.
                    rlbtns.setVisibility(View.VISIBLE);
                    imgryt.setVisibility(View.GONE);
                    imgwrng.setVisibility(View.GONE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);

                    counter = 0;
                    flag = 1;
                    flag1 = 1;
                    flag2 = 1;
                    flag3 = 1;
                    flag4 = 1;
                    txtf1.setText("");
                    txtf2.setText("");
                    txtf3.setText("");
                    txtf4.setText("");
                    txtf5.setText("");
                    accumulator = 0;

                    // compar still holds this round's guess, since it is only written on the fifth
                    // tap.
                    if (targetWord.equals(compar)) {
                        countdownTimer();
                        // seconds or seconds1 still holds the last tick of the stopped timer, and
                        // its ticks zeroed the other; the new timer's first tick arrives later.
                        // The ranges share their end values, so the earlier branch wins at 25, 20,
                        // 15 and 10.
                        if ((seconds >= 25 && seconds <= 30) || (seconds1 >= 25 && seconds1 <= 30)) {
                            CommonUtils.StartMusicFantastic();
                        } else if ((seconds >= 20 && seconds <= 25) || (seconds1 >= 20 && seconds1 <= 25)) {
                            CommonUtils.StartMusicWoww();
                        } else if ((seconds >= 15 && seconds <= 20) || (seconds1 >= 15 && seconds1 <= 20)) {
                            CommonUtils.StartMusicNice();
                        } else if ((seconds >= 10 && seconds <= 15) || (seconds1 >= 10 && seconds1 <= 15)) {
                            CommonUtils.StartMusicGoodJob();
                        } else if ((seconds >= 1 && seconds <= 10) || (seconds1 >= 1 && seconds1 <= 10)) {
                            CommonUtils.StartMusicGood();
                        }
                        // Correct: a fresh word, the progress bar from 0, and retry back to 0.
                        set5Digitcharacters(null);
                        startProgressHandler();
                        retry = 0;
                    } else {


                        // Wrong: the paused clock resumes with its remaining time, the same word
                        // is reshuffled, and the progress bar continues from its current value
                        // instead of restarting.
                        onTimerResume();
                        set5Digitcharacters(targetWord);
                        restartProgressHandler();
                        retry++;
                    }
                }
            }, 2400);

            // Stops the clock and progress bar right after the fifth tap, so the feedback delay
            // does not use up time; milisRemaining keeps the last tick's value for onTimerResume.
            // The reset was posted just before and runs after this.
            onTimerStop();
            stopProgressHandler();
        }
    }

    /**
     * Posted once from onCreate, five seconds in: hides the countdown overlay, starts the round
     * timer and progress bar, and only then enables the tiles. stopProgressHandler first clears
     * any queued progress step, so only one chain runs.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            rlval.setVisibility(View.GONE);
            countdownTimer();
            stopProgressHandler();
            startProgressHandler();
            buttonclick();
        }
    };

    /**
     * Plays one countdown step. Each call loads a new zoom-and-fade animation; its start callback
     * shows a digit image chosen by count, and its end callback either starts the next step or, at
     * count 0, hides the overlay and resets count to 3.
     */
    public void CountDownAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin_fadeout);
        img.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    // count values 3, 2, 1 and 0 show imgdigitbeen entries 2, 1, 0 and 3 in that
                    // order. An asset or list error is printed and the step shows no new image.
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

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // count is lowered after the next step is queued; that step's animation starts on
                // a later frame, so its start callback sees the lowered count. Starting from 3
                // this gives four steps in all.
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

    ////////////////////////// letter cases and Array list ///////////////////////////////////////////////////////////////
    void Image_array() {

        // Fills both asset lists by listing the Alphabets and Digits folders; each entry stores
        // the folder name with a trailing slash next to the file name, so getDirnm plus getFilenm
        // forms an asset path.
        imgbeen = new ArrayList<>();
        try {
            AssetManager assetManager = getResources().getAssets();
            String alphabets[] = assetManager.list("Alphabets");
            String digits[] = assetManager.list("Digits");

            if (alphabets != null) {
                for (String filename : alphabets) {
                    imgbeen.add(new imgBeen("Alphabets/", filename));
                }
            }

            // imgdigitbeen is created only after both listings succeed, so an IOException from
            // either leaves it null.
            imgdigitbeen = new ArrayList<>();

            if (digits != null) {
                for (String filename : digits) {
                    imgdigitbeen.add(new imgDigitBeen("Digits/", filename));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On IOException the bitmap stays null.
     */
    private Bitmap getBitmapFromAsset(String strName) {
        // The path is relative to the assets root, such as "Alphabets/" followed by a file name
        // from Image_array. BitmapFactory.decodeStream also returns null when the data cannot be
        // decoded.
        AssetManager assetManager = getAssets();
        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Maps a letter of either case to the imgbeen position of its place in the alphabet counting
     * from 0: 'c' and 'C' both load entry 2, and 'z' loads entry 25. Any other character falls
     * through the switch and returns whatever imgBitmap held before.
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

    /////////////////////  Progress Bar Code /////////////////////////////////////////////////////////////////////////////////

    public Runnable prog = new Runnable() {
        // Advances the progress bar by 1 per run and reposts itself every 190 ms, so going from 0
        // to 100 takes about 100 × 190 = 19 000 ms, close to the 20 000 ms round timer. The
        // percent text shows the new value.
        public void run() {
            int value = bPbar.getProgress();
            try {
                if (value == 100) {
                    stopProgressHandler();
                }
                bPbar.setProgress(++value);
                textView.setText(value + "%");
                phandler.postDelayed(prog, 190);
            } catch (Exception e) {
                // If a step throws, the bar is set to 100 and no repost is made, which ends the
                // chain.
                e.printStackTrace();
                bPbar.setProgress(100);
            }
        }
    };

    /**
     * Resets the bar to 0 and runs the first step at once, so the bar shows 1 right away and the
     * chain carries on through phandler.
     */
    void startProgressHandler() {
        bPbar.setProgress(0);
        prog.run();
    }

    /**
     * Removes any queued progress step; the bar keeps its current value.
     */
    void stopProgressHandler() {
        phandler.removeCallbacks(prog);
        bPbar.setAnimated(true);
    }

    /**
     * Removes any queued step, then continues from the current value without resetting it; used
     * after a wrong guess.
     */
    void restartProgressHandler() {
        phandler.removeCallbacks(prog);
        prog.run();
        bPbar.setAnimated(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels both timers, the progress chain and every pending mhandler runnable, including
        // the start runnable and a board reset, so none runs against the destroyed activity; then
        // releases the wake lock taken in onCreate.
        onTimerStop();
        stopProgressHandler();
        mhandler.removeCallbacksAndMessages(null);
        mWakeLock.release();
        super.onDestroy();
    }

    /**
     * Shows a dialog asking whether to leave the game when back is pressed.
     */
    @Override
    public void onBackPressed() {
        final Dialog openDialog = new Dialog(this);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.custome_dialog_layout);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView yes = openDialog.findViewById(R.id.img_yes);
        ImageView no = openDialog.findViewById(R.id.img_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes finishes the screen, stops the timers and progress bar, and opens
                // MainActivity with flag 2; the finally block makes the navigation happen even if
                // stopping throws.
                try {
                    finish();
                    if (Count != null) {
                        onTimerStop();
                        stopProgressHandler();
                    }
                    // Count is null during the opening countdown and during the feedback delay
                    // between rounds, the times when mhandler still has work queued.
                    if (Count == null) {
                        onTimerStop();
                        stopProgressHandler();
                        // Drops the pending start runnable and board reset so that leaving does
                        // not start a timer or progress bar after finish.
                        mhandler.removeCallbacksAndMessages(null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Intent i = new Intent(MediumbuttonProgressActivity.this, MainActivity.class);
                    i.putExtra("flag", 2);
                    startActivity(i);
                }
            }

        });
        // No only closes the dialog; the timer and progress bar keep running underneath.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();
            }
        });
        openDialog.show();
    }

}
