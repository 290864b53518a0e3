// Stand-in for the Start.io ad SDK (an ad service, not rebuilt): the ad object that Main creates.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }
}
