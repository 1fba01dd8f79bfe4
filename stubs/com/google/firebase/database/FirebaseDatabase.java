package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database, which can't be had here: it keeps what is written in
 * memory by path, with only the members the app calls.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    /**
     * What has been written, by path.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Takes any path, where Firebase rejects paths containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
