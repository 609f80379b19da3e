/*
 * launch runs as a JUnit test under Robolectric with native graphics on a 360x640 dp xhdpi screen,
 * so views measure and draw to real pixels. main runs the same test from a plain Java entry point
 * and turns its result into the exit code. The finally block shuts the server down whichever step
 * fails. printScreen and walk make the text dump, depth-first from the decor view.
 */
package com.live.fox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.fox.server.FoxServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's start, as the host would do it: starts the backend replacement, launches the launcher
 * activity, follows the activity it opens to the main screen, prints the texts on screen and saves
 * a PNG of it to target/screenshots/main.png. Not matched by surefire's default includes.
 *   mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Port from -Dfox.server.port, otherwise 18080.
        FoxServer server = FoxServer.start(Integer.getInteger("fox.server.port", 18080));
        // The app reads its backend address from this property.
        System.setProperty("fox.server.url", server.url());
        // the host has a network: the device says so (the live list's pages ask before they list)
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Marks the active network as validated, which a connectivity check on the device reads as
        // online.
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), up);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The launcher finishes itself once it has started the next screen; waitFor runs the
            // main looper until then.
            Jobs.waitFor(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Built from the recorded intent, so MainActivity gets the extras the launcher set.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // About two seconds of real time, idling the looper every 100 ms so replies arriving
            // from other threads are handled and the tasks they post run.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            printScreen(main);
            View root = main.getWindow().getDecorView();
            // Sized to the decor view as laid out.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/main.png");
            // Creates target/screenshots if it does not exist.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            server.shutdown();
        }
    }

    static void printScreen(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName());
        walk(a.getWindow().getDecorView(), 0);
    }

    private static void walk(View v, int depth) {
        // A view that is not visible is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                // Two spaces per level, e.g. a text three levels below the decor view is indented
                // by six spaces.
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), depth + 1);
            }
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        // Prints each failure's stack trace.
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        // Robolectric leaves non-daemon threads behind.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
