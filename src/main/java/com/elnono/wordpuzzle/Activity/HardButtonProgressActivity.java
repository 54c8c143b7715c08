/*
 * A timed word game screen where the player taps six shuffled letter tiles in order to rebuild a
 * six-letter word. onCreate picks a word list from static category tags, plays a 3-2-1 intro
 * animation, and posts runnable for 5000 ms later; that runnable starts a 15-second countdown and
 * a progress bar and attaches the tile click listeners. Each tap writes one letter into the next
 * answer slot, and the sixth tap compares the slots with targetWord, updates the score, pauses
 * both timers and posts a 2400 ms reset that loads a new word on a hit or the same word on a miss.
 * When a countdown finishes, the activity closes and opens MainActivity, handing the score over
 * through the static TimesUpFragment.scr.
 */
package com.elnono.wordpuzzle.Activity;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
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

public class HardButtonProgressActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * img shows the intro digit images, img1 to img6 are the six letter tiles, and imgryt or
     * imgwrng is shown after a matching or a non-matching answer.
     */
    ImageView img,imgryt,imgwrng,img1,img2,img3,img4,img5,img6;
    /**
     * txtf1 to txtf6 are the answer slots, filled in tap order rather than tile order; txtscr
     * shows the score, txtbst the best score and txttimer the countdown.
     */
    TextView txtcountanim,txtf1,txtf2,txtf3,txtf4,txtf5,txtf6,txtscr,txtbst,txttimer;
    /**
     * Counts misses in a row: the reset runnable in onClick adds one on a miss and sets it back to
     * 0 on a hit. Being static, it is shared by every instance of this activity.
     */
    public static int retry;
    RelativeLayout rlval,rllayoutad;
    LinearLayout ll1;
    FragmentManager fm;
    /**
     * Word list chosen in onCreate; set6Digitcharacters shuffles it in place at the start of each
     * round.
     */
    String[] array6digits;
    /**
     * counter is the number of tiles used this round (0 to 6), and cnt is the score, raised by 100
     * per hit. seconds is written by countdownTimer ticks and seconds1 by onTimerResume ticks;
     * each tick zeroes the other one, so at most one of them is nonzero.
     */
    int counter=0,cnt=0,seconds,seconds1;
    float fadeValue=0.0f;

    private BootstrapProgressBar bPbar;
    CountDownTimer Count,count1;
    /**
     * count is the intro step, running 3, 2, 1, 0 and then back to 3; progressValue is the bar
     * value last read by prog.
     */
    int count=3,progressValue;
    /**
     * phandler schedules prog; mhandler schedules the start runnable and the 2400 ms board reset,
     * so clearing mhandler cancels both.
     */
    Handler phandler,mhandler;
    /**
     * Updated on every tick so that onTimerResume can restart the countdown from the time left. It
     * is static and so shared across instances.
     */
    public static long milisRemaining;

    //animation
    ArrayList<imgBeen> imgbeen;
    /**
     * imgbeen holds the Alphabets asset entries that letterCase indexes 0 to 25, and imgdigitbeen
     * holds the Digits entries used by the intro; Image_array fills both.
     */
    ArrayList<imgDigitBeen> imgdigitbeen;
    Animation animation,animation1;
    /**
     * Bitmaps of the current six tiles. imgBitmap holds letterCase's last result and keeps its old
     * value when a character matches no case.
     */
    Bitmap bmp1,bmp2,bmp3,bmp4,bmp5,bmp6,imgBitmap;

    private TextView textView;

    /**
     * The order matters: the intro is hidden, the countdown starts, any pending prog is removed
     * before the bar restarts so that only one progress chain runs, and only then do the tiles get
     * listeners. Until this runs, taps on the tiles do nothing.
     */
    public Runnable runnable=new Runnable() {  //Timer for Showing Word
        @Override
        public void run() {
            rlval.setVisibility(View.GONE);
            countdownTimer();
            stopProgressHandler();
            startProgressHandler();
            buttonclick();
        }
    };

    protected PowerManager.WakeLock mWakeLock;
    /**
     * targetWord is the word of the current round, compar is the answer built from the six slots,
     * and lastChar is the letter of the last tile that counted.
     */
    String targetWord,compar,lastChar;
    /**
     * Each flag is 1 while its tile (flag for tile 1 through flag5 for tile 6) is unused this
     * round and 0 after its first tap, so a tile fills at most one slot per round.
     */
    int flag=1,flag1=1,flag2=1,flag3=1,flag4=1,flag5=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_button_progress_);

        TypefaceProvider.registerDefaultIconSets();

        // A screen-dim wake lock keeps the screen on while the player is reading the tiles, until
        // onDestroy.
        final PowerManager pm= (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        rlval= findViewById(R.id.hrd_rlvalueanim);
        txtf1= findViewById(R.id.hrd_txt_frm1);
        txtf2= findViewById(R.id.hrd_txt_frm2);
        txtf3= findViewById(R.id.hrd_txt_frm3);
        txtf4= findViewById(R.id.hrd_txt_frm4);
        txtf5= findViewById(R.id.hrd_txt_frm5);
        txtf6= findViewById(R.id.hrd_txt_frm6);
        txtscr= findViewById(R.id.hrd_txt_score);
        txtbst= findViewById(R.id.hrd_txt_best);
        txtscr= findViewById(R.id.hrd_txt_score);
        txttimer= findViewById(R.id.hrd_txt_timer);
        ll1= findViewById(R.id.hrdll_btns);

        img1= findViewById(R.id.hrd_img_1);
        img2= findViewById(R.id.hrd_img_2);
        img3= findViewById(R.id.hrd_img_3);
        img4= findViewById(R.id.hrd_img_4);
        img5= findViewById(R.id.hrd_img_5);
        img6= findViewById(R.id.hrd_img_6);

        imgryt= findViewById(R.id.hrd_img_right);
        imgwrng= findViewById(R.id.hrd_img_wrng);
        img= findViewById(R.id.imgtest);

        animation1= AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        bPbar = findViewById(R.id.animeted_progressbar);

        textView= findViewById(R.id.hrd_txtproval);

        bPbar.setAnimated(true);

        phandler=new Handler();

        // ChildrenWordCatagory.TAG values 1 to 4 are checked before AgeCatagoryFragment.MAINTAG
        // values 2 to 4, so a children category wins when both are set. One of these tags must
        // match, or array6digits stays unset for set6Digitcharacters.
        if (ChildrenWordCatagory.TAG==1){
            array6digits = CommonUtils.fruit_6digit_array;
        }else if (ChildrenWordCatagory.TAG==2){
            array6digits = CommonUtils.flower_6digit_array;
        }else if (ChildrenWordCatagory.TAG==3){
            array6digits = CommonUtils.animal_6digit_array;
        }else if (ChildrenWordCatagory.TAG==4){
            array6digits = CommonUtils.other_6digit_array;
        }else if (AgeCatagoryFragment.MAINTAG==2){
            array6digits = CommonUtils.array_8to12year_6digit;
        }else if (AgeCatagoryFragment.MAINTAG==3){
            array6digits = CommonUtils.array_13to20year_6digit;
        }else if (AgeCatagoryFragment.MAINTAG==4){
            array6digits = CommonUtils.array_20AboveYear_6digit;
        }

        // The listener reads imgdigitbeen only once the animation starts drawing, which is after
        // onCreate returns, so the Image_array call below has filled the list by then.
        CountDownAnimation();

        mhandler=new Handler();
        // Play starts 5000 ms after creation; until then only the intro runs.
        mhandler.postDelayed(runnable,5000);

        // This must come before set6Digitcharacters, because letterCase looks up letters in
        // imgbeen.
        Image_array();  //Array Of Alphabet and digit images
        // A null word makes set6Digitcharacters choose a random word.
        set6Digitcharacters(null); //set random word

        // The best score lives in the static CommonUtils.bestcnt, so it carries over between
        // rounds and screens.
        txtbst.setText(""+ CommonUtils.bestcnt); //show best score

    }

    /**
     * Attaches this activity as the click handler of all six tiles; it is called only from
     * runnable, once play starts.
     */
    private void buttonclick(){
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        img6.setOnClickListener(this);
    }

    private void countdownTimer(){
        // Each call builds a fresh 15000 ms countdown, so every correct word grants a full 15
        // seconds again, while a miss continues through onTimerResume from the stored time. The 1
        // ms interval asks for ticks as often as the platform will deliver them.
        Count=new CountDownTimer(15000,1) {  //Countdown Starts from 15Sec
            @Override
            public void onTick(long millis) {  //holds the remaining seconds of countDown Timer
                milisRemaining=millis;
                seconds= (int) (milisRemaining / 1000);
                seconds1=0;
                // Example: millis 12345 gives seconds 12 and 12345 % 100 = 45, so "12:45"; %2d
                // pads with a space, so 5003 shows " 5: 3".
                String value=String.format("%2d:%2d", seconds, millis % 100);
                txttimer.setText(value);
            }
            @Override
            public void onFinish() {  //time is up: go to the result screen
                txttimer.setText("00:000");
                try {
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    onTimerStop();
                    stopProgressHandler();
                    Intent timesup=new Intent(HardButtonProgressActivity.this,MainActivity.class);
                    timesup.putExtra("activity",3);
                    timesup.putExtra("flag",1);
                    TimesUpFragment.scr=cnt;
                    startActivity(timesup);
                }
            }
        };
        Count.start();
    }

    /**
     * Cancels and nulls Count; the null is what onBackPressed checks to tell whether a round is
     * running. It also cancels the static EasybuttonProgressActivity.Count1 if that timer is set.
     */
    public void onTimerStop(){
        try {
            if(Count!=null)
            {
                Count.cancel();
                Count = null;
            }

            if(EasybuttonProgressActivity.Count1!=null)
            {
                EasybuttonProgressActivity.Count1.cancel();
                EasybuttonProgressActivity.Count1 = null;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used after a miss: a new timer starts from milisRemaining, so the time spent before the
     * pause is not given back. It writes seconds1 and zeroes seconds, which is how the music
     * choice in onClick reads the time from whichever timer last ticked.
     */
    public void onTimerResume() {
        try{
            Count = new CountDownTimer(milisRemaining, 1) {
                @Override
                public void onTick(long millis) {
                    milisRemaining=millis;
                    seconds1= (int) (milisRemaining / 1000);
                    seconds=0;
                    String value= String.format("%2d:%2d",seconds1,millis%100);   //holds the remaining seconds of countdown timer
                    txttimer.setText(value);
                }
                @Override
                public void onFinish() { //time is up: go to the result screen
                    txttimer.setText("00:000");
                    try {
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        onTimerStop();
                        stopProgressHandler();
                        Intent timesup=new Intent(HardButtonProgressActivity.this,MainActivity.class);
                        timesup.putExtra("activity",3);
                        timesup.putExtra("flag",1);
                        TimesUpFragment.scr=cnt;
                        startActivity(timesup);
                    }
                }
            };
        }catch (Exception e){
            e.printStackTrace();
        }
        Count.start();
    }

    public void set6Digitcharacters(String word){
        // Arrays.asList writes through to the array, so this shuffles array6digits itself and
        // element 0 becomes a random word.
        Collections.shuffle(Arrays.asList(array6digits));
        ArrayList<Character> ch=new ArrayList<Character>();

        // A null word starts a new round with a random word; a given word repeats that word with
        // its letters shuffled again.
        if (word==null){
            targetWord=array6digits[0];
        }else {
            targetWord=word;
        }
        // The word needs at least six characters, since tiles read positions 0 to 5 of the
        // shuffled list.
        for (int i=0;i<targetWord.length();i++){
            ch.add(targetWord.charAt(i));
        }

        // The shuffle decides which tile shows which letter, so tile order never reveals the
        // word's order.
        Collections.shuffle(ch);

        bmp1=letterCase(ch.get(0));
        Log.e("Character: ",""+ch.get(0));
        bmp2=letterCase(ch.get(1));
        bmp3=letterCase(ch.get(2));
        bmp4=letterCase(ch.get(3));
        bmp5=letterCase(ch.get(4));
        bmp6=letterCase(ch.get(5));

        img1.setImageBitmap(bmp1);
        img2.setImageBitmap(bmp2);
        img3.setImageBitmap(bmp3);
        img4.setImageBitmap(bmp4);
        img5.setImageBitmap(bmp5);
        img6.setImageBitmap(bmp6);

        // Each tag keeps the tile's Character; onClick reads it back with toString to fill the
        // slots.
        img1.setTag(ch.get(0));
        img2.setTag(ch.get(1));
        img3.setTag(ch.get(2));
        img4.setTag(ch.get(3));
        img5.setTag(ch.get(4));
        img6.setTag(ch.get(5));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.hrd_img_1:
                if (flag==1) {
                    Log.e("Char", "" + img1.getTag().toString());
                    lastChar = img1.getTag().toString();
                    counter++;
                    flag = 0;
                }
                break;

            case R.id.hrd_img_2:
                if (flag1==1) {
                    Log.e("Char", "" + img2.getTag().toString());
                    lastChar = img2.getTag().toString();
                    counter++;
                    flag1=0;
                }
                break;

            case R.id.hrd_img_3:
                if (flag2==1) {
                    Log.e("Char", "" + img3.getTag().toString());
                    lastChar = img3.getTag().toString();
                    counter++;
                    flag2 = 0;
                }
                break;

            case R.id.hrd_img_4:
                if (flag3==1) {
                    Log.e("Char", "" + img4.getTag().toString());
                    lastChar = img4.getTag().toString();
                    counter++;
                    flag3 = 0;
                }
                break;

            case R.id.hrd_img_5:
                if (flag4==1) {
                    Log.e("Char", "" + img5.getTag().toString());
                    lastChar = img5.getTag().toString();
                    counter++;
                    flag4 = 0;
                }
                break;

            case R.id.hrd_img_6:
                if (flag5==1) {
                    Log.e("Char", "" + img6.getTag().toString());
                    lastChar = img6.getTag().toString();
                    counter++;
                    flag5 = 0;
                }
                break;
        }

        if (counter==1){
            txtf1.setText(""+lastChar);
        }else if (counter==2){
            txtf2.setText(""+lastChar);
        }else if (counter==3){
            txtf3.setText(""+lastChar);
        }else if (counter==4){
            txtf4.setText(""+lastChar);
        }else if (counter==5){
            txtf5.setText(""+lastChar);
        }else if (counter==6){
            txtf6.setText(""+lastChar);
            // The slots are joined in tap order and compared with equals, so the match is
            // case-sensitive even though letterCase shows the same image for both cases.
            compar=""+txtf1.getText().toString()+txtf2.getText().toString()+txtf3.getText().toString()
                    +txtf4.getText().toString()+txtf5.getText().toString()+txtf6.getText().toString();

            // The tiles are hidden once the sixth letter is placed, so no further taps can arrive
            // before the reset brings them back.
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img5.setVisibility(View.GONE);
            img6.setVisibility(View.GONE);

            if (targetWord.equals(compar)){
                // Each matched word adds 100, and the best score is raised whenever the score
                // overtakes it.
                cnt+=100;
                txtscr.setText(""+cnt);

                if (CommonUtils.bestcnt<cnt){
                    CommonUtils.bestcnt=cnt;
                    txtbst.setText(""+ CommonUtils.bestcnt);
                }if (CommonUtils.bestcnt==cnt){
                    CommonUtils.bestcnt=cnt;
                    txtbst.setText(""+ CommonUtils.bestcnt);
                }
                ll1.setVisibility(View.GONE);
                imgryt.setVisibility(View.VISIBLE);
                imgryt.setAnimation(animation1);

            } else {
                ll1.setVisibility(View.GONE);
                imgwrng.setVisibility(View.VISIBLE);
                imgwrng.setAnimation(animation1);
            }

            // After 2400 ms the board resets: tiles come back, flags and counter return to their
            // start values, and the slots are cleared. Leaving the screen removes it.
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The reset brings back the button row and tiles, hides the result images, and
                    // sets counter, every flag and every slot back to their start values so the
                    // next round begins empty.
                    ll1.setVisibility(View.VISIBLE);
                    imgryt.setVisibility(View.GONE);
                    imgwrng.setVisibility(View.GONE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);

                    counter=0;
                    flag=1;flag1=1;flag2=1;flag3=1;flag4=1;flag5=1;

                    txtf1.setText("");
                    txtf2.setText("");
                    txtf3.setText("");
                    txtf4.setText("");
                    txtf5.setText("");
                    txtf6.setText("");

                    fadeValue = 0.0f;

                    //set new Word
                    if (targetWord.equals(compar)) {
                        // A hit restarts the full countdown. No tick of the new timer has run yet
                        // when the checks below read seconds and seconds1, so they still hold the
                        // whole seconds left when the word was completed. Example: 12 seconds left
                        // falls in the 10 to 15 range and plays StartMusicGoodJob; 0 seconds plays
                        // nothing.
                        countdownTimer();
                        if (seconds >=25 && seconds <=30 || seconds1 >= 25 && seconds1 <= 30) {
                            CommonUtils.StartMusicFantastic();
                        }else if (seconds >=20 && seconds <=25 || seconds1 >= 20 && seconds1 <= 25) {
                            CommonUtils.StartMusicWoww();
                        }else if (seconds >=15 && seconds <=20 || seconds1 >= 15 && seconds1 <= 20){
                            CommonUtils.StartMusicNice();
                        }else if (seconds >=10 && seconds <=15 || seconds1 >= 10 && seconds1 <= 15){
                            CommonUtils.StartMusicGoodJob();
                        }else if (seconds >=1 && seconds <=10 || seconds1 >= 1 && seconds1 <= 10){
                            CommonUtils.StartMusicGood();
                        }
                        // A null word makes set6Digitcharacters pick a new word. retry counts
                        // misses in a row and goes back to 0 on a hit.
                        set6Digitcharacters(null);
                        // A hit restarts the bar from 0, while a miss below continues it from its
                        // current value through restartProgressHandler.
                        startProgressHandler();
                        retry=0;
                    }else {
                        onTimerResume();
                        set6Digitcharacters(targetWord); // If same Word Not Matched
                        restartProgressHandler();
                        retry++;
                    }
                }
            },2400);
            // These run at the sixth tap, before the 2400 ms reset, so neither the countdown nor
            // the bar moves while the result is shown.
            onTimerStop();
            stopProgressHandler();
        }
    }


    /**
     * Each call loads a new animation and sets it on img. The listener shows a digit image by
     * count: count 3 shows digits entry 2, count 2 entry 1, count 1 entry 0 and count 0 entry 3,
     * so four images play in turn. When one ends with count above 0, the next call is made and
     * count is then decreased; the new animation starts drawing later, so it sees the lowered
     * value. After the count 0 image, count returns to 3 and the intro layout is hidden.
     */
    public void CountDownAnimation(){
        animation= AnimationUtils.loadAnimation(this,R.anim.zoomin_fadeout);
        img.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                try {
                    if (count==3){
                        // Entries are looked up by position, so the Digits folder must list at
                        // least four files in the order this mapping assumes.
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(2).getDirnm()+imgdigitbeen.get(2).getFilenm()));
                        img.setAnimation(animation);
                    }else if (count==2){
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(1).getDirnm()+imgdigitbeen.get(1).getFilenm()));
                        img.setAnimation(animation);
                    }else if (count==1){
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(0).getDirnm()+imgdigitbeen.get(0).getFilenm()));
                        img.setAnimation(animation);
                    }else if (count==0){
                        img.setImageBitmap(getBitmapFromAsset(imgdigitbeen.get(3).getDirnm()+imgdigitbeen.get(3).getFilenm()));
                        img.setAnimation(animation);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (count>0) {
                    CountDownAnimation();
                    count--;
                }else if(count==0){
                    count=3;
                    rlval.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Lists the Alphabets and Digits asset folders and stores each file as a directory and name
     * pair. letterCase maps 'a' to index 0 through 'z' to index 25, so the Alphabets listing must
     * give 26 files in alphabetical order. If the first listing throws, the exception is printed
     * and imgdigitbeen is left unset.
     */
    void Image_array() {
        imgbeen=new ArrayList<>();
        try {
            AssetManager assets=getResources().getAssets();
            String filenames[]=assets.list("Alphabets");
            String filenames1[]=assets.list("Digits");
            if (filenames!=null) {
                for (String filename:filenames){
                    imgbeen.add(new imgBeen("Alphabets/",filename));
                }
            }
            imgdigitbeen=new ArrayList<>();
            if (filenames1!=null){
                for (String filename:filenames1){
                    imgdigitbeen.add(new imgDigitBeen("Digits/",filename));
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * If opening fails, the exception is printed and null is returned.
     */
    private Bitmap getBitmapFromAsset(String s) {
        // The caller passes a directory prefix plus a file name, such as "Digits/" plus a listed
        // name, relative to the assets root.
        AssetManager assets=getAssets();
        Bitmap bitmap=null;
        try {
            InputStream is=assets.open(s);
            // The result can also be null when the stream holds no decodable image.
            bitmap=BitmapFactory.decodeStream(is);
            is.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Upper and lower case of a letter map to the same imgbeen index: for example both 'M' and 'm'
     * load entry 12. A character that is not a letter matches no case and returns whatever
     * imgBitmap held before.
     */
    Bitmap letterCase(Character ch) {
        switch (ch){
            case 'A':
            case 'a':imgBitmap=getBitmapFromAsset(imgbeen.get(0).getDirnm()+imgbeen.get(0).getFilenm());
                Log.e("Bitmap:",imgbeen.get(0).getDirnm()+imgbeen.get(0).getFilenm());
                break;
            case 'B':
            case 'b':imgBitmap=getBitmapFromAsset(imgbeen.get(1).getDirnm()+imgbeen.get(1).getFilenm());
                break;
            case 'C':
            case 'c':imgBitmap=getBitmapFromAsset(imgbeen.get(2).getDirnm()+imgbeen.get(2).getFilenm());
                break;
            case 'D':
            case 'd':imgBitmap=getBitmapFromAsset(imgbeen.get(3).getDirnm()+imgbeen.get(3).getFilenm());
                break;
            case 'E':
            case 'e':imgBitmap=getBitmapFromAsset(imgbeen.get(4).getDirnm()+imgbeen.get(4).getFilenm());
                break;
            case 'F':
            case 'f':imgBitmap=getBitmapFromAsset(imgbeen.get(5).getDirnm()+imgbeen.get(5).getFilenm());
                break;
            case 'G':
            case 'g':imgBitmap=getBitmapFromAsset(imgbeen.get(6).getDirnm()+imgbeen.get(6).getFilenm());
                break;
            case 'H':
            case 'h':imgBitmap=getBitmapFromAsset(imgbeen.get(7).getDirnm()+imgbeen.get(7).getFilenm());
                break;
            case 'I':
            case 'i':imgBitmap=getBitmapFromAsset(imgbeen.get(8).getDirnm()+imgbeen.get(8).getFilenm());
                break;
            case 'J':
            case 'j':imgBitmap=getBitmapFromAsset(imgbeen.get(9).getDirnm()+imgbeen.get(9).getFilenm());
                break;
            case 'K':
            case 'k':imgBitmap=getBitmapFromAsset(imgbeen.get(10).getDirnm()+imgbeen.get(10).getFilenm());
                break;
            case 'L':
            case 'l':imgBitmap=getBitmapFromAsset(imgbeen.get(11).getDirnm()+imgbeen.get(11).getFilenm());
                break;
            case 'M':
            case 'm':imgBitmap=getBitmapFromAsset(imgbeen.get(12).getDirnm()+imgbeen.get(12).getFilenm());
                break;
            case 'N':
            case 'n':imgBitmap=getBitmapFromAsset(imgbeen.get(13).getDirnm()+imgbeen.get(13).getFilenm());
                break;
            case 'O':
            case 'o':imgBitmap=getBitmapFromAsset(imgbeen.get(14).getDirnm()+imgbeen.get(14).getFilenm());
                break;
            case 'P':
            case 'p':imgBitmap=getBitmapFromAsset(imgbeen.get(15).getDirnm()+imgbeen.get(15).getFilenm());
                break;
            case 'Q':
            case 'q':imgBitmap=getBitmapFromAsset(imgbeen.get(16).getDirnm()+imgbeen.get(16).getFilenm());
                break;
            case 'R':
            case 'r':imgBitmap=getBitmapFromAsset(imgbeen.get(17).getDirnm()+imgbeen.get(17).getFilenm());
                break;
            case 'S':
            case 's':imgBitmap=getBitmapFromAsset(imgbeen.get(18).getDirnm()+imgbeen.get(18).getFilenm());
                break;
            case 'T':
            case 't':imgBitmap=getBitmapFromAsset(imgbeen.get(19).getDirnm()+imgbeen.get(19).getFilenm());
                break;
            case 'U':
            case 'u':imgBitmap=getBitmapFromAsset(imgbeen.get(20).getDirnm()+imgbeen.get(20).getFilenm());
                break;
            case 'V':
            case 'v':imgBitmap=getBitmapFromAsset(imgbeen.get(21).getDirnm()+imgbeen.get(21).getFilenm());
                break;
            case 'W':
            case 'w':imgBitmap=getBitmapFromAsset(imgbeen.get(22).getDirnm()+imgbeen.get(22).getFilenm());
                break;
            case 'X':
            case 'x':imgBitmap=getBitmapFromAsset(imgbeen.get(23).getDirnm()+imgbeen.get(23).getFilenm());
                break;
            case 'Y':
            case 'y':imgBitmap=getBitmapFromAsset(imgbeen.get(24).getDirnm()+imgbeen.get(24).getFilenm());
                break;
            case 'Z':
            case 'z':imgBitmap=getBitmapFromAsset(imgbeen.get(25).getDirnm()+imgbeen.get(25).getFilenm());
                break;
        }
        return imgBitmap;
    }

    /**
     * Sets the bar to 0 and runs prog once; prog then posts itself every 140 ms, one percent per
     * step, so 0 to 100 takes about 100 × 140 = 14000 ms.
     */
    void startProgressHandler(){ //reset the progress bar and start it
        bPbar.setProgress(0);
        prog.run();
    }

    void stopProgressHandler(){ //stop advancing the progress bar
        // Removing the pending prog ends its self-posting chain; the bar keeps its current value.
        phandler.removeCallbacks(prog);
        bPbar.setAnimated(true);
    }
    /**
     * Clears any pending step and runs prog at once, so the bar moves one step from where it
     * stopped and carries on from there.
     */
    void restartProgressHandler(){ //continue from the current progress
        phandler.removeCallbacks(prog);
        prog.run();
        bPbar.setAnimated(true);
    }

    /**
     * Each run reads the bar, shows one percent more on both the bar and the text, and posts
     * itself again after 140 ms on phandler. If a step throws, the exception is printed, the bar
     * is set to 100 and no further step is posted.
     */
    public Runnable prog=new Runnable() {  // increase the progressBar Timer
        @Override
        public void run() {
            progressValue = bPbar.getProgress();
            try {
                if (progressValue==100){
                    stopProgressHandler();
                }
                bPbar.setProgress(progressValue + 1);
                textView.setText((progressValue + 1) + "%");
                phandler.postDelayed(prog,140);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                bPbar.setProgress(100);
            }
        }
    };

    /**
     * Cancels the countdowns and the bar, drops every runnable posted on mhandler (the delayed
     * start and any pending board reset) and releases the wake lock taken in onCreate, all before
     * the superclass call.
     */
    @Override
    protected void onDestroy() {
        onTimerStop();
        stopProgressHandler();
        mhandler.removeCallbacksAndMessages(null);
        mWakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        final Dialog openDialog=new Dialog(HardButtonProgressActivity.this);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.custome_dialog_layout);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_yes= openDialog.findViewById(R.id.img_yes);
        ImageView img_no= openDialog.findViewById(R.id.img_no);

        img_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                    // A non-null Count means a round is counting down, so its timer and the bar
                    // are stopped.
                    if (Count!=null){
                        onTimerStop();
                        stopProgressHandler();
                    }

                    // Count is null during the intro and between rounds. Removing the delayed
                    // runnables stops the intro or a new round from starting after leaving.
                    if(Count==null){
                        onTimerStop();
                        stopProgressHandler();
                        mhandler.removeCallbacksAndMessages(null);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Runs as finally so MainActivity opens even if the cleanup throws; it passes
                    // flag 2, where a time-out passes flag 1 with activity 3.
                    Intent intent=new Intent(HardButtonProgressActivity.this,MainActivity.class);
                    intent.putExtra("flag",2);
                    startActivity(intent);
                }
            }
        });

        img_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();
            }
        });

        openDialog.show();
    }

}
