/*
 * Main screen that opens SettingsActivity from one button and a CustomDialog from another. Its
 * static fields outlive any one activity, so the settings screen, the dialog and the tests read
 * and reset them directly. showDialog sets isShowingDialog before showing, and the tests expect
 * every way of closing the dialog to clear it again. purchaseItemStatic asks the static store to
 * sell the remove-ads item and sets isPro only on a true answer; tests swap store to choose that
 * answer.
 */
package com.callevex.describendrawgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.appinvite.AppInviteInvitation;

import billing.BillingService;

/**
 * Main screen with the game title, the way to the settings and the rate/share/remove-ads dialog.
 * Holds the pro state that the settings screen and the dialog read.
 */
public class MainActivity extends AppCompatActivity {

    static final String REMOVE_ADS_ITEM = "remove_ads";

    /**
     * Set true only by purchaseItemStatic and never cleared here; AppTest resets it before each
     * test.
     */
    public static boolean isPro = false;
    /**
     * Blocks showDialog while a dialog is up; nothing in this class clears it, so whatever closes
     * the dialog must, or no dialog opens again.
     */
    public static boolean isShowingDialog = false;

    // The app store's billing service; purchaseItemStatic asks it to sell the remove-ads item.
    static BillingService store = new BillingService();

    /**
     * Latest dialog made by showDialog; null until the first one, which dismissDialog checks.
     */
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.settingsbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        findViewById(R.id.dialogbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /** Shows the dialog unless one is showing already. */
    void showDialog() {
        // A second click while the dialog is open returns here, so MainActivityTest gets the same
        // dialog back from openDialog.
        if (isShowingDialog) {
            return;
        }
        isShowingDialog = true;
        dialog = new CustomDialog(this);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Asks the store to sell the remove-ads item; a paid answer makes the user pro. */
    public static void purchaseItemStatic() {
        // A false answer, as the default store always gives, leaves isPro as it was; a true one
        // makes it true for the rest of the process.
        if (store.purchase(REMOVE_ADS_ITEM)) {
            isPro = true;
        }
    }

    /** Starts the app invite; its result comes back with request code 0. */
    void onInviteClicked() {
        Intent intent = new AppInviteInvitation.IntentBuilder("Invite")
                .setMessage("Download")
                .setCallToActionText("Install")
                .build();
        startActivityForResult(intent, 0);
    }

    /**
     * Opens this package's store page: the market URI when the store app is installed, the web URL
     * otherwise, and the web URL as its own task when nothing accepts the first intent.
     */
    public void rateApp() {
        String url = "market://details?id=";
        try {
            // Looks up the store app by package name; NameNotFoundException means it is absent, so
            // the web page replaces the market scheme.
            getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            url = "https://play.google.com/store/apps/details?id=";
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Reached when no activity accepts the first URI; it always uses the web page, opened
            // in its own task and left out of history.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(intent);
        }
    }
}
