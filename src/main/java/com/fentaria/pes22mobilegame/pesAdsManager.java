/*
 * Reads the config JSON into static fields that every screen reads, starts the ad SDKs once, and
 * loads ads as a waterfall per format. walk tries each network's unit id in a fixed order and
 * moves on when an id is unset or a load fails; interstitial and native walks end on the app's own
 * image ad. A loaded interstitial is remembered in intNetwork and intUnit so that
 * showAdmobInterstitial can show it later. A page must copy its slot's ids into the static id
 * fields before calling a load method, because each load method reads them at call time.
 */
package com.fentaria.pes22mobilegame;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.tapdaq.sdk.Tapdaq;
import com.unity3d.ads.UnityAds;

/**
 * Holds the remote config in static fields that every screen reads, and loads and shows the ads of
 * the unit ids that a page copies into the static id fields, reporting each result to the page
 * through pesAdsManagerListener under the network's name in capitals.
 */
public class pesAdsManager {
    /**
     * Set by the constructor from the app's string resources, so every new instance writes the
     * same values again.
     */
    public static String BASE_URL, DecryptionKey;

    /**
     * Integer settings from the config; ReadJsonString throws if any of these four is missing or
     * is not a number.
     */
    public static int Force, CPO1, CPO, OffWall;
    /**
     * Each is null when the config lacks the key or holds JSON null, and otherwise holds the value
     * as text.
     */
    public static String Status, Update_Url, URL, URL1, OffApi;
    public static String cpobtntxt, cpo_message, cpo_btn_allow, cpo_btn_cancel;

    // Whether the config carried "Ads"; without it every slot below stays empty, never null.
    public static boolean AdsNotNull;
    /**
     * Empty slots exist before any config is read, so pages can read them at once; ReadJsonString
     * replaces each one with a new object.
     */
    public static pesAdsManagerInterstitial int1 = new pesAdsManagerInterstitial(), int2 = new pesAdsManagerInterstitial(),
            int3 = new pesAdsManagerInterstitial(), int4 = new pesAdsManagerInterstitial(), int5 = new pesAdsManagerInterstitial(),
            int6 = new pesAdsManagerInterstitial(), int7 = new pesAdsManagerInterstitial();
    public static pesAdsManagerNative nat1 = new pesAdsManagerNative(), nat2 = new pesAdsManagerNative(),
            nat3 = new pesAdsManagerNative(), nat4 = new pesAdsManagerNative(), nat5 = new pesAdsManagerNative(),
            nat6 = new pesAdsManagerNative(), nat7 = new pesAdsManagerNative();
    public static pesAdsManagerBanner ban1 = new pesAdsManagerBanner(), ban2 = new pesAdsManagerBanner(),
            ban3 = new pesAdsManagerBanner(), ban4 = new pesAdsManagerBanner(), ban5 = new pesAdsManagerBanner(),
            ban6 = new pesAdsManagerBanner(), ban7 = new pesAdsManagerBanner();

    // The unit ids of the page being shown; CpoIntImg and CpoNativeImg are the own ads' image URLs.
    public static String Admobint, fbInt, UnityInt, mopubint, tapdaqint, ironsourceint, CpoIntImg;
    public static String AdmobNative, fbNative, mopubNative, ironsourceNative, CpoNativeImg;
    public static String AdmobBanner, FbBanner, UnityBanner, mopubbanner, tapdaqbanner, ironsourcebanner;

    /**
     * The format codes that walk, loaded, failed and loadOwn switch on.
     */
    private static final int INTERSTITIAL = 0, NATIVE = 1, BANNER = 2;
    /**
     * Static so that the SDKs start once per process, whichever instance calls Upadmobid first.
     */
    private static boolean sdksStarted;

    private final Context context;
    private final pesAdsManagerListener listener;
    private final Activity activity;
    // The network whose interstitial loaded, and its unit id; null while none has.
    private String intNetwork, intUnit;

    public pesAdsManager(Context context, pesAdsManagerListener listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        BASE_URL = context.getString(R.string.config_url);
        DecryptionKey = context.getString(R.string.decryption_key);
    }

