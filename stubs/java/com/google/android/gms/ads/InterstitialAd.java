// Stand-in for Google Mobile Ads' InterstitialAd: nothing ever loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener is never called: no ad is ever served. */
    public void setAdListener(AdListener adListener) {
    }

    /** Always false: no ad is ever served. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing, as there is never a loaded ad to show. */
    public void show() {
    }

    /** Accepts the request and does nothing. */
    public void loadAd(AdRequest request) {
    }
}
