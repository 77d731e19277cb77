/*
 * Starts the API server, then launches the manifest's launcher activity the way a device would. It
 * prints the app name, the screen's class name and each visible text in screen order. The server
 * is stopped at the end only if this run started it.
 */
package com.melravo.bettingtips;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;

import apiserver.ApiServer;

/**
 * The README's start command (mvn test -Dtest=Start): starts the API server stand-in, opens the app
 * from its launcher as a person would, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = null;
        try {
            server = AppHost.start();
        } catch (BindException e) {
            // Another process already holds the server's port. server stays null and the app talks
            // to that running server instead.
            System.out.println("The API server stand-in is already running: the app uses it.");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // The condition holds at once, so await idles the main looper a single time. Answers still
        // on their way may not appear in the printout.
        AppHost.await(() -> true);

        System.out.println("=== " + app.getString(R.string.app_name) + ": " + screen.getSimpleName() + " ===");
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        System.out.println("===");
        if (server != null) {
            server.stop();
        }
    }
}
