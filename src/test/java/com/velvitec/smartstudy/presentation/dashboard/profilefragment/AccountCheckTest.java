/*
 * Checks the tab's reactions when the loaded profile marks the account or institute unusable, each
 * case made by changing one field of the first stub user's profile before the server starts.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AccountCheckTest extends ProfileTestBase {

    /**
     * Message of the most recent AlertDialog; each caller expects an alert to have been shown.
     */
    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void inactiveProfileShowsTheInactiveDialogAndCachesNothing() throws Exception {
        // With profileStatus set to 2 the tab shows the inactive alert, and boardName is never
        // cached.
        startServer("profileStatus", 2);
        openAs("asha-token");

        assertEquals(context.getString(R.string.user_inactive), dialogMessage());
        assertFalse(saved().has("boardName"));
        // The positive button finishes the activity; idle runs the work the click posted before
        // the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inactiveInstituteShowsTheInstituteDialog() throws Exception {
        startServer("instituteStatus", 2);
        openAs("asha-token");

        assertEquals(context.getString(R.string.institute_inactive), dialogMessage());
    }

    @Test
    public void passedEndDateOpensActivationFromLogin() throws Exception {
        // An end date already past sends the user to ActivationCodeActivity with isFromLogin set.
        startServer("userEndDateText", "01/01/2020");
        openAs("asha-token");

        assertTrue(nextStarted(ActivationCodeActivity.class).getBooleanExtra("isFromLogin", false));
    }

    @Test
    public void userOfAnotherInstituteIsSignedOut() throws Exception {
        // With instituteUserID changed to i-999 the tab shows the other-institute alert and
        // removes userToken from Preference.
        startServer("instituteUserID", "i-999");
        openAs("asha-token");

        assertEquals(context.getString(R.string.user_other_institute), dialogMessage());
        assertFalse(saved().has("userToken"));
    }

    @Test
    public void refusedTokenCachesNothingAndLeavesNoProgress() throws Exception {
        startServer();
        // The server refuses unknown-token: the progress dialog must close, nothing is cached and
        // no screen is started.
        openAs("unknown-token");

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(saved().has("boardName"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
