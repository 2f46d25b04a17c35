/*
 * Checks SettingsActivity's rows: the sound toggle kept in shared preferences, the social rows
 * whose background changes on touch and which open their page only when the touch is released, the
 * link buttons, and rate, which shares AppTest's three-case check with MainActivity. Each test
 * gets a fresh screen after AppTest's reset, and start builds more of them to see what a newly
 * created screen reads from stored state.
 */
package com.callevex.describendrawgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTest {

    /**
     * Three gradient colors expected on a pressed row, for the facebook and twitter rows alike.
     */
    private static final int[] PRESSED = {0xFFFF7542, 0xFFFF7542, 0xFFFFC0A1};
    private static final int[] WHITE = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
    /**
     * Eight radii, an x and y pair per corner from top-left clockwise, so only the two bottom
     * corners are rounded, by 20.
     */
    private static final float[] ROUNDED_BOTTOM = {0, 0, 0, 0, 20, 20, 20, 20};

    private SettingsActivity settings;

    @Before
    public void startSettings() {
        settings = start();
    }

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Drawable touch(int rowId, int action) {
        View row = settings.findViewById(rowId);
        // Sends one event at (1, 1) with the given action; the row's listener swaps its
        // background, which is read back at once.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        return row.getBackground();
    }

    @Test
    public void soundToggleShowsStoredValueAndStoresEachFlip() {
        SharedPreferences prefs = settings.getSharedPreferences("describendraw", Context.MODE_PRIVATE);
        ToggleButton toggle = settings.findViewById(R.id.toggle);
        // With nothing stored the toggle starts on, and showing it stores nothing.
        assertTrue(toggle.isChecked());
        assertFalse(prefs.contains("sound"));

        toggle.performClick();
        assertFalse(prefs.getBoolean("sound", true));
        // A newly built screen shows the stored false.
        toggle = start().findViewById(R.id.toggle);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(prefs.getBoolean("sound", false));
    }

    @Test
    public void facebookRowHighlightsAndOpensPageOnlyOnRelease() {
        GradientDrawable pressed = (GradientDrawable) touch(R.id.facebooklayout, MotionEvent.ACTION_DOWN);
        assertArrayEquals(PRESSED, pressed.getColors());
        // Cancel restores a plain white background and opens no page.
        assertEquals(Color.WHITE, ((ColorDrawable) touch(R.id.facebooklayout, MotionEvent.ACTION_CANCEL)).getColor());
        assertNull(nextStartedUrl(settings));

        touch(R.id.facebooklayout, MotionEvent.ACTION_DOWN);
        // Release restores white as well, and only then is the page started.
        assertEquals(Color.WHITE, ((ColorDrawable) touch(R.id.facebooklayout, MotionEvent.ACTION_UP)).getColor());
        assertEquals("http://www.facebook.com/partygame", nextStartedUrl(settings));
    }

    @Test
    public void twitterRowKeepsRoundedBottomAndOpensPageOnlyOnRelease() {
        GradientDrawable pressed = (GradientDrawable) touch(R.id.twitterlayout, MotionEvent.ACTION_DOWN);
        assertArrayEquals(PRESSED, pressed.getColors());
        assertArrayEquals(ROUNDED_BOTTOM, pressed.getCornerRadii(), 0f);
        // Unlike the facebook row, the released twitter row keeps a gradient with the same
        // corners, and only ACTION_UP opens its page.
        for (int action : new int[] {MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP}) {
            GradientDrawable released = (GradientDrawable) touch(R.id.twitterlayout, action);
            assertArrayEquals(WHITE, released.getColors());
            assertArrayEquals(ROUNDED_BOTTOM, released.getCornerRadii(), 0f);
            assertEquals(action == MotionEvent.ACTION_UP ? "http://www.twitter.com/partygame" : null,
                    nextStartedUrl(settings));
        }
    }

    @Test
    public void termsPrivacyAndFaqOpenTheirPages() {
        // nextStartedUrl consumes each started intent, so each check sees only the page of the
        // button just clicked.
        settings.findViewById(R.id.termsbutton).performClick();
        assertEquals("http://www.party-game.example/terms-of-service.html", nextStartedUrl(settings));
        settings.findViewById(R.id.privacybutton).performClick();
        assertEquals("http://www.party-game.example/privacy-policy.html", nextStartedUrl(settings));
        settings.findViewById(R.id.faqbutton).performClick();
        assertEquals("http://www.party-game.example/faq.html", nextStartedUrl(settings));
    }

    @Test
    public void rateOpensStorePageOfThePackage() {
        // SettingsActivity has its own rateApp, checked here without a dialog.
        assertRatesApp(settings, settings::rateApp);
    }
}
