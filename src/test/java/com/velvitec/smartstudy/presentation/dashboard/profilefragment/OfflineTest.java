/*
 * Checks that opening the tab offline shows the no-internet alert instead of loading, and that the
 * alert's retry loads the profile once the network is back.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.velvitec.smartstudy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class OfflineTest extends ProfileTestBase {

    @Test
    public void offlineShowsTheDialogAndRetryLoadsOnceOnline() throws Exception {
        startServer();
        store("userToken", "asha-token");
        // The network is removed before the tab opens, so no request is made: no ProgressDialog
        // appears and the name stays empty.
        setOnline(false);
        openProfile();

        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(context.getString(R.string.no_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", text(R.id.tx_username));

        // Online again before the retry click, so the retried load reaches the server.
        setOnline(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.tx_username).equals("Asha Rao"));
    }
}
