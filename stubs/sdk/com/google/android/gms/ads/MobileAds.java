/*
 * initialize is empty here, whereas the real one starts the Mobile Ads SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInAds;

/**
 * Stand-in for the AdMob SDK, which can't be had here, with only the members that the app calls; its
 * loads, shows and ad views are those of StandInAds.
 */
public final class MobileAds extends StandInAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
