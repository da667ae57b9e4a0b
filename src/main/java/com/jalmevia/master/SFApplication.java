/*
 * Starts the app's libraries and its session and data managers at process start, then watches for
 * iBeacon regions and turns a region entry into an in-app broadcast or a system notification. The
 * beacon list comes from the session manager. startScanningForBeacons builds one region per beacon
 * UUID for a RegionBootstrap, and onBeaconListUpdated rebuilds beaconsMap, the UUID lookup that
 * didEnterRegion uses. postNotificationIfNeeded checks each entry against the beacon's time
 * window, show limit and repeat delay, using a per-UUID log stored as JSON in shared preferences.
 * A process lifecycle observer keeps a static foreground flag, which decides between broadcast and
 * notification.
 */
package com.jalmevia.master;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.appevents.AppEventsLogger;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.google.gson.Gson;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.models.SFBeacon;
import com.jalmevia.master.models.SFBeaconNotificationLog;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.transport.SFDataManager;
import com.jalmevia.master.transport.SFSessionListener;
import com.jalmevia.master.transport.SFSessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.ResponseBody;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFApplication extends Application implements BootstrapNotifier, SFSessionListener, DefaultLifecycleObserver {
    private final static String TAG = "SFApplication";
    /**
     * Layout string in the beacon library's syntax: a matching prefix at bytes 2-3, three
     * identifiers at bytes 4-19, 20-21 and 22-23, and a power byte at 24.
     */
    public static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    public static final int NOTIF_ID_NEARBY_BEACON = 827618;

    /**
     * Static so other classes can reach them through the getters. They stay null until onCreate
     * has run.
     */
    private static SFSessionManager mSessionManager;
    private static SFDataManager mDataManager;

    private RegionBootstrap mRegionBootstrap;
    private BackgroundPowerSaver mBackgroundPowerSaver;
    private boolean mHaveDetectedBeaconsSinceBoot = false;

    /**
     * Set only from ProcessLifecycleOwner callbacks, so it reflects whether any activity of the
     * app is resumed, not one in particular.
     */
    private static boolean isInForeground = false;

    /**
     * Keyed by the upper-cased beacon UUID, which matches the upper-cased id1 that didEnterRegion
     * looks up. Only onBeaconListUpdated fills it.
     */
    private HashMap<String, SFBeacon> beaconsMap = new HashMap<String, SFBeacon>();

    @Override
    public void onCreate() {

        super.onCreate();
        // Registering the application as a process-level observer is what drives onResume and
        // onPause below, and so the foreground flag.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AppEventsLogger.activateApp(this);
        // This adapter accepts every priority and tag, so Logger output is printed in release
        // builds as well.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
        JodaTimeAndroid.init(this);
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        KontaktSDK.initialize(getResources().getString(R.string.kontakt_io_api_key));

        // The session manager must exist before startScanningForBeacons below, which reads its
        // beacon list. Registering the listener routes onBeaconListUpdated to this class.
        mSessionManager = new SFSessionManager(getApplicationContext());
        mSessionManager.registerListener(this);
        mDataManager = new SFDataManager(getApplicationContext());

        // The channel the beacon alerts post on (API 26 drops notifications without one).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification builder below uses this same channel ID. If the two differ,
            // notifications on API 26 and later have no channel.
            NotificationChannel channel = new NotificationChannel("com.jalmevia.louisvillebats.BEACON",
                    getString(R.string.beacon_channel_name), NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        startScanningForBeacons();

        // holding a reference to a BackgroundPowerSaver lets the beacon library save battery
        // whenever the application is not visible
        mBackgroundPowerSaver = new BackgroundPowerSaver(this);
    }

    public static SFSessionManager getSessionManager() { return mSessionManager; }

    public static SFDataManager getDataManager() { return mDataManager; }

    /**
     * Disabling the bootstrap stops region monitoring. Setting the field to null marks scanning as
     * off, so a second call does nothing.
     */
    public void stopScanningForBeacons() {
        Log.d(TAG, "Stopping beacon listener");
        if (mRegionBootstrap != null) {
            mRegionBootstrap.disable();
            mRegionBootstrap = null;
        }
    }

    public void startScanningForBeacons() {
        Log.d(TAG, "Starting beacon listener");
        // By default the AndroidBeaconLibrary will only find AltBeacons.  If you wish to make it
        // work with other kinds of beacons, you must supply the beacon layout expression-e.g.
        //   m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24 - for iBeacons
        //   m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24 - for AltBeacons
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
        // Parsers and all monitored and ranged regions are cleared first, so a restart does not
        // add a second parser or keep regions from an older beacon list.
        beaconManager.getBeaconParsers().clear();
        // The region collections are copied before the loop because stopping a region removes it
        // from the collection being iterated.
        for (Region region : new ArrayList<>(beaconManager.getMonitoredRegions())) beaconManager.stopMonitoring(region);
        for (Region region : new ArrayList<>(beaconManager.getRangedRegions())) beaconManager.stopRangingBeacons(region);
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout(SFApplication.IBEACON_LAYOUT));
        BeaconManager.setDebug(true);

        // set up background monitoring for beacons: even if the app is closed,
        // it will wake up in the background when a beacon is spotted
        Log.d(TAG, "setting up background monitoring for beacons and power saving");

        List<SFBeacon> sfBeaconList = getSessionManager().getBeacons();
        if (sfBeaconList != null) {
            List<org.altbeacon.beacon.Region> regions = new ArrayList<Region>();

            Iterator<SFBeacon> iterator = sfBeaconList.iterator();
            while (iterator.hasNext()) {
                SFBeacon beacon = iterator.next();

                // Each region uses the upper-cased UUID as both its unique ID and id1. Major and
                // minor are left null, so any beacon with that UUID falls inside the region.
                Region sfRegion = new Region(beacon.getBuuid().toUpperCase(), Identifier.parse(beacon.getBuuid().toUpperCase()), null, null);
                regions.add(sfRegion);
            }

            // Building the RegionBootstrap starts monitoring at once. The application, as
            // BootstrapNotifier, receives the enter, exit and state callbacks.
            mRegionBootstrap = new RegionBootstrap(this, regions);

        }
        else {
            // stop scanning for beacons
            stopScanningForBeacons();
        }
    }

    @Override
    public void didEnterRegion(org.altbeacon.beacon.Region region) {

        Log.d(TAG, "did enter region.");
        // id1 holds the UUID given in startScanningForBeacons, and upper-casing it matches the
        // beaconsMap keys. A region whose UUID is not in the map is ignored, for example before
        // onBeaconListUpdated has run.
        String buuid = region.getId1().toString().toUpperCase();

        SFBeacon sfBeacon = beaconsMap.get(buuid);
        if (sfBeacon != null) {
            postNotificationIfNeeded(sfBeacon);
        }
    }

    @Override
    public void didExitRegion(org.altbeacon.beacon.Region region) {
        Log.d(TAG, "I no longer see a beacon.");
    }

    @Override
    public void didDetermineStateForRegion(int state, org.altbeacon.beacon.Region region) {
        String stateString = "OUTSIDE (" + state + ")";
        // Every state other than INSIDE is logged as outside.
        if (state == MonitorNotifier.INSIDE) {
            stateString = "INSIDE";
        }
        Log.d(TAG, "Current region state is: " + stateString);
    }

    @Override
    public void onUserLogIn() {
        // nothing to do here
    }

    @Override
    public void onUserLogOut() {
        // nothing to do here
    }

    @Override
    public void onUserSessionUpdated() {
        // nothing to do here
    }

    @Override
    public void onBeaconListUpdated() {
        // Monitoring for the old list stops here, and this method does not start it again. Only
        // the map of known beacons is rebuilt.
        stopScanningForBeacons();

        // reinitalize beaconsMap
        if (beaconsMap == null) {
            beaconsMap = new HashMap<String, SFBeacon>();
        }
        beaconsMap.clear();

        List<SFBeacon> sfBeaconList = getSessionManager().getBeacons();
        // A null list, as in startScanningForBeacons, leaves the map empty.
        if (sfBeaconList == null) {
            return;
        }
        Iterator<SFBeacon> iterator = sfBeaconList.iterator();
        while (iterator.hasNext()) {
            SFBeacon beacon = iterator.next();

            // If two beacons share a UUID, the later one in the list replaces the earlier in the
            // map.
            beaconsMap.put(beacon.getBuuid().toUpperCase(), beacon);
        }
    }

    @Override
    public void onNotificationBadgeUpdated(int badgeCount) {

    }

    /**
     * Decides whether a region entry should show the beacon's message, then records and shows it.
     * Two checks must both pass: the message window, where start and end are epoch seconds held as
     * strings, and, when the stored log for this UUID has the same message, the show-count cap and
     * repeat delay. If a check fails, the method returns without touching the stored log.
     */
    private void postNotificationIfNeeded(SFBeacon beacon) {

        Log.i("Sample", "SFBeacon ranged: " + beacon.getBId());

        // a beacon without any start or end time is not shown
        boolean isValidBeacon = false;

        // All times are whole seconds since the epoch. A null or empty start or end becomes 0, but
        // the branches below skip a missing bound. Long.parseLong throws on non-numeric text.
        long currentBeaconMessageTimeEpoch = (new Date()).getTime() / 1000;
        long beaconMessageStartTimeEpoch = (beacon.getMessageStart() != null && beacon.getMessageStart().length() > 0)
                ? Long.parseLong(beacon.getMessageStart()) : 0;
        long beaconMessageEndTimeEpoch = (beacon.getMessageEnd() != null && beacon.getMessageEnd().length() > 0)
                ? Long.parseLong(beacon.getMessageEnd()) : 0;

        // With both bounds set, a message is valid only strictly between them. For example, with
        // start 1000 and end 2000, now 1500 passes, while now 1000 or now 2000 fails.
        if ((beacon.getMessageStart() != null && beacon.getMessageStart().length() > 0) && (beacon.getMessageEnd() != null && beacon.getMessageEnd().length() > 0)) {
            boolean isValidTimeframe = true;
            boolean isValidDate = true;

            // check startTime
            if (currentBeaconMessageTimeEpoch > beaconMessageStartTimeEpoch) {
                isValidTimeframe = true;
            }
            else {
                isValidTimeframe = false;
            }

            // check endTime
            if (isValidTimeframe) {
                if (currentBeaconMessageTimeEpoch < beaconMessageEndTimeEpoch) {
                    isValidTimeframe = true;
                }
                else {
                    isValidTimeframe = false;
                }
            }

            // isValidDate stays true on every branch, so only the timeframe decides validity.
            isValidBeacon = isValidTimeframe && isValidDate;
        }
        else if ((beacon.getMessageStart() != null && beacon.getMessageStart().length() > 0)) {
            // just check for start time
            boolean isValidTimeframe = true;
            boolean isValidDate = true;

            // check startTime
            if (currentBeaconMessageTimeEpoch > beaconMessageStartTimeEpoch) {
                isValidTimeframe = true;
            }
            else {
                isValidTimeframe = false;
            }

            // just check for start time
            isValidBeacon = isValidTimeframe && isValidDate;
        }
        else if ((beacon.getMessageEnd() != null && beacon.getMessageEnd().length() > 0)) {
            // just check for end time
            boolean isValidTimeframe = true;
            boolean isValidDate = true;

            // check endTime
            if (currentBeaconMessageTimeEpoch < beaconMessageEndTimeEpoch) {
                isValidTimeframe = true;
            }
            else {
                isValidTimeframe = false;
            }

            isValidBeacon = isValidTimeframe && isValidDate;
        }

        // The log is looked up by the UUID as given, not upper-cased, which is the same key
        // storeBeaconLog writes.
        SFBeaconNotificationLog savedBeacon = getStoredBeacon(getApplicationContext(), beacon.getBuuid());
        // With no log, or a log whose message is null, the message counts as the same. Any
        // difference other than letter case marks it as new.
        boolean isSameMessage = true;
        if (savedBeacon != null && savedBeacon.getBeaconMessage() != null) {
            if (savedBeacon.getBeaconMessage().equalsIgnoreCase(beacon.getBmessage()) == false) {
                isSameMessage = false;
            }
        }

        // The limits below apply only when the same message repeats. A first sighting or a changed
        // message skips them.
        if (savedBeacon != null && isSameMessage) {
            boolean isValidBeaconToSend = true;
            // check if too many times has been sent
            if (beacon.getMessageShowTotalTimes() != null && beacon.getMessageShowTotalTimes().length() > 0) {
                // For example, with a total of 3, a post count of 3 blocks the message and a count
                // of 2 allows it. parseInt throws on non-numeric text.
                int messageShowTotalTimes = Integer.parseInt(beacon.getMessageShowTotalTimes());
                if (savedBeacon.getPostCount() >= messageShowTotalTimes) {
                    isValidBeaconToSend = false;
                }
                else {
                    isValidBeaconToSend = true;
                }
            }

            if (isValidBeaconToSend) {
                // check delay
                if ((beacon.getMessageRepeatDelay() != null && beacon.getMessageRepeatDelay().length() > 0)) {
                    // check to see if it's been delay time since last post date
                    long messageRepeatDelay = Long.parseLong(beacon.getMessageRepeatDelay());
                    // Seconds since the last post. With a delay of 600, a post 601 seconds ago
                    // passes and one exactly 600 seconds ago does not.
                    long messageDelayTimeEndEpoch = currentBeaconMessageTimeEpoch - savedBeacon.getLastPostDate();

                    if (messageDelayTimeEndEpoch > messageRepeatDelay) {
                        isValidBeaconToSend = true;
                    }
                    else {
                        isValidBeaconToSend = false;
                    }
                }
            }
            // A repeat must also have passed the time window check above.
            isValidBeacon = isValidBeacon && isValidBeaconToSend;
        }

        // Nothing is stored when the message is rejected, so a blocked entry does not count toward
        // the limit.
        if (isValidBeacon == false) {
            return;
        }

        // store in shared preferences
        if (savedBeacon != null) {
            // update postcount
            // A changed message starts its own count.
            int postCount = isSameMessage ? savedBeacon.getPostCount() : 0;
            // For example, a stored count of 2 for the same message becomes 3, while a changed
            // message starts again at 1.
            postCount = postCount + 1;

            savedBeacon.setBeaconUUID(beacon.getBuuid());
            savedBeacon.setBeaconMessage(beacon.getBmessage());
            savedBeacon.setLastPostDate(currentBeaconMessageTimeEpoch);
            savedBeacon.setPostCount(postCount);
        }
        else {
            savedBeacon = new SFBeaconNotificationLog(beacon.getBuuid(), beacon.getBmessage(), currentBeaconMessageTimeEpoch, 1);
        }

        // The log is saved before anything is shown, so the count and last post date advance even
        // when the app is in front and only a broadcast goes out.
        storeBeaconLog(getApplicationContext(), savedBeacon);

        // In front, the UI receives the message by local broadcast and no system notification is
        // posted.
        if (isInForeground)
        {
            broadcastShowBeaconMessage(beacon);
        }
        else
        {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            // MainActivity receives the beacon's UUID under the extra key buuid.
            intent.putExtra("buuid", beacon.getBuuid());

            // Request code 0 with FLAG_UPDATE_CURRENT means every beacon notification shares one
            // PendingIntent. Tapping any of them opens with the latest "buuid" extra. API 31 needs
            // FLAG_IMMUTABLE or FLAG_MUTABLE.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String message = beacon.getBmessage();
            Bitmap launcherIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            Notification notification =
                    new NotificationCompat.Builder(getApplicationContext(), "com.jalmevia.louisvillebats.BEACON")
                            .setContentTitle(getApplicationContext().getString(R.string.app_name))
                            .setContentIntent(pendingIntent)
                            .setContentText(message).setLargeIcon(launcherIcon)
                            .setSmallIcon(R.drawable.android_transparent_notification)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                            .setChannelId("com.jalmevia.louisvillebats.BEACON")
                            .build();
            // A random ID below 1000 usually keeps each notification as its own entry, but it
            // replaces an earlier one that drew the same ID.
            notificationManager.notify(new Random().nextInt(1000), notification);

            double shownTimeEpoch = Math.floor((new Date()).getTime() / 1000);
            // This changes the end time of the object held in beaconsMap to now. Later entries for
            // this beacon then fail the end-time check (now must be below end) until the map is
            // rebuilt.
            beacon.setMessageEnd(Long.toString((long) shownTimeEpoch));
            // Only the notification path reports to the server. The foreground broadcast path does
            // not call this.
            trackBeaconMessage(beacon.getBId(), beacon.getBmessage());
        }
    }

    /**
     * Each log is one JSON string in a private preferences file, keyed by its beacon UUID. commit
     * writes synchronously, so the next getStoredBeacon call sees the update.
     */
    public void storeBeaconLog(Context context, SFBeaconNotificationLog beacon) {

        Gson gson = new Gson();
        String json = gson.toJson(beacon);
        SharedPreferences sp = context.getSharedPreferences("com.jalmevia.louisvillebats.beacon_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(beacon.getBeaconUUID(), json);
        editor.commit();
    }

    public SFBeaconNotificationLog getStoredBeacon(Context context, String beaconUUID) {

        SharedPreferences sp = context.getSharedPreferences("com.jalmevia.louisvillebats.beacon_preferences",MODE_PRIVATE);
        // A missing key gives null JSON, which Gson turns into a null log. A stored value that
        // does not parse makes fromJson throw.
        String json = sp.getString(beaconUUID, null);

        Gson gson = new Gson();
        SFBeaconNotificationLog beaconLog = gson.fromJson(json, SFBeaconNotificationLog.class);

        return beaconLog;
    }

    /**
     * Without its log, the next entry for that UUID counts as a first sighting, and no count or
     * delay applies.
     */
    public void removeStoredBeaconLog(Context context, String beaconUUID) {
        SharedPreferences sp = context.getSharedPreferences("com.jalmevia.louisvillebats.beacon_preferences",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(beaconUUID);
        editor.commit();
    }

    /**
     * Removes every beacon log at once, which resets all show counts and delays.
     */
    public void removeAllStoredBeaconLogs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.jalmevia.louisvillebats.beacon_preferences",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The whole beacon is serialized to JSON under EXTRA_BEACON. A receiver registered with
     * LocalBroadcastManager in this process must parse it back.
     */
    public void broadcastShowBeaconMessage(SFBeacon beacon) {
        Gson gson = new Gson();
        String json = gson.toJson(beacon);
        Intent intent = new Intent("com.jalmevia.louisvillebats.SHOW_BEACON_MESSAGE").putExtra("EXTRA_BEACON", json);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // Call the API
    private void trackBeaconMessage(String bId, String bMessage) {

        // enqueue sends the request without blocking the caller. Both callbacks only log, so a
        // failure is neither retried nor undoes the stored log.
        Call<ResponseBody> call = SFApiUtils.getSecureService(getApplicationContext()).trackBeaconMessage(bId, bMessage);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {


                    try {
                        String serverResponse = response.body().string();
                        JSONObject responseJSON = new JSONObject(serverResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    /**
     * Static so code without the application instance can cancel a notification, given the ID it
     * was posted with.
     */
    public static void clearNotification(Context context, int notificationId)
    {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * The process-level resume, sent when the first activity of the app resumes.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        isInForeground = true;
    }

    /**
     * Sent after the last activity pauses, with a short delay so that a configuration change does
     * not flip the flag.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        isInForeground = false;
    }

    public static boolean isInForeground() {
        return isInForeground;
    }
}
