// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server exists, nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    // nothing to start
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
