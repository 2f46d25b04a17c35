package com.callevex.describendrawgame;

import org.junit.Before;

import billing.BillingService;

/** Resets the app's static state, which outlives an activity, before each test. */
public abstract class AppTest {

    @Before
    public void resetStaticState() {
        MainActivity.isPro = false;
        MainActivity.isShowingDialog = false;
        MainActivity.store = new BillingService();
    }
}
