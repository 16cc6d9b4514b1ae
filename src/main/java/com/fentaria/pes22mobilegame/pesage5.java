/*
 * Shows the fifth guide page, with ads around it; it sits between pesage4 and pesage6. When Force
 * is non-zero and ad data is present, onCreate loads the slot-5 ids (int5, nat5, ban5) into
 * pesAdsManager's static fields and requests an interstitial, a native ad and a banner. The
 * manager's callbacks hide the progress overlay and show or hide the banner area. Pressing next
 * shows the interstitial; once it is dismissed, or if it fails, the page opens pesage6 and
 * finishes. Pause, resume and stop are passed on to IronSource and MoPub.
 */
package com.fentaria.pes22mobilegame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;

public class pesage5 extends AppCompatActivity implements pesAdsManagerListener {

    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;
    RelativeLayout pagocontento;
    /**
     * Set in onCreate before any load starts, because the load callbacks hide it.
     */
    LinearLayout ProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesage5);
     adsManager = new pesAdsManager(this,this,pesage5.this);
        Button btn_next = findViewById(R.id.btnnext);
        ImageView backclick = findViewById(R.id.back_click);
        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);


        // When Force is 0 the next button disappears and the back arrow is shown, so this page
        // offers no ad step.
        if (pesAdsManager.Force == 0){

            btn_next.setVisibility(View.GONE); backclick.setVisibility(View.VISIBLE);
        }


        // Both conditions are needed: Force non-zero and ad data present; otherwise no ads are
        // requested.
        if (pesAdsManager.Force != 0 && pesAdsManager.AdsNotNull){

            pesAdsManager.fbInt = pesAdsManager.int5.fan;
            pesAdsManager.Admobint = pesAdsManager.int5.admob;
            pesAdsManager.UnityInt = pesAdsManager.int5.unity;
            // The interstitial image comes from int1.mytarget, while the other ids on this page
            // use slot 5.
            pesAdsManager.CpoIntImg = pesAdsManager.int1.mytarget;
            pesAdsManager.CpoNativeImg = pesAdsManager.int5.yandex;
            pesAdsManager.mopubint = pesAdsManager.int5.admopub;
            pesAdsManager.tapdaqint = pesAdsManager.int5.adtapdaq;
            pesAdsManager.ironsourceint = pesAdsManager.int5.adironsource;

            pesAdsManager.fbNative = pesAdsManager.nat5.fan;
            pesAdsManager.AdmobNative = pesAdsManager.nat5.admob;
            pesAdsManager.mopubNative = pesAdsManager.nat5.admopub;
            pesAdsManager.ironsourceNative = pesAdsManager.nat5.adironsource;

            pesAdsManager.FbBanner = pesAdsManager.ban5.fan;
            pesAdsManager.AdmobBanner = pesAdsManager.ban5.admob;
            pesAdsManager.UnityBanner = pesAdsManager.ban5.unity;
            pesAdsManager.mopubbanner = pesAdsManager.ban5.admopub;
            pesAdsManager.tapdaqbanner = pesAdsManager.ban5.adtapdaq;
            pesAdsManager.ironsourcebanner = pesAdsManager.ban5.adironsource;


            // These run after every shared field is assigned, so any of them that reads those
            // fields gets slot-5 values.
            adsManager.Upadmobid();
            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();


        }else{
            // Hidden at once because no ad callback will arrive to do it.
            ProgressBar.setVisibility(View.INVISIBLE);

        }


    }


    /**
     * Leaves for pesenu and finishes this page.
     */
    public void goback(View view){

        Intent go =new Intent(this, pesenu.class);
        startActivity(go); finish();

    }

    /**
     * The switch to pesage6 is driven by the interstitial callbacks, not by this click handler.
     */
    public void clickjaya(View view) {


        adsManager.showAdmobInterstitial();

    }


    /**
     * Opens pesage6 while this page stays on the back stack.
     */
    public void CpoIntclose(View view) {
        startActivity(new Intent(pesage5.this, pesage6.class));
    }

    /**
     * Opens nat1.mytarget in Chrome's Custom Tab, and falls back to ACTION_VIEW if launching
     * throws.
     */
    public void ClickCpoInt(View view) {


        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(pesage5.this, Uri.parse(pesAdsManager.nat1.mytarget));
        }catch (Exception ch){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat1.mytarget));
            startActivity(browserIntent);
        }


    }



    /**
     * Same flow, for the nat5.yandex link.
     */
    public void CpoNativeInt(View view) {

        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(pesage5.this, Uri.parse(pesAdsManager.nat5.yandex));
        }catch (Exception ch){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat5.yandex));
            startActivity(browserIntent);
        }
    }

    /**
     * Any loaded banner hides the loading text and shows the banner container.
     */
    @Override
    public void onBanAdLoaded(String result) {

        LinearLayout ScreenBanners = findViewById(R.id.ScreenBanners);
        TextView tv_view_loading = findViewById(R.id.tv_view_loading);
        tv_view_loading.setVisibility(View.INVISIBLE);
        ScreenBanners.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBanAdFailed(String result) {
        // Only a "UNITY" failure, in any letter case, hides both the loading text and the banners.
        if (result.toUpperCase().equals("UNITY")) {
            LinearLayout ScreenBanners = findViewById(R.id.ScreenBanners);
            TextView tv_view_loading = findViewById(R.id.tv_view_loading);
            tv_view_loading.setVisibility(View.INVISIBLE);
            ScreenBanners.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moving on when the interstitial fails keeps the page chain going even without an ad.
     */
    @Override
    public void onIntInterstitialFailed(String result) {
        startActivity(new Intent(pesage5.this,pesage6.class));
        finish();
        adsManager.DestroyBanner(pesage5.this);
    }

    @Override
    public void onIntInterstitialDismissed(String result) {

        startActivity(new Intent(pesage5.this,pesage6.class));
        finish();
        adsManager.DestroyBanner(pesage5.this);
    }

    @Override
    public void onNatAdLoaded(String result) {


        // Whichever ad loads first, native or interstitial, removes the overlay.
        ProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void onNatAdFailed(String result) {

    }

    @Override
    public void onIntAdLoaded(String result) {
        ProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onIntAdFailed(String result) {

        // Only the "CPO" failure also removes it.
        if (result.toUpperCase().equals("CPO")) {
            ProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Forwards pause, stop and resume so the ad SDKs track whether this activity is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        MoPub.onPause(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        MoPub.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner when the page is destroyed; the interstitial callbacks may already
        // have done so.
        adsManager.DestroyBanner(pesage5.this);
    }

}
