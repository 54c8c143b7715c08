/*
 * Drives the three game screens under Robolectric, opening each from the level screen as a player
 * would. It checks round timing, scoring, praise sounds, leaving and the wake lock. A Game record
 * gathers each screen's view ids, round length, expected praise and word list, so one script,
 * play, runs against all three. Timing rests on the opened field: open records the uptime when the
 * game is built, and at turns an offset from that moment into an idle of the remaining gap. The
 * tests expect a 5000 ms intro before the clock runs and game.seconds of play after it.
 */
package com.elnono.wordpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnono.wordpuzzle.Activity.EasybuttonProgressActivity;
import com.elnono.wordpuzzle.Activity.HardButtonProgressActivity;
import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.Activity.MediumbuttonProgressActivity;
import com.elnono.wordpuzzle.Fragments.ChildrenWordCatagory;
import com.elnono.wordpuzzle.Fragments.TimesUpFragment;
import com.elnono.wordpuzzle.Utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;

/** The three games, and the rules they rest on. */
public class GameTest extends Support {

    /** What a test needs to know of one game screen. */
    static final class Game {
        final Class<? extends Activity> type;
        /**
         * level is the button id on the level screen, activityExtra the "activity" extra the
         * times-up intent must carry, seconds the round length, praise the sound expected for an
         * answer at the very start of a round, and overlay the view that must be hidden once the
         * intro ends.
         */
        final int level, activityExtra, seconds, praise, overlay, score, best, right, wrong;
        /**
         * tiles and slots run in the same order, and a game's tile count is its word length: 4, 5
         * or 6.
         */
        final int[] tiles, slots;
        final String[] fruits;

        Game(Class<? extends Activity> type, int level, int activityExtra, int seconds, int praise, String[] fruits,
             int overlay, int score, int best, int right, int wrong, int[] tiles, int[] slots) {
            this.type = type;
            this.level = level;
            this.activityExtra = activityExtra;
            this.seconds = seconds;
            this.praise = praise;
            this.fruits = fruits;
            this.overlay = overlay;
            this.score = score;
            this.best = best;
            this.right = right;
            this.wrong = wrong;
            this.tiles = tiles;
            this.slots = slots;
        }
    }

    static final Game EASY = new Game(EasybuttonProgressActivity.class, R.id.lleasy, 1, 25, R.raw.woww,
            CommonUtils.fruit_4digit_array, R.id.rlvalueanim, R.id.txt_score, R.id.txt_best,
            R.id.esy_img_right, R.id.esy_img_wrng, new int[]{R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4},
            new int[]{R.id.txt_frm1, R.id.txt_frm2, R.id.txt_frm3, R.id.txt_frm4});
    static final Game MEDIUM = new Game(MediumbuttonProgressActivity.class, R.id.llmedium, 2, 20, R.raw.nice,
            CommonUtils.fruit_5digit_array, R.id.rlvalueanimmed, R.id.med_txt_score, R.id.med_txt_best,
            R.id.med_img_right, R.id.med_img_wrng,
            new int[]{R.id.med_img_1, R.id.med_img_2, R.id.med_img_3, R.id.med_img_4, R.id.med_img_5},
            new int[]{R.id.med_txt_frm1, R.id.med_txt_frm2, R.id.meD_txt_frm3, R.id.med_txt_frm4, R.id.med_txt_frm5});
    static final Game HARD = new Game(HardButtonProgressActivity.class, R.id.llhigh, 3, 15, R.raw.goodjob,
            CommonUtils.fruit_6digit_array, R.id.hrd_rlvalueanim, R.id.hrd_txt_score, R.id.hrd_txt_best,
            R.id.hrd_img_right, R.id.hrd_img_wrng,
            new int[]{R.id.hrd_img_1, R.id.hrd_img_2, R.id.hrd_img_3, R.id.hrd_img_4, R.id.hrd_img_5, R.id.hrd_img_6},
            new int[]{R.id.hrd_txt_frm1, R.id.hrd_txt_frm2, R.id.hrd_txt_frm3, R.id.hrd_txt_frm4, R.id.hrd_txt_frm5,
                    R.id.hrd_txt_frm6});

    private long opened;
    private ActivityController<? extends Activity> controller;

