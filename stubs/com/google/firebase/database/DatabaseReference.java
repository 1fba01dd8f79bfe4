/*
 * Push keys here come from one process-wide counter, not Firebase's time-based random ids.
 */
package com.google.firebase.database;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for a Firebase Realtime Database location (see FirebaseDatabase).
 */
public class DatabaseReference {
    private static final AtomicLong pushCount = new AtomicLong();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * A new child location under a key that sorts after the keys pushed before it.
     */
    public DatabaseReference push() {
        return new DatabaseReference(database, path + "/" + String.format("%012d", pushCount.incrementAndGet()));
    }

    public void setValue(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
    }
}
