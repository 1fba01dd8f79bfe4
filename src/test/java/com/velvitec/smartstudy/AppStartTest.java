/*
 * Drives a cold start through SplashActivity with only a stored token and checks every field of
 * the Profile tab against the first stub user.
 */
package com.velvitec.smartstudy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.ProfileTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the stand-in server runs in-process, a user of stubs/users.json is signed in, and the
 * app opens from its launcher to the Profile tab, which shows what the server sent.
 */
public class AppStartTest extends ProfileTestBase {

    @Test
    public void startsAtTheProfileOfTheSignedInUser() throws Exception {
        startServer();
        store("userToken", "asha-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the intent Splash starts instead of launching it, so the test builds
        // HomeTabActivity from that intent by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        openProfile(next);

        // Eight fields are joined into one string so a single assertion shows every mismatch at
        // once.
        String shown = text(R.id.tx_username) + " | " + text(R.id.tx_class) + " | " + text(R.id.tx_board)
                + " | views " + text(R.id.tx_questionViewCount) + ", answers " + text(R.id.tx_AnsGivenCount)
                + ", asked " + text(R.id.tx_questionAskCount) + ", shared " + text(R.id.tx_blockShare)
                + " | " + text(R.id.tx_institudeName);
        // Printed so the joined text appears in the test output even when the assertion passes.
        System.out.println("Profile tab: " + shown);
        assertEquals("Asha Rao | Class 10 | State Board | views 340, answers 12, asked 7, shared 3 | Green Valley Academy", shown);
    }
}
