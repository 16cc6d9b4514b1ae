/*
 * Shows the fourth guide page, with ads around it; it is reached from pesage3 and leads to
 * pesage5. When Force is non-zero and ad data is present, onCreate copies the slot-4 ids (int4,
 * nat4, ban4) into pesAdsManager's shared static fields and starts loading an interstitial, a
 * native ad and a banner. The loaded and failed callbacks from the manager then hide the progress
 * overlay and show or hide the banner area. The next button shows the interstitial, and when it is
 * closed or fails the page moves on to pesage5. Lifecycle events are passed on to IronSource and
 * MoPub.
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

public class pesage4 extends AppCompatActivity implements pesAdsManagerListener {

    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;
    RelativeLayout pagocontento;
    /**
     * Assigned in onCreate and hidden later by onNatAdLoaded, onIntAdLoaded or a "CPO" failure.
     */
    LinearLayout ProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesage4);
        adsManager = new pesAdsManager(this,this,pesage4.this);
        Button btn_next = findViewById(R.id.btnnext);
        ImageView backclick = findViewById(R.id.back_click);
        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);


        // Force 0 hides the next button and shows the back arrow, so the ad step is skipped and
        // only goback leads away.
        if (pesAdsManager.Force == 0){

            btn_next.setVisibility(View.GONE); backclick.setVisibility(View.VISIBLE);
        }


        // The static ad fields are shared by all pages, so each page overwrites them with its own
        // slot before loading.
        if (pesAdsManager.Force != 0 && pesAdsManager.AdsNotNull){

            pesAdsManager.fbInt = pesAdsManager.int4.fan;
            pesAdsManager.Admobint = pesAdsManager.int4.admob;
            pesAdsManager.UnityInt = pesAdsManager.int4.unity;
            // The interstitial image is taken from int2.mytarget, not from the slot-4 entry.
            pesAdsManager.CpoIntImg = pesAdsManager.int2.mytarget;
            pesAdsManager.CpoNativeImg = pesAdsManager.int4.yandex;
            pesAdsManager.mopubint = pesAdsManager.int4.admopub;
            pesAdsManager.tapdaqint = pesAdsManager.int4.adtapdaq;
            pesAdsManager.ironsourceint = pesAdsManager.int4.adironsource;

            pesAdsManager.fbNative = pesAdsManager.nat4.fan;
            pesAdsManager.AdmobNative = pesAdsManager.nat4.admob;
            pesAdsManager.mopubNative = pesAdsManager.nat4.admopub;
            pesAdsManager.ironsourceNative = pesAdsManager.nat4.adironsource;

            pesAdsManager.FbBanner = pesAdsManager.ban4.fan;
            pesAdsManager.AdmobBanner = pesAdsManager.ban4.admob;
            pesAdsManager.UnityBanner = pesAdsManager.ban4.unity;
            pesAdsManager.mopubbanner = pesAdsManager.ban4.admopub;
            pesAdsManager.tapdaqbanner = pesAdsManager.ban4.adtapdaq;
            pesAdsManager.ironsourcebanner = pesAdsManager.ban4.adironsource;


            // The loads come after the assignments, so any of them that reads the shared fields
            // uses slot 4.
            adsManager.Upadmobid();
            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();


        }else{
            // No ads will arrive to clear the overlay, so it is hidden here right away.
            ProgressBar.setVisibility(View.INVISIBLE);

        }


    }


    /**
     * Goes back to pesenu and finishes this page.
     */
    public void goback(View view){

        Intent go =new Intent(this, pesenu.class);
        startActivity(go); finish();

    }

    /**
     * Navigation happens later, in the interstitial dismissed or failed callback.
     */
    public void clickjaya(View view) {


        adsManager.showAdmobInterstitial();

    }


    /**
     * Starts pesage5 but keeps this page on the back stack.
     */
    public void CpoIntclose(View view) {
        startActivity(new Intent(pesage4.this, pesage5.class));
    }

    /**
     * Tries a Chrome Custom Tab for nat2.mytarget; any exception, such as Chrome being missing,
     * falls back to a generic browser intent.
     */
    public void ClickCpoInt(View view) {


        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(pesage4.this, Uri.parse(pesAdsManager.nat2.mytarget));
        }catch (Exception ch){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat2.mytarget));
            startActivity(browserIntent);
        }

    }



    /**
     * Opens nat4.yandex the same way, with the same fallback.
     */
    public void CpoNativeInt(View view) {

        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(pesage4.this, Uri.parse(pesAdsManager.nat4.yandex));
        }catch (Exception ch){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat4.yandex));
            startActivity(browserIntent);
        }


    }

    /**
     * The first banner that loads swaps the loading text for the banner container.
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
        // Matching is case-insensitive and limited to "UNITY"; other banner failures change
        // nothing.
        if (result.toUpperCase().equals("UNITY")) {
            LinearLayout ScreenBanners = findViewById(R.id.ScreenBanners);
            TextView tv_view_loading = findViewById(R.id.tv_view_loading);
            tv_view_loading.setVisibility(View.INVISIBLE);
            ScreenBanners.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Failure and dismissal both lead to pesage5, finish this page and release the banner.
     */
    @Override
    public void onIntInterstitialFailed(String result) {
        startActivity(new Intent(pesage4.this,pesage5.class));
        finish();
        adsManager.DestroyBanner(pesage4.this);
    }

    @Override
    public void onIntInterstitialDismissed(String result) {

        startActivity(new Intent(pesage4.this,pesage5.class));
        finish();
        adsManager.DestroyBanner(pesage4.this);
    }

    /**
     * Either a native or an interstitial load is enough to remove the overlay.
     */
    @Override
    public void onNatAdLoaded(String result) {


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

        // A "CPO" failure also clears the overlay; other failures leave it visible.
        if (result.toUpperCase().equals("CPO")) {
            ProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * IronSource gets pause and resume, and MoPub also gets stop.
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
        // Releases the banner when the page is destroyed, even if a callback already did so.
        adsManager.DestroyBanner(pesage4.this);
    }

}
