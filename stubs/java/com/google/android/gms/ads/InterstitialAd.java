// Stand-in for Google Mobile Ads' InterstitialAd: nothing ever loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Always false: no ad is ever served. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing, as there is never a loaded ad to show. */
    public void show() {
    }

    /** Accepts the request and does nothing; the listener is not called. */
    public void loadAd(AdRequest request) {
    }
}
