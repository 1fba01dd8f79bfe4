/*
 * Reads single typed values straight from the file Preference uses, under its own keys rather than
 * inside Preference's JSON string. One instance per process holds the opened file, created from
 * the application context.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app-wide settings that other parts of the app store.
 */
public class PreferenceHelper {
    public static final String UPDATE_VERSION_NUMBER = "updateVersionNumber";
    private static PreferenceHelper instance;
    private final SharedPreferences sharedPreferences;

    private PreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(Preference.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored update number, 0 when unset.
     */
    public int getUpdateVersionNumber() {
        // SharedPreferences.getInt throws ClassCastException if this key holds a value that is not
        // an int.
        return sharedPreferences.getInt(UPDATE_VERSION_NUMBER, 0);
    }
}
