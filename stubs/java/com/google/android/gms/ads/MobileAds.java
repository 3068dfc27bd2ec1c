// Stand-in for Google Mobile Ads' MobileAds: initialisation only remembers the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
