/*
 * Checks how the tab starts the edit-profile and change-board screens, and which of their results
 * make it reload the profile or apply a new board and class.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.editprofile.EditProfileActvitiy;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileResultTest extends ProfileTestBase {

    /**
     * Counts every ProgressDialog shown so far in the test, closed ones included, so each reload
     * adds one.
     */
    private int progressDialogs() {
        int count = 0;
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof ProgressDialog ? 1 : 0;
        }
        return count;
    }

    @Test
    public void editProfileGetsTheProfileAndOnlyAResultWithDataReloads() throws Exception {
        startServer();
        openAs("asha-token");

        click(R.id.ll_edit_profile);
        Intent intent = nextStarted(EditProfileActvitiy.class);
        // Extras carry the loaded profile; the name is passed lower-case as asha rao while the
        // view shows Asha Rao.
        assertEquals("asha@example.com 9000000001 asha rao http://localhost:8089/files/avatar.png 1 0",
                intent.getStringExtra("email") + " " + intent.getStringExtra("phone") + " " + intent.getStringExtra("name")
                        + " " + intent.getStringExtra("profileIamge") + " " + intent.getStringExtra("whoType") + " " + intent.getStringExtra("flag"));
        assertTrue(intent.getBooleanExtra("isOpenFirstTime", false));
        assertTracked("Profile Edit");

        // The first load's dialog makes the count 1; RESULT_OK with null data leaves it at 1,
        // while one carrying an Intent adds a second dialog for the reload.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(1, progressDialogs());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertEquals(2, progressDialogs());
        // Waits for that reload to finish so no request is still running when the test ends.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changeBoardAppliesOnlyResultCodeThree() throws Exception {
        startServer();
        openAs("asha-token");

        // ChooseBoardActivity is started with editprofile set to the string 1.
        click(R.id.tx_changeBord);
        Intent intent = nextStarted(ChooseBoardActivity.class);
        assertEquals("1", intent.getStringExtra("editprofile"));
        assertTracked("Change Board Class");
        Preference preference = Preference.getInstance(context);
        // Written as the board screen would have saved them; the tab reads them only on result
        // code 3.
        preference.setBoardName("central board");
        preference.setClassName("class 12");

        // RESULT_OK changes nothing: the board stays State Board and no sync time is written.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("State Board", text(R.id.tx_board));
        assertFalse(saved().has("syncStudy"));
        // Code 3 re-reads board and class, capitalising each word (central board gives Central
        // Board), leaves no syllabusArrayList and sets all three sync times to 01/01/1970
        // 00:00:00.
        shadowOf(activity).receiveResult(intent, 3, null);
        assertEquals("Central Board", text(R.id.tx_board));
        assertEquals("Class 12", text(R.id.tx_class));
        JsonObject saved = saved();
        assertFalse(saved.has("syllabusArrayList"));
        assertEquals("01/01/1970 00:00:00 01/01/1970 00:00:00 01/01/1970 00:00:00", saved.get("syncStudy").getAsString()
                + " " + saved.get("syncChapterList").getAsString() + " " + saved.get("syncPractice").getAsString());
    }
}
