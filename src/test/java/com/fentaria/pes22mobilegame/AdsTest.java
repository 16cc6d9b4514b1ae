/*
 * Drives the guide pages end to end through AppRun. Each test starts the app at home, opens a page
 * from the menu, and checks which ads show and where Next and the interstitial's Close lead. Tests
 * that need a network to fill pass its unit id to StandInAds.fill. stopServer calls noFill and
 * stops the server after each test, so neither carries into the next. Static pesAdsManager fields
 * are changed between steps to pick the flow the pages take.
 */
package com.fentaria.pes22mobilegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAds;

/** The guide pages and their ads, through pesAdsManager and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppRun app;

    @Before
    public void startServer() throws Exception {
        app = new AppRun();
    }

    @After
    public void stopServer() {
        StandInAds.noFill();
        app.stop();
    }

    /** Opens the menu from home (Force 2 leads there), then the page of the button. */
    private void openPage(String button, Class<?> page) {
        assertTrue(app.startAtHome());
        // Set once home is reached, so the value read at start-up is overwritten before the menu
        // opens the page.
        pesAdsManager.Force = 2;
        app.tap("Start");
        app.tap(button);
        // run gives up after 15 s, so a page that never opens fails this assertion instead of
        // hanging the test.
        assertTrue(app.run(() -> page.isInstance(app.top())));
    }

    private int visibility(int id) {
        return app.top().findViewById(id).getVisibility();
    }

    @Test
    public void pageShowsItsOwnAdsWhoseLinksOpenAndWhoseCloseOpensTheNextPage() {
        openPage("Page 1", pesPage1.class);
        assertTrue(app.run(() -> visibility(R.id.ProgressBar) == View.GONE));
        assertTrue(app.run(() -> app.top().findViewById(R.id.cpo_native).isShown()));
        assertEquals(View.INVISIBLE, visibility(R.id.ScreenBanners));
        assertEquals(View.INVISIBLE, visibility(R.id.tv_view_loading));
        app.tap("Next");
        app.tap("cpo_int_img");
        // Own ads open their links outside the app; leave waits for that intent, and back returns
        // to the page.
        assertEquals("https://ads.example/interstitial-1", app.leave().getData().toString());
        app.tap("back");
        app.tap("cpo_native");
        assertEquals("https://ads.example/native-1", app.leave().getData().toString());
        app.tap("back");
        app.tap("Close");
        assertTrue(app.reach(pesPage2.class));
        // The result is not asserted; this only waits for page 2's loading to finish before Next
        // is tapped.
        app.run(() -> visibility(R.id.ProgressBar) == View.GONE);
        app.tap("Next");
        app.tap("cpo_int_img");
        assertEquals("https://ads.example/interstitial-2", app.leave().getData().toString());
    }

    @Test
    public void lastPageEndsOnTheOfferWithCpoElseOnTheMenu() {
        openPage("Page 7", pesage7.class);
        assertTrue(app.run(() -> visibility(R.id.ProgressBar) == View.GONE));
        app.tap("Next");
        app.tap("Close");
        assertTrue(app.reach(pesbattlecpo.class));
        // Changing CPO between runs switches where the last page's Close leads, without restarting
        // the app.
        pesAdsManager.CPO = 0;
        app.tap("back");
        app.tap("Start");
        app.tap("Page 7");
        assertTrue(app.run(() -> visibility(R.id.ProgressBar) == View.GONE));
        app.tap("Next");
        app.tap("Close");
        assertTrue(app.reach(pesenu.class));
    }

    @Test
    public void networkThatFillsShowsItsAdsAndItsDismissedInterstitialOpensTheNextPage() {
        StandInAds.fill("fan-int-3");
        StandInAds.fill("unity-ban-3");
        StandInAds.fill("admob-nat-3");
        openPage("Page 3", pesage3.class);
        assertEquals(View.GONE, visibility(R.id.ProgressBar));
        assertEquals(View.VISIBLE, visibility(R.id.ScreenBanners));
        // A single child shows that the banner walk stopped at the first network that filled.
        assertEquals(1, ((LinearLayout) app.top().findViewById(R.id.ScreenBanners)).getChildCount());
        app.view("Ad unity-ban-3");
        app.view("Ad admob-nat-3");
        app.tap("Next");
        assertEquals(View.GONE, visibility(R.id.cpo_int));
        assertTrue(app.reach(pesage4.class));
    }

    @Test
    public void withEveryNetworkFailingTheSpinnerHidesOnCpoTheBannerCollapsesOnUnityAndNextMovesOn() {
        // configure needs this exact text in the served config. Pointing the own interstitial at a
        // missing image makes that walk fail too, and a null Unity id makes the banner walk end on
        // an unused UNITY.
        app.configure("\"Mytarget\": \"http://127.0.0.1:8089/img/int1.png\"", "\"Mytarget\": \"http://127.0.0.1:8089/img/none.png\"");
        app.configure("\"Unity Ads\": \"unity-ban-5\"", "\"Unity Ads\": null");
        openPage("Page 5", pesage5.class);
        assertTrue(app.run(() -> visibility(R.id.ProgressBar) == View.GONE));
        assertEquals(View.INVISIBLE, visibility(R.id.ScreenBanners));
        app.tap("Next");
        assertTrue(app.reach(pesage6.class));
    }

    @Test
    public void forceZeroHidesNextAndLoadsNoAd() {
        assertTrue(app.startAtHome());
        pesAdsManager.Force = 0;
        app.tap("Start");
        app.tap("Page 4");
        assertTrue(app.reach(pesage4.class));
        // With Force 0 the page offers no Next and never starts its spinner.
        assertEquals(View.GONE, visibility(R.id.btnnext));
        assertEquals(View.VISIBLE, visibility(R.id.back_click));
        assertEquals(View.INVISIBLE, visibility(R.id.ProgressBar));
        assertEquals(View.VISIBLE, visibility(R.id.tv_view_loading));
    }
}
