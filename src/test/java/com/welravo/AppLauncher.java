/*
 * start reads the port after the colon in default_ip and probes it with a socket. It starts a
 * FarmServer there only if nothing answers, and it stops only a server it started itself. It then
 * walks through up to four activities: show idles about two seconds and saves a 480x800 render,
 * the login fields are filled once when a login button is present, and next waits up to 15 seconds
 * for the app to start another activity.
 */
package com.welravo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welravo.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;

import farm.server.FarmServer;

/**
 * Plays the host's part (the README's start command): creates MyApp and SplashActivity under
 * Robolectric, lets their timers and tasks run against the farm server and prints each activity
 * it reaches, with a PNG of its screen in target/screens. With -Duser=NAME -Dpassword=PASS it
 * logs in on the login screen. Uses the server at the app's setting, or starts one there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String ip = RuntimeEnvironment.getApplication().getString(R.string.default_ip);
        // Example: "host:8080" gives port 8080; the host part is not used, because both the probe
        // and the server use the loopback address.
        int port = Integer.parseInt(ip.substring(ip.indexOf(':') + 1));
        FarmServer server = null;
        // A successful connection means something already listens on the port, so server stays
        // null and nothing is stopped at the end.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            System.out.println("using the farm server at " + ip);
        } catch (Exception notRunning) {
            server = FarmServer.start(port);
            System.out.println("started the farm server at " + ip);
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity act = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String user = System.getProperty("user");
        // At most four screens; the loop ends early when next finds no new activity in time.
        for (int step = 0; act != null && step < 4; step++) {
            show(act, screens, step);
            if (user != null && act.findViewById(R.id.loginBtn) != null) {
                ((EditText) act.findViewById(R.id.userTxt)).setText(user);
                ((EditText) act.findViewById(R.id.passTxt)).setText(System.getProperty("password", ""));
                act.findViewById(R.id.loginBtn).performClick();
                // Cleared so the login is tried at most once, even if a later screen also has a
                // login button.
                user = null;
            }
            act = next();
        }
        if (server != null) {
            server.stop();
        }
    }

    private static Activity next() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs pending main-thread work, then takes the next intent the app passed to
            // startActivity, which removes it from Robolectric's queue.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // The activity is built from the intent the app sent, so its extras reach it;
                // earlier activities are neither finished nor destroyed here.
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity act, File screens, int step) throws Exception {
        // About two seconds (40 rounds of 50 ms) of idling, so timers and background results reach
        // the screen before it is drawn.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = act.getWindow().getDecorView();
        // Forces an exact 480 by 800 layout so the drawn view matches the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by step and class, e.g. 0-SplashActivity.png, so the files sort in the order the
        // screens were reached.
        File png = new File(screens, step + "-" + act.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + act.getClass().getName() + " (screen: " + png + ")");
    }
}
