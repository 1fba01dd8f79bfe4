package com.velvitec.smartstudy.myassignment;

import android.app.Activity;

/**
 * The user's assignments; its content belongs to a part of the app that is not here.
 */
public class MyAssignMentActivity extends Activity {
}
