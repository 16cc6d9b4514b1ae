/*
 * initialize takes no game id and does nothing, unlike the real one.
 */
package com.unity3d.ads;

import android.content.Context;

import standin.StandInAds;

/**
 * Stand-in for the Unity Ads SDK, which can't be had here, with only the members that the app calls; its
 * loads, shows and ad views are those of StandInAds.
 */
public final class UnityAds extends StandInAds {
    private UnityAds() {
    }

    public static void initialize(Context context) {
    }
}
