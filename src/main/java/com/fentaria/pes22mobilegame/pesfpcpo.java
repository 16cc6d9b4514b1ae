/*
 * A screen with one button that opens URL1 in a Chrome custom tab, falling back to any browser.
 * The URL carries the app name and package as query parameters. Whenever the screen pauses,
 * including when the browser takes over, it stores pushDone=true in the "push" preferences. When
 * the screen is restarted after being stopped, for example on returning from the browser, it jumps
 * to pesHome and finishes. The ad listener callbacks are all empty.
 */
package com.fentaria.pes22mobilegame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

public class pesfpcpo extends AppCompatActivity implements pesAdsManagerListener {
    public static String TAG = "pesAdsManager";
    public TextView skipntf ;
    private pesAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesfcpo);
        adsManager = new pesAdsManager(this, this, this);
        // skipntf is looked up here but not used anywhere else in this class.
        skipntf = findViewById(R.id.skipntf);
    }

    public void gontf(View view)
    {
        try {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            // With URL1 set to X, the link is X?name=<AppName>&packagename=<package id>; if Chrome
            // is missing, the catch opens the identical string with a generic ACTION_VIEW intent.
            customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.URL1+"?name="+this.getString(R.string.AppName)+"&packagename="+getPackageName()));

        } catch (Exception exception) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.URL1+"?name="+this.getString(R.string.AppName)+"&packagename="+getPackageName()));
            startActivity(browserIntent);

        }
    }

    @Override
    protected void onRestart() {
        // onRestart runs only after onStop, so first creation never reaches this redirect; a
        // return from the browser does, and finish keeps this screen from being shown again.
        super.onRestart();
        Intent i = new Intent(this, pesHome.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The flag is written on every pause, not only after the button is tapped; apply saves it
        // asynchronously, and whichever code reads "push"/"pushDone" sees true from then on.
        SharedPreferences  sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pushDone", true);
        editor.apply();
    }



    //<------------------------------------------------Interstitial Ad Listener----------------------------------------------------->
    @Override
    public void onIntAdLoaded(String message) {
    }

    /**
     * Required by pesAdsManagerListener; no ad event changes this screen.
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
