// Stand-in for the AdMob SDK, which no registry here serves: only what the app calls; it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}
}