    /**
     * Fills the static fields from the config JSON. Anything that is not a JSON object with the
     * integer keys throws, and the splash then opens pesNoNet.
     */
    public void ReadJsonString(String json) {
        // parseString throws on malformed text, and getAsJsonObject throws when the text parses to
        // an array or a primitive.
        JsonObject config = JsonParser.parseString(json).getAsJsonObject();
        // get returns null for a missing key, so a missing integer key ends in a
        // NullPointerException on this line.
        Force = config.get("Force").getAsInt();
        CPO1 = config.get("CPO1").getAsInt();
        CPO = config.get("CPO").getAsInt();
        OffWall = config.get("OffWall").getAsInt();
        Status = text(config, "Status");
        Update_Url = text(config, "Update_Url");
        URL = text(config, "URL");
        URL1 = text(config, "URL1");
        OffApi = text(config, "OffApi");
        cpobtntxt = text(config, "cpobtntxt");
        cpo_message = text(config, "cpo_message");
        cpo_btn_allow = text(config, "cpo_btn_allow");
        cpo_btn_cancel = text(config, "cpo_btn_cancel");

        // An "Ads" value that is not an object, such as null or a string, is treated as absent.
        AdsNotNull = config.has("Ads") && config.get("Ads").isJsonObject();
        JsonObject ads = AdsNotNull ? config.getAsJsonObject("Ads") : new JsonObject();
        Gson gson = new Gson();
        // A missing slot key gives an empty object, and Gson turns that into a slot whose fields
        // keep their defaults.
        int1 = gson.fromJson(slot(ads, "int1"), pesAdsManagerInterstitial.class);
        int2 = gson.fromJson(slot(ads, "int2"), pesAdsManagerInterstitial.class);
        int3 = gson.fromJson(slot(ads, "int3"), pesAdsManagerInterstitial.class);
        int4 = gson.fromJson(slot(ads, "int4"), pesAdsManagerInterstitial.class);
        int5 = gson.fromJson(slot(ads, "int5"), pesAdsManagerInterstitial.class);
        int6 = gson.fromJson(slot(ads, "int6"), pesAdsManagerInterstitial.class);
        int7 = gson.fromJson(slot(ads, "int7"), pesAdsManagerInterstitial.class);
        nat1 = gson.fromJson(slot(ads, "nat1"), pesAdsManagerNative.class);
        nat2 = gson.fromJson(slot(ads, "nat2"), pesAdsManagerNative.class);
        nat3 = gson.fromJson(slot(ads, "nat3"), pesAdsManagerNative.class);
        nat4 = gson.fromJson(slot(ads, "nat4"), pesAdsManagerNative.class);
        nat5 = gson.fromJson(slot(ads, "nat5"), pesAdsManagerNative.class);
        nat6 = gson.fromJson(slot(ads, "nat6"), pesAdsManagerNative.class);
        nat7 = gson.fromJson(slot(ads, "nat7"), pesAdsManagerNative.class);
        ban1 = gson.fromJson(slot(ads, "ban1"), pesAdsManagerBanner.class);
        ban2 = gson.fromJson(slot(ads, "ban2"), pesAdsManagerBanner.class);
        ban3 = gson.fromJson(slot(ads, "ban3"), pesAdsManagerBanner.class);
        ban4 = gson.fromJson(slot(ads, "ban4"), pesAdsManagerBanner.class);
        ban5 = gson.fromJson(slot(ads, "ban5"), pesAdsManagerBanner.class);
        ban6 = gson.fromJson(slot(ads, "ban6"), pesAdsManagerBanner.class);
        ban7 = gson.fromJson(slot(ads, "ban7"), pesAdsManagerBanner.class);
    }

    private static String text(JsonObject config, String key) {
        JsonElement value = config.get(key);
        // getAsString throws on a JSON object value, so a text key must hold a primitive or null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject slot(JsonObject ads, String key) {
        // A present key must hold an object, because getAsJsonObject casts; a null or string slot
        // throws ClassCastException.
        return ads.has(key) ? ads.getAsJsonObject(key) : new JsonObject();
    }

    /** Null, empty and the text "null" all mean that a network is not used. */
    private static boolean used(String unitId) {
        return unitId != null && !unitId.isEmpty() && !unitId.equals("null");
    }

