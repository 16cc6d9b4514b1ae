/*
 * Every call is empty, while the real initializeSdk starts the MoPub SDK.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

import standin.StandInAds;

/**
 * Stand-in for the MoPub SDK, which can't be had here, with only the members that the app calls; its
 * loads, shows and ad views are those of StandInAds.
 */
public final class MoPub extends StandInAds {
    private MoPub() {
    }

    public static void initializeSdk(Context context) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
