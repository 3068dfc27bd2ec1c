/*
 * Loads Mobile Ads SDK banner and interstitial ads and reloads them on a timer. The constructor
 * reads the reload interval from resources and prepares the ad kinds chosen by type. requestAdMob
 * then loads banners at once and posts a task that, every INTERVAL ms, loads an interstitial and
 * refreshes the banners. A loaded interstitial is shown right away, and closing it restarts the
 * wait. destroy() cancels pending runs and drops the ad, view and handler references.
 */
package com.ralvalin.vjnews.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ralvalin.vjnews.R;

public class AdMob {
    private static final String TAG = "ADMOB";
    public static boolean isAdmobOn = true;
    public static int BANNER_TYPE = 1;
    public static int FULLSCREEN_TYPE = 2;
    public static int BOTH_TYPE = 12;
    /**
     * Static, so a value parsed by one instance is used by every later instance; a resource of
     * 30000, for example, makes each cycle 30 s.
     */
    private static int INTERVAL = 60000;
    // 1=>banner,2 =>fullscreen
    private Context mContext;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private Handler mHandler;
    private Runnable mHandlerTask;

    public AdMob(Context context,
            AdView _adView, int type) {
        mContext=context;
        if (_adView != null) {

            adView = _adView;
        }

        // An empty resource keeps the current interval; a value that cannot be parsed is logged
        // and also keeps it.
        String admob_interval_time = mContext.getString(R.string.admob_interval_time);
        if (!TextUtils.isEmpty(admob_interval_time)) {
            try {
                INTERVAL = Integer.parseInt(admob_interval_time);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // Any type other than 1 or 2, BOTH_TYPE (12) included, sets up both ad kinds.
        if (type == BANNER_TYPE) {
            initBannerAds();
        } else if (type == FULLSCREEN_TYPE) {
            initInterstitialAd();
        } else {
            initInterstitialAd();
            initBannerAds();
        }

    }

    public void initInterstitialAd() {

        String admob_interstitial_ad_unit_id = mContext.getString(R.string.admob_interstitial_ad_unit_id);
        if (!TextUtils.isEmpty(admob_interstitial_ad_unit_id)) {
            // Without an interstitial unit id, mInterstitialAd stays null, which makes
            // requestInterstitialAd do nothing.
            mInterstitialAd = new InterstitialAd(mContext);

            mInterstitialAd.setAdUnitId(admob_interstitial_ad_unit_id);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // Shows the ad as soon as it finishes loading, so each timed request ends in a
                    // full-screen display.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Moves the next cycle to INTERVAL ms after the user closes the ad, replacing
                    // the run that requestInterstitialAd() posted. mHandler is set by requestAdMob(),
                    // which starts the cycle that loads the ad, and is null before it or after destroy().
                    stopRepeatingTask();
                    if (mHandler != null)
                        mHandler.postDelayed(mHandlerTask, INTERVAL);
                }
            });
        }

    }

    public void initBannerAds() {

        // The SDK is initialized only here, so the interstitial-only type never calls it; this
        // method sets visibility only and leaves loading to requestBannerAds.
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));

        if (adView != null) {

            String admob_banner_ad_unit_id = mContext.getString(R.string.admob_banner_ad_unit_id);
            if (!TextUtils.isEmpty(admob_banner_ad_unit_id)) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }

        }

    }

    public void requestInterstitialAd() {
        if (mInterstitialAd != null) {

            String admob_interstitial_ad_unit_id = mContext.getString(R.string.admob_interstitial_ad_unit_id);
            if (!TextUtils.isEmpty(admob_interstitial_ad_unit_id)) {
                mInterstitialAd.loadAd(getAdRequest());
                // Reposting here keeps the cycle going: when no interstitial was set up, the task
                // runs once and is not posted again.
                if (mHandler != null)
                    mHandler.postDelayed(mHandlerTask, INTERVAL);
            }
        }
    }

    public void requestBannerAds() {
        if (adView != null) {

            String admob_banner_ad_unit_id = mContext.getString(R.string.admob_banner_ad_unit_id);
            if (!TextUtils.isEmpty(admob_banner_ad_unit_id)) {
                adView.loadAd(getAdRequest());
            }

        }
    }

    private AdRequest getAdRequest() {
        // Each request registers the resource test device and a second fixed test device id.
        return new AdRequest.Builder()
                .addTestDevice(mContext.getString(R.string.admob_test_device_id))
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
    }

    public void requestAdMob() {
        // The no-argument Handler binds to the calling thread's Looper, so every timed run happens
        // on that thread.
        mHandler = new Handler();

        requestBannerAds();
        mHandlerTask = new Runnable() {
            @Override
            public void run() {
                requestInterstitialAd();
                requestBannerAds();
            }
        };
        mHandler.postDelayed(mHandlerTask, INTERVAL);
    }

    public void stopRepeatingTask() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mHandlerTask);
        }
    }

    public void destroy() {
        // Cancelling before the fields are cleared keeps a pending run from firing, and the null
        // handler stops onAdClosed from posting again.
        stopRepeatingTask();
        mInterstitialAd = null;
        adView = null;
        mHandler = null;
        mHandlerTask = null;
    }

}
