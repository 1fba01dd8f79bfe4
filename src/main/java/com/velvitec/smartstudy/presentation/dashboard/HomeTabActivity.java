/*
 * Fills the window's content area with ProfileFragment; no other tab is added here.
 */
package com.velvitec.smartstudy.presentation.dashboard;

import android.app.Activity;
import android.os.Bundle;

import com.velvitec.smartstudy.presentation.dashboard.profilefragment.ProfileFragment;

/**
 * Hosts the app's tabs; the Profile tab is the one this app holds.
 */
public class HomeTabActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commit();
        }
    }
}
