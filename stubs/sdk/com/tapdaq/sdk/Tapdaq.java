/*
 * initialize does nothing, unlike the real Tapdaq start-up.
 */
package com.tapdaq.sdk;

import android.content.Context;

import standin.StandInAds;

/**
 * Stand-in for the Tapdaq SDK, which can't be had here, with only the members that the app calls; its
 * loads, shows and ad views are those of StandInAds.
 */
public final class Tapdaq extends StandInAds {
    private Tapdaq() {
    }

    public static void initialize(Context context) {
    }
}
