/*
 * Checks the normal load: fields shown, profile values cached in Preference, both images fetched
 * from the server and one UserActivity record written to FirebaseDatabase; also the no-avatar and
 * failed-load paths.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.velvitec.smartstudy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

public class ProfileLoadTest extends ProfileTestBase {

    @Test
    public void showsAndCachesTheProfileAndLoadsItsImages() throws Exception {
        startServer();
        // userId is stored ahead, and both the cached value and the UserActivity record are then
        // checked against u-1001.
        store("userToken", "asha-token", "userId", "u-1001");
        openProfile();

        assertEquals("Asha Rao", text(R.id.tx_username));
        assertEquals("Class 10", text(R.id.tx_class));
        assertEquals("State Board", text(R.id.tx_board));
        assertEquals("340 12 7 3", text(R.id.tx_questionViewCount) + " " + text(R.id.tx_AnsGivenCount)
                + " " + text(R.id.tx_questionAskCount) + " " + text(R.id.tx_blockShare));
        assertEquals("Green Valley Academy", text(R.id.tx_institudeName));
        // Read once: saved parses the Preference JSON again on every call.
        JsonObject saved = saved();
        assertEquals("State Board", saved.get("boardName").getAsString());
        assertEquals("Class 10", saved.get("className").getAsString());
        assertEquals("u-1001", saved.get("userId").getAsString());
        assertEquals("31/12/2099", saved.get("userEndDate").getAsString());
        assertEquals("GVA-KEY-1001", saved.get("actvationKey").getAsString());
        assertEquals("GVA500", saved.get("instituteCode").getAsString());
        // stubs/files/logo.png is 12 px wide, avatar.png 20 px.
        waitFor(() -> imageWidth(R.id.im_logo) == 12 && imageWidth(R.id.im_profiles) == 20);
        // ll_profile holds the initials, so it stays hidden when an avatar was loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_profile).getVisibility());

        // values maps each written path to its value; exactly one write is expected, under a path
        // starting UserActivity/.
        Map<String, Object> written = FirebaseDatabase.getInstance().values;
        assertEquals(1, written.size());
        String path = written.keySet().iterator().next();
        assertEquals(true, path.startsWith("UserActivity/"));
        assertEquals("u-1001", ((Map<?, ?>) written.get(path)).get("userId"));
        assertTracked("screen: Profile Screen");
    }

    @Test
    public void showsInitialsWhenTheUserHasNoAvatar() throws Exception {
        startServer();
        openAs("ravi-token");

        assertEquals("Ravi Kumar", text(R.id.tx_username));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_profile).getVisibility());
        // Initials take the first letter of each name: Ravi Kumar gives RK.
        assertEquals("RK", text(R.id.tx_usernameProfile));
    }

    @Test
    public void failedLoadShowsAnErrorAndCachesNothing() throws Exception {
        // A server whose only user has a null profile makes the load fail: the error toast shows
        // and boardName stays uncached.
        server = StubServer.start("[{\"token\": \"new-token\", \"profile\": null}]");
        openAs("new-token");

        assertEquals(context.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(saved().has("boardName"));
    }
}
