package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the speech service's usage statistics (not served): it logs the event.
 */
public class FlowerCollector {

    public static void onEvent(Context context, String event) {
        Log.i("FlowerCollector", event);
    }
}
