/*
 * Checks where the subscription row leads: the details screen when an end date and activation key
 * are known, otherwise activation, which needs the network.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionRowTest extends ProfileTestBase {

    @Test
    public void validEndDateAndKeyOpenTheSubscriptionDetails() throws Exception {
        startServer();
        openAs("asha-token");

        click(R.id.rrSubscription);
        nextStarted(SubscriptionDetailsActivity.class);
    }

    @Test
    public void withoutKeyOpensActivationOnlineAndWarnsOffline() throws Exception {
        startServer();
        // With ravi-token the row opens ActivationCodeActivity with isFromProfile set.
        openAs("ravi-token");

        click(R.id.rrSubscription);
        assertTrue(nextStarted(ActivationCodeActivity.class).getBooleanExtra("isFromProfile", false));
        setOnline(false);
        // Offline the same tap starts nothing and shows the check-internet toast.
        click(R.id.rrSubscription);
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedEndDateAndKeyAreUsedBeforeAnyLoad() {
        // No server runs and the network is off, so only the stored userEndDate and actvationKey
        // can decide where the row leads.
        store("userEndDate", "31/12/2099", "actvationKey", "GVA-KEY-1001");
        setOnline(false);
        openProfile();

        click(R.id.rrSubscription);
        nextStarted(SubscriptionDetailsActivity.class);
    }
}
