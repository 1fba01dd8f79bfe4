package com.velvitec.smartstudy.utility;

import android.util.Log;

/**
 * No analytics service can be had here: this stand-in writes each hit to the Android log under the
 * tag "Analytics".
 */
public class AnalyticsUtil {
    public static final String TAG = "Analytics";
    private static final AnalyticsUtil instance = new AnalyticsUtil();

    public static AnalyticsUtil getInstance() {
        return instance;
    }

    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
