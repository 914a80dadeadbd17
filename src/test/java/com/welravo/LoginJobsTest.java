/*
 * Drives the app's start, login, settings, log-out, info and error-report screens end to end
 * against the farm server that the base class exposes as server. Each test launches SplashActivity
 * and follows the activity it starts with nextActivity. It then checks the screen reached, what
 * was persisted in the USER_PREFERECES shared preferences, and what the server recorded (push
 * tokens, logs). Stored-login tests write those preferences directly before launching, so the keys
 * used here must match the ones UserPreferences reads. Asynchronous effects such as toasts and
 * push registration are polled with waitFor rather than asserted at once.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welravo.activitys.InfoActivity;
import com.welravo.activitys.LoginActivity;
import com.welravo.activitys.SettingsActivity;
import com.welravo.activitys.SplashActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.welravo.UserAccessLevel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import farm.server.FarmServer;

/** Start, log in, settings, log out, info, push registration and error reports. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Milliseconds in one day, used to place stored access and login times some days back; for
     * example 20 * DAY is 1,728,000,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void withNothingStoredTheStartOpensTheLoginScreen() throws Exception {
        // With no preferences written, the splash must fall through to the login screen; isShown
        // checks that the button is really visible, not just inflated.
        launch(SplashActivity.class);
        LoginActivity login = nextActivity(LoginActivity.class);
        assertTrue(login.findViewById(R.id.loginBtn).isShown());
    }

    @Test
    public void aRecentStoredLoginStartsIntoTheTreeWithTheUsersLevelAndMarksTheAccess() throws Exception {
        // LAST_ACCESS is pushed 20 days back, inside the 30-day window that
        // aStoredLoginCountsOnlyWhileRecentAndNotAsGuest pins down, so the splash must still skip
        // the login screen.
        storeLogin("admin", "admin1");
        long longAgo = System.currentTimeMillis() - 20L * DAY;
        prefs().edit().putLong("LAST_ACCESS", longAgo).commit();
        launch(SplashActivity.class);
        nextActivity(TreeTabsActivity.class);
        assertEquals(UserAccessLevel.Administrator, MyApp.userPreferences.userAccessLevel);
        // A strictly greater LAST_ACCESS proves the start rewrote the timestamp rather than only
        // reading it.
        assertTrue(prefs().getLong("LAST_ACCESS", 0) > longAgo);
    }

    @Test
    public void aRefusedStoredLoginSaysSoAndOpensTheLoginScreenAndIsForgotten() throws Exception {
        // The stored password does not match the server's account, so the background login on
        // start is refused.
        storeLogin("grower", "old-password");
        launch(SplashActivity.class);
        nextActivity(LoginActivity.class);
        assertEquals("login failed", ShadowToast.getTextOfLatestToast());
        // A fresh UserPreferences reads from the preferences file, so this checks that the stored
        // login was cleared there and not only in MyApp.userPreferences.
        assertFalse(new UserPreferences(context()).isAuthenticeated());
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenAndAGoodOneRegistersForPushAndOpensTheTree() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "grower", "grower2");
        // The refusal arrives asynchronously, so the toast is polled; afterwards the login screen
        // must still be alive with no new activity queued.
        waitFor("the refusal", () -> "login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Only the password is retyped (the user field still holds grower), and Done on the
        // keyboard triggers the login instead of the button.
        EditText password = (EditText) login.findViewById(R.id.passTxt);
        password.setText("grower1");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        nextActivity(TreeTabsActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(UserAccessLevel.User, MyApp.userPreferences.userAccessLevel);
        assertTrue(new UserPreferences(context()).isAuthenticeated());
        // pushTokens() is matched as text, so the expected fragment ties the device id to the user
        // and the current Firebase token in exactly this shape.
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor("the push registration", () -> server.pushTokens().contains(
                "\"" + ServicesUtilty.DEVICE_ID + "\":{\"User\":\"grower\",\"Token\":\"" + token + "\"}"));
    }

    @Test
    public void theGuestButtonLogsInReadOnly() throws Exception {
        LoginActivity login = loginScreen();
        // The guest button needs no credentials; the level it yields must be ReadOnly.
        login.findViewById(R.id.loginGuestBtn).performClick();
        nextActivity(TreeTabsActivity.class);
        assertEquals(UserAccessLevel.ReadOnly, MyApp.userPreferences.userAccessLevel);
    }

    /** The start skips the login screen only for a stored user, seen within 30 days and logged in within 90. */
    @Test
    public void aStoredLoginCountsOnlyWhileRecentAndNotAsGuest() throws Exception {
        // Boundary pairs: 29 days since access with 89 since login passes. 31 days since access,
        // or 91 since login, each fails on its own. The user guest fails even with both times set
        // to now.
        long now = System.currentTimeMillis();
        assertTrue(storedLogin("grower", now - 29 * DAY, now - 89 * DAY).isAuthenticeated());
        assertFalse(storedLogin("grower", now - 31 * DAY, now - DAY).isAuthenticeated());
        assertFalse(storedLogin("grower", now - DAY, now - 91 * DAY).isAuthenticeated());
        assertFalse(storedLogin("guest", now, now).isAuthenticeated());
    }

    @Test
    public void theSavedServerAddressAndThemeAreUsedByTheNextLogin() throws Exception {
        // Port 0 lets the system choose a free port for a second server, so the push registration
        // must arrive at this saved address and not at the default server.
        FarmServer other = FarmServer.start(0);
        try {
            LoginActivity login = loginScreen();
            shadowOf(login).clickMenuItem(R.id.settings);
            SettingsActivity settings = nextActivity(SettingsActivity.class);
            CheckBox light = (CheckBox) settings.findViewById(R.id.isThemeWhiteCkb);
            // Flipping whatever the current setting is keeps the test independent of the default
            // theme; lightTheme records the value chosen.
            light.setChecked(!light.isChecked());
            boolean lightTheme = light.isChecked();
            ((EditText) settings.findViewById(R.id.ipTxt)).setText("127.0.0.1:" + other.port());
            // Saving must close the settings screen; the login screen started earlier is reused
            // for the next login.
            settings.findViewById(R.id.saveBtn).performClick();
            assertTrue(settings.isFinishing());

            logIn(login, "grower", "grower1");
            TreeTabsActivity tree = nextActivity(TreeTabsActivity.class);
            waitFor("the push registration at the saved address", () -> other.pushTokens().contains("grower"));
            // The attribute resolved on the tree screen's theme shows which theme was applied;
            // each expected value belongs to one of the two settings.
            TypedValue highlight = new TypedValue();
            tree.getTheme().resolveAttribute(R.attr.highlightHackgroundColor, highlight, true);
            assertEquals(lightTheme ? 0xFFBBDEFB : 0xFF90A4AE, highlight.data);
            // A fresh UserPreferences confirms that both the address and the theme were persisted,
            // not just applied.
            UserPreferences stored = new UserPreferences(context());
            assertEquals("127.0.0.1:" + other.port(), stored.getIp());
            assertEquals(lightTheme, stored.isWhiteTheme());
        } finally {
            // Stopped in finally so a failed assertion does not leave the extra server's port
            // bound.
            other.stop();
        }
    }

    @Test
    public void logOutGoesBackToTheLoginScreenUnregistersAndTheNextStartAsksAgain() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "grower", "grower1");
        TreeTabsActivity tree = nextActivity(TreeTabsActivity.class);
        // Registration must be seen first; otherwise the later absence of the device id would
        // prove nothing about unregistration.
        waitFor("the push registration", () -> server.pushTokens().contains(ServicesUtilty.DEVICE_ID));

        shadowOf(tree).clickMenuItem(R.id.menuItem_logOut);
        nextActivity(LoginActivity.class);
        assertTrue(tree.isFinishing());
        waitFor("the push unregistration", () -> !server.pushTokens().contains(ServicesUtilty.DEVICE_ID));

        // A new start must show the login screen again, so logging out also cleared the stored
        // login.
        launch(SplashActivity.class);
        nextActivity(LoginActivity.class);
    }

    @Test
    public void infoShowsThePageFromTheAssetsAndTheVersion() throws Exception {
        // The info screen is opened by a viewer, so it needs no higher level.
        TreeTabsActivity tree = startLoggedIn("viewer", "viewer1");
        shadowOf(tree).clickMenuItem(R.id.menuItem_info);
        InfoActivity info = nextActivity(InfoActivity.class);
        WebView page = (WebView) info.findViewById(R.id.wv_description);
        assertEquals("file:///android_asset/description.html", shadowOf(page).getLastLoadedUrl());
        // Opening and closing the asset proves that description.html is really packaged, since the
        // WebView check above only compares the URL.
        context().getAssets().open("description.html").close();
        assertEquals("Version 3.20v", ((TextView) info.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void anUncaughtExceptionGoesToALogFileAndTheServerACaughtOneToAFileOnly() throws Exception {
        // The current default handler is saved and restored in finally, so later tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final IllegalStateException crash = new IllegalStateException("valve table out of step");
        final boolean[] handedOn = new boolean[1];
        // The test expects the app's crash handling to hand the exception on to the default
        // handler that was in place before; handedOn turns true only for this exact exception
        // object.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] |= e == crash);
        try {
            loginScreen();
            // Throwing on a separate thread leaves the exception uncaught, so the default-handler
            // path runs; join waits until that thread has died.
            Thread crashing = new Thread(() -> {
                throw crash;
            });
            crashing.start();
            crashing.join();
            waitFor("the platform's handler", () -> handedOn[0]);
            // The uncaught report must reach the server, marked with pException true, and must
            // also be written under Downloads/uManage/Logs/UncaughtException.
            assertTrue(server.logs().contains("valve table out of step"));
            assertTrue(server.logs().contains("\"pException\":true"));
            assertTrue(logFileHolds("UncaughtException", "valve table out of step"));

            // A caught exception is only written to the CaughtException folder; its message must
            // never appear in the server's logs.
            MyApp.reportErrorToServer.caughtException(new RuntimeException("reading skipped"));
            waitFor("the caught exception's file", () -> logFileHolds("CaughtException", "reading skipped"));
            assertFalse(server.logs().contains("reading skipped"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Scans every file in Downloads/uManage/Logs/<kind> for the text. It returns false when the
     * folder does not exist yet, because listFiles then returns null and the loop never runs.
     */
    private static boolean logFileHolds(String kind, String text) throws Exception {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "uManage/Logs/" + kind).listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            if (new String(Files.readAllBytes(files[i].toPath()), "UTF-8").contains(text))
                return true;
        return false;
    }

    /**
     * The file name must match the one the app opens, or the values written here would go to a
     * different preferences file.
     */
    private static SharedPreferences prefs() {
        return context().getSharedPreferences("USER_PREFERECES", Context.MODE_PRIVATE);
    }

    /**
     * Writes the user and both timestamps in one synchronous commit, then builds a fresh
     * UserPreferences that reads them back.
     */
    private static UserPreferences storedLogin(String user, long lastAccess, long lastLogin) {
        prefs().edit().putString("USER_NAME", user).putLong("LAST_ACCESS", lastAccess)
                .putLong("LAST_LOGIN", lastLogin).commit();
        return new UserPreferences(context());
    }

    /**
     * Assumes no valid stored login; otherwise the splash would start the tree and nextActivity
     * would not find a LoginActivity.
     */
    private static LoginActivity loginScreen() throws Exception {
        launch(SplashActivity.class);
        return nextActivity(LoginActivity.class);
    }

    /**
     * Fills both fields and presses the login button; the result is asynchronous, so callers
     * follow with nextActivity or waitFor.
     */
    private static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userTxt)).setText(user);
        ((EditText) login.findViewById(R.id.passTxt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }
}