    /** Opens the game from the level screen, as the player does, and notes the time. */
    private Activity open(Game game) {
        // Set before each game is opened; with it set, the tests expect the game to deal from the
        // fruit list named in each Game.
        ChildrenWordCatagory.TAG = 1;
        MainActivity home = main(2);
        click(home, game.level);
        // Frames are set 1 ms apart so that animation-driven views keep pace with the millisecond
        // offsets used below.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(1));
        // Taken just before the game is built, so offsets passed to at count from the start of its
        // intro.
        opened = SystemClock.uptimeMillis();
        controller = Robolectric.buildActivity(game.type, nextStarted(home)).setup();
        return controller.get();
    }

    /** Moves the clock on to the given time after the game opened. */
    private void at(long millis) {
        // Idling by the gap to an absolute target makes later calls independent of how long
        // earlier steps idled: at(5100) after at(4900) idles 200 ms.
        idle(opened + millis - SystemClock.uptimeMillis());
    }

    /**
     * Sorting the letters makes any arrangement of a word compare equal: PEAR and EPAR both give
     * AEPR.
     */
    private static String sorted(String letters) {
        char[] sorted = letters.toCharArray();
        Arrays.sort(sorted);
        return new String(sorted);
    }

    /** The list word that the tiles spell, shuffled. */
    private static String word(Activity activity, Game game, String[] list) {
        StringBuilder tiles = new StringBuilder();
        for (int tile : game.tiles) {
            // Tags are appended through toString, and the sort removes tile order; if the tiles
            // match two anagram words, the first one in the list is returned.
            tiles.append(activity.findViewById(tile).getTag());
        }
        for (String word : list) {
            if (sorted(word).equals(sorted(tiles.toString()))) {
                return word;
            }
        }
        throw new AssertionError("tiles " + tiles + " spell no word of the list");
    }

