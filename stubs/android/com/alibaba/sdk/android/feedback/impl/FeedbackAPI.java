package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

/**
 * Plain stand-in for the feedback service (not served, and no service to reach here): it records
 * that the feedback screen was asked for.
 */
public class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback screen requested");
    }
}
