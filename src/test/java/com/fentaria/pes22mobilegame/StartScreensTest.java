/*
 * Drives the app's first screens under Robolectric through an AppRun, which each test gets fresh
 * in startServer and which stopServer stops afterwards, even when the test has already stopped it.
 * Each test starts from the splash with start or from home with startAtHome, then taps views by
 * label or id. It then checks which screen class reach or run finds on top, how many activities
 * are stacked, the pesAdsManager fields read from the config, and the outside intents that leave
 * returns. The config comes from the server in app.server, which tests rewrite, rekey or stop to
 * steer the splash.
 */
package com.fentaria.pes22mobilegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash, no network, first push, home, menu and privacy screens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private AppRun app;

    @Before
    public void startServer() throws Exception {
        app = new AppRun();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void splashReadsTheConfigAndOpensTheFirstPush() {
        app.start();
        assertTrue(app.reach(pesfpcpo.class));
        // One activity left means the splash is not kept beneath pesfpcpo.
        assertEquals(1, app.stack.size());
        // These values must agree with stubs/config.json, which the server answers unless a test
        // sets config.
        assertEquals("https://push.example/subscribe", pesAdsManager.URL1);
        assertEquals("admob-int-1", pesAdsManager.int1.admob);
        assertEquals("unity-ban-7", pesAdsManager.ban7.unity);
        assertTrue(pesAdsManager.AdsNotNull);
    }

    @Test
    public void splashOpensHomeOnceThePushIsDoneOrWithoutCpo1() {
        assertTrue(app.startAtHome());
        // With pushDone cleared, the CPO1 change is what this run relies on to reach home rather
        // than pesfpcpo.
        app.app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("pushDone", false).commit();
        app.configure("\"CPO1\": 1", "\"CPO1\": 2");
        app.start();
        assertTrue(app.run(() -> app.stack.size() == 2 && app.top() instanceof pesHome));
    }

    @Test
    public void configWithoutAdsLeavesEverySlotEmpty() {
        // A config that names no ad units and a null Update_Url, so the checks below see every
        // slot null and the update card hidden.
        app.server.config = "{\"Force\": 1, \"CPO1\": 0, \"CPO\": 0, \"OffWall\": 0, \"Update_Url\": null}";
        assertTrue(app.startAtHome());
        assertFalse(pesAdsManager.AdsNotNull);
        assertEquals(null, pesAdsManager.int7.yandex);
        assertEquals(View.GONE, app.view("Start").getRootView().findViewById(R.id.updatemodal).getVisibility());
        // Without ad units Start still routes, landing on pesPage1 rather than on peslogon as with
        // stubs/config.json.
        app.tap("Start");
        assertTrue(app.reach(pesPage1.class));
    }

    @Test
    public void noServerRefusedKeyOrAnotherReplyOpenNoNetAndTryAgainRestartsTheSplash() {
        // The server compares this key with the decryption_key header, so every /config request is
        // now answered 403.
        app.server.key = "another key";
        app.start();
        assertTrue(app.reach(pesNoNet.class));
        // Restoring the app's own key means only the reply body is at fault in the next two tries.
        app.server.key = app.app.getString(R.string.decryption_key);
        // A 200 reply that is not JSON must still end on pesNoNet.
        app.server.config = "<html>busy</html>";
        app.tap("Try again");
        assertTrue(app.reach(pesNoNet.class));
        // Valid JSON holding Force alone also counts as a failed config.
        app.server.config = "{\"Force\": 1}";
        app.tap("Try again");
        assertTrue(app.reach(pesNoNet.class));
        // With the server stopped nothing answers, the no-server case; stopServer later stops it a
        // second time.
        app.stop();
        app.tap("Try again");
        assertTrue(app.reach(pesNoNet.class));
        // After four failed tries only one activity remains, so Try again does not pile up
        // screens.
        assertEquals(1, app.stack.size());
    }

    @Test
    public void firstPushOpensUrl1InAChromeTabStoresThePushAndComesBackHome() {
        app.start();
        assertTrue(app.reach(pesfpcpo.class));
        app.tap("Continue");
        Intent tab = app.leave();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        // URL1 from the config with the app name and package appended as query parameters.
        assertEquals("https://push.example/subscribe?name=PES 22 Mobile Guide&packagename=com.fentaria.pes22mobilegame",
                tab.getData().toString());
        // pushDone is already stored when the tab opens, before the user comes back.
        assertTrue(app.app.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("pushDone", false));
        app.tap("back");
        assertTrue(app.reach(pesHome.class));
        assertEquals(1, app.stack.size());
    }

    @Test
    public void homeShowsTheUpdateCardAndStartRoutesByStatusForceAndInt7() {
        assertTrue(app.startAtHome());
        assertEquals(View.VISIBLE, app.view("updatemodal").getVisibility());
        app.tap("Update");
        assertEquals("market://details?id=com.fentaria.pes22mobilegame", app.leave().getData().toString());
        // Coming back from the store leaves home in place for the Start checks.
        app.tap("back");
        app.tap("Start");
        assertTrue(app.reach(peslogon.class));
        app.tap("back");
        // Status and Force are static fields set directly, so each route is reached without a new
        // config.
        pesAdsManager.Status = "Suspended";
        app.tap("Start");
        assertTrue(app.reach(pesbattlecpo.class));
        app.tap("back");
        pesAdsManager.Status = "Active";
        pesAdsManager.Force = 2;
        app.tap("Start");
        assertTrue(app.reach(pesenu.class));
    }

    @Test
    public void homeBackGoesToTheLauncherOnlyOnceThePushIsDone() {
        app.start();
        assertTrue(app.reach(pesfpcpo.class));
        app.tap("Continue");
        app.tap("back");
        assertTrue(app.reach(pesHome.class));
        // Home reached by returning from pesfpcpo finishes on back with no outside intent, leaving
        // nothing on top.
        app.tap("back");
        app.settle();
        assertEquals(null, app.outside);
        assertEquals(null, app.top());
        assertTrue(app.startAtHome());
        // Home opened by startAtHome instead sends a launcher intent and leaves the stack empty.
        app.tap("back");
        assertTrue(app.leave().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(app.stack.isEmpty());
    }

    @Test
    public void menuOpensEachPageRatePrivacyAndItsOwnNativeImage() {
        assertTrue(app.startAtHome());
        pesAdsManager.Force = 0;
        app.tap("Start");
        assertTrue(app.reach(pesenu.class));
        // The native slot must be showing before it can be tapped.
        assertTrue(app.run(() -> app.top().findViewById(R.id.cpo_native).isShown()));
        app.tap("cpo_native");
        assertEquals("https://ads.example/native-1", app.leave().getData().toString());
        app.tap("back");
        app.tap("Rate");
        assertEquals("market://details?id=com.fentaria.pes22mobilegame", app.leave().getData().toString());
        app.tap("back");
        // Buttons Page 1 to Page 7 map to these classes in order, names as they stand.
        Class<?>[] pages = {pesPage1.class, pesPage2.class, pesage3.class, pesage4.class, pesage5.class, pesage6.class, pesage7.class};
        for (int page = 0; page < pages.length; page++) {
            app.tap("Page " + (page + 1));
            // Copied into a per-iteration local because the lambda below can capture only
            // effectively final variables, and page changes each loop.
            Class<?> expected = pages[page];
            assertTrue(app.run(() -> expected.isInstance(app.top())));
            // Page screens close through back_click, while privacy and the menu use Back.
            app.tap("back_click");
            assertTrue(app.reach(pesenu.class));
        }
        app.tap("Privacy");
        assertTrue(app.reach(pesprivacy.class));
        app.view(app.app.getString(R.string.privacy_text));
        app.tap("Back");
        assertTrue(app.reach(pesenu.class));
        app.tap("Back");
        assertTrue(app.reach(pesHome.class));
        assertEquals(2, app.stack.size());
    }
}
