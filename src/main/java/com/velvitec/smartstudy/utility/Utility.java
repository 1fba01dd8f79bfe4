/*
 * Groups static helpers for dialogs, connectivity, text formatting, end-date checks and sharing,
 * plus one instance method, logoutApi, which uses the Context given to the constructor. The retry
 * dialog calls back through a single static listener, which a screen registers with
 * setOnRetryClick before showing the dialog. logoutApi sends the request through ApiClient's
 * shared client; on success it clears the token in Preference and restarts at SplashActivity.
 */
package com.velvitec.smartstudy.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared dialogs, text helpers and the logout request.
 */
public class Utility {
    /**
     * The format of the end dates the server sends.
     */
    public static final String END_DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Only one listener is held: registering another replaces it, and the reference stays until it
     * is replaced.
     */
    private static onRetryButtonClick onRetryClick;
    /**
     * logoutApi builds a ProgressDialog from this context, which needs an activity context to be
     * shown.
     */
    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    public interface onRetryButtonClick {
        void onRetryClick();
    }

    public static void setOnRetryClick(onRetryButtonClick listener) {
        onRetryClick = listener;
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which counts as offline; a connected network
        // without working internet still counts as online.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Retry calls the listener registered when it is tapped.
     */
    public static void dailogInetrnet(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_internet)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a registered listener, Retry only closes the dialog instead of
                        // throwing.
                        if (onRetryClick != null) {
                            onRetryClick.onRetryClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Type "2": the user was signed out because the account belongs to another institute; any
     * other type: the account is inactive.
     */
    public static void dialogUserInactive(Activity activity, String type) {
        // For example, "2" shows user_other_institute, while "1", null or any other value shows
        // user_inactive; calling equals on the literal keeps null from throwing.
        showClosingDialog(activity, "2".equals(type) ? R.string.user_other_institute : R.string.user_inactive);
    }

    public static void dialogInstituteInactive(Activity activity) {
        showClosingDialog(activity, R.string.institute_inactive);
    }

    private static void showClosingDialog(final Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog cannot be cancelled, so OK is the only way out, and it
                        // finishes the activity that showed it.
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showAppUpgradeDialog(final Activity activity) {
        // Cancelable, with no negative button: Back or a tap outside dismisses it, and Update
        // opens the playstore_link string as a view intent.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.update_available)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.playstore_link))));
                    }
                })
                .show();
    }

    public static void showErrorSnackBar(View view, String message) {
        // Shows a long toast from the view's context; no Snackbar is involved.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static String camelCase(String text) {
        return toTitleCase(text);
    }

    /**
     * Upper-cases the first letter of each word; null stays null.
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        // Capitalises a character when it comes first or follows any whitespace and leaves the
        // rest unchanged, so "ab  cD" becomes "Ab  CD".
        for (char c : text.toCharArray()) {
            builder.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /**
     * The initials of the first and the last word of the name.
     */
    public static String getFirstCharcterName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        // Splitting the trimmed name on runs of whitespace leaves no empty words, so substring(0,
        // 1) always has a character. For example, "ab cd ef" gives "AE" and "ab" gives "A".
        String[] words = name.trim().split("\\s+");
        String initials = words[0].substring(0, 1);
        if (words.length > 1) {
            initials += words[words.length - 1].substring(0, 1);
        }
        return initials.toUpperCase(Locale.getDefault());
    }

    /**
     * True when the end date parses and its day has not passed.
     */
    public static boolean converDateToTimeStamp(String endDate) {
        if (endDate == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(END_DATE_FORMAT, Locale.US);
        // Strict parsing rejects out-of-range parts such as day 32 instead of rolling them into
        // the next month, so such a date counts as expired.
        format.setLenient(false);
        try {
            // Formatting and then reparsing the current date drops the time of day, so today is
            // midnight. An end date equal to today is not before it and returns true; the previous
            // day returns false.
            Date today = format.parse(format.format(new Date()));
            return !format.parse(endDate).before(today);
        } catch (ParseException e) {
            return false;
        }
    }

    public static void shareContent(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // trim removes the trailing newline when text is empty; a null title or text appears as
        // the word null.
        intent.putExtra(Intent.EXTRA_TEXT, (title + "\n" + text).trim());
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static String getShareProfileTitle(Preference preference) {
        return preference.getUserName() + " invites you to study with " + preference.getInstituteName();
    }

    /**
     * On success the stored user token is cleared and the app starts again from SplashActivity.
     */
    public void logoutApi(LogOutModel logOutModel, boolean showProgress) {
        // The dialog is built even when it is not shown, so both callbacks can dismiss it
        // unconditionally.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.pleasewait));
        if (showProgress) {
            progressDialog.show();
        }
        // enqueue sends the request off the main thread, and ApiClient's executor delivers both
        // callbacks on the main thread, where the dialog and toasts can be touched.
        ApiClient.getClient().create(RfApi.class).logout(logOutModel).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                JsonObject body = response.body();
                // Logout succeeds only when a body exists and its success flag is true. An error
                // status leaves the body null, and a missing or false flag also ends in the error
                // toast.
                if (body != null && body.has("success") && body.get("success").getAsBoolean()) {
                    Preference preference = Preference.getInstance(context);
                    preference.setUserToken(null);
                    preference.save(context);
                    Intent intent = new Intent(context, SplashActivity.class);
                    // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK
                    // finishes every activity in the task, so Back cannot return to signed-in
                    // screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Reached when the request cannot complete or its body cannot be converted to a
                // JsonObject.
                Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_LONG).show();
            }
        });
    }
}
