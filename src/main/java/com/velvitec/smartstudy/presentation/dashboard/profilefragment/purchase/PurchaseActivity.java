package com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase;

import android.app.Activity;

/**
 * Purchase history; its content belongs to a part of the app that is not here.
 */
public class PurchaseActivity extends Activity {
}
