/*
 * Drives MainActivity's fragment menus through the Support helpers and checks which static tag
 * each choice sets and which fragment or game activity it opens. Each test starts MainActivity
 * with a "flag" extra that picks the first screen. Flag 2 opens GameLevelFragment and flag 3 opens
 * PrivacyPolicyFragment. Flag 1, together with an "activity" extra, opens the time's-up screen.
 * Clicks and back presses run the main looper, so fragment transactions have finished before
 * screen() reads the container.
 */
package com.elnono.wordpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnono.wordpuzzle.Activity.EasybuttonProgressActivity;
import com.elnono.wordpuzzle.Activity.HardButtonProgressActivity;
import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.Activity.MediumbuttonProgressActivity;
import com.elnono.wordpuzzle.Fragments.AgeCatagoryFragment;
import com.elnono.wordpuzzle.Fragments.ChildrenWordCatagory;
import com.elnono.wordpuzzle.Fragments.TimesUpFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;

/** Age groups, children's categories, level, time's up, privacy page. */
public class MenuTest extends Support {

    @Test
    public void ageGroupsSetMainTagAndOpenTheirScreen() {
        MainActivity activity = main(0);
        click(activity, R.id.img_start);
        click(activity, R.id.ll_3to7);
        // The youngest group sets MAINTAG to 1, and it is the only group of the four that goes to
        // the children's categories rather than the levels.
        assertEquals(1, AgeCatagoryFragment.MAINTAG);
        assertEquals("ChildrenWordCatagory", screen(activity));

        int[] groups = {R.id.ll_7to12, R.id.ll_12to20, R.id.ll_20above};
        for (int i = 0; i < groups.length; i++) {
            // Each earlier pick left the app on the level screen, so back returns to the age
            // screen before the next group is clicked.
            back(activity);
            click(activity, groups[i]);
            // Groups are expected to set MAINTAG to 2, 3 and 4 in array order; for example, i = 0
            // is ll_7to12 and gives 2.
            assertEquals(i + 2, AgeCatagoryFragment.MAINTAG);
            assertEquals("GameLevelFragment", screen(activity));
        }
        back(activity);
        // The age screen's own back arrow leads to the main menu, not just one step back.
        click(activity, R.id.img_back_age);
        assertEquals("MainFragment", screen(activity));
    }

    @Test
    public void childrensCategoriesSetTagAndOpenTheLevels() {
        MainActivity activity = main(0);
        click(activity, R.id.img_start);
        int[] categories = {R.id.ll_fruit, R.id.ll_flower, R.id.ll_animal, R.id.ll_other};
        for (int i = 0; i < categories.length; i++) {
            // Back at the end of each round returns only to the age screen, so the youngest group
            // is picked again to reach the categories.
            click(activity, R.id.ll_3to7);
            click(activity, categories[i]);
            // Categories map to TAG 1 to 4 in array order; for example, ll_animal at i = 2 gives
            // 3.
            assertEquals(i + 1, ChildrenWordCatagory.TAG);
            assertEquals("GameLevelFragment", screen(activity));
            back(activity);
        }
        click(activity, R.id.ll_3to7);
        click(activity, R.id.img_back);
        assertEquals("AgeCatagoryFragment", screen(activity));
    }

    @Test
    public void levelsOpenTheThreeGames() {
        int[] levels = {R.id.lleasy, R.id.llmedium, R.id.llhigh};
        Class<?>[] games = {EasybuttonProgressActivity.class, MediumbuttonProgressActivity.class,
                HardButtonProgressActivity.class};
        for (int i = 0; i < levels.length; i++) {
            // A fresh activity is built for each level because picking a level finishes
            // MainActivity.
            MainActivity activity = main(2);
            assertEquals("GameLevelFragment", screen(activity));
            click(activity, levels[i]);
            assertTrue(activity.isFinishing());
            assertEquals(games[i].getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void timesUpShowsTheScoreAndReplaysTheSameLevel() {
        // scr is set before the launch; the score text reads "300" once setup has run.
        TimesUpFragment.scr = 300;
        // "activity" 2 is expected to stand for the medium game, as the replay assertions below
        // show.
        Intent timesUp = new Intent(app(), MainActivity.class).putExtra("flag", 1).putExtra("activity", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, timesUp).setup().get();
        assertEquals("TimesUpFragment", screen(activity));
        assertEquals("300", ((TextView) activity.findViewById(R.id.txtfinalscore)).getText().toString());

        click(activity, R.id.img_start_again);
        assertTrue(activity.isFinishing());
        assertEquals(MediumbuttonProgressActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Each click queues its own start, and nextStarted takes them one at a time, so this
        // checks the second start.
        click(activity, R.id.img_bk_timesup);
        assertEquals(MediumbuttonProgressActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.img_hm_timesup);
        assertEquals("MainFragment", screen(activity));

        // putExtra changes the shared intent, so this launch carries "activity" 3 with flag 1
        // still set.
        activity = Robolectric.buildActivity(MainActivity.class, timesUp.putExtra("activity", 3)).setup().get();
        back(activity);
        assertEquals("GameLevelFragment", screen(activity));
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        MainActivity activity = main(3);
        assertEquals("PrivacyPolicyFragment", screen(activity));
        WebView page = activity.findViewById(R.id.webView);
        // The fragment loads the page from bundled assets; the second check reads that same asset
        // directly to confirm its content.
        assertEquals("file:///android_asset/PhotoPoint.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream html = activity.getAssets().open("PhotoPoint.html")) {
            assertTrue(new String(html.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }
    }
}
