package standin.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the ad service's interstitial: load and show only record the requests.
 */
public class InterstitialAD {

    private final String screen;

    public InterstitialAD(Activity activity) {
        screen = activity.getClass().getSimpleName();
    }

    public void loadAD() {
        Log.i("Ads", "interstitial loaded for " + screen);
    }

    public void show() {
        Log.i("Ads", "interstitial shown on " + screen);
    }
}
