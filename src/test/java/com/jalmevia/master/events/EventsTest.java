/*
 * Tests the events module as the menu opens it, signed in as rival against ApiStandIn, along with
 * event and home-feed actions. openEvents builds SFEventsActivity from the bundled module's JSON
 * and waits for rows. row, selectTab, pickDay and click drive the UI and run the main looper after
 * each step, and await polls for work done off the main thread. The two shadows make smooth
 * scrolls jump straight to their target, so calendar picks can be checked by first visible
 * position. Shares and flags are read back through server.records. RSVP, check-in and hearts are
 * checked by reopening screens that reload from the server.
 */
package com.jalmevia.master.events;

import static com.jalmevia.master.misc.ModuleFeedsTest.assertRebindWithoutPictureClearsIt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.Parcels;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.models.SFEventSocial;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.events.SFEventDetailsActivity;
import com.jalmevia.master.ui.events.SFEventsActivity;
import com.jalmevia.master.util.SFPreferences;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsListView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;


import fanapi.FanApiServer;

/** The events module as the menu opens it, against the API stand-in, signed in as rival. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EventsTest.ShadowScrolledList.class, EventsTest.ShadowScrolledListView.class})
public class EventsTest {

    /** A smooth scroll ends where it was aimed (Robolectric does not run its frames). */
    @Implements(AbsListView.class)
    public static class ShadowScrolledList extends ShadowAbsListView {
        @RealObject
        private AbsListView list;

        /**
         * Robolectric does not run smooth-scroll frames. Selecting the target with the same offset
         * puts the position at that top distance at once.
         */
        @Implementation
        protected void smoothScrollToPositionFromTop(int position, int offset) {
            list.setSelectionFromTop(position, offset);
        }
    }

    /** ListView's shadow, so that list instances carry the one above. */
    @Implements(ListView.class)
    public static class ShadowScrolledListView extends ShadowScrolledList {
    }

    // The API server from ApiStandIn, shared by all tests so they can read its records.
    private static FanApiServer server;
    // Robolectric's application for the current test.
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = ApiStandIn.start();
    }

    @Before
    public void signIn() throws Exception {
        // A phone the user taps is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Runs the splash screen first, as a launch would, before logging in.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ApiStandIn.logIn(context, "rival", "secret2");
    }

    /** The bundled events module, sent as SFMenuFragment sends it. */
    private SFEventsActivity openEvents() throws Exception {
        // Keeps the last module named "events". If there is none, events stays null and Gson sends
        // the JSON "null".
        SFModule events = null;
        for (SFModule m : SFPreferences.getCurrentNetwork(context).getNetworkInfo().getModules()) {
            if (m.getModuleName().equals("events")) events = m;
        }
        Intent intent = new Intent(context, SFEventsActivity.class)
                .putExtra("EXTRA_MODULE", new GsonBuilder().create().toJson(events));
        SFEventsActivity activity = Robolectric.buildActivity(SFEventsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // In these tests events start at position 1, so more than one child means at least one
        // event row is bound.
        await(() -> list.getChildCount() > 1);
        return activity;
    }

    // Each round advances the looper clock 20 ms, so delayed posts also run, and then sleeps 20 ms
    // for background threads, for at most 250 rounds. It never fails on its own; the caller's
    // assertions decide.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Selecting brings the position on screen. The child index is the position minus the first
    // visible one: position 2 with first visible 1 is child 1.
    private static View row(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void click(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.thumbTitleTextView)).getText().toString();
    }

    private static void selectTab(SFEventsActivity activity, int index) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.eventsTabs);
        // The tab views sit inside the TabLayout's first child. Clicking the one at index selects
        // that tab as a tap would.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the calendar from the menu and taps the day, days from today. */
    private static void pickDay(SFEventsActivity activity, int days) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_filter_calendar);
        // Today plus days in the device's calendar, so 0 picks today.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        CalendarDay day = CalendarDay.from(cal);
        MaterialCalendarView calendar = activity.findViewById(R.id.calendarView);
        // Moves the calendar to the day's month so that day's DayView is laid out.
        calendar.setCurrentDate(day);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View dayView = findDay(calendar, day);
        click(dayView);
        // Two seconds of looper time let the pick close the calendar and scroll the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // Depth-first search for a shown view whose class is named DayView and whose getDate equals
    // day. A DayView for another day returns null, so the search continues with its siblings.
    // getDate is called by reflection.
    private static View findDay(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            return day.equals(getDate.invoke(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void useCalendarNetwork() {
        SFNetwork network = SFPreferences.getCurrentNetwork(context);
        // The calendar tests rely on the events the server gives for nid "99". The network is
        // saved so openEvents reads it.
        network.setNid("99");
        SFPreferences.setCurrentNetwork(context, network);
    }

    @Test
    public void eventsModuleShowsTabsRowsAndBanner() throws Exception {
        SFEventsActivity activity = openEvents();
        TabLayout tabs = activity.findViewById(R.id.eventsTabs);
        assertEquals("Upcoming", tabs.getTabAt(0).getText().toString());
        assertEquals("Past", tabs.getTabAt(1).getText().toString());
        ListView list = activity.findViewById(android.R.id.list);
        // Positions 1 and 2 are the first two upcoming events.
        assertEquals("Home Opener", title(row(list, 1)));
        assertEquals("Road Game", title(row(list, 2)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adImageView).getVisibility());

        // Index 1 is the Past tab.
        selectTab(activity, 1);
        assertEquals("Fan Night", title(row(list, 1)));
        assertEquals("Fan Fest", title(row(list, 2)));
        // Without an opponent image the thumbnail shows the event's media.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.thumbImageView).getVisibility());
        // Shared check from ModuleFeedsTest on row 2's eventImageView.
        assertRebindWithoutPictureClearsIt(list, 2, R.id.eventImageView, "usImg");
    }

    @Test
    public void calendarPickScrollsTheTabToThatDaysEvent() throws Exception {
        useCalendarNetwork();
        SFEventsActivity activity = openEvents();
        ListView list = activity.findViewById(android.R.id.list);
        selectTab(activity, 1);

        // Today is Fan Fest's day, and it sits at position 2 of the Past list.
        pickDay(activity, 0);

        // The shadowed smooth scroll put position 2 at the top.
        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals("Fan Fest", title(list.getChildAt(0)));
        // The calendar panel hides after a pick.
        assertEquals(View.GONE, activity.findViewById(R.id.calendarFilterLayout).getVisibility());
    }

    @Test
    public void pickedDayWithoutEventsScrollsToTheTop() throws Exception {
        useCalendarNetwork();
        SFEventsActivity activity = openEvents();
        ListView list = activity.findViewById(android.R.id.list);
        // Starts scrolled down, so the pick's scroll back is visible in the result.
        list.setSelection(2);

        // Four days ahead has no event, so the list ends with position 1 first, at top 0.
        pickDay(activity, 4);

        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals(0, list.getChildAt(0).getTop());
    }

    @Test
    public void detailsShowEventRsvpAndCheckIn() throws Exception {
        SFEventsActivity events = openEvents();
        selectTab(events, 1);
        ListView list = events.findViewById(android.R.id.list);
        View fanFest = row(list, 2);
        // Calls the list's item listener as a tap would. The started intent is kept so the same
        // event can be reopened.
        list.performItemClick(fanFest, 2, 0);
        Intent next = shadowOf(events).getNextStartedActivity();
        SFEventDetailsActivity details = openDetails(next);
        assertEquals("Fan Fest", ((TextView) details.findViewById(R.id.eventTitleTextView)).getText().toString());
        assertEquals("30 PTS", ((TextView) details.findViewById(R.id.eventPointsTextView)).getText().toString());

        click(details.findViewById(R.id.rsvpYesButton));
        TextView rsvp = details.findViewById(R.id.rsvpResponseTextView);
        // The RSVP answer comes from the server, so the test waits until the response text is
        // shown.
        await(() -> rsvp.isShown());
        assertEquals("You're going!", rsvp.getText().toString());

        click(details.findViewById(R.id.checkInButton));
        TextView checkIn = details.findViewById(R.id.eventCheckInText);
        await(() -> checkIn.getText().toString().equals("You're checked in!"));
        assertEquals("You're checked in!", checkIn.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message starts with the event name and its 30 points, the same points the "30 PTS"
        // label shows.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You checked in to Fan Fest and earned 30 points."));

        // Opened again, the screen shows the server's state for this user.
        SFEventDetailsActivity again = openDetails(next);
        assertEquals("You're going!", ((TextView) again.findViewById(R.id.rsvpResponseTextView)).getText().toString());
        assertEquals("You're checked in!", ((TextView) again.findViewById(R.id.eventCheckInText)).getText().toString());
        // Once the user is checked in, the button is gone.
        assertEquals(View.GONE, again.findViewById(R.id.checkInButton).getVisibility());

        // An event that is over offers neither RSVP nor check-in.
        list.performItemClick(row(list, 1), 1, 0);
        SFEventDetailsActivity over = openDetails(shadowOf(events).getNextStartedActivity());
        assertEquals("Fan Night", ((TextView) over.findViewById(R.id.eventTitleTextView)).getText().toString());
        assertEquals(View.GONE, over.findViewById(R.id.eventRsvpView).getVisibility());
        assertEquals(View.GONE, over.findViewById(R.id.checkInButton).getVisibility());
    }

    /** The details screen, once it has the user's state for the event. */
    private static SFEventDetailsActivity openDetails(Intent intent) throws Exception {
        // The progress container stops being visible once the user's state for the event has
        // loaded.
        SFEventDetailsActivity details = Robolectric.buildActivity(SFEventDetailsActivity.class, intent).setup().get();
        View progress = details.findViewById(R.id.progressIndicatorContainer);
        await(() -> progress.getVisibility() != View.VISIBLE);
        return details;
    }

    @Test
    public void heartShowsAndSurvivesReload() throws Exception {
        SFEventsActivity activity = openEvents();
        SFCellActionBar bar = row(activity.findViewById(android.R.id.list), 2).findViewById(R.id.actionBarView);
        click(bar.findViewById(R.id.actionBarLikeButton));
        // The heart shows at once on tap, before the server answers.
        assertTrue(bar.isHearted());
        // heartItem's answer is only logged.
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("/api/heartItem")));

        // A fresh screen loads from the server, so this heart reflects the stored state.
        SFEventsActivity reloaded = openEvents();
        SFCellActionBar reloadedBar = row(reloaded.findViewById(android.R.id.list), 2).findViewById(R.id.actionBarView);
        assertTrue(reloadedBar.isHearted());
    }

    @Test
    public void shareReportsTheChosenAppWithTheEventId() throws Exception {
        SFEventsActivity activity = openEvents();
        click(row(activity.findViewById(android.R.id.list), 1).findViewById(R.id.actionBarShareButton));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // What the chooser (Android 15) does once the user picks an app.
        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        Intent picked = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity"));
        // Counting before the send makes the wait end only on the new record.
        int before = server.records("share").size();
        sender.sendIntent(context, 0, picked, null, null);
        await(() -> server.records("share").size() > before);

        JsonArray shares = server.records("share");
        // The last record carries row 1's event id and the type the app derived from the chosen
        // component.
        assertEquals("e1", shares.get(shares.size() - 1).getAsJsonObject().get("event_id").getAsString());
        assertEquals("Twitter", shares.get(shares.size() - 1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void addToCalendarAndBuyTickets() throws Exception {
        SFEventsActivity events = openEvents();
        ListView list = events.findViewById(android.R.id.list);
        list.performItemClick(row(list, 1), 1, 0);
        SFEventDetailsActivity details = Robolectric.buildActivity(SFEventDetailsActivity.class,
                shadowOf(events).getNextStartedActivity()).setup().get();

        click(details.findViewById(R.id.actionBarCalendarButton));
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The calendar insert intent carries the event's title.
        assertEquals("Home Opener", insert.getStringExtra(CalendarContract.Events.TITLE));

        click(details.findViewById(R.id.actionBarLargeButton));
        // The large action-bar button opens the event's ticket link.
        assertEquals("https://tickets.example.com/e1", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void flagAPostAfterConfirming() throws Exception {
        // Fan cam rows of the home feed carry the flag button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(android.R.id.list);
        await(() -> list.getCount() > 3);
        View flag = null;
        // Takes the first row whose flag button exists and is visible, scanning by position.
        for (int p = 0; p < list.getCount() && flag == null; p++) {
            View button = row(list, p).findViewById(R.id.actionBarFlagButton);
            if (button != null && button.getVisibility() == View.VISIBLE) flag = button;
        }
        int before = server.records("flag").size();
        click(flag);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to flag this post?", shadowOf(dialog).getMessage().toString());
        // Confirming sends the flag, and the server records the post's media URL.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> server.records("flag").size() > before);

        JsonArray flags = server.records("flag");
        assertTrue(flags.get(flags.size() - 1).getAsJsonObject().get("media_url").getAsString().endsWith("fancam-f1.png"));
    }

    @Test
    public void bannerTapOpensTheAdUrl() throws Exception {
        SFEventsActivity activity = openEvents();
        click(activity.findViewById(R.id.adImageView));
        assertEquals("https://example.com/sponsor", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void eventWithActionsSurvivesAParcelWithAndWithoutSocial() {
        // Minimal event JSON with one action and no social.
        SFEvent event = new Gson().fromJson("{\"eid\":\"e1\",\"eventname\":\"Home Opener\",\"actions\":[{\"action\":\"share\"}]}", SFEvent.class);
        // A round trip through a Parcel, first with social null and then with social set.
        SFEvent copy = Parcels.throughParcel(event);
        assertEquals("Home Opener", copy.getEventname());
        assertEquals("share", copy.getActions().get(0).getAction());
        assertNull(copy.getSocial());

        event.setSocial(new SFEventSocial());
        assertNotNull(Parcels.throughParcel(event).getSocial());
    }
}
