/*
 * Tests beacon alerts end to end. Setup logs in through ApiStandIn and resets process lifecycle
 * state. startWithBeacons then runs the splash and main screens, so the session manager fetches
 * the beacon list and the beacon library monitors one region per listed uuid. Each test calls the
 * application's didEnterRegion directly with a Region for one uuid. In the foreground the app
 * shows the beacon's message in a dialog. In the background it posts a notification on CHANNEL,
 * records a track call on the server, and opens the full message when the notification is tapped.
 * A beacon outside its time window yields neither.
 */
package com.jalmevia.master.beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonObject;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.SplashActivity;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Beacon alerts: the list comes with the startup login check, the test enters regions as the beacon library would. */
@RunWith(RobolectricTestRunner.class)
public class BeaconAlertTest {
    /**
     * A listed beacon whose alert fires when its region is entered.
     */
    private static final String STORE = "5A4BCFCE-174E-4BAC-A814-092E77F6B7E5";
    /**
     * A listed beacon whose time window excludes the test run, so entering its region posts
     * nothing.
     */
    private static final String OPENING_DAY = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0";
    /**
     * The channel id beacon notifications are posted on. The test checks both the notification and
     * the channel the app created.
     */
    private static final String CHANNEL = "com.jalmevia.louisvillebats.BEACON";

    private SFApplication app;
    private NotificationManager notifications;

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Before
    public void logIn() throws Exception {
        // Robolectric gives each test a new application, so app and notifications are fetched
        // again in every setup.
        app = (SFApplication) RuntimeEnvironment.getApplication();
        // A device with Bluetooth LE, where the beacon library monitors regions.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A new process has no activity started; Robolectric keeps ProcessLifecycleOwner's counts
        // from earlier tests.
        Object owner = ProcessLifecycleOwner.get();
        // Zero started and resumed counts, with pause and stop marked as already sent, make the
        // process look stopped, so its lifecycle follows only the activities this test starts.
        for (String name : new String[]{"mStartedCounter", "mResumedCounter"}) declared(owner, name).setInt(owner, 0);
        for (String name : new String[]{"mPauseSent", "mStopSent"}) declared(owner, name).setBoolean(owner, true);
        // Logs in before any activity starts, so the startup login check finds a session and
        // fetches the beacon list.
        ApiStandIn.logIn(app, "fan", "secret");
    }

    @Test
    public void entryInFrontShowsTheMessageInTheApp() {
        startWithBeacons();
        // Scanning was started again with the regions of the fetched list.
        assertTrue(monitored(STORE) && monitored(OPENING_DAY));

        // Stands in for the beacon library's entry callback.
        app.didEnterRegion(region(STORE));
        idle();

        assertEquals("Welcome to the team store! Every cap is 20% off today with this message.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // In the foreground the message shows in the app and no notification is posted.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void entryInBackgroundPostsANotificationThatOpensTheMessage() throws Exception {
        ActivityController<MainActivity> main = startWithBeacons();
        // ProcessLifecycleOwner reports the stop only after a short delay, so the looper clock is
        // advanced a second before the foreground check.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SFApplication.isInForeground());

        // No idle is needed here: the assertions right after show that the notification is posted
        // within this call.
        app.didEnterRegion(region(STORE));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(CHANNEL, posted.get(0).getChannelId());
        assertEquals(CHANNEL, notifications.getNotificationChannel(CHANNEL).getId());
        assertEquals("You're at the team store: caps are 20% off today.", shadowOf(posted.get(0)).getContentText());
        // Tracking is a server call made off the main thread, so the test polls the server's
        // records for the beacon id "team-store".
        waitFor(() -> tracked("team-store"));
        // The next entry reads the end time that the post stored: no crash, nothing more posted.
        app.didEnterRegion(region(STORE));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // The tap opens the main screen with the beacon's uuid, which shows the full message.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // setup handles the tap's intent, and idle then lets the dialog show.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome to the team store! Every cap is 20% off today with this message.",
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void beaconOutsideItsTimeWindowPostsNothing() {
        startWithBeacons();

        // This entry takes the same path as the store beacon, but the time window stops it.
        app.didEnterRegion(region(OPENING_DAY));
        idle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Splash, then the main screen, which checks the login and fetches the beacon list. */
    private ActivityController<MainActivity> startWithBeacons() {
        // Robolectric does not start activities, so the intent the splash started is used to build
        // MainActivity by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // The splash finished itself: Android closes it.
        splash.pause().stop().destroy();
        // The beacon library keeps its regions from earlier tests: wait for this start's list too.
        waitFor(() -> SFApplication.getSessionManager().getBeacons() != null && monitored(STORE));
        return main;
    }

    /**
     * Compares unique ids, which for the app's regions are the beacon uuids.
     */
    private boolean monitored(String uuid) {
        for (Region r : BeaconManager.getInstanceForApplication(app).getMonitoredRegions()) {
            if (r.getUniqueId().equals(uuid)) return true;
        }
        return false;
    }

    /**
     * Its unique id "entered" matches none of the monitored regions' ids, so only the first
     * identifier carries the uuid.
     */
    private static Region region(String uuid) {
        return new Region("entered", Identifier.parse(uuid), null, null);
    }

    /** Whether the stand-in recorded trackBeaconMessage for the beacon. */
    @SuppressWarnings("unchecked")
    private static boolean tracked(String bId) {
        try {
            // Reads the server's private state and its records list by reflection. The state's
            // lock is held while iterating, matching the lock the server's own code takes on it.
            Object state = field(ApiStandIn.start(), "state");
            synchronized (state) {
                for (JsonObject r : (List<JsonObject>) field(state, "records")) {
                    if (r.get("kind").getAsString().equals("beacon") && r.get("b_id").getAsString().equals(bId)) return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of reading as "not tracked".
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        return declared(o, name).get(o);
    }

    private static Field declared(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 rounds, idling the main looper and sleeping 20 ms each, so about 5 s in all,
     * to let background threads answer. It then idles once more and asserts, failing the test if
     * the condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