    /** Taps, for each letter of the guess, the first tile showing it that is not yet tapped. */
    private static void spell(Activity activity, Game game, String guess) {
        // used makes repeated letters pick different tiles; a letter with no free tile showing it
        // is skipped without a tap.
        boolean[] used = new boolean[game.tiles.length];
        for (char letter : guess.toCharArray()) {
            for (int i = 0; i < game.tiles.length; i++) {
                // The char is boxed to Character before equals, so this matches only tiles whose
                // tag is a Character, not a one-letter String.
                if (!used[i] && activity.findViewById(game.tiles[i]).getTag().equals(letter)) {
                    used[i] = true;
                    activity.findViewById(game.tiles[i]).performClick();
                    break;
                }
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Swaps the first letter with the first letter that differs from it, giving the same letters
     * in another order. PEAR has E at index 1, so the result is EPAR. LLAMA reaches A at index 2
     * and becomes ALLMA.
     */
    private static String wrong(String word) {
        int i = 1;
        while (word.charAt(i) == word.charAt(0)) {
            i++;
        }
        return word.charAt(i) + word.substring(1, i) + word.charAt(0) + word.substring(i + 1);
    }

    /** Intro, a right word, a wrong word, then time runs out on the retried word. */
    private Activity play(Game game) {
        Activity activity = open(game);
        // Both images must hold decoded bitmaps, so the picture and the tile art have loaded
        // before play.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgtest)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(game.tiles[0])).getDrawable()).getBitmap());
        String word = word(activity, game, game.fruits);
        // 4900 ms is still inside the intro, so these taps must not fill any slot.
        at(4900);
        spell(activity, game, word);
        assertEquals("taps before the clock starts", "", text(activity, game.slots[0]));

        // At 5100 ms the intro overlay is gone and this answer comes 100 ms into the round, so it
        // is worth 100 points and game.praise.
        at(5100);
        assertFalse(shown(activity.findViewById(game.overlay)));
        spell(activity, game, word);
        assertEquals(word.substring(0, 1), text(activity, game.slots[0]));
        assertEquals("100", text(activity, game.score));
        assertEquals("100", text(activity, game.best));
        assertTrue(shown(activity.findViewById(game.right)));
        // After 2400 ms the right mark is hidden, the praise sound has played and the slots are
        // empty for the next word.
        idle(2400);
        assertFalse(shown(activity.findViewById(game.right)));
        assertEquals(game.praise, lastSound());
        assertEquals("", text(activity, game.slots[0]));

        // The word is read from the tiles again, because a fresh word has been dealt.
        word = word(activity, game, game.fruits);
        idle(3000);
        // A reordered guess must show the wrong mark and keep the score, and after the pause the
        // same letters must be dealt again.
        spell(activity, game, wrong(word));
        assertTrue(shown(activity.findViewById(game.wrong)));
        assertEquals("100", text(activity, game.score));
        idle(2400);
        assertEquals(word, word(activity, game, game.fruits));

        // Runs the clock well past the point where the tests expect this round to have run out.
        idle(game.seconds * 1000 - 3000 + 100);
        Intent timesUp = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), timesUp.getComponent().getClassName());
        assertEquals(game.activityExtra, timesUp.getIntExtra("activity", 0));
        assertEquals(1, timesUp.getIntExtra("flag", 0));
        // TimesUpFragment.scr carries the score into the times-up screen; 100 is the single right
        // answer.
        assertEquals(100, TimesUpFragment.scr);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void easyGame() {
        RelativeLayout banner = play(EASY).findViewById(R.id.rlad);
        // When the easy game ends, the last child of the banner holder must be a Facebook AdView.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void mediumGame() {
        play(MEDIUM);
    }

    @Test
    public void hardGame() {
        play(HARD);
    }

    @Test
    public void backKeyInAGameAsksThenLeavesForTheLevels() {
        for (Game game : new Game[]{EASY, MEDIUM, HARD}) {
            Activity activity = open(game);
            at(6000);
            activity.onBackPressed();
            // img_no must close the dialog and keep the game running; img_yes must finish the game
            // and start a screen with flag 2.
            ShadowDialog.getLatestDialog().findViewById(R.id.img_no).performClick();
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(2, nextStarted(activity).getIntExtra("flag", 0));
            idle(game.seconds * 1000);
            // Idling a whole round after leaving must start nothing more; nextStarted gives null
            // when no intent is waiting.
            assertEquals("the clock stopped", null, nextStarted(activity));
        }
    }

    @Test
    public void aLeftGameStartsNothingLaterAndLetsTheScreenSleep() {
        for (Game game : new Game[]{EASY, MEDIUM, HARD}) {
            Activity activity = open(game);
            // The game holds a wake lock while it is open; both ways of leaving below must release
            // it on destroy.
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());
            at(5100);
            // Leaving straight after a right answer puts the exit inside the pause after an
            // answer, where a next round could still be scheduled.
            spell(activity, game, word(activity, game, game.fruits));
            activity.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.img_yes).performClick();
            assertEquals(2, nextStarted(activity).getIntExtra("flag", 0));
            idle(2500 + game.seconds * 1000);
            assertEquals("no round after the answer shown on leaving", null, nextStarted(activity));
            controller.pause().stop().destroy();
            assertFalse(lock.isHeld());

            activity = open(game);
            lock = ShadowPowerManager.getLatestWakeLock();
            at(6000);
            controller.pause().stop().destroy();
            assertFalse(lock.isHeld());
            idle(game.seconds * 1000);
            assertEquals("no time's up from a destroyed game", null, nextStarted(activity));
        }
    }

    @Test
    public void timeRunningOutReportsTheLevelAndScore() {
        for (Game game : new Game[]{EASY, MEDIUM, HARD}) {
            // Setting -1 ensures that a score left by an earlier game cannot pass the check for 0.
            TimesUpFragment.scr = -1;
            Activity activity = open(game);
            // The clock starts after the 5000 ms intro, so for EASY nothing may start at 29900 ms
            // and time's up must be reported by 30100 ms.
            at(5000 + game.seconds * 1000 - 100);
            assertEquals(null, nextStarted(activity));
            at(5000 + game.seconds * 1000 + 100);
            Intent timesUp = nextStarted(activity);
            assertEquals(game.activityExtra, timesUp.getIntExtra("activity", 0));
            assertEquals(1, timesUp.getIntExtra("flag", 0));
            assertEquals(0, TimesUpFragment.scr);
        }
    }

