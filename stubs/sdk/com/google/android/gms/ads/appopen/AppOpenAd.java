/*
 * Has no load or show methods, unlike the real AppOpenAd.
 */
package com.google.android.gms.ads.appopen;

/**
 * Stand-in for the AdMob SDK's app open ad, which can't be had here: only the callback type that
 * the splash screen declares. Nothing loads an app open ad.
 */
public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
    }
}