    public void Upadmobid() {
        // The flag is set before the SDK calls, so a second call returns at once even if one of
        // the initialisations threw.
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        MobileAds.initialize(context);
        AudienceNetworkAds.initialize(context);
        UnityAds.initialize(context);
        MoPub.initializeSdk(context);
        Tapdaq.initialize(context);
        IronSource.init(activity);
    }

    //<------------------------------------------------Walks over the networks------------------------------------------------------->

    public void loadadmobInt() {
        // The previous result is cleared first, so a show call made while this walk runs reports
        // failure instead of showing an old interstitial.
        intNetwork = intUnit = null;
        // The argument order is the waterfall order: ADMOB first, IRONSOURCE last, then the own
        // image at CpoIntImg.
        walk(INTERSTITIAL, 0, "ADMOB", Admobint, "FACEBOOK", fbInt, "UNITY", UnityInt, "MOPUB", mopubint,
                "TAPDAQ", tapdaqint, "IRONSOURCE", ironsourceint);
    }

    public void loadadmobNative() {
        walk(NATIVE, 0, "ADMOB", AdmobNative, "FACEBOOK", fbNative, "MOPUB", mopubNative,
                "IRONSOURCE", ironsourceNative);
    }

    public void loadAdmobBanner() {
        // UNITY goes last here so that walk's end-of-list rule for banners falls on it.
        walk(BANNER, 0, "ADMOB", AdmobBanner, "FACEBOOK", FbBanner, "MOPUB", mopubbanner, "TAPDAQ", tapdaqbanner,
                "IRONSOURCE", ironsourcebanner, "UNITY", UnityBanner);
    }

    /**
     * Tries the network at {@code at} of the name and unit id pairs, and the next one when it is
     * not used or fails. After the last, an interstitial or native walk tries the own image ad;
     * a banner walk ends on Unity, which is reported failed even when it is not used.
     */
    private void walk(final int format, final int at, final String... networks) {
        // at steps by two over the name and id pairs; for example, with loadadmobInt's 12 strings
        // it takes 0, 2, …, 10, and at 12 the walk ends. networks must hold an even count.
        if (at == networks.length) {
            if (format == INTERSTITIAL) {
                loadOwn(CpoIntImg, R.id.cpo_int_img, INTERSTITIAL);
            } else if (format == NATIVE) {
                loadownNative();
            }
            return;
        }
        final String network = networks[at], unit = networks[at + 1];
        // Only a failed load reports its network to the listener before moving on.
        Runnable next = () -> {
            failed(network, format);
            walk(format, at + 2, networks);
        };
        // With every banner id unset, the walk skips ADMOB through IRONSOURCE without a report and
        // then reports UNITY failed once. A used UNITY banner that fails is also reported once, by
        // next, and the walk then ends with nothing more.
        if (!used(unit)) {
            if (network.equals("UNITY") && format == BANNER) {
                failed(network, format);
            } else {
                walk(format, at + 2, networks);
            }
            return;
        }
        // Each SDK is handed the loaded call and next as its two callbacks. Any name not matched,
        // IRONSOURCE here, goes to IronSource.
        switch (network) {
            case "ADMOB": MobileAds.load(context, unit, () -> loaded(network, unit, format), next); break;
            case "FACEBOOK": AudienceNetworkAds.load(context, unit, () -> loaded(network, unit, format), next); break;
            case "UNITY": UnityAds.load(context, unit, () -> loaded(network, unit, format), next); break;
            case "MOPUB": MoPub.load(context, unit, () -> loaded(network, unit, format), next); break;
            case "TAPDAQ": Tapdaq.load(context, unit, () -> loaded(network, unit, format), next); break;
            default: IronSource.load(context, unit, () -> loaded(network, unit, format), next); break;
        }
    }

