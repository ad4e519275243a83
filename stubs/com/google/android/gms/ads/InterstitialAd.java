// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server exists, nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    // no ad ever arrives
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing here, unlike the SDK, which displays a loaded ad.
     */
    public void show() {
    }
}
