package com.sybetra.ly.android;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README, "The start"): launches the manifest's launcher activity with the
 * servers' stand-in answering from -Dresponses, applies -Dsteps, and prints each screen with a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        File responses = new File(System.getProperty("responses", "target/responses"));
        File record = new File("target/requests.log");
        // Starts the run's record afresh.
        record.delete();
        StandInServer server = StandInServer.start(responses, record);
        try {
            // The user allows what the app asks for, as on a phone.
            Application app = RuntimeEnvironment.getApplication();
            // Every permission the manifest requests is granted, so no permission prompt stops the
            // steps.
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            // Lets installs from unknown sources go ahead, as a user who allowed them would.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            AppHost host = new AppHost();
            host.print = true;
            host.launch();
            host.show("start");
            host.steps(System.getProperty("steps", ""));
            System.out.println("== requests the app sent: " + record);
        } finally {
            server.stop();
        }
    }
}
