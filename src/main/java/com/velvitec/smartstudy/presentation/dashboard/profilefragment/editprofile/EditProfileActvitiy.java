package com.velvitec.smartstudy.presentation.dashboard.profilefragment.editprofile;

import android.app.Activity;

/**
 * Profile editing; its content belongs to a part of the app that is not here.
 */
public class EditProfileActvitiy extends Activity {
}
