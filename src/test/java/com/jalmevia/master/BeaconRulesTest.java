/*
 * Checks when SFApplication posts a beacon's message on region entry. enter clears the stored
 * notification logs and can seed one. It installs a single beacon with the given start, end,
 * repeat delay and show limit, all as strings with times in epoch seconds, and returns how many
 * notifications the entry added. Each case is set relative to the clock at test start, with
 * 60-second margins around the window.
 */
package com.jalmevia.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.jalmevia.master.models.SFBeacon;
import com.jalmevia.master.models.SFBeaconNotificationLog;

import java.util.Collections;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SFApplication's rules for posting a beacon message when its region is entered (in the background). */
@RunWith(RobolectricTestRunner.class)
public class BeaconRulesTest {

    /**
     * Used both as the beacon's uuid and as the entered region's id and identifier, so the region
     * and the beacon share one uuid.
     */
    private static final String UUID = "2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6";

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    private int enter(String start, String end, String delay, String limit, SFBeaconNotificationLog log) {
        SFApplication app = (SFApplication) RuntimeEnvironment.getApplication();
        // Cleared first so that logs from earlier calls do not count against the show limit or the
        // delay.
        app.removeAllStoredBeaconLogs(app);
        if (log != null) app.storeBeaconLog(app, log);
        SFBeacon beacon = new SFBeacon();
        beacon.setBId("b1");
        beacon.setBuuid(UUID);
        beacon.setBmessage("Welcome");
        beacon.setMessageStart(start);
        beacon.setMessageEnd(end);
        beacon.setMessageRepeatDelay(delay);
        beacon.setMessageShowTotalTimes(limit);
        SFApplication.getSessionManager().setBeacons(Collections.singletonList(beacon));
        // Lets the app take in the new beacon list before the region is entered.
        app.onBeaconListUpdated();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts are taken before and after, because notifications from earlier calls stay in the
        // manager.
        int before = shadowOf(manager).size();
        app.didEnterRegion(new Region(UUID, Identifier.parse(UUID), null, null));
        return shadowOf(manager).size() - before;
    }

    @Test
    public void postsInsideTheWindowAndAfterTheRepeatDelay() {
        long now = System.currentTimeMillis() / 1000;
        // The window runs from a minute ago to a minute ahead, and there is no log, so this is a
        // first post.
        assertEquals(1, enter(String.valueOf(now - 60), String.valueOf(now + 60), "30", "3", null));
        // An empty end leaves the window open. The last post was 31 s ago, past the 30 s delay,
        // and only 1 of 3 shows is used.
        assertEquals(1, enter(String.valueOf(now - 60), "", "30", "3", new SFBeaconNotificationLog(UUID, "Welcome", now - 31, 1)));
        // no show limit at all
        assertEquals(1, enter(String.valueOf(now - 60), String.valueOf(now + 60), "30", null, null));
        // a new message past the old one's limit starts its own count
        SFApplication app = (SFApplication) RuntimeEnvironment.getApplication();
        // The log is for a different message that used all 3 shows, yet this one posts and its
        // stored count starts again at 1.
        assertEquals(1, enter(String.valueOf(now - 60), "", "30", "3", new SFBeaconNotificationLog(UUID, "Old news", now - 3600, 3)));
        assertEquals(1, app.getStoredBeacon(app, UUID).getPostCount());
    }

    @Test
    public void postsNothingOutsideTheWindowPastTheLimitOrWithinTheDelay() {
        long now = System.currentTimeMillis() / 1000;
        // The window opens a minute from now, so nothing is posted yet.
        assertEquals(0, enter(String.valueOf(now + 60), String.valueOf(now + 120), "30", "3", null));
        // The same message has already been shown 3 times, which is the limit.
        assertEquals(0, enter(String.valueOf(now - 60), "", "30", "3", new SFBeaconNotificationLog(UUID, "Welcome", now - 3600, 3)));
        // It was last shown 10 s ago, inside the 30 s delay.
        assertEquals(0, enter(String.valueOf(now - 60), "", "30", "3", new SFBeaconNotificationLog(UUID, "Welcome", now - 10, 1)));
        // no beacon list yet
        SFApplication app = (SFApplication) RuntimeEnvironment.getApplication();
        // With no beacon list, entering must post nothing; the total checked below is 0 because
        // this test's earlier entries posted none.
        SFApplication.getSessionManager().setBeacons(null);
        app.onBeaconListUpdated();
        app.didEnterRegion(new Region(UUID, Identifier.parse(UUID), null, null));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
