/*
 * Gives each test class one in-process FarmServer. Before each test it resets MyApp's static state
 * and stores the server address and a fixed ANDROID_ID. After each test it detaches update
 * observers and waits until the AsyncTask pool is quiet. Helpers let a test call the server over
 * HTTP as another client, store a login, start the app and step through activities. They work by
 * pumping the main looper until a condition holds or 20 seconds pass.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TabHost;

import com.welravo.activitys.SplashActivity;
import com.welravo.activitys.TreeTabsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import farm.server.FarmServer;

/**
 * Runs the app under Robolectric against the stand-in farm server, started in-process on a free
 * port; the app's server setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class})
public abstract class AppTestBase {

    /** Lets the framework's own TabHost run: Robolectric's keeps the tab indicators out of the TabWidget. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // An empty shadow for TabSpec so that, together with RealTabHost, the framework's own tab spec
    // code runs.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Shared by every test in the class; startServer sets it and the tests read its port.
    protected static FarmServer server;

    /** This device's ANDROID_ID, which the app sends as its token (Robolectric's is empty). */
    protected static final String DEVICE = "device-1";

    @BeforeClass
    public static void startServer() {
        // Port 0 asks for a free port, and port() reports the one in use, which pointAppAtServer
        // stores for the app.
        server = FarmServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // MyApp keeps these in static fields that outlive a test, so they are cleared before each
        // test to keep an earlier login or tree from carrying over.
        MyApp.userPreferences = null;
        MyApp.setDisobj(null);
        MyApp.allLocationDisobj = null;
        MyApp.currentNode = null;
        MyApp.currentLocationNode = null;
        // commit writes synchronously, so the app reads this address as soon as it starts.
        context().getSharedPreferences("USER_PREFERECES", Context.MODE_PRIVATE).edit()
                .putString("IP", "127.0.0.1:" + server.port()).commit();
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /**
     * The screens of a test are never paused: drop what they left observing the server's updates,
     * and let the loads they started end here rather than in the next test.
     */
    @After
    public void dropUpdateObserversAndLetLoadsEnd() throws Exception {
        if (MyApp.getUpdatesManagerObservable != null)
            MyApp.getUpdatesManagerObservable.deleteObservers();
        // AsyncTask's shared pool is a ThreadPoolExecutor, so its active count and queue show
        // whether loads are still running.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        // Counts consecutive checks with no active or queued task and resets to 0 on any activity.
        // Five quiet checks in a row are needed, so a task that queues another between two checks
        // still holds the wait open.
        waitFor("the loads to end", () ->
                (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0) == 5);
    }

    /** Another client of the farm calls a service as the given user, with the device token and body if any; gives the answer. */
    protected static String call(String service, String user, String password, String token, String body) throws IOException {
        // Calls the same server the app uses, but directly and without going through the app.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/uManageServices/jsonservices/" + service).openConnection();
        // HTTP Basic authentication: user and password joined by a colon, encoded as UTF-8, then
        // as Base64.
        c.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
        if (token != null)
            c.setRequestProperty("token", token);
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            // With doOutput set, HttpURLConnection sends the request as a POST carrying the body
            // written here, before the response code is read.
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any other status fails the test here, before the body is read.
        assertEquals(200, c.getResponseCode());
        // The \A delimiter makes the scanner return the whole body as one token; an empty body
        // gives "".
        try (Scanner answer = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return answer.hasNext() ? answer.next() : "";
        }
    }

    protected static String call(String service, String user, String password) throws IOException {
        return call(service, user, password, null, null);
    }

    /** Stores a login as a successful earlier log-in would have left it. */
    protected static void storeLogin(String user, String password) {
        // Both timestamps are the current time, as a log-in that had just happened would leave
        // them.
        long now = System.currentTimeMillis();
        context().getSharedPreferences("USER_PREFERECES", Context.MODE_PRIVATE).edit()
                .putString("USER_NAME", user).putString("USER_PASSWORD", password)
                .putLong("LAST_LOGIN", now).putLong("LAST_ACCESS", now).commit();
    }

    /** Starts the app at its launcher with a stored login and waits until the tree is loaded. */
    protected static TreeTabsActivity startLoggedIn(String user, String password) throws Exception {
        storeLogin(user, password);
        launch(SplashActivity.class);
        // The launcher must go straight to the tree screen; any other activity started next fails
        // the test in nextController.
        TreeTabsActivity tree = nextActivity(TreeTabsActivity.class);
        // The activity exists before its data does; waiting for MyApp's disobj makes the tree load
        // part of this call.
        waitFor("the tree", () -> MyApp.getDisobj() != null);
        return tree;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper, background tasks and timers run until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Each round runs pending main-thread work and then checks; the sleep gives background
        // threads time to post their results.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // After 20 seconds without the condition holding, the test fails and names what it waited
        // for.
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for the next activity that the app starts and brings it up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextActivity(Class<T> expected) throws Exception {
        return nextController(expected).get();
    }

    /** Brings up the next activity the app starts, keeping its controller for resume and rotation. */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each wait sees only starts made
        // after the previous one.
        waitFor("start of " + expected.getSimpleName(), () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Only the first new start is checked: a different activity fails the test rather than
        // being skipped.
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        // setup creates, starts and resumes the activity and makes it visible, so its views are
        // ready for clicks.
        ActivityController<T> controller = Robolectric.buildActivity(expected, started[0]).setup();
        // Idles again so work posted during creation has started before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    protected static <T extends Activity> T launch(Class<T> activity) {
        // Built without an intent from the app, as the system would start a launcher activity.
        T act = Robolectric.buildActivity(activity).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }
}
