package com.elnono.wordpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

/** Jobs 14 to 17: the three games, and the rules they rest on. */
public class GameTest extends Support {

    /** What a test needs to know of one game screen. */
    static final class Game {
        final Class<? extends Activity> type;
        final int level, activityExtra, seconds, praise, overlay, score, best, right, wrong;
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

    /** Opens the game from the level screen, as the player does, with animations on the clock. */
    private Activity open(Game game) {
        ShadowChoreographer.setPaused(true);
        MainActivity home = main(2);
        click(home, game.level);
        return Robolectric.buildActivity(game.type, nextStarted(home)).setup().get();
    }

    private static String letters(Activity activity, Game game) {
        StringBuilder letters = new StringBuilder();
        for (int tile : game.tiles) {
            letters.append(activity.findViewById(tile).getTag());
        }
        char[] sorted = letters.toString().toCharArray();
        Arrays.sort(sorted);
        return new String(sorted);
    }

    /** The list word that the tiles spell, shuffled. */
    private static String word(Activity activity, Game game, String[] list) {
        for (String word : list) {
            char[] sorted = word.toCharArray();
            Arrays.sort(sorted);
            if (new String(sorted).equals(letters(activity, game))) {
                return word;
            }
        }
        throw new AssertionError("tiles " + letters(activity, game) + " spell no word of the list");
    }

    /** Taps, for each letter of the guess, the first tile showing it that is not yet tapped. */
    private static void spell(Activity activity, Game game, String guess) {
        boolean[] used = new boolean[game.tiles.length];
        for (char letter : guess.toCharArray()) {
            for (int i = 0; i < game.tiles.length; i++) {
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

    private static String wrong(String word) {
        int i = 1;
        while (word.charAt(i) == word.charAt(0)) {
            i++;
        }
        return word.charAt(i) + word.substring(1, i) + word.charAt(0) + word.substring(i + 1);
    }

    /** Intro, a right word, a wrong word, then time runs out on the retried word. */
    private void play(Game game) {
        ChildrenWordCatagory.TAG = 1;
        Activity activity = open(game);
        assertTrue(shown(activity.findViewById(game.overlay)));
        String word = word(activity, game, game.fruits);
        spell(activity, game, word);
        assertEquals("taps before the clock starts", "", text(activity, game.slots[0]));

        idle(5000);
        assertFalse(shown(activity.findViewById(game.overlay)));
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(game.tiles[0])).getDrawable()).getBitmap());
        idle(100);
        spell(activity, game, word);
        assertEquals(word.substring(0, 1), text(activity, game.slots[0]));
        assertEquals("100", text(activity, game.score));
        assertEquals("100", text(activity, game.best));
        assertTrue(shown(activity.findViewById(game.right)));
        idle(2400);
        assertFalse(shown(activity.findViewById(game.right)));
        assertEquals(game.praise, lastSound());
        assertEquals("", text(activity, game.slots[0]));

        word = word(activity, game, game.fruits);
        idle(3000);
        spell(activity, game, wrong(word));
        assertTrue(shown(activity.findViewById(game.wrong)));
        assertEquals("100", text(activity, game.score));
        idle(2400);
        assertEquals(word, word(activity, game, game.fruits));

        idle(game.seconds * 1000 - 3000 + 100);
        Intent timesUp = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), timesUp.getComponent().getClassName());
        assertEquals(game.activityExtra, timesUp.getIntExtra("activity", 0));
        assertEquals(1, timesUp.getIntExtra("flag", 0));
        assertEquals(100, TimesUpFragment.scr);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void easyGame() {
        play(EASY);
    }

    @Test
    public void mediumGame() {
        play(MEDIUM);
    }

    @Test
    public void hardGame() {
        play(HARD);
    }
}
