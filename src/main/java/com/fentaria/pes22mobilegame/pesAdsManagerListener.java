/*
 * Screens implement these callbacks and pass themselves to pesAdsManager to react, by network
 * name, to ads loading, failing or closing.
 */
package com.fentaria.pes22mobilegame;

interface pesAdsManagerListener {
    void onBanAdLoaded(String network);
    void onBanAdFailed(String network);

    void onNatAdLoaded(String network);
    void onNatAdFailed(String network);

    void onIntAdLoaded(String network);
    void onIntAdFailed(String network);
    void onIntInterstitialDismissed(String network);
    void onIntInterstitialFailed(String network);
}
