// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): once initialized it has an ad ready
// for every placement, and show() only counts the ads it was asked to show.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    private static boolean initialized;
    /**
     * How many ads show() has shown.
     */
    public static int shown;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        // Unity Ads stays false until an ad loads.
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        shown++;
    }
}
