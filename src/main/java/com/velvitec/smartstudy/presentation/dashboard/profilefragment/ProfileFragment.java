/*
 * Runs the profile tab of the dashboard. It inflates the profile layout and fetches the user's
 * profile from the server through Retrofit. Each successful response is cached field by field into
 * Preference and copied into the header, stats, logo and avatar views. The response also decides,
 * from status flags and RfClient switches, whether to show an inactive dialog or send the user to
 * the activation code screen. Clicks on the profile rows are routed through one onClick switch to
 * other screens, and results from the edit-profile and change-board screens refresh the data.
 * onCreateView must create apiInterface before initilized runs, because initilized may start the
 * request at once.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.myassignment.MyAssignMentActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.about.AboutUsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.CommunityStatsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.ConnectFriendTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.editprofile.EditProfileActvitiy;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.MyFavouriteActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.PurchaseActivity;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import exam.asdfgh.lkjhg.BaseFragment;
import exam.asdfgh.lkjhg.ImageLoader;
import exam.asdfgh.lkjhg.ImageLoaderFactory;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Utility.onRetryButtonClick so that, once registered through Utility.setOnRetryClick,
 * the no-internet dialog can call back into onRetryClick and repeat the profile request.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, Utility.onRetryButtonClick {
    /**
     * Request code for the edit-profile screen; onActivityResult compares against it, and onClick
     * passes it to startActivityForResult.
     */
    public static int REQUEST_EDIT_PROFILE = 1;
    /**
     * Static, so it holds the view found by whichever instance ran initilized most recently, not
     * one per fragment.
     */
    public static CircleImageView im_profile;
    public RfApi apiInterface;
    private RelativeLayout rr_assignment, rr_rate_us, rr_logout, rr_communityStat, rr_share_oye_examp, rr_settings,
            rlOverlay, rr_connect_friend,
            rr_myfavorite, rr_needSupport, rr_purches_history;
    private LinearLayout ll_edit_profile, ll_profile;
    private ImageView im_notification, im_logo, im_needsupport;
    private TextView tx_header, tx_usernameProfile, tx_username, tx_board, tx_class;
    private TextView tx_questionViewCount, tx_AnsGivenCount, tx_questionAskCount, tx_blockShare;
    private TextView tx_changeBord;
    private RelativeLayout rr_about;

    private Preference preference;
    public Utility utility;
    private PreferenceHelper preferenceHelper;
    private TextView tx_done;

    private String stphone, stInstitudeCode;
    private String stUserName;
    private String stEmail;
    private String stWhoAreYou;
    private String flag;
    private TextView notification_count;
    private int unreadCount;
    private ProgressDialog progressDialog;

    public ProgressBar progress_bar;

    /**
     * Disposed in onStop and onDestroy, and replaced in onActivityResult and onRetryClick, because
     * a disposed CompositeDisposable stays disposed and cannot be reused.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    public HomeTabActivity homeTabActivity;
    private TextView tx_institudeName;
    private String profileImage;
    /**
     * Stays false until a profile response reaches the end of onResponse; it picks the avatar
     * source and is passed to the edit screen as isOpenFirstTime.
     */
    public boolean firstTimeOpen = false;
    /**
     * Used both as the request code for the change-board screen and, as the literal 3, for the
     * result code that onActivityResult accepts.
     */
    public int REQUESTCHANGE_BOARED = 3;
    private String instituteStatus;
    private String userEndDate;
    private String profileSatus;
    public TextView tvSubscription;
    private String screenEvent = "Profile Screen";
    public RelativeLayout rrSubscription;

    /**
     * Builds an ACTION_VIEW intent from the playstore_link string resource, so whichever installed
     * app handles that URL opens it.
     */
    private void RateUsOnGooglePlay() {
        String url = getResources().getString(R.string.playstore_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }



    /**
     * The guide overlay stays visible until the isprofileScreen flag is saved as true, which
     * happens when the user taps either tx_done or the overlay itself.
     */
    private void checkProfileScreenAppGuide() {
        if (!preference.isIsprofileScreen()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a non-cancelable dialog, which both callbacks dismiss. A null body returns with
     * nothing cached or shown. A body whose success flag is not true shows a snackbar and returns
     * the same way.
     */
    private void getUserProfile(String headerToken) {
        // A new dialog replaces the field on each call; onStop and onDestroy dismiss whichever
        // dialog is current.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        apiInterface.getUserProfile(headerToken).enqueue(new Callback<RfUserProfile>() {
            @Override
            public void onFailure(Call<RfUserProfile> call, Throwable t) {
                // On failure the call is cancelled and the dialog is hidden, with no message and
                // no cached data changed.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<RfUserProfile> call, Response<RfUserProfile> response) {
                RfUserProfile rfUserProfile = response.body();
                // Dismissed before any check, so every response, including an empty body or a
                // failed success flag, hides the dialog.
                progressDialog.dismiss();
                if (rfUserProfile != null) {
                    if (rfUserProfile.getSuccess() != null && rfUserProfile.getSuccess()) {
                        // When RfClient.checkUserEndDate is set and the profile status is 2, the
                        // inactive dialog is shown and the method returns. Nothing is cached, no
                        // views are filled, and firstTimeOpen stays false.
                        if (rfUserProfile != null && rfUserProfile.getData() != null && RfClient.checkUserEndDate && (rfUserProfile.getData().getProfileStatus() == 2)) {
                            Utility.dialogUserInactive(getActivity(), "1");
                            return;
                        } else {
                            // These fields keep the last response's values; onClick later passes
                            // them to the edit-profile screen.
                            profileImage = rfUserProfile.getData().getProfileImageLink();
                            userEndDate = rfUserProfile.getData().getUserEndDateText();
                            profileSatus = String.valueOf(rfUserProfile.getData().getProfileStatus());
                            stEmail = rfUserProfile.getData().getEmailID();
                            stphone = rfUserProfile.getData().getMobile();
                            stUserName = rfUserProfile.getData().getName();
                            stWhoAreYou = String.valueOf(rfUserProfile.getData().getWhoAreYou());
                            flag = String.valueOf(rfUserProfile.getData().getFlag());
                            tx_institudeName.setText(rfUserProfile.getData().getInstituteName());
                            preference.setInstitudeID(rfUserProfile.getData().getInstituteID());
                            preference.setInstitudeEmail(rfUserProfile.getData().getInstituteEmailID());
                            preference.setInstitudePhone(rfUserProfile.getData().getInstituteMobileNo());
                            preference.setInstituteName(rfUserProfile.getData().getInstituteName());
                            preference.setInstituteMobileNo(rfUserProfile.getData().getInstituteMobileNo());

                            // The institute code is stored only when non-empty, so a null or empty
                            // code leaves the previously stored code in place.
                            try {
                                stInstitudeCode = rfUserProfile.getData().getInstituteCode();
                                if (stInstitudeCode != null && stInstitudeCode.length() > 0)
                                    preference.setInstituteCode(stInstitudeCode);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            preference.setActvationDate(rfUserProfile.getData().getActivationDate());
                            preference.setUserEndDate(rfUserProfile.getData().getUserEndDateText());

                            preference.setInstituteUserID(rfUserProfile.getData().getInstituteUserID());
                            preference.setAppIconImagePath(rfUserProfile.getData().getAppIconImagePath());
                            preference.setActvationKey(rfUserProfile.getData().getLicenceKey());
                            instituteStatus = String.valueOf(rfUserProfile.getData().getInstituteStatus());
                            preference.setUserName(Utility.camelCase(stUserName));
                            preference.setClassName(Utility.toTitleCase(rfUserProfile.getData().getClassNameDisp()));
                            preference.setBoardName(Utility.toTitleCase(rfUserProfile.getData().getBoardNameDisp()));
                            preference.setMediumName(Utility.toTitleCase(rfUserProfile.getData().getBoardNameDisp()));
                            preference.setStAnswerGivenCount("" + rfUserProfile.getData().getAnswerGivenCount());
                            preference.setStTotalView("" + rfUserProfile.getData().getTotalView());
                            preference.setStQuestionsAskedCount("" + rfUserProfile.getData().getQuestionsAskedCount());
                            preference.setStBlogsShareCount("" + rfUserProfile.getData().getBlogsShareCount());
                            preference.setBoardId(rfUserProfile.getData().getBoardID());
                            preference.setClassId(rfUserProfile.getData().getClassID());
                            preference.setMediumId(rfUserProfile.getData().getMediumID());
                            preference.setAppSreachIconImagePath(rfUserProfile.getData().getAppSreachIconImagePath());
                            preference.setSplashScreenImagePath(rfUserProfile.getData().getSplashScreenImagePath());
                            preference.setSplashLoaded(false);
                            preference.setAppBrandingImagePath(rfUserProfile.getData().getAppBrandingImagePath());
                            preference.setUserId(rfUserProfile.getData().getUserID());
                            preference.setInstituteUserID(rfUserProfile.getData().getInstituteUserID());
                            preference.setFreeTrialDays(String.valueOf(rfUserProfile.getData().getFreeTrialDays()));

                            // The stored activation key ends as the licence key, or as an empty
                            // string when it is null; this overwrites the value set a few lines
                            // earlier.
                            if (rfUserProfile.getData().getLicenceKey() != null) {
                                preference.setActvationKey(rfUserProfile.getData().getLicenceKey());
                            } else {
                                preference.setActvationKey("");
                            }
                            // One save after the whole batch of setters, which persists the
                            // response before the views are filled.
                            preference.save(getActivity());
                            instituteStatus = String.valueOf(rfUserProfile.getData().getInstituteStatus());
                            tx_username.setText(Utility.camelCase(stUserName));
                            tx_class.setText(Utility.toTitleCase(rfUserProfile.getData().getClassNameDisp()));
                            tx_board.setText(Utility.toTitleCase(rfUserProfile.getData().getBoardNameDisp()));
                            tx_AnsGivenCount.setText("" + rfUserProfile.getData().getAnswerGivenCount());
                            tx_questionViewCount.setText("" + rfUserProfile.getData().getTotalView());
                            tx_questionAskCount.setText("" + rfUserProfile.getData().getQuestionsAskedCount());
                            tx_blockShare.setText("" + rfUserProfile.getData().getBlogsShareCount());

                            // The remote app icon is loaded only when the device is online and the
                            // cached path is non-empty; otherwise the launcher icon is shown.
                            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty()) {
                                ImageLoaderFactory.getInstance().load("" + preference.getAppIconImagePath()).into(im_logo);
                            } else {
                                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                            }

                            // The subscription row's target depends on two things:
                            // converDateToTimeStamp on the stored end date, and a non-empty
                            // activation key. When both hold, the row opens the details screen;
                            // otherwise it opens the activation code screen with isFromProfile, or
                            // shows a snackbar when offline. onResume repeats this rule.
                            if (Utility.converDateToTimeStamp(preference.getUserEndDate()) && preference.getActvationKey() != null && !preference.getActvationKey().isEmpty() && preference.getActvationKey().length() >= 1) {

                                rrSubscription.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), SubscriptionDetailsActivity.class));
                                    }
                                });

                            } else {
                                rrSubscription.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Utility.checkInternetConnection(getActivity())) {
                                            Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                                            intent.putExtra("isFromProfile", true);
                                            startActivity(intent);

                                        } else {
                                            Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                                        }
                                    }
                                });

                            }
                        }
                    } else {
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        return;
                    }
                } else {

                    return;
                }


                if (!rfUserProfile.getData().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                    // Check user is already flag off or not;
                    if (RfClient.validForSingleInstitute && !rfUserProfile.getData().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())) {
                        // Mismatch in single-institute mode: after the dialog, the user token is
                        // cleared and the institute-code flag is reset, both are saved, and the
                        // method returns before any avatar handling.
                        Utility.dialogUserInactive(getActivity(), "2");
                        preference.setUserToken(null);
                        preference.setSuccessInstitudeCode(false);
                        preference.save(getActivity());
                        return;

                    } else {

                        // Both statuses are turned into strings and compared with "2", so they are
                        // checked by text rather than as numbers.
                        String currentProfileStatus = String.valueOf(rfUserProfile.getData().getProfileStatus());
                        String currentInstituteStatus = String.valueOf(rfUserProfile.getData().getInstituteStatus());
                        preference.setInstitudePhone(rfUserProfile.getData().getInstituteMobileNo());

                        preference.save(getActivity());
                        // Derived from the end-date text cached earlier in this response, not from
                        // the stored preference.
                        boolean isDateSubscription = Utility.converDateToTimeStamp(userEndDate);
                        // An institute status of "2" only shows the institute-inactive dialog.
                        // Otherwise, with checkUserEndDate on, the activation screen opens with
                        // isFromLogin when the profile status is "2" or the date check is false.
                        if (currentInstituteStatus == null || !currentInstituteStatus.equals("2")) {
                            if (RfClient.checkUserEndDate && (currentProfileStatus.equals("2") || !isDateSubscription)) {
                                Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                                intent.putExtra("isFromLogin", true);
                                startActivity(intent);
                            } else {
                                // Otherwise the activation screen opens with no extras, under the
                                // same single-institute ID test used above.
                                if (RfClient.validForSingleInstitute && !rfUserProfile.getData().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())) {
                                    Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            Utility.dialogInstituteInactive(getActivity());
                        }
                    }

                }


                // With an image link, the remote image is loaded only on the first response when
                // no local URI is stored. Later responses use the stored URI and fall back to the
                // remote link if parsing or setting it throws. With no link, the initials
                // placeholder is shown instead.
                if (profileImage != null && profileImage.length() > 0) {
                    if (!firstTimeOpen && preference.getUriProfileImage() == null) {
                        ImageLoader.with(getActivity()).load(profileImage).into(im_profile);
                    } else {
                        try {
                            im_profile.setImageURI(Uri.parse(preference.getUriProfileImage()));

                        } catch (Exception e) {
                            e.printStackTrace();
                            ImageLoader.with(getActivity()).load(profileImage).into(im_profile);

                        }

                    }
                    ll_profile.setVisibility(View.GONE);

                } else {
                    ll_profile.setVisibility(View.VISIBLE);
                    tx_usernameProfile.setText(Utility.getFirstCharcterName(stUserName));
                }
                // Set only when a response gets this far; every early return above leaves it
                // unchanged.
                firstTimeOpen = true;
            }
        });
    }

    /**
     * Looks up every view, fills what the cache already holds, wires the click listeners, and then
     * either starts the profile request or shows the offline dialog.
     */
    private void initilized(View v) {

        utility = new Utility(getActivity());
        progress_bar = new ProgressBar(getActivity());
        preference = Preference.getInstance(getActivity());
        preferenceHelper = PreferenceHelper.getInstance(getActivity());
        rr_assignment = v.findViewById(R.id.rr_assignment);
        rr_rate_us = v.findViewById(R.id.rr_rate_us);
        rr_logout = v.findViewById(R.id.rr_logout);
        rr_communityStat = v.findViewById(R.id.rr_communityStat);
        rr_share_oye_examp = v.findViewById(R.id.rr_share_oye_examp);
        tx_changeBord = v.findViewById(R.id.tx_changeBord);
        rr_settings = v.findViewById(R.id.rr_settings);
        rr_needSupport = v.findViewById(R.id.rr_needSupport);
        rr_purches_history = v.findViewById(R.id.rr_purches_history);
        rlOverlay = v.findViewById(R.id.rlOverlay);
        tx_done = v.findViewById(R.id.tx_done);
        rr_connect_friend = v.findViewById(R.id.rr_connect_friend);
        rr_myfavorite = v.findViewById(R.id.rr_myfavorite);
        im_notification = v.findViewById(R.id.im_notification);
        ll_edit_profile = v.findViewById(R.id.ll_edit_profile);
        tx_header = v.findViewById(R.id.tvTitleHeader);
        tx_usernameProfile = v.findViewById(R.id.tx_usernameProfile);
        tx_username = v.findViewById(R.id.tx_username);
        tx_board = v.findViewById(R.id.tx_board);
        tx_class = v.findViewById(R.id.tx_class);
        tx_questionViewCount = v.findViewById(R.id.tx_questionViewCount);
        tx_AnsGivenCount = v.findViewById(R.id.tx_AnsGivenCount);
        tx_questionAskCount = v.findViewById(R.id.tx_questionAskCount);
        tx_blockShare = v.findViewById(R.id.tx_blockShare);
        ll_profile = v.findViewById(R.id.ll_profile);
        im_profile = v.findViewById(R.id.im_profiles);
        im_logo = v.findViewById(R.id.im_logo);
        im_needsupport = v.findViewById(R.id.im_needsupport);
        tx_institudeName = v.findViewById(R.id.tx_institudeName);
        tvSubscription = v.findViewById(R.id.tvSubscription);
        rrSubscription = v.findViewById(R.id.rrSubscription);
        rr_about = v.findViewById(R.id.rr_about);
        // The about row, the logo and both header icons are forced visible whatever the layout
        // declares.
        rr_about.setVisibility(View.VISIBLE);

        im_logo.setVisibility(View.VISIBLE);
        im_notification.setVisibility(View.VISIBLE);
        im_needsupport.setVisibility(View.VISIBLE);

        tx_header.setText(getResources().getString(R.string.profile));
        // The cast assumes the host activity is HomeTabActivity; any other host throws
        // ClassCastException here.
        homeTabActivity = (HomeTabActivity) getActivity();
        // Both package checks run the same logo logic; under any other package name the logo keeps
        // the layout's image until a response loads it.
        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty()) {
                ImageLoaderFactory.getInstance().load("" + preference.getAppIconImagePath()).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        }

        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty()) {
                ImageLoaderFactory.getInstance().load("" + preference.getAppIconImagePath()).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        }
        // The cached institute name is shown at once and is replaced when the response arrives.
        tx_institudeName.setText(preference.getInstituteName());
        setOnClickLisner();
        // When offline, this fragment is registered as the retry listener, so the dialog's retry
        // reaches onRetryClick.
        if (Utility.checkInternetConnection(getActivity())) {
            getUserProfile(preference.getHeader());
        } else {
            Utility.dailogInetrnet(getActivity());
            Utility.setOnRetryClick(this);
        }

        notification_count = v.findViewById(R.id.notification_count);

        // The badge count comes from the local notification database; a count of zero or less
        // hides the badge.
        unreadCount = NotificationDBController.getInstance(getActivity()).getUnreadNotificationCount();
        if (unreadCount > 0) {
            notification_count.setText("" + unreadCount);
            notification_count.setVisibility(View.VISIBLE);
        } else {
            notification_count.setVisibility(View.GONE);
        }

        // Runs last, after the preference instance has been assigned above.
        checkProfileScreenAppGuide();
    }

    /**
     * Every row shares this fragment as its listener, and onClick tells them apart by view id.
     */
    private void setOnClickLisner() {
        rr_about.setOnClickListener(this);
        ll_edit_profile.setOnClickListener(this);
        rr_myfavorite.setOnClickListener(this);
        rr_connect_friend.setOnClickListener(this);
        rr_purches_history.setOnClickListener(this);
        rr_settings.setOnClickListener(this);
        rr_share_oye_examp.setOnClickListener(this);
        rr_rate_us.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        rr_logout.setOnClickListener(this);
        tx_changeBord.setOnClickListener(this);
        rr_needSupport.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        rr_communityStat.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);
        rr_assignment.setOnClickListener(this);
    }

    private void showAppUpgrade() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(getActivity());
        // The update dialog shows only when the stored update version number is greater than 75.
        if (preferenceHelper.getUpdateVersionNumber() > 75) {
            Utility.showAppUpgradeDialog(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fresh disposable is created here because onStop may have disposed the old one while
        // the other screen covered this fragment.
        disposable = new CompositeDisposable();
        if (requestCode == REQUEST_EDIT_PROFILE) {

            // The edit-profile result triggers a refetch only when the returned intent is
            // non-null; the result code is not checked.
            if (data != null) {
                getUserProfile(preference.getHeader());
            }
        } else {
            if (requestCode == REQUESTCHANGE_BOARED) {
                // Board and class labels are read back from preference rather than from the
                // returned intent.
                if (resultCode == 3) {
                    tx_board.setText(Utility.toTitleCase(preference.getBoardName()));
                    tx_class.setText(Utility.toTitleCase(preference.getClassName()));
                    try {
                        // After a board or class change, the cached syllabus list is cleared and
                        // the study, chapter-list and practice sync markers are reset to a fixed
                        // earliest timestamp. Any exception is only printed.
                        preference.setSyllabusArrayList(null);
                        preference.setSyncStudy("01/01/1970 00:00:00");
                        preference.setSyncChapterList("01/01/1970 00:00:00");
                        preference.setSyncPractice("01/01/1970 00:00:00");
                        preference.save(homeTabActivity);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_edit_profile:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Edit", null);
                Intent intent = new Intent(getActivity(), EditProfileActvitiy.class);
                intent.putExtra("email", stEmail);
                intent.putExtra("phone", stphone);
                intent.putExtra("name", stUserName);
                intent.putExtra("profileIamge", profileImage);
                intent.putExtra("whoType", stWhoAreYou);
                intent.putExtra("flag", flag);
                // Before any profile response these extras are null, and isOpenFirstTime is false.
                intent.putExtra("isOpenFirstTime", firstTimeOpen);
                startActivityForResult(intent, REQUEST_EDIT_PROFILE);
                break;


            case R.id.im_notification:
            case R.id.notification_count:
                // The badge is hidden even when the notification list is empty and no screen
                // opens.
                notification_count.setVisibility(View.GONE);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Notification Button", null);
                if (NotificationDBController.getInstance(getActivity()).getNotificationList().size() > 0) {
                    startActivity(new Intent(getActivity(), NotificationActivity.class));
                }
                break;

            case R.id.rr_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rr_logout:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Notification Click", null);
                // Logout sends the stored user ID and device ID through Utility.logoutApi, passing
                // true as the second argument.
                LogOutModel logOutModel = new LogOutModel(preference.getUserId(), preference.getDeviceID());
                utility.logoutApi(logOutModel, true);
                break;
            case R.id.tx_changeBord:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Change Board Class", null);
                Intent intent1 = new Intent(getActivity(), ChooseBoardActivity.class);
                // The change-board screen gets editprofile set to "1", and its result comes back
                // under REQUESTCHANGE_BOARED.
                intent1.putExtra("editprofile", "1");
                startActivityForResult(intent1, REQUESTCHANGE_BOARED);
                break;
            case R.id.rr_rate_us:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Rate App", null);
                RateUsOnGooglePlay();
                break;

            case R.id.rr_share_oye_examp:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Share App", null);
                // The share text comes from Utility.getShareProfileTitle, built from the
                // Preference instance.
                Utility.shareContent(getActivity(), Utility.getShareProfileTitle(Preference.getInstance(getContext())), "");
                break;
            case R.id.rr_needSupport:
                startActivity(new Intent(getActivity(), NeedSupportActivity.class));
                break;
            case R.id.tx_done:
                // Dismisses the guide and saves the flag, so checkProfileScreenAppGuide keeps the
                // overlay hidden from then on.
                rlOverlay.setVisibility(View.GONE);
                preference.setIsprofileScreen(true);
                preference.save(getActivity());
                break;
            case R.id.rr_connect_friend:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Connected Friends Botton", null);
                startActivity(new Intent(getActivity(), ConnectFriendTabActivity.class));
                break;

            case R.id.rlOverlay:
                // Tapping anywhere on the overlay has the same effect as tx_done.
                rlOverlay.setVisibility(View.GONE);
                preference.setIsprofileScreen(true);
                preference.save(getActivity());
                break;

            case R.id.rr_myfavorite:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Favorite", null);
                startActivity(new Intent(getActivity(), MyFavouriteActivity.class));
                break;
            case R.id.rr_purches_history:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Purchase History", null);
                startActivity(new Intent(getActivity(), PurchaseActivity.class));
                break;
            case R.id.rr_communityStat:
                startActivity(new Intent(getActivity(), CommunityStatsActivity.class));
                break;
            case R.id.im_needsupport:
                Intent intent2 = new Intent(getActivity(), TermsWebViewActivity.class);
                // Opens the web view screen with the URL taken from the faq string resource.
                intent2.putExtra("url", getResources().getString(R.string.faq));
                startActivity(intent2);
                break;
            case R.id.rr_assignment:
                startActivity(new Intent(getActivity(), MyAssignMentActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: apiInterface is created before initilized because initilized may call
     * getUserProfile at once. The shared FireBaseDataController in SplashActivity is created only
     * when it is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        initilized(v);
        showAppUpgrade();
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return v;
    }

    /**
     * Disposes the disposable and hides any dialog still showing, so it does not outlive the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Rebinds the subscription row on every resume, so its target follows the end date and
     * activation key stored at that moment, not only those from the last response.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Utility.converDateToTimeStamp(preference.getUserEndDate()) && preference.getActvationKey() != null && !preference.getActvationKey().isEmpty() && preference.getActvationKey().length() >= 1) {
            rrSubscription.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SubscriptionDetailsActivity.class));
                }
            });
        } else {
            rrSubscription.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utility.checkInternetConnection(getActivity())) {
                        Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                        intent.putExtra("isFromProfile", true);
                        startActivity(intent);

                    } else {
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                    }
                }
            });

        }
        // The static ActivationCodeActivity.toProfile flag, when it equals 1, makes this resume
        // reload the institute name and logo from preference. It is then reset to 0, so the
        // refresh runs once per time it is set.
        if (Utility.checkInternetConnection(getActivity()) && ActivationCodeActivity.toProfile == 1) {

            tx_institudeName.setText(preference.getInstituteName());
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty()) {
                ImageLoaderFactory.getInstance().load("" + preference.getAppIconImagePath()).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
            ActivationCodeActivity.toProfile = 0;
        }
    }

    /**
     * Retry does nothing while still offline; when online it replaces the disposable and repeats
     * the request with the stored header token.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(getActivity())) {
            disposable = new CompositeDisposable();
            getUserProfile(preference.getHeader());
        }
    }
    /**
     * Stopping hides a showing dialog; the request in flight is not cancelled here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }
}
