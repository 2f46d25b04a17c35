/*
 * Base for the Robolectric tests. Its @Before hook resets MainActivity's static fields, which
 * survive from one test to the next in the same process, and JUnit runs it before subclasses' own
 * @Before methods. nextStartedUrl reads the data of the next started activity, and assertRatesApp
 * runs a rate action through its three store cases.
 */
package com.callevex.describendrawgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import billing.BillingService;

/** Resets the app's static state, which outlives an activity, before each test. */
public abstract class AppTest {

    @Before
    public void resetStaticState() {
        MainActivity.isPro = false;
        MainActivity.isShowingDialog = false;
        // A fresh service restores the unpaid answer after a test replaced store.
        MainActivity.store = new BillingService();
    }

    static String nextStartedUrl(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, which lets tests assert that no page opened; each call
        // consumes one started intent.
        return intent == null ? null : intent.getDataString();
    }

    /** Runs rate without, then with the store app, then with nothing to handle market://. */
    static void assertRatesApp(Activity activity, Runnable rate) {
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // No store package is installed yet, so the web page is expected.
        rate.run();
        assertEquals(web, nextStartedUrl(activity));

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        packages.installPackage(store);
        rate.run();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStartedUrl(activity));

        // From here started intents must resolve: the market URI has no handler and fails, so only
        // the web URI, given a handler below, can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        rate.run();
        Intent fallback = shadowOf(activity).getNextStartedActivity();
        assertEquals(web, fallback.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        // Masked so that other flags on the intent do not fail the check.
        assertEquals(flags, fallback.getFlags() & flags);
    }
}
