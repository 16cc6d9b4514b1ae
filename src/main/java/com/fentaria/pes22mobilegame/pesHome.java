/*
 * Start screen. It builds an ad manager, shows an update prompt when pesAdsManager.Update_Url
 * holds a value, and sends the main button to one of several screens based on the shared static
 * Status, Force and int7 values. gotoupdate opens a store listing, and a back press can also move
 * the user to the launcher.
 */
package com.fentaria.pes22mobilegame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class pesHome extends AppCompatActivity implements pesAdsManagerListener  {
    public String TAG = "pesAdsManager";
    private pesAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peshome);

        // The ad callbacks below are empty, so this screen only needs the manager for the
        // Upadmobid call.
        adsManager = new pesAdsManager(this,this,this);

        // Update_Url counts as unset when it is null, empty or the literal text "null"; any other
        // value shows both the overlay and the update card.
        if(pesAdsManager.Update_Url != null && !pesAdsManager.Update_Url.isEmpty() && !pesAdsManager.Update_Url.equals("null")){
            LinearLayout trans = findViewById(R.id.transpotbg);
            CardView modal = findViewById(R.id.updatemodal);
            trans.setVisibility(View.VISIBLE);
            modal.setVisibility(View.VISIBLE);
        }

        adsManager.Upadmobid();
    }

    public void gotoupdate(View view){
        try {
            // Update_Url is used as a package id. The market scheme needs a store app; when none
            // is installed, ActivityNotFoundException falls back to the web listing.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pesAdsManager.Update_Url)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pesAdsManager.Update_Url)));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and normally finishes this screen. When
        // pesSplash.PushDone is set, the home intent then also sends the user to the launcher, and
        // NEW_TASK lets it start a separate task.
        super.onBackPressed();

        if(pesSplash.PushDone) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * This and the callbacks below do nothing here; they exist only to satisfy
     * pesAdsManagerListener.
     */
    @Override
    public void onBanAdLoaded(String network) {

    }

    @Override
    public void onBanAdFailed(String network) {

    }

    @Override
    public void onNatAdLoaded(String network) {

    }

    @Override
    public void onNatAdFailed(String network) {

    }

    @Override
    public void onIntAdLoaded(String network) {

    }

    @Override
    public void onIntAdFailed(String network) {

    }

    @Override
    public void onIntInterstitialDismissed(String network) {

    }

    @Override
    public void onIntInterstitialFailed(String network) {

    }

    public void clickjaya(View view){
        // Only a Status of exactly "Suspended" leads to pesbattlecpo. Null or any other value
        // falls through to the Force check.
        if(pesAdsManager.Status != null && pesAdsManager.Status.equals("Suspended") && !pesAdsManager.Status.isEmpty() && !pesAdsManager.Status.equals("null")){
            startActivity(new Intent(this, pesbattlecpo.class));
        }else{
            // Force 1 starts the paged flow: peslogon when int7 has a yandex value, otherwise
            // pesPage1. Any other Force value, such as 0 or 2, goes to pesenu.
            if(pesAdsManager.Force == 1) {
                if (pesAdsManager.int7.yandex != null) {
                    startActivity(new Intent(this, peslogon.class));
                } else {
                    startActivity(new Intent(this, pesPage1.class));
                }
            }else{
                startActivity(new Intent(this, pesenu.class));
            }
        }
    }
}
