/*
 * Loads answer at once on the caller's thread and shows close at once, whereas the real SDKs load
 * and show asynchronously.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * What the ad SDKs' stand-ins in stubs/sdk share, as they can't be had here: no ad server is
 * reachable, so every load reports no fill; only a test's own call to fill makes a unit's loads
 * succeed, and its shown interstitial then reports itself closed at once.
 */
public class StandInAds {
    private static final Set<String> filled = new HashSet<>();

    protected StandInAds() {
    }

    /** Test call: loads of this unit id succeed from now on. */
    public static void fill(String unitId) {
        filled.add(unitId);
    }

    /** Test call: every load reports no fill again. */
    public static void noFill() {
        filled.clear();
    }

    public static void load(Context context, String unitId, Runnable loaded, Runnable failed) {
        (filled.contains(unitId) ? loaded : failed).run();
    }

    public static void show(Activity activity, String unitId, Runnable closed) {
        closed.run();
    }

    /** The view of a loaded banner or native ad. */
    public static View adView(Context context, String unitId) {
        TextView ad = new TextView(context);
        ad.setText("Ad " + unitId);
        return ad;
    }
}
