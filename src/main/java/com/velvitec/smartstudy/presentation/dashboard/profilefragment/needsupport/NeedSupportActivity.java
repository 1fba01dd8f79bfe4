package com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport;

import android.app.Activity;

/**
 * Support requests; its content belongs to a part of the app that is not here.
 */
public class NeedSupportActivity extends Activity {
}
