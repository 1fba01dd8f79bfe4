package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import android.app.Activity;

/**
 * The user's subscription details; its content belongs to a part of the app that is not here.
 */
public class SubscriptionDetailsActivity extends Activity {
}
