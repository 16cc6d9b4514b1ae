/*
 * A menu screen whose click handlers each start one target screen and then finish this one, so the
 * back stack never keeps the menu behind them. The exceptions are the store-rating handler and
 * CpoNativeInt, which leave the menu open. CpoNativeInt opens the link in
 * pesAdsManager.nat1.yandex. On creation it builds a pesAdsManager with this activity as context
 * and listener. If int1.yandex is set, it copies that value into the static CpoNativeImg and then
 * calls loadownNative. Every ad listener callback here is empty.
 */
package com.fentaria.pes22mobilegame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

public class pesenu extends AppCompatActivity implements pesAdsManagerListener {
    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;
    LinearLayout ProgressBar;
    RelativeLayout pagocontento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesenu);
        adsManager = new pesAdsManager(this, this, this);
        // The static CpoNativeImg is written before loadownNative is called, so that call sees
        // this screen's value; when int1.yandex is null, neither step runs and no ad is loaded.
        if(pesAdsManager.int1.yandex!=null)
        {
            pesAdsManager.CpoNativeImg=pesAdsManager.int1.yandex;
            adsManager.loadownNative();
        }
    }

    public void goback(View view)
    {
        Intent i = new Intent(this, pesHome.class);
        startActivity(i);
        // Because the menu finishes itself, pesHome is started explicitly rather than reached by
        // going back.
        finish();
    }


    public void clickjaya1(View view)
    {
        Intent i = new Intent(this, pesPage1.class);
        startActivity(i);
        finish();
    }

    public void clickjaya2(View view)
    {
        Intent i = new Intent(this, pesPage2.class);
        startActivity(i);
        finish();
    }

    public void clickjaya3(View view)
    {
        Intent i = new Intent(this, pesage3.class);
        startActivity(i);
        finish();
    }

    public void clickjaya4(View view)
    {
        Intent i = new Intent(this, pesage4.class);
        startActivity(i);
        finish();
    }

    public void clickjaya5(View view)
    {
        Intent i = new Intent(this, pesage5.class);
        startActivity(i);
        finish();
    }

    public void clickjaya6(View view)
    {
        Intent i = new Intent(this, pesage6.class);
        startActivity(i);
        finish();
    }

    public void clickjaya7(View view)
    {
        Intent i = new Intent(this, pesage7.class);
        startActivity(i);
        finish();
    }
    /**
     * Tries the market: scheme first; if no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same package id is opened as a web page instead.
     */
    public void clickjaya8(View view)
    {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    public void clickjaya9(View view)
    {
        Intent i = new Intent(this, pesprivacy.class);
        startActivity(i);
        finish();
    }

    public void CpoNativeInt(View view)
    {
        try {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the intent to Chrome makes launchUrl throw when Chrome cannot handle it; the
            // catch below then sends the same link to whatever browser answers a plain ACTION_VIEW
            // intent.
            customTabsIntent.intent.setPackage("com.android.chrome");

            customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat1.yandex));

        } catch (Exception exception) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat1.yandex));
            startActivity(browserIntent);
        }
    }

    //<------------------------------------------------Interstitial Ad Listener----------------------------------------------------->
    @Override
    public void onIntAdLoaded(String message) {
    }

    /**
     * Required by pesAdsManagerListener; this screen takes no action on any interstitial, banner
     * or native ad event.
     */
    @Override
    public void onIntAdFailed(String message) {
    }
    @Override
    public void onIntInterstitialFailed(String message) {
    }

    @Override
    public void onIntInterstitialDismissed(String message) {
    }




    //<------------------------------------------------Banner Ad Override------------------------------------------------------->

    @Override
    public void onBanAdLoaded(String message) {
    }

    @Override
    public void onBanAdFailed(String message) {
    }


    //<------------------------------------------------Native Ad Override------------------------------------------------------->

    @Override
    public void onNatAdLoaded(String message) {
    }

    @Override
    public void onNatAdFailed(String message) {
    }
}
