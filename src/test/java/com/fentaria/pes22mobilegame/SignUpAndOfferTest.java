/*
 * Covers the sign-up form on peslogon and the pesbattlecpo offer screen, each reached from home
 * through AppRun. The server's places and offers fields decide what the lookup and the offer list
 * return, and its signups list records each posted form. Tests empty those fields to take the
 * failed-lookup and no-offer paths. Static pesAdsManager texts set before Start pick which screen
 * opens and which pop-up controls show.
 */
package com.fentaria.pes22mobilegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form and the offer screen, against the stand-in services. */
@RunWith(RobolectricTestRunner.class)
public class SignUpAndOfferTest {
    private AppRun app;

    @Before
    public void startServer() throws Exception {
        app = new AppRun();
        assertTrue(app.startAtHome());
    }

    @After
    public void stopServer() {
        app.stop();
    }

    private String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    private void openOffer() {
        // A Status of Suspended makes Start open the offer screen instead of the form.
        pesAdsManager.Status = "Suspended";
        app.tap("Start");
        assertTrue(app.reach(pesbattlecpo.class));
    }

    private void openFormWithTheLookupFailing() {
        // An empty places reply makes the lookup fail. Waiting for COUNTRY to read Unknown keeps
        // the later submit from racing the lookup.
        app.server.places = "";
        app.tap("Start");
        assertTrue(app.reach(peslogon.class));
        peslogon form = (peslogon) app.top();
        assertTrue(app.run(() -> "Unknown".equals(form.COUNTRY)));
    }

    @Test
    public void signUpPostsTheFormWithTheLookedUpCountryAndIspThenOpensTheFirstPage() {
        app.tap("Start");
        assertTrue(app.reach(peslogon.class));
        peslogon form = (peslogon) app.top();
        // Waits for the lookup to fill ISP before typing, so the post carries the looked-up
        // values.
        assertTrue(app.run(() -> form.ISP != null));
        app.tap("user=Ana");
        app.tap("emol=ana@example.org");
        app.tap("button_submit");
        assertTrue(app.reach(pesPage1.class));
        assertEquals(1, app.server.signups.size());
        String signup = app.server.signups.get(0);
        // Each field is checked as a name=value piece of the recorded post, in any order.
        for (String field : new String[] {"FIRSTNAME=Ana", "EMAIL=ana@example.org", "LOCATION=United States",
                "ISP=Loopback Cable Co.", "NICHE=PES 22 Mobile Guide"}) {
            assertTrue(signup, signup.contains(field));
        }
    }

    @Test
    public void withTheLookupFailingTheFormIsStillPostedWithAnUnknownLocationAndIsp() {
        openFormWithTheLookupFailing();
        app.tap("emol=ana@example.org");
        app.tap("button_submit");
        assertTrue(app.reach(pesPage1.class));
        assertEquals(1, app.server.signups.size());
        String signup = app.server.signups.get(0);
        assertTrue(signup, signup.contains("LOCATION=Unknown") && signup.contains("ISP=Unknown"));
    }

    @Test
    public void anInvalidEmailAsksForADoubleClickAndTheSecondSkipsTheForm() {
        openFormWithTheLookupFailing();
        app.tap("emol=ana@");
        app.tap("button_submit");
        // A bad address only shows the toast and keeps the form; the second submit then leaves
        // without posting anything.
        assertEquals("Double Click to skip", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof peslogon);
        app.tap("button_submit");
        assertTrue(app.reach(pesPage1.class));
        assertEquals(0, app.server.signups.size());
    }

    @Test
    public void offerThroughThePopUpThenTheOfferWallToTheOffersLink() {
        openOffer();
        assertEquals("Get 1000 coins", text(R.id.image5));
        app.tap("Get 1000 coins");
        assertEquals("Confirm to unlock your coins.", text(R.id.tv_coin));
        assertEquals("Allow", text(R.id.CpoAllowBtn));
        app.tap("Cancel");
        // Cancel opens the store listing and Allow opens the offer link; each leaves the app, and
        // back returns to this screen.
        assertEquals("market://details?id=com.fentaria.pes22mobilegame", app.leave().getData().toString());
        app.tap("back");
        app.tap("Allow");
        assertEquals("https://offers.example/pes22-coins", app.leave().getData().toString());
        app.tap("back");
        // After the return, the wall's text comes from the server's offers, so it is awaited
        // rather than read at once.
        assertTrue(app.run(() -> text(R.id.ogadcopy).equals("Win 500 coins in the spring cup")));
        app.tap("Skip");
        assertTrue(app.run(() -> ((ImageView) app.top().findViewById(R.id.adpicture)).getDrawable() != null));
        app.tap("adpicture");
        assertEquals("https://offers.example/spring-cup", app.leave().getData().toString());
    }

    @Test
    public void popUpWithoutCancelCountsDownBeforeItsButtons() {
        // A cancel text of "0" hides the cancel row and holds the pop-up's buttons back behind the
        // Generating countdown.
        pesAdsManager.cpo_btn_cancel = "0";
        openOffer();
        assertEquals(View.GONE, app.top().findViewById(R.id.rlt_cancel).getVisibility());
        app.tap("Get 1000 coins");
        assertEquals(View.GONE, app.top().findViewById(R.id.CPObuttons).getVisibility());
        assertTrue(app.run(() -> text(R.id.LoadingFiles).startsWith("Generating")));
        assertTrue(app.run(() -> app.top().findViewById(R.id.CPObuttons).isShown()));
        assertEquals(View.GONE, app.top().findViewById(R.id.ProgressServer).getVisibility());
    }

    @Test
    public void directOfferWithTheLookupFailingFetchesNoOffers() {
        // A message of "0" skips the pop-up, so the button opens the offer link straight away.
        pesAdsManager.cpo_message = "0";
        app.server.places = "";
        openOffer();
        app.tap("Get 1000 coins");
        assertEquals(View.GONE, app.top().findViewById(R.id.Popupmodal).getVisibility());
        assertEquals("https://offers.example/pes22-coins", app.leave().getData().toString());
        app.tap("back");
        pesbattlecpo offer = (pesbattlecpo) app.top();
        assertTrue(app.run(() -> "Unknown".equals(offer.countryCode)));
        app.settle();
        // With the lookup failed, no offers are fetched, so the wall text stays empty and Skip
        // stays hidden.
        assertEquals("", text(R.id.ogadcopy));
        assertEquals(View.GONE, app.top().findViewById(R.id.Skiptext).getVisibility());
    }

    @Test
    public void noOffersForTheCountryShowNoSkip() {
        // An empty offers reply leaves the wall without Skip, even after the full pop-up path and
        // the return.
        app.server.offers = "";
        openOffer();
        app.tap("Get 1000 coins");
        app.tap("Allow");
        app.tap("back");
        pesbattlecpo offer = (pesbattlecpo) app.top();
        assertTrue(app.run(() -> "Unknown".equals(offer.countryCode)));
        assertEquals(View.GONE, app.top().findViewById(R.id.Skiptext).getVisibility());
    }
}