    @Test
    public void bestScoreOnlyRises() {
        // A best of 500 must survive a round that scores 100, both on screen and in
        // CommonUtils.bestcnt.
        CommonUtils.bestcnt = 500;
        Activity activity = open(EASY);
        at(5100);
        spell(activity, EASY, word(activity, EASY, EASY.fruits));
        assertEquals("100", text(activity, EASY.score));
        assertEquals("500", text(activity, EASY.best));
        assertEquals(500, CommonUtils.bestcnt);
    }

    @Test
    public void aTileCountsOncePerAttempt() {
        Activity activity = open(EASY);
        at(5100);
        activity.findViewById(R.id.img_1).performClick();
        // A second tap on the same tile must not fill a second slot.
        activity.findViewById(R.id.img_1).performClick();
        assertEquals(activity.findViewById(R.id.img_1).getTag().toString(), text(activity, R.id.txt_frm1));
        assertEquals("", text(activity, R.id.txt_frm2));
    }

    @Test
    public void praiseFollowsTheSecondsLeft() {
        Activity activity = open(EASY);
        // Rounds restart after each answer's pause, so these three answers leave fewer and fewer
        // seconds in their rounds, and the expected praise falls from woww to goodjob to good.
        long[] answers = {5100, 21000, 43400};
        int[] praise = {R.raw.woww, R.raw.goodjob, R.raw.good};
        for (int i = 0; i < answers.length; i++) {
            at(answers[i]);
            spell(activity, EASY, word(activity, EASY, EASY.fruits));
            idle(2400);
            assertEquals(praise[i], lastSound());
        }
    }

    @Test
    public void progressBarStopsAtOneHundred() {
        Activity activity = open(HARD);
        // 14950 ms into HARD's 15 s round is 99.67%, yet the bar and its label must already read
        // 100.
        at(5000 + 14950);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.animeted_progressbar)).getProgress());
        assertEquals("100%", text(activity, R.id.hrd_txtproval));
    }

    @Test
    public void everyWordListDealsWordsOfItsLevelsLength() {
        String[][][] lists = {
                {CommonUtils.fruit_4digit_array, CommonUtils.flower_4digit_array, CommonUtils.animal_4digit_array,
                        CommonUtils.other_4digit_array, CommonUtils.array_8to12year_4digit,
                        CommonUtils.array_13to20year_4digit, CommonUtils.array_20AboveYear_4digit},
                {CommonUtils.fruit_5digit_array, CommonUtils.flower_5digit_array, CommonUtils.animal_5digit_array,
                        CommonUtils.other_5digit_array, CommonUtils.array_8to12year_5digit,
                        CommonUtils.array_13to20year_5digit, CommonUtils.array_20AboveYear_5digit},
                {CommonUtils.fruit_6digit_array, CommonUtils.flower_6digit_array, CommonUtils.animal_6digit_array,
                        CommonUtils.other_6digit_array, CommonUtils.array_8to12year_6digit,
                        CommonUtils.array_13to20year_6digit, CommonUtils.array_20AboveYear_6digit}};
        // level + 4 maps index 0, 1, 2 to lengths 4, 5, 6; every list must be non-empty and hold
        // only words of exactly that many letters.
        for (int level = 0; level < 3; level++) {
            for (String[] list : lists[level]) {
                assertTrue(list.length > 0);
                for (String word : list) {
                    assertTrue(word, word.matches("[A-Za-z]{" + (level + 4) + "}"));
                }
            }
        }
    }

    @Test
    public void anAgeGroupAfterAChildrensCategoryDealsTheAgeGroupsWords() {
        MainActivity home = main(0);
        click(home, R.id.img_start);
        // Opening a children's category and backing out first checks that a later age-group choice
        // replaces that category's word list.
        click(home, R.id.ll_3to7);
        click(home, R.id.ll_fruit);
        back(home);
        click(home, R.id.ll_7to12);
        click(home, R.id.lleasy);
        Activity activity = Robolectric.buildActivity(EasybuttonProgressActivity.class, nextStarted(home)).setup().get();
        // word throws unless the tiles spell a word from the age group's 4-letter list.
        word(activity, EASY, CommonUtils.array_8to12year_4digit);
    }
}
