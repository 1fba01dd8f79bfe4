/*
 * Gives every Profile test the same setup: app singletons reset, a StubServer started from
 * stubs/users.json with optional profile changes, Preference filled as one JSON string, and
 * HomeTabActivity built so its ProfileFragment can be driven and inspected. Tests call startServer
 * and store before openProfile or openAs, since the tab reads both when it is created. The helpers
 * idle the main looper themselves so posted replies run before assertions, and waitFor polls up to
 * ten seconds for work done on other threads, such as image downloads.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Opens the Profile tab as HomeTabActivity hosts it, against the stand-in server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by startServer, or directly by a test; stopServer stops it after each test.
     */
    protected StubServer server;
    /**
     * Lets a test drive later lifecycle steps, such as pause and resume, on the built activity.
     */
    protected ActivityController<HomeTabActivity> controller;
    protected Activity activity;
    protected ProfileFragment fragment;
    /**
     * The network active at test start, kept so setOnline(true) can restore it.
     */
    private NetworkInfo network;

    @Before
    public void resetApp() throws Exception {
        // The app's singletons outlive a test; each test starts as a new process would.
        for (Class<?> type : new Class<?>[]{Preference.class, PreferenceHelper.class, NotificationDBController.class, FireBaseDataController.class}) {
            // Clears each private static instance field by reflection; getDeclaredField throws if
            // a listed class has no field of that name.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Other static state kept between screens is cleared as well, along with the values
        // FirebaseDatabase recorded.
        Utility.setOnRetryClick(null);
        SplashActivity.fireBaseDataController = null;
        ActivationCodeActivity.toProfile = 0;
        FirebaseDatabase.getInstance().values.clear();
        // Read before any test goes offline, so the live network is the one saved.
        network = connectivity().getActiveNetworkInfo();
    }

    @After
    public void stopServer() {
        // Null when a test never started a server.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the server with the users of stubs/users.json, the first one's profile changed by the
     * given name, value pairs.
     */
    protected void startServer(Object... changes) throws Exception {
        // The file is read again on each call, so changes made for one test never reach the next.
        JsonArray users = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(StubServer.USERS_FILE)), UTF_8)).getAsJsonArray();
        JsonObject profile = users.get(0).getAsJsonObject().getAsJsonObject("profile");
        // changes alternate name and value: ("profileStatus", 2) sets profileStatus to 2 on the
        // first user's profile only; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < changes.length; i += 2) {
            profile.add((String) changes[i], new Gson().toJsonTree(changes[i + 1]));
        }
        server = StubServer.start(users.toString());
    }

    /**
     * Stores Preference values as the app's other screens would have saved them.
     */
    protected void store(Object... values) {
        // Replaces the whole stored JSON rather than merging, so a later store drops earlier keys;
        // openAs, for one, keeps only userToken.
        JsonObject stored = new JsonObject();
        for (int i = 0; i < values.length; i += 2) {
            stored.add((String) values[i], new Gson().toJsonTree(values[i + 1]));
        }
        // commit writes synchronously, so the activity built next sees the values.
        context.getSharedPreferences(Preference.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Preference.PREFERENCE_KEY, stored.toString()).commit();
    }

    /**
     * Signs in the user with that token and opens the tab.
     */
    protected void openAs(String token) {
        store("userToken", token);
        openProfile();
    }

    /**
     * With nothing stored it parses {} and gives an empty object, so has() is false for every key.
     */
    protected JsonObject saved() {
        return new JsonParser().parse(context.getSharedPreferences(Preference.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(Preference.PREFERENCE_KEY, "{}")).getAsJsonObject();
    }

    /**
     * Opens the tab and waits until the profile request, if one was made, is answered.
     */
    protected void openProfile() {
        openProfile(null);
    }

    /**
     * A null intent builds the activity as a plain launch; setup runs the lifecycle through
     * resume.
     */
    protected void openProfile(Intent intent) {
        controller = Robolectric.buildActivity(HomeTabActivity.class, intent).setup();
        activity = controller.get();
        // The tab is expected as the fragment in android.R.id.content; the cast throws if another
        // fragment is there.
        fragment = (ProfileFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Waits on every ProgressDialog shown so far; when no request was made there is none and
        // this returns at once.
        for (final Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                waitFor(() -> !dialog.isShowing());
            }
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Deadline ten seconds ahead; idle runs before every check so posted work, such as a
        // downloaded bitmap being set, gets to run.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected void setOnline(boolean online) {
        // Offline means no active network; online puts back the one saved in resetApp.
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The width of the bitmap the view shows; 0 while it shows none.
     */
    protected int imageWidth(int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Gives 0 for any drawable that is not a BitmapDrawable, so a placeholder never matches a
        // width check.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : 0;
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread before returning.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted(Class<?> screen) {
        // Takes the next recorded start and removes it, so repeated calls walk through starts in
        // order; with none left the null intent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void assertTracked(String hit) {
        // Passes if any log line tagged Analytics contains the hit as a substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains(hit)) {
                return;
            }
        }
        throw new AssertionError("not tracked: " + hit);
    }
}
