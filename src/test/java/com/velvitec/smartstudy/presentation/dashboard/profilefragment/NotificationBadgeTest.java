/*
 * Checks the unread badge and the bell on the Profile tab, with notifications written straight
 * into the app's database before the tab opens.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;

import org.junit.Test;

public class NotificationBadgeTest extends ProfileTestBase {

    /**
     * Writes a row holding only a title and a read state; isRead 0 counts as unread and 1 as read.
     */
    private void insertNotification(String title, int isRead) {
        ContentValues values = new ContentValues();
        values.put(NotificationDBController.COLUMN_TITLE, title);
        values.put(NotificationDBController.COLUMN_IS_READ, isRead);
        NotificationDBController.getInstance(context).getWritableDatabase().insert(NotificationDBController.TABLE_NOTIFICATION, null, values);
    }

    @Test
    public void unreadCountShowsAndTheBellOpensTheList() throws Exception {
        // Inserted before openAs so the count is read on the first load: two unread of three rows
        // shows 2.
        insertNotification("Exam on Monday", 0);
        insertNotification("New chapter", 0);
        insertNotification("Welcome", 1);
        startServer();
        openAs("asha-token");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_count).getVisibility());
        assertEquals("2", text(R.id.notification_count));
        click(R.id.im_notification);
        // Tapping the bell hides the badge as well as opening NotificationActivity.
        assertEquals(View.GONE, activity.findViewById(R.id.notification_count).getVisibility());
        nextStarted(NotificationActivity.class);
        assertTracked("Notification Button");
    }

    @Test
    public void emptyListHidesTheBadgeAndOpensNothing() throws Exception {
        // Nothing is inserted here, so the badge stays hidden and the bell starts no screen.
        startServer();
        openAs("asha-token");

        assertEquals(View.GONE, activity.findViewById(R.id.notification_count).getVisibility());
        click(R.id.im_notification);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
