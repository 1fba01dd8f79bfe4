/*
 * Checks that returning to the tab after activation re-reads the institute name and logo from
 * Preference, and clears the return flag so the refresh runs once.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;

public class ActivationReturnTest extends ProfileTestBase {

    @Test
    public void returnAfterActivationRefreshesTheInstituteOnce() throws Exception {
        startServer();
        openAs("asha-token");
        // The first logo is 12 px wide, so the later 20 px check can pass only after the refresh
        // loads the new image.
        waitFor(() -> imageWidth(R.id.im_logo) == 12);

        Preference preference = Preference.getInstance(context);
        preference.setInstituteName("Sunrise Institute");
        preference.setAppIconImagePath("http://localhost:8089/files/avatar.png");
        // toProfile = 1 followed by pause and resume plays a return from ActivationCodeActivity;
        // the tab sets it back to 0.
        ActivationCodeActivity.toProfile = 1;
        controller.pause().resume();

        assertEquals("Sunrise Institute", text(R.id.tx_institudeName));
        assertEquals(0, ActivationCodeActivity.toProfile);
        waitFor(() -> imageWidth(R.id.im_logo) == 20);
    }
}
