/*
 * Gson data holder for one interstitial placement. Pages copy its mytarget and yandex values into
 * the CPO image slots instead of network ID slots.
 */
package com.fentaria.pes22mobilegame;

import com.google.gson.annotations.SerializedName;

public class pesAdsManagerInterstitial {
    /**
     * A key absent from the JSON leaves its field null.
     */
    @SerializedName("Google Admobs")
    public String admob;

    @SerializedName("Audience Network")
    public String fan;

    @SerializedName("Unity Ads")
    public String unity;

    @SerializedName("Mytarget")
    public String mytarget;

    @SerializedName("Yandex")
    public String yandex;

    @SerializedName("mopub")
    public String admopub;

    @SerializedName("tapdaq")
    public String adtapdaq;

    @SerializedName("ironsource")
    public String adironsource;
}
