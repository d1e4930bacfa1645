package com.valnorix.flydouzuowen.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import standin.ads.BannerView;
import standin.ads.InterstitialAD;

/**
 * Banner and interstitial ads of every screen.
 */
public class AdLoadUtils {

    private static InterstitialAD interstitialAD;

    /**
     * Places a banner in the given container; the caller starts it with loadAD.
     */
    public static BannerView getBanner(Activity activity, RelativeLayout rlAd) {
        BannerView bannerView = new BannerView(activity);
        rlAd.removeAllViews();
        rlAd.addView(bannerView);
        return bannerView;
    }

    /**
     * Prepares the interstitial for the activity.
     */
    public static void getIAD(Activity activity) {
        interstitialAD = new InterstitialAD(activity);
        interstitialAD.loadAD();
    }

    public static void showAD(Activity activity) {
        if (interstitialAD == null) {
            getIAD(activity);
        }
        interstitialAD.show();
    }
}
