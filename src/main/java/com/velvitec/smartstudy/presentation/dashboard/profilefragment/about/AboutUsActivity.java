package com.velvitec.smartstudy.presentation.dashboard.profilefragment.about;

import android.app.Activity;

/**
 * About the app; its content belongs to a part of the app that is not here.
 */
public class AboutUsActivity extends Activity {
}
