package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend;

import android.app.Activity;

/**
 * Connected friends; its content belongs to a part of the app that is not here.
 */
public class ConnectFriendTabActivity extends Activity {
}
