/*
 * Checks that the first-visit guide overlay hides on either dismiss path and stays hidden once its
 * flag is stored.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velvitec.smartstudy.R;

import org.junit.Test;

public class GuideOverlayTest extends ProfileTestBase {

    @Test
    public void doneHidesTheGuideForLaterVisits() throws Exception {
        startServer();
        openAs("asha-token");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlOverlay).getVisibility());

        click(R.id.tx_done);
        assertEquals(View.GONE, activity.findViewById(R.id.rlOverlay).getVisibility());
        // A freshly built activity still hides the overlay, so the choice is kept in Preference
        // and not in view state.
        openProfile();
        assertEquals(View.GONE, activity.findViewById(R.id.rlOverlay).getVisibility());
    }

    @Test
    public void tappingTheOverlayHidesAndStoresIt() throws Exception {
        startServer();
        openAs("asha-token");

        click(R.id.rlOverlay);
        assertEquals(View.GONE, activity.findViewById(R.id.rlOverlay).getVisibility());
        // isprofileScreen in the saved Preference JSON is the stored flag.
        assertTrue(saved().get("isprofileScreen").getAsBoolean());
    }
}
