package com.syvorix.android.moviesfad;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Test base: the server stand-in started, then the app from MainActivity against it; the stand-in stops after the test. */
public abstract class StartedApp {
    protected StandInServer server;
    protected MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }
}
