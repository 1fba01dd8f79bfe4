package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats;

import android.app.Activity;

/**
 * Community statistics; its content belongs to a part of the app that is not here.
 */
public class CommunityStatsActivity extends Activity {
}
