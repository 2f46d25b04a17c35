/*
 * Starts the app from the launcher intent in the manifest instead of naming MainActivity, so a
 * change of launcher screen shows up here. It checks that the first screen shows the app name in a
 * TitleTextView, that the settings button starts SettingsActivity, and that the dialog button
 * shows a CustomDialog whose rate button is visible.
 */
package com.callevex.describendrawgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android does: the manifest's launcher intent names the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithSettingsAndDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the class named by the intent's component; asSubclass throws ClassCastException if
        // it is not an Activity.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        TextView title = main.findViewById(R.id.title);
        assertTrue(title instanceof TitleTextView);
        assertEquals(context.getString(R.string.app_name), title.getText().toString());
        // Only prints to the test log; nothing is asserted by it.
        System.out.println("Started " + main.getClass().getSimpleName() + ": " + title.getText());

        main.findViewById(R.id.settingsbutton).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The dialog is checked straight after the click, without idling the looper, so showing it
        // must not wait on posted work.
        main.findViewById(R.id.dialogbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_rate).getVisibility());
    }
}
