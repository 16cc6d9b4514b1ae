/*
 * Second page of the paged flow, built like pesPage1 but reading the int2, nat2 and ban2 values
 * from the shared static pesAdsManager state. With Force nonzero and AdsNotNull set, onCreate
 * fills the manager's active ad fields and starts loading; otherwise the overlay is hidden.
 * clickjaya shows an interstitial, and dismissal or failure moves on to pesage3. The CPO handlers
 * open nat2 links. Lifecycle hooks forward events to the IronSource and MoPub SDKs.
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

public class pesPage2 extends AppCompatActivity implements pesAdsManagerListener {
    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;

    RelativeLayout pagocontento;
    /**
     * A layout used as a loading overlay. It is hidden when an interstitial or native ad loads.
     */
    LinearLayout ProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesage2);

        adsManager = new pesAdsManager(this,this,this);
        Button btnnextpage = findViewById(R.id.btnnext);
        ImageView backclose = findViewById(R.id.back_click);

        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);

        // Force 0 means no ad flow, so the back icon replaces the next button.
        if(pesAdsManager.Force == 0){
            btnnextpage.setVisibility(View.GONE);
            backclose.setVisibility(View.VISIBLE);
        }
        // Every static slot is overwritten with this page's values, which replaces pesPage1's
        // values. A slot left out would keep the value from the previous page.
        if(pesAdsManager.Force != 0 && pesAdsManager.AdsNotNull) {
            pesAdsManager.fbInt = pesAdsManager.int2.fan;
            pesAdsManager.Admobint = pesAdsManager.int2.admob;
            pesAdsManager.UnityInt = pesAdsManager.int2.unity;
            // These slots take the interstitial config's mytarget and yandex values instead of
            // network IDs.
            pesAdsManager.CpoIntImg = pesAdsManager.int2.mytarget;
            pesAdsManager.CpoNativeImg = pesAdsManager.int2.yandex;
            pesAdsManager.mopubint = pesAdsManager.int2.admopub;
            pesAdsManager.tapdaqint = pesAdsManager.int2.adtapdaq;
            pesAdsManager.ironsourceint = pesAdsManager.int2.adironsource;

            // There is no Unity native slot because the native config has no unity entry.
            pesAdsManager.fbNative = pesAdsManager.nat2.fan;
            pesAdsManager.AdmobNative = pesAdsManager.nat2.admob;
            pesAdsManager.mopubNative = pesAdsManager.nat2.admopub;
            pesAdsManager.ironsourceNative = pesAdsManager.nat2.adironsource;

            pesAdsManager.FbBanner = pesAdsManager.ban2.fan;
            pesAdsManager.AdmobBanner = pesAdsManager.ban2.admob;
            pesAdsManager.UnityBanner = pesAdsManager.ban2.unity;
            pesAdsManager.mopubbanner = pesAdsManager.ban2.admopub;
            pesAdsManager.tapdaqbanner = pesAdsManager.ban2.adtapdaq;
            pesAdsManager.ironsourcebanner = pesAdsManager.ban2.adironsource;

            // The loads start only once every slot holds a value from int2, nat2 or ban2.
            adsManager.Upadmobid();
            adsManager.loadadmobInt();
            adsManager.loadadmobNative();
            adsManager.loadAdmobBanner();
        }else{
            // No load is started on this path, so the overlay has to be hidden here.
            ProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * finish removes this page from the back stack before pesenu opens.
     */
    public void goback(View view){
        startActivity(new Intent(this, pesenu.class));
        finish();
    }

    public void clickjaya(View view){
        // The interstitial callbacks do the moving on.
        adsManager.showAdmobInterstitial();
    }

    public void CpoIntclose(View view){
        // Unlike pesPage1, this handler does not finish, so pesPage2 stays on the back stack under
        // pesage3.
        startActivity(new Intent(this, pesage3.class));
    }

    public void ClickCpoInt(View view){
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // When the pinned browser package is missing, launchUrl throws and the catch opens
            // nat2.mytarget with a plain view intent.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat2.mytarget));
        }catch (Exception ex){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat2.mytarget)));
        }
    }

    public void CpoNativeInt(View view){
        try{
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            // Same flow as ClickCpoInt, but it opens nat2.yandex.
            customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat2.yandex));
        }catch (Exception ex){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat2.yandex)));
        }
    }

    @Override
    public void onBanAdLoaded(String network) {
        LinearLayout ban_container = findViewById(R.id.ScreenBanners);
        TextView loading = findViewById(R.id.tv_view_loading);
        // Any network's banner success hides the loading text and shows the container.
        loading.setVisibility(View.INVISIBLE);
        ban_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBanAdFailed(String network) {
        // Only a UNITY failure, in any letter case, hides both views.
        if(network.toUpperCase().equals("UNITY")) {
            LinearLayout ban_container = findViewById(R.id.ScreenBanners);
            TextView loading = findViewById(R.id.tv_view_loading);
            loading.setVisibility(View.INVISIBLE);
            ban_container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNatAdLoaded(String network) {
        // The first native or interstitial load removes the overlay.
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
        // Only a CPO failure clears the overlay; other failures leave it showing.
        if(network.toUpperCase().equals("CPO")) {
            ProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIntInterstitialDismissed(String network) {
        startActivity(new Intent(this, pesage3.class));
        finish();
        // finish does not destroy the activity at once, so it can still be passed to
        // DestroyBanner.
        adsManager.DestroyBanner(this);
    }

    @Override
    public void onIntInterstitialFailed(String network) {
        // Failure is handled like dismissal, so the flow still reaches pesage3.
        startActivity(new Intent(this, pesage3.class));
        finish();
        adsManager.DestroyBanner(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource gets pause and resume events, and MoPub also gets stop.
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
