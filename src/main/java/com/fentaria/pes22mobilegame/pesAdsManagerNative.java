/*
 * Gson data holder for one native placement, with no unity entry; pages open its mytarget and
 * yandex values as links.
 */
package com.fentaria.pes22mobilegame;

import com.google.gson.annotations.SerializedName;

public class pesAdsManagerNative {
    @SerializedName("Google Admobs")
    public String admob;

    @SerializedName("Audience Network")
    public String fan;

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
