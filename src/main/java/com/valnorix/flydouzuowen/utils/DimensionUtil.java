package com.valnorix.flydouzuowen.utils;

import android.content.Context;

public class DimensionUtil {

    /**
     * Pixels for dp on the context's display, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