    private void loaded(String network, String unit, int format) {
        // An interstitial is only remembered here, for showAdmobInterstitial; natives and banners
        // get their view built and shown at once.
        if (format == INTERSTITIAL) {
            intNetwork = network;
            intUnit = unit;
            listener.onIntAdLoaded(network);
            return;
        }
        View ad;
        switch (network) {
            case "ADMOB": ad = MobileAds.adView(context, unit); break;
            case "FACEBOOK": ad = AudienceNetworkAds.adView(context, unit); break;
            case "UNITY": ad = UnityAds.adView(context, unit); break;
            case "MOPUB": ad = MoPub.adView(context, unit); break;
            case "TAPDAQ": ad = Tapdaq.adView(context, unit); break;
            default: ad = IronSource.adView(context, unit); break;
        }
        // Banners go into ScreenBanners and natives into native_container, both looked up on the
        // page, so the page's layout must hold the container for the format it loads.
        LinearLayout container = activity.findViewById(format == BANNER ? R.id.ScreenBanners : R.id.native_container);
        // Views are appended, not swapped, so each successful load adds one more child;
        // DestroyBanner removes all of ScreenBanners' children.
        container.addView(ad);
        container.setVisibility(View.VISIBLE);
        if (format == BANNER) {
            listener.onBanAdLoaded(network);
        } else {
            listener.onNatAdLoaded(network);
        }
    }

    private void failed(String network, int format) {
        if (format == INTERSTITIAL) {
            listener.onIntAdFailed(network);
        } else if (format == NATIVE) {
            listener.onNatAdFailed(network);
        } else {
            listener.onBanAdFailed(network);
        }
    }

    /** Shows the own native image of CpoNativeImg alone, reported as "CPO". */
    public void loadownNative() {
        loadOwn(CpoNativeImg, R.id.cpo_native, NATIVE);
    }

    /** Loads the app's own image ad into its view, which stays hidden until the ad is shown. */
    private void loadOwn(String image, int view, final int format) {
        // An unset image URL reports CPO failed at once and leaves the view untouched.
        if (!used(image)) {
            failed("CPO", format);
            return;
        }
        // Both callbacks return false, so Glide still does its default handling and sets the image
        // into the ImageView on success.
        Glide.with(activity).load(image).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                failed("CPO", format);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (format == INTERSTITIAL) {
                    // intUnit stays null from loadadmobInt, because the own ad is shown through
                    // its view, not through an SDK.
                    intNetwork = "CPO";
                    listener.onIntAdLoaded("CPO");
                } else {
                    // For the native, the container is made visible here; the own interstitial's
                    // view stays hidden until showAdmobInterstitial.
                    activity.findViewById(R.id.native_container).setVisibility(View.VISIBLE);
                    listener.onNatAdLoaded("CPO");
                }
                return false;
            }
        }).into((ImageView) activity.findViewById(view));
    }

    /**
     * Shows the interstitial that loaded: a network's through its SDK, reported dismissed when it
     * closes, or the own one in the page's view, whose image and close control call the page. With
     * none loaded it reports a failure, and the page moves on.
     */
    public void showAdmobInterstitial() {
        // CPO is reported as the failed network when nothing has loaded, which includes the time
        // while a walk is still running.
        if (intNetwork == null) {
            listener.onIntInterstitialFailed("CPO");
            return;
        }
        // Copied so that the dismiss callback reports the network that was shown, even if a later
        // walk changes intNetwork.
        final String network = intNetwork;
        Runnable closed = () -> listener.onIntInterstitialDismissed(network);
        switch (network) {
            // No closed callback exists for CPO, so onIntInterstitialDismissed is never called
            // from here for the own ad.
            case "CPO": activity.findViewById(R.id.cpo_int).setVisibility(View.VISIBLE); break;
            case "ADMOB": MobileAds.show(activity, intUnit, closed); break;
            case "FACEBOOK": AudienceNetworkAds.show(activity, intUnit, closed); break;
            case "UNITY": UnityAds.show(activity, intUnit, closed); break;
            case "MOPUB": MoPub.show(activity, intUnit, closed); break;
            case "TAPDAQ": Tapdaq.show(activity, intUnit, closed); break;
            default: IronSource.show(activity, intUnit, closed); break;
        }
    }

    /** Destroys the activity's banner and empties its ScreenBanners. */
    public void DestroyBanner(Activity activity) {
        // Uses the activity passed in, not the manager's own, so one manager can empty another
        // screen's banners. A layout without ScreenBanners is left alone.
        LinearLayout banners = activity.findViewById(R.id.ScreenBanners);
        if (banners != null) {
            banners.removeAllViews();
        }
    }
}
