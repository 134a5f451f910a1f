/*
 * Checks the app's launch path in a single test. On a fresh install the launch leads to the
 * disclaimer screen, and accepting it opens the main screen and clears the first-warning flag. A
 * second launch then goes through the splash screen straight to the main screen. A server is
 * started before each test and handed back to AppStart.stop after it.
 */
package com.welbelia.basic.fun.main.view.base;

import android.app.Activity;

import com.welbelia.AppStart;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.stub.server.StubServer;
import com.welbelia.wheelock.theparkside.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppStart.startServer();
    }

    @After
    public void tearDown() {
        AppStart.stop(server);
    }

    @Test
    public void firstLaunchShowsTheDisclaimerThenTheHomePageAndLaterLaunchesGoThroughTheSplash() {
        Activity disclaimer = AppStart.next(AppStart.launch());
        assertTrue(disclaimer instanceof UserDisclaimerActivity);
        assertTrue(AppStart.describe(disclaimer).contains("accepts no liability"));

        // Clicking accept is what moves the app on; AppStart.next then returns the screen the
        // disclaimer started.
        disclaimer.findViewById(R.id.acceptBtn_main_activity_user_disclaimer).performClick();
        Activity main = AppStart.next(disclaimer);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppStart.describe(main).contains("Parcels"));
        // The flag must be cleared here, because the launch below expects the splash and not the
        // disclaimer.
        assertFalse(AppConfiguration.getInstance().isFirstWarning());

        Activity splash = AppStart.launch();
        assertTrue(splash instanceof StartActivity);
        assertTrue(AppStart.next(splash) instanceof MainActivity);
    }
}
