/*
 * Checks the profile screen's upgrade dialog. A stored update number of 75 must not show the
 * update message, but 76 must. The dialog's positive button must then start an activity whose data
 * is the Play Store link string.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpgradePromptTest extends ProfileTestBase {

    /**
     * Uses commit rather than apply, so the number is written synchronously before openProfile
     * reads the preferences.
     */
    private void openWithUpdateNumber(int number) {
        context.getSharedPreferences(Preference.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(PreferenceHelper.UPDATE_VERSION_NUMBER, number).commit();
        openProfile();
    }

    /**
     * String.valueOf turns a null message into "null", so the assertions compare strings rather
     * than failing on null.
     */
    private String latestMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void onlyAnUpdateNumberAbove75ShowsTheUpgrade() throws Exception {
        startServer();
        store("userToken", "asha-token");
        openWithUpdateNumber(75);
        // At 75, the boundary, the latest dialog must carry some other message.
        assertNotEquals(context.getString(R.string.update_available), latestMessage());

        openWithUpdateNumber(76);
        assertEquals(context.getString(R.string.update_available), latestMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the click's activity start is recorded before it is
        // read.
        idle();
        assertEquals(context.getString(R.string.playstore_link), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
