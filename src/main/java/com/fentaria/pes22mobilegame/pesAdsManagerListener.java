package com.fentaria.pes22mobilegame;

/**
 * Callbacks from pesAdsManager; the String argument names the network, which the pages compare
 * against "UNITY" and "CPO".
 */
interface pesAdsManagerListener {
    void onBanAdLoaded(String AdMob);
    void onBanAdFailed(String AdMob);

    void onNatAdLoaded(String AdMob);
    void onNatAdFailed(String AdMob);

    void onIntAdLoaded(String AdMob);
    void onIntAdFailed(String AdMob);
    void onIntInterstitialDismissed(String AdMob);
    void onIntInterstitialFailed(String AdMob);
}
