/*
 * Gson data holder for one banner placement: each public String takes the value of its JSON key,
 * and a key that is missing leaves its field null.
 */
package com.fentaria.pes22mobilegame;

import com.google.gson.annotations.SerializedName;

public class pesAdsManagerBanner {
    /**
     * The keys contain spaces, so SerializedName maps them onto legal Java names.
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
