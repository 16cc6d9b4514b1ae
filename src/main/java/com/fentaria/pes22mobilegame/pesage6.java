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

public class pesage6 extends AppCompatActivity implements pesAdsManagerListener {
        public String TAG = "pesAdsManager";
        LinearLayout ProgressBar;
        private pesAdsManager adsManager;
        RelativeLayout pagocontento;
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesage6);
        adsManager = new pesAdsManager(this, this,this);
        Button btn_next = findViewById(R.id.btnnext);
        ImageView btn_back = findViewById(R.id.back_click);
        pagocontento = findViewById(R.id.pagocontento);
        ProgressBar = findViewById(R.id.ProgressBar);
        if (pesAdsManager.Force==0){
                btn_next.setVisibility(View.GONE);
                btn_back.setVisibility(View.VISIBLE);
        }
        if (pesAdsManager.Force!=0 && pesAdsManager.AdsNotNull) {
                //-------Interstitial---------//
                pesAdsManager.fbInt = pesAdsManager.int6.fan;
                pesAdsManager.Admobint = pesAdsManager.int6.admob;
                pesAdsManager.UnityInt = pesAdsManager.int6.unity;
                pesAdsManager.CpoIntImg = pesAdsManager.int2.mytarget;
                pesAdsManager.CpoNativeImg = pesAdsManager.int6.yandex;
                pesAdsManager.mopubint = pesAdsManager.int6.admopub;
                pesAdsManager.tapdaqint = pesAdsManager.int6.adtapdaq;
                pesAdsManager.ironsourceint = pesAdsManager.int6.adironsource;
                //---------Native---------//
                pesAdsManager.fbNative = pesAdsManager.nat6.fan;
                pesAdsManager.AdmobNative = pesAdsManager.nat6.admob;
                pesAdsManager.mopubNative = pesAdsManager.nat6.admopub;
                pesAdsManager.ironsourceNative = pesAdsManager.nat6.adironsource;
                //----------Banner-------//
                pesAdsManager.FbBanner = pesAdsManager.ban6.fan;
                pesAdsManager.AdmobBanner = pesAdsManager.ban6.admob;
                pesAdsManager.UnityBanner = pesAdsManager.ban6.unity;
                pesAdsManager.mopubbanner = pesAdsManager.ban6.admopub;
                pesAdsManager.tapdaqbanner = pesAdsManager.ban6.adtapdaq;
                pesAdsManager.ironsourcebanner = pesAdsManager.ban6.adironsource;
                adsManager.Upadmobid();
                adsManager.loadadmobInt();
                adsManager.loadadmobNative();
                adsManager.loadAdmobBanner();
        }else {
                ProgressBar.setVisibility(View.INVISIBLE);
        }
}
        public void goback(View view) {
                Intent a = new Intent(this, pesenu.class);
                startActivity(a);
                finish();
        }
        public void clickjaya(View v) {
                adsManager.showAdmobInterstitial();
        }
        public void CpoIntclose(View v) {
                Intent a = new Intent(this, pesage7.class);
                startActivity(a);
        }
        public void ClickCpoInt(View v) {
                try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat2.mytarget));
                } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat2.mytarget)));
                }
        }
        public void CpoNativeInt(View v) {
                try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(this, Uri.parse(pesAdsManager.nat6.yandex));
                } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pesAdsManager.nat6.yandex)));
                }
        }

@Override
public void onBanAdFailed(String ban) {
        if(ban.toUpperCase().equals("UNITY")) {
                LinearLayout banner = findViewById(R.id.ScreenBanners);
                TextView LoadingBanner = findViewById(R.id.tv_view_loading);
                LoadingBanner.setVisibility(View.INVISIBLE);
                banner.setVisibility(View.INVISIBLE);
        }
}

@Override
public void onNatAdFailed(String nat) {
}

@Override
public void onIntAdFailed(String inte) {
        if(inte.toUpperCase().equals("CPO")){
                ProgressBar.setVisibility(View.GONE);
        }
}
@Override
public void onBanAdLoaded(String bann) {
        LinearLayout banner = findViewById(R.id.ScreenBanners);
        TextView LoadingBanner = findViewById(R.id.tv_view_loading);
        LoadingBanner.setVisibility(View.INVISIBLE);
        banner.setVisibility(View.VISIBLE);
}

@Override
public void onNatAdLoaded(String Nat) {
        ProgressBar.setVisibility(View.GONE);
}

@Override
public void onIntAdLoaded(String inte) {
        ProgressBar.setVisibility(View.GONE);
}

@Override
public void onIntInterstitialDismissed(String interst) {
        Intent a = new Intent(this, pesage7.class);
        startActivity(a);
        finish();
        adsManager.DestroyBanner(this);
}

@Override
public void onIntInterstitialFailed(String failed) {
        Intent a = new Intent(this, pesage7.class);
        startActivity(a);
        finish();
        adsManager.DestroyBanner(this);
}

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
        adsManager.DestroyBanner(this);
}

}
