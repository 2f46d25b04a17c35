/*
 * Checks the custom views with native graphics. The XML button, a CustomButton built in code and
 * the title must all carry the one Typeface that FontCache holds for the game font. TitleTextView
 * must shrink its text size until the text fits its width, and must start again from its first
 * size for each new text.
 */
package com.callevex.describendrawgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics, so that Paint measures real text widths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest extends AppTest {

    /**
     * Built when JUnit creates the test object, so before AppTest's reset runs.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void buttonsFromXmlAndCodeAndTitleCarryTheCachedGameFont() {
        Typeface font = FontCache.get("fonts/KGTenThousandReasons.ttf", main);
        // assertSame, not equals, proves the views got the cached object.
        assertSame(font, ((Button) main.findViewById(R.id.settingsbutton)).getTypeface());
        assertSame(font, new CustomButton(main).getTypeface());
        assertSame(font, ((TitleTextView) main.findViewById(R.id.title)).getTypeface());
    }

    @Test
    public void titleShrinksToFitAndRestartsFromItsOwnSizeForEachText() {
        TitleTextView title = main.findViewById(R.id.title);
        float madeWith = title.getTextSize();
        // Fitting compares against the laid-out width, so it must be positive for the check to
        // mean anything.
        assertTrue(title.getWidth() > 0);

        String wide = "Describe n Draw, the party game of words and pictures";
        title.setText(wide);
        float shrunk = title.getTextSize();
        assertTrue(shrunk < madeWith);
        assertTrue(title.getPaint().measureText(wide) <= title.getWidth());
        // One pixel more no longer fits, so shrunk is the largest size that does.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, shrunk + 1);
        assertTrue(title.getPaint().measureText(wide) > title.getWidth());

        String wider = wide + " for everyone";
        title.setText(wider);
        assertTrue(title.getPaint().measureText(wider) <= title.getWidth());
        // Going back to the shorter text gives exactly shrunk again, not the smaller size fitted
        // for the longer text, so each fit starts from the first size.
        title.setText(wide);
        assertEquals(shrunk, title.getTextSize(), 0f);

        // Empty text leaves the size as it was.
        title.setText("");
        assertEquals(shrunk, title.getTextSize(), 0f);
        title.setText("Draw");
        // A short text fits at the size the title was made with, so the size returns to it.
        assertEquals(madeWith, title.getTextSize(), 0f);
    }
}
