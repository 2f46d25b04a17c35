/*
 * Drives MainActivity's dialog through its buttons. Every way of closing it must also clear
 * isShowingDialog, share must start the app invite for result, rate must pass AppTest's three
 * store cases, and remove-ads must set isPro only when the store answers paid. After each click
 * the main looper is idled, so posted work such as a dismissal runs before the assertions.
 */
package com.callevex.describendrawgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private MainActivity main;

    @Before
    public void startMain() {
        // setup runs the activity through create, start and resume, so its views are laid out.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the dialog as the user does, from the main screen's button. */
    private Dialog openDialog() {
        main.findViewById(R.id.dialogbutton).performClick();
        // Idles so posted work runs before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyDismissalClosesTheDialogAndClearsTheFlag() {
        for (int id : new int[] {R.id.btn_rate, R.id.btn_share, R.id.btn_removeads}) {
            Dialog dialog = openDialog();
            assertTrue(MainActivity.isShowingDialog);
            // A second open yields the same dialog because isShowingDialog is still set.
            assertSame(dialog, openDialog());
            click(dialog, id);
            assertFalse(dialog.isShowing());
            assertFalse(MainActivity.isShowingDialog);
        }
        Dialog dialog = openDialog();
        // The back key is the one closing path not tied to a button.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(MainActivity.isShowingDialog);
    }

    @Test
    public void shareStartsTheAppInviteForResult() {
        click(openDialog(), R.id.btn_share);
        ShadowActivity.IntentForResult invite = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.intent.getAction());
        // Request code 0, as onInviteClicked passes it.
        assertEquals(0, invite.requestCode);
    }

    @Test
    public void rateButtonOpensStorePageOfThePackage() {
        // Each run opens a new dialog, since rate closes the previous one and clears the flag.
        assertRatesApp(main, () -> click(openDialog(), R.id.btn_rate));
    }

    @Test
    public void removeAdsSellsOnlyOnAPaidAnswerAndThenHidesBothButtons() {
        // The settings screen offers remove-ads too; both its button and the dialog's first meet
        // the default, unpaid store.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View settingsButton = settings.findViewById(R.id.removeadsbutton);
        assertEquals(View.VISIBLE, settingsButton.getVisibility());
        settingsButton.performClick();
        Dialog dialog = openDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_removeads).getVisibility());
        click(dialog, R.id.btn_removeads);
        // The default store answered false, so neither click made the user pro.
        assertFalse(MainActivity.isPro);

        // From here every purchase is answered paid.
        MainActivity.store = new BillingService() {
            @Override
            public boolean purchase(String itemId) {
                return true;
            }
        };
        settingsButton.performClick();
        assertTrue(MainActivity.isPro);
        // Newly built screens and dialogs read isPro, so both remove-ads buttons are gone.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.removeadsbutton).getVisibility());
        assertEquals(View.GONE, openDialog().findViewById(R.id.btn_removeads).getVisibility());
    }
}
