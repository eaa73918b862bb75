/*
 * Covers the location step of start-up. With the GPS feature present and fine location granted, a
 * signed-in start opens Home and also starts LocationUpdatesService. That service then registers
 * exactly one GPS listener and drops it when destroyed. Without the permission, the service stops
 * itself on its first start command. Robolectric only records a started service, so the tests
 * drive it by hand through a ServiceController.
 */
package com.welvanex.hangtime.activity.auth;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.vidgo.services.LocationUpdatesService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in's location step: with GPS and the user's leave, location updates start before Home; without leave they never do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class GeoLocationTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    @Test
    public void allowedLocationStartsTheUpdatesThenHomeOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The feature and the permission are both set before StartupActivity is built, because its
        // location step reads them when it runs.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AuthFlow.signIn("demo@example.com", "demo12345");
        Robolectric.buildActivity(StartupActivity.class).setup();
        AuthFlow.started(HomeActivity.class);
        // Takes the first service the app recorded, so this assumes the location service is the
        // first one started during start-up.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationUpdatesService.class.getName(), service.getComponent().getClassName());

        // The provider is turned on before the start command, so GPS is already enabled when the
        // service runs.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        ServiceController<LocationUpdatesService> updates = Robolectric.buildService(LocationUpdatesService.class, service).create().startCommand(0, 1);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Exactly one listener means the service asked for GPS updates once.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        updates.destroy();
        // Destroying the service must remove its listener, or updates would go on after the
        // service is gone.
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void withoutLeaveTheServiceStopsAtOnce() {
        // No permission is granted in this test, and Robolectric gives each test a fresh
        // application, so the grant from the other test does not carry over.
        ServiceController<LocationUpdatesService> updates = Robolectric.buildService(LocationUpdatesService.class).create().startCommand(0, 1);
        // isStoppedBySelf holds only if the service called stopSelf on itself.
        assertTrue(shadowOf(updates.get()).isStoppedBySelf());
    }
}
