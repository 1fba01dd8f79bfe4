/*
 * Stores received notifications in one local SQLite table and answers two reads from it: the
 * titles, newest first, and the number still unread. One helper instance per process is created
 * from the application context. SQLiteOpenHelper opens the file lazily, calling onCreate on first
 * use and onUpgrade when the version passed to super rises.
 */
package com.velvitec.smartstudy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The notifications the app has received, kept in a local SQLite table.
 */
public class NotificationDBController extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "notification.db";
    public static final String TABLE_NOTIFICATION = "notification";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_IS_READ = "isRead";
    private static NotificationDBController instance;

    private NotificationDBController(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table and every stored
        // notification with it.
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized NotificationDBController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDBController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isRead defaults to 0, so a row inserted without that column counts as unread in
        // getUnreadNotificationCount.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TITLE + " TEXT, " + COLUMN_MESSAGE + " TEXT, " + COLUMN_IS_READ + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }

    /**
     * The titles of the stored notifications, newest first.
     */
    public ArrayList<String> getNotificationList() {
        ArrayList<String> notifications = new ArrayList<>();
        // Later inserts get larger autoincrement ids, so sorting by id descending puts the newest
        // first. An empty table gives an empty list, never null, and try-with-resources closes the
        // cursor even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATION, new String[]{COLUMN_TITLE},
                null, null, null, null, COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                notifications.add(cursor.getString(0));
            }
        }
        return notifications;
    }

    public int getUnreadNotificationCount() {
        // Counts rows whose isRead matches the bound "0". The INTEGER column applies numeric
        // affinity to the text argument, so it compares as the number 0. The long count is
        // narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NOTIFICATION, COLUMN_IS_READ + " = ?", new String[]{"0"});
    }
}
