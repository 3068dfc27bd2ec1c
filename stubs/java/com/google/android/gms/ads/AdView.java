// Stand-in for Google Mobile Ads' AdView: a plain empty frame that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepts the request and does nothing: no ad is ever served. */
    public void loadAd(AdRequest request) {
    }
}
