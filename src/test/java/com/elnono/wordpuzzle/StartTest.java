/*
 * Checks the entry flow: the agreement screen that the manifest launches, its terms checkbox, OK
 * button and terms link, and the timed splash that follows. Every agreement test goes through
 * launch, which first asserts that the launcher intent names AgreementActivity. The agreed state
 * is read and written through AppPrefs, so a test can preset it or check it after OK.
 */
package com.elnono.wordpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.elnono.wordpuzzle.Activity.AgreementActivity;
import com.elnono.wordpuzzle.Activity.MainActivity;
import com.elnono.wordpuzzle.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The terms screen, its link and the splash. */
public class StartTest extends Support {

    private AgreementActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(AgreementActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementActivity.class, launcher).setup().get();
    }

    @Test
    public void termsMustBeTickedBeforeOkOpensTheSplash() {
        AgreementActivity activity = launch();
        CheckBox box = activity.findViewById(R.id.cbcondition);
        // OK starts disabled; only a ticked box enables it.
        assertFalse(activity.findViewById(R.id.btncondition).isEnabled());

        box.setChecked(true);
        // Unticking a ticked box shows a toast and disables OK again.
        box.setChecked(false);
        assertEquals("Please Accept Terms & Condition", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btncondition).isEnabled());

        box.setChecked(true);
        click(activity, R.id.btncondition);
        // Agreement is stored as the string "true", not as a boolean.
        assertEquals("true", prefs().getAgree());
        assertEquals(SplashActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedBeforeGoesStraightToTheSplash() {
        // With the pref already set, setup alone forwards to the splash and finishes, without any
        // click.
        prefs().setAgree("true");
        AgreementActivity activity = launch();
        assertEquals(SplashActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsLinkOpensTheBrowserOnlyWhenOnline() {
        AgreementActivity activity = launch();
        click(activity, R.id.tvcondition);
        Intent browser = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://privacy-policy.example/word-puzzle.html", browser.getDataString());

        // offline clears the active network, so the link's connectivity check fails.
        offline();
        click(activity, R.id.tvcondition);
        assertEquals("Please check internet!!", ShadowToast.getTextOfLatestToast());
        // The earlier browser intent was already taken by nextStarted, so null here means this
        // click started nothing.
        assertEquals(null, nextStarted(activity));
    }

    @Test
    public void splashOpensHomeAfterAWhile() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash delay is over one second and at most two: nothing starts after 1000 ms of
        // looper time, and MainActivity starts by 2000 ms.
        idle(1000);
        assertEquals(null, nextStarted(splash));
        idle(1000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
