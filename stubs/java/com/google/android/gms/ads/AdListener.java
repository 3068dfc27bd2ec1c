// Stand-in for Google Mobile Ads' AdListener: callbacks with empty bodies; the stand-in never fires them.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
