/*
 * First page of a paged flow driven by static pesAdsManager state shared by all screens. When
 * Force is nonzero and AdsNotNull is set, onCreate copies this page's int1, nat1 and ban1 values
 * into the manager's active ad fields and starts loading; otherwise the loading overlay is hidden
 * at once. clickjaya shows an interstitial, and its dismissal or failure callback moves on to
 * pesPage2. The CPO handlers open nat1 links in a custom tab. Lifecycle hooks forward pause,
 * resume and stop to the IronSource and MoPub SDKs.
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

public class pesPage1 extends AppCompatActivity implements pesAdsManagerListener {
    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;

    RelativeLayout pagocontento;
    /**
     * A layout used as a loading overlay, not a progress widget. It is hidden once an interstitial
     * or native ad loads.
     */
    LinearLayout ProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesage1);

        adsManager = new pesAdsManager(this,this,this);
        Button btnnextpage = findViewById(R.id.btnnext);
        ImageView backclose = findViewById(R.id.back_click);

        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);

        // Force 0 means no ad flow: the next button is removed and the back icon is shown instead.
        if(pesAdsManager.Force == 0){
            btnnextpage.setVisibility(View.GONE);
            backclose.setVisibility(View.VISIBLE);
        }
        // The active ad IDs are static fields shared by every page, so each page must overwrite
        // all of them with its own set before loading. A field left unassigned would keep the
        // previous page's value.
        if(pesAdsManager.Force != 0 && pesAdsManager.AdsNotNull) {
            pesAdsManager.fbInt = pesAdsManager.int1.fan;
            pesAdsManager.Admobint = pesAdsManager.int1.admob;
            pesAdsManager.UnityInt = pesAdsManager.int1.unity;
            // These two slots take URL-like values from the interstitial config, not network IDs.
            pesAdsManager.CpoIntImg = pesAdsManager.int1.mytarget;
            pesAdsManager.CpoNativeImg = pesAdsManager.int1.yandex;
            pesAdsManager.mopubint = pesAdsManager.int1.admopub;
            pesAdsManager.tapdaqint = pesAdsManager.int1.adtapdaq;
            pesAdsManager.ironsourceint = pesAdsManager.int1.adironsource;

            // The native config has no unity entry, so there is no Unity native slot to fill.
            pesAdsManager.fbNative = pesAdsManager.nat1.fan;
            pesAdsManager.AdmobNative = pesAdsManager.nat1.admob;
            pesAdsManager.mopubNative = pesAdsManager.nat1.admopub;
            pesAdsManager.ironsourceNative = pesAdsManager.nat1.adironsource;

            pesAdsManager.FbBanner = pesAdsManager.ban1.fan;
            pesAdsManager.AdmobBanner = pesAdsManager.ban1.admob;
            pesAdsManager.UnityBanner = pesAdsManager.ban1.unity;
            pesAdsManager.mopubbanner = pesAdsManager.ban1.admopub;
            pesAdsManager.tapdaqbanner = pesAdsManager.ban1.adtapdaq;
            pesAdsManager.ironsourcebanner = pesAdsManager.ban1.adironsource;

            // Upadmobid and the three loads run only after every slot has been assigned.
            adsManager.Upadmobid();
            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();
        }else{
            // No loads start on this path, so no load callback would clear the overlay; INVISIBLE
            // hides it but keeps its space in the layout.
            ProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finishing this page keeps a back press from returning to it from pesenu.
     */
    public void goback(View view){
        startActivity(new Intent(this, pesenu.class));
        finish();
    }

    public void clickjaya(View view){
        // Advancing is left to the interstitial callbacks below: both dismissal and failure lead
        // to pesPage2.
        adsManager.showAdmobInterstitial();
    }

    public void CpoIntclose(View view){
        // Goes straight to pesPage2, the same destination the interstitial callbacks use.
        startActivity(new Intent(this, pesPage2.class));
        finish();
    }

    public void ClickCpoInt(View view){
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the tab to one browser package makes launchUrl throw when that browser is
            // absent; the catch then opens the same nat1.mytarget link with a plain view intent.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat1.mytarget));
        }catch (Exception ex){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat1.mytarget)));
        }
    }

    public void CpoNativeInt(View view){
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            // Same flow as ClickCpoInt, but it opens nat1.yandex.
            customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat1.yandex));
        }catch (Exception ex){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat1.yandex)));
        }
    }

    @Override
    public void onBanAdLoaded(String network) {
        LinearLayout ban_container = findViewById(R.id.ScreenBanners);
        TextView loading = findViewById(R.id.tv_view_loading);
        // Success from any network hides the loading text and shows the banner container.
        loading.setVisibility(View.INVISIBLE);
        ban_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBanAdFailed(String network) {
        // Only a failure named UNITY, in any letter case, hides both views. Failures from other
        // networks leave the loading text on screen.
        if(network.toUpperCase().equals("UNITY")) {
            LinearLayout ban_container = findViewById(R.id.ScreenBanners);
            TextView loading = findViewById(R.id.tv_view_loading);
            loading.setVisibility(View.INVISIBLE);
            ban_container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNatAdLoaded(String network) {
        // The overlay clears on the first native or interstitial load, whichever arrives first.
        // GONE also gives back its layout space.
        ProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNatAdFailed(String network) {

    }

    @Override
    public void onIntAdLoaded(String network) {
        ProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onIntAdFailed(String network) {
        // Only a CPO failure clears the overlay. Other failed networks keep it up until a later
        // load succeeds.
        if(network.toUpperCase().equals("CPO")) {
            ProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIntInterstitialDismissed(String network) {
        startActivity(new Intent(this, pesPage2.class));
        finish();
        // finish only schedules teardown, so this activity is still usable when it is passed to
        // DestroyBanner after it.
        adsManager.DestroyBanner(this);
    }

    @Override
    public void onIntInterstitialFailed(String network) {
        // A failure to show is handled like a dismissal, so the user still advances to pesPage2.
        startActivity(new Intent(this, pesPage2.class));
        finish();
        adsManager.DestroyBanner(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both ad SDKs are told about each pause and resume of this activity. MoPub also gets
        // onStop.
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
}
