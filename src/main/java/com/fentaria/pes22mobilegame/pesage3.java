/*
 * Shows one page of a chain of guide screens with ads around it; it comes after an earlier page
 * and leads to pesage4. When pesAdsManager.Force is non-zero and AdsNotNull is set, onCreate
 * copies this page's slot-3 ad ids (int3, nat3, ban3) into the shared static fields that
 * pesAdsManager works from, then loads an interstitial, a native ad and a banner. The manager
 * reports back through the listener methods, which hide the progress overlay and show the banner
 * area. The next button shows the interstitial, and both its dismissed and failed callbacks move
 * on to pesage4. Third-party SDKs are told about pause, resume and stop.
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

public class pesage3 extends AppCompatActivity implements pesAdsManagerListener {

    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;
    /**
     * Looked up in onCreate; the listener callbacks hide ProgressBar, so both must be set before
     * any ad callback arrives.
     */
    RelativeLayout pagocontento;
    LinearLayout ProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesage3);
        adsManager = new pesAdsManager(this,this,pesage3.this);
        Button btn_next = findViewById(R.id.btnnext);
        ImageView backclick = findViewById(R.id.back_click);
        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);


        // With Force 0 the next button is removed and only the back arrow stays, so the user can
        // leave only through goback.
        if (pesAdsManager.Force == 0){

            btn_next.setVisibility(View.GONE); backclick.setVisibility(View.VISIBLE);
        }


        // Ads are set up only when Force is non-zero and the manager has ad data; otherwise the
        // progress overlay is simply hidden.
        if (pesAdsManager.Force != 0 && pesAdsManager.AdsNotNull){

            pesAdsManager.fbInt = pesAdsManager.int3.fan;
            pesAdsManager.Admobint = pesAdsManager.int3.admob;
            pesAdsManager.UnityInt = pesAdsManager.int3.unity;
            // The interstitial image takes int1.mytarget, while every other id on this page comes
            // from the slot-3 entries.
            pesAdsManager.CpoIntImg = pesAdsManager.int1.mytarget;
            pesAdsManager.CpoNativeImg = pesAdsManager.int3.yandex;
            pesAdsManager.mopubint = pesAdsManager.int3.admopub;
            pesAdsManager.tapdaqint = pesAdsManager.int3.adtapdaq;
            pesAdsManager.ironsourceint = pesAdsManager.int3.adironsource;

            pesAdsManager.fbNative = pesAdsManager.nat3.fan;
            pesAdsManager.AdmobNative = pesAdsManager.nat3.admob;
            pesAdsManager.mopubNative = pesAdsManager.nat3.admopub;
            pesAdsManager.ironsourceNative = pesAdsManager.nat3.adironsource;

            pesAdsManager.FbBanner = pesAdsManager.ban3.fan;
            pesAdsManager.AdmobBanner = pesAdsManager.ban3.admob;
            pesAdsManager.UnityBanner = pesAdsManager.ban3.unity;
            pesAdsManager.mopubbanner = pesAdsManager.ban3.admopub;
            pesAdsManager.tapdaqbanner = pesAdsManager.ban3.adtapdaq;
            pesAdsManager.ironsourcebanner = pesAdsManager.ban3.adironsource;


            // These calls run after all the assignments above, so any of them that reads these
            // static fields sees this page's ids.
            adsManager.Upadmobid();
            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();


        }else{
            // INVISIBLE hides the overlay but still keeps its space in the layout.
            ProgressBar.setVisibility(View.INVISIBLE);

        }


    }


    /**
     * Returns to pesenu and finishes this page, so the page is not left on the back stack.
     */
    public void goback(View view){

        Intent go =new Intent(this, pesenu.class);
        startActivity(go); finish();

    }

    /**
     * Does not navigate itself; the move to pesage4 happens in onIntInterstitialDismissed or
     * onIntInterstitialFailed.
     */
    public void clickjaya(View view) {



        adsManager.showAdmobInterstitial();

    }


    /**
     * Opens pesage4 without finishing this page, so back returns here.
     */
    public void CpoIntclose(View view) {
        startActivity(new Intent(pesage3.this, pesage4.class));
    }

    /**
     * Opens nat1.mytarget in a Chrome Custom Tab; if that throws, for instance when Chrome is not
     * installed, it falls back to a plain ACTION_VIEW intent for the same link.
     */
    public void ClickCpoInt(View view) {

        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(pesage3.this, Uri.parse(pesAdsManager.nat1.mytarget));
        }catch (Exception ch){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat1.mytarget));
            startActivity(browserIntent);
        }


    }



    /**
     * Same pattern as ClickCpoInt, but for nat3.yandex.
     */
    public void CpoNativeInt(View view) {

        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(pesage3.this, Uri.parse(pesAdsManager.nat3.yandex));
        }catch (Exception ch){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat3.yandex));
            startActivity(browserIntent);
        }
    }

    /**
     * Any banner that loads replaces the loading text with the banner container.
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
        // Only a "UNITY" failure, in any letter case, hides both views; failures from other
        // providers leave the loading text showing.
        if (result.toUpperCase().equals("UNITY")) {
            LinearLayout ScreenBanners = findViewById(R.id.ScreenBanners);
            TextView tv_view_loading = findViewById(R.id.tv_view_loading);
            tv_view_loading.setVisibility(View.INVISIBLE);
            ScreenBanners.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A failed interstitial still advances to pesage4, so the user is never stuck on this page.
     */
    @Override
    public void onIntInterstitialFailed(String result) {
        startActivity(new Intent(pesage3.this,pesage4.class));
        finish();
        adsManager.DestroyBanner(pesage3.this);
    }

    @Override
    public void onIntInterstitialDismissed(String result) {

        startActivity(new Intent(pesage3.this,pesage4.class));
        finish();
        adsManager.DestroyBanner(pesage3.this);
    }

    /**
     * The overlay is cleared by whichever ad loads first, native or interstitial.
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

        // Only a "CPO" failure clears the overlay; other failures leave it until some ad loads.
        if (result.toUpperCase().equals("CPO")) {
            ProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * IronSource and MoPub are told when the activity pauses and resumes.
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
        // Also called from the interstitial callbacks, so it can run twice for the same page.
        adsManager.DestroyBanner(pesage3.this);
    }





}
