/*
 * Checks that each tap target on the Profile tab starts the screen or intent it should, together
 * with the analytics hits some of them log. The @Before opens the tab as the asha-token user
 * before every test, so each starts from a loaded profile.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.MyAssignMentActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.about.AboutUsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.CommunityStatsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.ConnectFriendTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.MyFavouriteActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.PurchaseActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TapRoutingTest extends ProfileTestBase {

    @Before
    public void open() throws Exception {
        startServer();
        openAs("asha-token");
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Pairs of view id and expected screen, read two at a time in that order.
        Object[] rows = {R.id.rr_about, AboutUsActivity.class, R.id.rr_needSupport, NeedSupportActivity.class,
                R.id.rr_connect_friend, ConnectFriendTabActivity.class, R.id.rr_myfavorite, MyFavouriteActivity.class,
                R.id.rr_purches_history, PurchaseActivity.class, R.id.rr_communityStat, CommunityStatsActivity.class,
                R.id.rr_assignment, MyAssignMentActivity.class};
        // Each click's start is consumed before the next click, so a wrong screen fails at the row
        // that caused it.
        for (int i = 0; i < rows.length; i += 2) {
            click((Integer) rows[i]);
            nextStarted((Class<?>) rows[i + 1]);
        }
        // Hit texts are matched as they are logged, spelling included.
        assertTracked("Connected Friends Botton");
        assertTracked("Profile Favorite");
        assertTracked("Purchase History");
    }

    @Test
    public void faqOpensItsPageInTheWebView() {
        click(R.id.im_needsupport);
        Intent intent = nextStarted(TermsWebViewActivity.class);
        // The FAQ address is the faq string resource, passed as the url extra.
        assertEquals(context.getString(R.string.faq), intent.getStringExtra("url"));

        // Builds the web view screen from that intent to check it loads the same address; the
        // WebView is taken as the first child of the content view.
        TermsWebViewActivity terms = Robolectric.buildActivity(TermsWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.faq), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rateOpensTheStoreAndShareSendsTheInvitation() {
        click(R.id.rr_rate_us);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a VIEW intent on the playstore_link resource.
        assertEquals(context.getString(R.string.playstore_link), rate.getDataString());
        assertTracked("Profile Rate App");

        click(R.id.rr_share_oye_examp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a SEND intent in a chooser; its text joins the loaded name and institute,
        // Asha Rao and Green Valley Academy.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Asha Rao invites you to study with Green Valley Academy", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTracked("Profile Share App");
    }
}
