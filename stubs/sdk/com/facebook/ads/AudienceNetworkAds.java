/*
 * initialize does nothing here, unlike the real SDK's start-up.
 */
package com.facebook.ads;

import android.content.Context;

import standin.StandInAds;

/**
 * Stand-in for the Audience Network SDK, which can't be had here, with only the members that the app calls; its
 * loads, shows and ad views are those of StandInAds.
 */
public final class AudienceNetworkAds extends StandInAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
