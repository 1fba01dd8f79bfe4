/*
 * Runs once at launch: creates the shared Firebase controller and exposes it through a static
 * field, then opens the tab screen and closes itself.
 */
package com.velvitec.smartstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;

/**
 * The app's start: prepares the shared controllers and opens the home tabs.
 */
public class SplashActivity extends Activity {
    public static FireBaseDataController fireBaseDataController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fireBaseDataController = FireBaseDataController.getInstance(this);
        startActivity(new Intent(this, HomeTabActivity.class));
        // finish() takes the splash off the back stack, so Back from the tabs leaves the app
        // instead of returning here.
        finish();
    }
}
