/*
 * Base class for the Robolectric tests. Before each test the GisServer is started if needed and
 * its data reset. After each test the gis.server property is cleared, so a test that called
 * networkDown leaves the next test with its normal server. Helpers let a test move the device's
 * GPS position and pump the main looper until a condition holds.
 */
package nic.gis.punjab;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import gisserver.GisServer;

// Runs each test against the GIS server stand-in with fresh sample data.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        GisServer.ensureStarted();
        GisServer.reset();
    }

    /** From now on the app's GIS and SOAP requests find no server, as on a lost network. */
    static void networkDown() {
        // Nothing listens on port 1 of localhost, so every connection to it fails.
        System.setProperty("gis.server", "http://localhost:1");
    }

    @After
    public void networkUp() {
        System.clearProperty("gis.server");
    }

    /**
     * The counter lasts across the whole run, so each new fix's elapsed time is one second after
     * the previous fix.
     */
    private static long fixes;

    /** Grants both location permissions and gives the device a GPS fix at lon/lat (WGS84). */
    static void setDeviceLocation(double lon, double lat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // Fixes 1 s apart, else the shadow drops them (the app asks GPS for at most one a second).
        fix.setElapsedRealtimeNanos(++fixes * 1_000_000_000L);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            // Idling runs callbacks posted to the main looper, and the short sleep gives
            // background threads time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle after the condition holds lets any main-thread work it triggered run too.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
