/*
 * Drives screens that host other SDKs the way the menu opens them: each test builds the module's
 * intent from the network the splash stored, starts the screen under Robolectric, and checks the
 * views the hosted SDK adds along with the logout and back behavior. The @Before step runs
 * SplashActivity so that SFPreferences holds a current network before module() looks up a module
 * by name. The login listener and the logout confirmation only take effect after idle() drains the
 * main looper, so every click that triggers them is followed by idle(). The deep-link test instead
 * listens on LocalBroadcastManager for what SFDeepLinkActivity sends.
 */
package com.jalmevia.master.hosted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.GsonBuilder;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SFDeepLinkActivity;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.ui.ticketmaster.SFTMDiscoveryActivity;
import com.jalmevia.master.ui.ticketmaster.SFTicketMasterActivity;
import com.jalmevia.master.util.SFPreferences;
import com.selrodor.live.CUEActivity;
import com.ticketmaster.presencesdk.PresenceSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Modules hosted by other SDKs (Ticketmaster, CUE) opened as the menu opens them, and deep links. */
@RunWith(RobolectricTestRunner.class)
public class HostedModulesTest {

    /**
     * Application context, set before each test; module() reads preferences through it and the
     * deep-link test resolves intents with its package manager.
     */
    private Context context;

    @Before
    public void storeNetwork() {
        context = RuntimeEnvironment.getApplication();
        // Setting up the splash stores the bundled network config that module() and moduleIntent()
        // read; every test relies on this having run first.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void ticketmasterPresenceLogsInAndOut() {
        // The intent carries the tm_presence module as JSON under EXTRA_MODULE, the same way the
        // menu starts the screen.
        SFTicketMasterActivity activity = Robolectric.buildActivity(SFTicketMasterActivity.class,
                moduleIntent("tm_presence", SFTicketMasterActivity.class)).setup().get();
        ViewGroup sdkView = activity.findViewById(R.id.presenceSDKView);
        View logout = activity.findViewById(R.id.logout);
        // Before login the SDK view shows a not-logged-in line naming the module's consumer key,
        // and the logout button stays hidden.
        assertTrue(texts(sdkView).contains("Not logged in (consumer key TM_CONSUMER_KEY_ANDROID)"));
        assertEquals(View.GONE, logout.getVisibility());

        // The SDK's login tells the listener, which shows the logout button.
        find(sdkView, "Log in").performClick();
        // The login result reaches the listener through the main looper, so the visibility change
        // can only be observed after idling.
        idle();
        assertTrue(texts(sdkView).contains("Logged in to Fan Team"));
        assertEquals(View.VISIBLE, logout.getVisibility());

        // Back opens the main screen on top and keeps this one.
        activity.onBackPressed();
        // getNextStartedActivity returns the most recent start, so this checks that the back press
        // itself launched MainActivity while isFinishing stays false.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // After the logout flow this screen must be finishing as well as restarting itself, which
        // the next line adds to what confirmLogout checks.
        confirmLogout(activity, logout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ticketmasterDiscoveryHostsTheSdkAndLogsOut() {
        SFTMDiscoveryActivity activity = Robolectric.buildActivity(SFTMDiscoveryActivity.class,
                moduleIntent("tm_discovery", SFTMDiscoveryActivity.class)).setup().get();
        // The discovery screen installs a custom view in its support action bar.
        assertNotNull(activity.getSupportActionBar().getCustomView());
        ViewGroup sdkView = activity.findViewById(R.id.presenceSDKView);
        View logout = activity.findViewById(R.id.logout);
        // The menu's discovery module is a plain module: it carries no consumer key.
        assertEquals(List.of("Ticketmaster Presence SDK stand-in", "Not logged in (consumer key null)", "Log in"), texts(sdkView));
        assertEquals(View.GONE, logout.getVisibility());

        // Same login path as the presence test; only the logout button's visibility is checked,
        // not the SDK text.
        find(sdkView, "Log in").performClick();
        idle();
        assertEquals(View.VISIBLE, logout.getVisibility());
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        confirmLogout(activity, logout);
    }

    /** Logout, confirmed: the SDK logs out and the screen reopens itself. */
    private static void confirmLogout(Activity activity, View logout) {
        // Clicking logout opens a confirmation dialog, and its positive button is pressed; idling
        // then lets the SDK logout and the restart run before the asserts.
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The SDK's own logged-in flag, read through PresenceSDK for this activity, must be false
        // after confirmation.
        assertFalse(PresenceSDK.getPresenceSDK(activity).isLoggedIn());
        // The screen starts its own class again, so the next started activity names the class of
        // the activity under test.
        assertEquals(activity.getClass().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cueModuleOpensTheCueScreenForItsKey() {
        // The cast only succeeds if the stored network gives cue_audio the SFSelroDorModule type;
        // otherwise the test fails with ClassCastException.
        SFSelroDorModule module = (SFSelroDorModule) module("cue_audio");
        // The module's API key travels under arg:api_key, which is what CUEActivity shows below.
        Intent intent = new Intent(context, CUEActivity.class).putExtra("arg:api_key", module.getApiKey());
        // A non-null resolveInfo shows CUEActivity is declared in the manifest and reachable by
        // this explicit intent.
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        CUEActivity activity = Robolectric.buildActivity(CUEActivity.class, intent).setup().get();
        // The only text in the content view echoes the key the screen was opened with.
        assertEquals(List.of("CUE live SDK stand-in, opened for API key: CUE_API_KEY"),
                texts(activity.findViewById(android.R.id.content)));
    }

    @Test
    public void deepLinkIsHandedToTheDelegate() {
        List<Intent> results = new ArrayList<>();
        // The receiver collects every deeplinkdispatch broadcast, so the size check below catches
        // a duplicate as well as a missing one.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION"));
        // A VIEW intent for the fanapp scheme must resolve, through the manifest's intent filters,
        // to SFDeepLinkActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("fanapp://events/e1"));
        assertEquals(SFDeepLinkActivity.class.getName(),
                context.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // Only create() runs; the handoff happens during creation and idling then delivers the
        // local broadcast.
        SFDeepLinkActivity activity = Robolectric.buildActivity(SFDeepLinkActivity.class, view).create().get();
        idle();

        // The activity finishes after handing off, and exactly one broadcast carries the original
        // URI in EXTRA_URI.
        assertTrue(activity.isFinishing());
        assertEquals(1, results.size());
        assertEquals("fanapp://events/e1", results.get(0).getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI"));
    }

    /** The module of the stored network, as the menu holds it. */
    private SFModule module(String name) {
        // Linear search over the stored network's modules; the first name match wins, and a
        // missing name fails the test with AssertionError rather than returning null.
        for (SFModule m : SFPreferences.getCurrentNetwork(context).getNetworkInfo().getModules()) {
            if (m.getModuleName().equals(name)) return m;
        }
        throw new AssertionError("no module " + name);
    }

    /** The intent the menu builds for a module: its JSON under EXTRA_MODULE. */
    private Intent moduleIntent(String name, Class<?> screen) {
        // Gson serializes the module's fields, which the screen parses back from EXTRA_MODULE.
        return new Intent(context, screen).putExtra("EXTRA_MODULE", new GsonBuilder().create().toJson(module(name)));
    }

    /**
     * Collects TextView texts depth-first in child order, so the list equality asserts also check
     * order; Button extends TextView, so labels such as Log in are included.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) texts.addAll(texts((ViewGroup) child));
            else if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first view whose text contains the given text, ignoring case; with no match
     * found.get(0) throws IndexOutOfBoundsException.
     */
    private static View find(ViewGroup group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, which otherwise stays pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
