/*
 * Keeps one process-wide writer bound to the UserActivity node of the Firebase Realtime Database.
 * getInstance builds it on the first call. insertDataActivity reads the user id from Preference
 * and appends a timestamped record under that node.
 */
package com.velvitec.smartstudy.database;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velvitec.smartstudy.utility.Preference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Writes the app's usage records to the Firebase Realtime Database.
 */
public class FireBaseDataController {
    public static final String USER_ACTIVITY = "UserActivity";
    private static FireBaseDataController instance;
    private final Context context;
    private final DatabaseReference activityReference;

    private FireBaseDataController(Context context) {
        this.context = context;
        activityReference = FirebaseDatabase.getInstance().getReference(USER_ACTIVITY);
    }

    public static synchronized FireBaseDataController getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's activity, so the singleton
            // does not hold a finished activity in memory.
            instance = new FireBaseDataController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Records that the signed-in user was active now.
     */
    public void insertDataActivity() {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("userId", Preference.getInstance(context).getUserId());
        entry.put("dateTime", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date()));
        // push() makes a new child with a unique key on every call, so each call adds a record and
        // none overwrites the last.
        activityReference.push().setValue(entry);
    }
}
