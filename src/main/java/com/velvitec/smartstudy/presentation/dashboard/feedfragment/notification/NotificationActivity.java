package com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification;

import android.app.Activity;

/**
 * The received notifications; its content belongs to a part of the app that is not here.
 */
public class NotificationActivity extends Activity {
}
