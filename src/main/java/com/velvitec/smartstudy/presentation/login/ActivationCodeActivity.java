package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;

/**
 * Activation-code entry; its content belongs to a part of the app that is not here.
 */
public class ActivationCodeActivity extends Activity {
    /**
     * Set to 1 after an activation, so the Profile tab refreshes the institute once.
     */
    public static int toProfile;
}
