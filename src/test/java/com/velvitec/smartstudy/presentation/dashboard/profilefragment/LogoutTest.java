/*
 * Checks logout against the local server: an accepted logout clears the token, restarts at
 * SplashActivity and ends the token on the server, while a refused one keeps the user signed in.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.repository.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

public class LogoutTest extends ProfileTestBase {

    /**
     * Taps the logout row, then waits until the latest dialog, the one shown for the request, has
     * closed.
     */
    private void logout() {
        click(R.id.rr_logout);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutEndsTheTokenAndStartsAgain() throws Exception {
        startServer();
        // With asha-device the server accepts the logout; the second test stores another-device
        // and the server refuses it.
        store("userToken", "asha-token", "deviceID", "asha-device");
        openProfile();
        logout();

        assertTracked("Notification Click");
        Intent intent = nextStarted(SplashActivity.class);
        // Tested as a bit mask, since other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(saved().has("userToken"));
        // Asks the server directly with the old token; a 401 shows the logout ended the token
        // there too.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.BASE_URL + "api/user/profile").openConnection();
        connection.setRequestProperty("Authorization", "Bearer asha-token");
        assertEquals(401, connection.getResponseCode());
    }

    @Test
    public void refusedLogoutKeepsTheUserSignedIn() throws Exception {
        startServer();
        // Only the device differs from the first test, and that alone turns the logout into a
        // failure toast.
        store("userToken", "asha-token", "deviceID", "another-device");
        openProfile();
        logout();

        assertEquals(context.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(saved().has("userToken"));
    }
}
