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
        addToCatalog();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Catalog entries of the test's own, put before the app starts: the app's first feeds hold the catalog's entities whole. */
    protected void addToCatalog() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The date as the app writes it in the device's locale: the best pattern of the skeleton ("yMMMd": Dec 7, 2026; "yMMMM": May 2020). */
    public static String shown(java.time.LocalDate date, String skeleton) {
        return java.time.format.DateTimeFormatter.ofPattern(android.text.format.DateFormat.getBestDateTimePattern(java.util.Locale.getDefault(), skeleton)).format(date);
    }
}
