/*
 * Every call is empty; the real init starts the ironSource SDK.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import standin.StandInAds;

/**
 * Stand-in for the ironSource SDK, which can't be had here, with only the members that the app calls; its
 * loads, shows and ad views are those of StandInAds.
 */
public final class IronSource extends StandInAds {
    private IronSource() {
    }

    public static void init(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
