package com.velvitec.smartstudy.boardselection.chooseboard;

import android.app.Activity;

/**
 * Board and class selection; its content belongs to a part of the app that is not here.
 */
public class ChooseBoardActivity extends Activity {
}
