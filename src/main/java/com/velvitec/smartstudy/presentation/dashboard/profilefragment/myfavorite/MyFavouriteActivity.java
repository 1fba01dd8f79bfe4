package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite;

import android.app.Activity;

/**
 * The user's favourites; its content belongs to a part of the app that is not here.
 */
public class MyFavouriteActivity extends Activity {
}
