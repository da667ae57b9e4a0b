/*
 * Starts each list-style module screen the way the menu does and checks its rows, clicks and
 * follow-on screens against ApiStandIn's server. menuIntent, rows, text, click and the rebind
 * check are package helpers that LeadersTest also uses. Child 0 of every list is a section header,
 * so rows waits for more than one child, and text and click shift item indexes by one. Tests that
 * need a user log in before the screen is built, because the screen fetches during setup.
 */
package com.jalmevia.master.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.Parcels;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFRoster;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.misc.SFListsActivity;
import com.jalmevia.master.ui.misc.SFOffersActivity;
import com.jalmevia.master.ui.misc.SFRosterDetailsActivity;
import com.jalmevia.master.ui.misc.SFRostersActivity;
import com.jalmevia.master.ui.misc.SFSocialFeedActivity;
import com.jalmevia.master.ui.settings.SFFaqActivity;
import com.jalmevia.master.util.SFPreferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Module screens started as the menu starts them, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModuleFeedsTest {

    @BeforeClass
    public static void startServer() {
        // Once per class; every screen here loads its rows from this server.
        ApiStandIn.start();
    }

    /** The splash stores the bundled config; the menu then passes the module as JSON. */
    static Intent menuIntent(Class<?> screen, String moduleName) {
        // Runs the splash on every call so that the preferences hold the current network before
        // the search.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Context c = RuntimeEnvironment.getApplication();
        for (SFModule m : SFPreferences.getCurrentNetwork(c).getNetworkInfo().getModules()) {
            if (m.getModuleName().equals(moduleName)) {
                // The first module with the name wins; a missing name fails with the name as the
                // message.
                return new Intent(c, screen).putExtra("EXTRA_MODULE", new GsonBuilder().create().toJson(m));
            }
        }
        throw new AssertionError(moduleName);
    }


    /** The list once its rows are drawn; child 0 is the section header. */
    static ListView rows(Activity a) throws InterruptedException {
        ListView list = a.findViewById(android.R.id.list);
        // Blocks until the list has drawn at least one child beyond the header.
        ApiStandIn.await(() -> list.getChildCount() > 1);
        return list;
    }

    static String text(ListView list, int item, int id) {
        // item + 1 skips the header child; for example item 0 reads child 1.
        return ((TextView) list.getChildAt(item + 1).findViewById(id)).getText().toString();
    }

    static void click(ListView list, int item) {
        // Passes the child view and a position both shifted by one for the header, with id 0, as a
        // real tap would.
        list.performItemClick(list.getChildAt(item + 1), item + 1, 0);
    }

    /**
     * Binds the row at the list position again, as a recycled row, to its item once that item has
     * no picture (its picture field null): the row must not keep the picture it showed.
     */
    public static void assertRebindWithoutPictureClearsIt(ListView list, int position, int imageId, String pictureField) throws Exception {
        // Scrolls so the position is laid out, then advances the looper 50 ms so layout and image
        // loading can run.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Children are indexed from the first visible position, so subtracting it turns the
        // adapter position into a child index.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        ImageView picture = row.findViewById(imageId);
        // Glide keeps the view's request in this tag; complete, the picture is shown.
        ApiStandIn.await(() -> picture.getTag(R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) picture.getTag(R.id.glide_custom_view_target_tag)).isComplete());
        // Keeps the drawable Glide set, to compare with after rebinding.
        Drawable shown = picture.getDrawable();
        Object item = list.getItemAtPosition(position);
        Class<?> type = item.getClass();
        while (!Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(pictureField))) type = type.getSuperclass();
        // The loop above walks up the superclasses until one declares the field; if none does, it
        // reaches null and the test fails with NullPointerException.
        Field field = type.getDeclaredField(pictureField);
        field.setAccessible(true);
        // Clears the picture on the very object the adapter holds, so rebinding sees an item
        // without a picture.
        field.set(item, null);
        // Passing the existing row as convertView makes the adapter reuse it, as ListView does
        // with a recycled row.
        list.getAdapter().getView(position, row, list);
        // The row must no longer show the drawable loaded for the old picture.
        assertNotSame(shown, picture.getDrawable());
    }

    @Test
    public void listRowOpensItsUrl() throws Exception {
        Activity a = Robolectric.buildActivity(SFListsActivity.class, menuIntent(SFListsActivity.class, "lists")).setup().get();
        ListView list = rows(a);
        assertEquals("Season Tickets", text(list, 0, R.id.listContentTextView));
        // Item 1 is the second list entry; its URL becomes the data of the started intent.
        click(list, 1);
        assertEquals("https://example.com/map", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void faqRowOpensItsAnswer() throws Exception {
        Activity a = Robolectric.buildActivity(SFFaqActivity.class, menuIntent(SFFaqActivity.class, "faq")).setup().get();
        ListView list = rows(a);
        // FAQ answers start hidden; clicking item 1 must expand the answer on child 2, which is
        // item 1 after the header.
        assertEquals("Where do I pick up prizes?", text(list, 1, R.id.faqHeaderTextView));
        View answer = list.getChildAt(2).findViewById(R.id.faqContentTextView);
        assertEquals(View.GONE, answer.getVisibility());
        click(list, 1);
        // The expansion is polled for rather than asserted once, so it may land after the click
        // returns.
        ApiStandIn.await(() -> list.getChildAt(2).findViewById(R.id.faqContentTextView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offerHeartReachesServerAndShowsOnReturn() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent intent = menuIntent(SFOffersActivity.class, "offers");
        // Login comes before the screen is built so the feed request and the heart go out as this
        // fan.
        ApiStandIn.logIn(c, "fan", "secret");
        Activity a = Robolectric.buildActivity(SFOffersActivity.class, intent).setup().get();
        ListView list = rows(a);
        assertEquals("10% off at the team store", text(list, 0, R.id.offerTitleTextView));
        list.getChildAt(1).findViewById(R.id.actionBarShareButton).performClick();
        // Sharing wraps the offer in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle(); // ends the click debounce
        // Another test may have hearted it already: the click toggles whatever the server holds.
        boolean was = ((SFCellActionBar) list.getChildAt(1).findViewById(R.id.actionBarView)).isHearted();
        list.getChildAt(1).findViewById(R.id.actionBarLikeButton).performClick();
        ApiStandIn.await(() -> {
            try {
                // Polls the secure feed until whether the raw body lists O1 among hearts differs
                // from the state before the click, showing that the toggle reached the server; for
                // example, with was false it waits until hearts holds O1.
                return SFApiUtils.getSecureService(c).getOffersFeed(null).execute().body().string().contains("\"hearts\":[\"O1\"]") != was;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // A fresh screen built from the same intent must show the toggled state loaded from the
        // server.
        ListView again = rows(Robolectric.buildActivity(SFOffersActivity.class, intent).setup().get());
        assertEquals(!was, ((SFCellActionBar) again.getChildAt(1).findViewById(R.id.actionBarView)).isHearted());
    }

    @Test
    public void socialFeedShowsPosts() throws Exception {
        Activity a = Robolectric.buildActivity(SFSocialFeedActivity.class, menuIntent(SFSocialFeedActivity.class, "social_feed")).setup().get();
        ListView list = rows(a);
        assertEquals("@fanteam", text(list, 0, R.id.socialUserNameTextView));
        assertEquals("Gates open at 5 tonight. See you there!", text(list, 0, R.id.socialContentTextView));
        // Post times show as short relative ages: 5m for the first post and 1d for the second.
        assertEquals("5m", text(list, 0, R.id.socialPostTimeTextView));
        assertEquals("1d", text(list, 1, R.id.socialPostTimeTextView));
        assertRebindWithoutPictureClearsIt(list, 1, R.id.socialUserImageView, "userImg");
    }

    @Test
    public void rosterRowOpensItsDetails() throws Exception {
        Activity a = Robolectric.buildActivity(SFRostersActivity.class, menuIntent(SFRostersActivity.class, "rosters")).setup().get();
        ListView list = rows(a);
        assertEquals("Sam Ortiz", text(list, 1, R.id.rosterTitleTextView));
        // Item 0 is the roster whose bio names Jordan Lee, while item 1 is Sam Ortiz.
        click(list, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SFRosterDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen is built from the exact intent the list started, which carries the
        // chosen roster.
        Activity details = Robolectric.buildActivity(SFRosterDetailsActivity.class, next).setup().get();
        WebView bio = details.findViewById(R.id.rosterDescriptionWebView);
        // The bio goes through loadDataWithBaseURL as HTML, so the bold name appears in the raw
        // data.
        assertTrue(shadowOf(bio).getLastLoadDataWithBaseURL().data.contains("<b>Jordan Lee</b>"));
        // The back button finishes the details screen.
        details.findViewById(R.id.backButton).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void rosterWithAMediaUrlSurvivesAParcel() {
        // Round-trips the roster through a Parcel; both the name set after construction and the
        // media URL given to the constructor must survive.
        SFRoster roster = new SFRoster("https://example.com/roster-lee.png");
        roster.setCardName("Jordan Lee");
        SFRoster copy = Parcels.throughParcel(roster);
        assertEquals("Jordan Lee", copy.getCardName());
        assertEquals("https://example.com/roster-lee.png", copy.getMediaUrlString());
    }

    @Test
    public void emptyListFeedLeavesListEmptyWithoutError() throws Exception {
        Intent intent = menuIntent(SFListsActivity.class, "lists");
        // Decodes the module, points its API params at a list named none, and re-encodes it so the
        // screen receives an empty feed.
        SFModule module = new GsonBuilder().create().fromJson(intent.getStringExtra("EXTRA_MODULE"), SFModule.class);
        module.setApiParams("{\"list\":\"none\"}");
        intent.putExtra("EXTRA_MODULE", new GsonBuilder().create().toJson(module));
        Activity a = Robolectric.buildActivity(SFListsActivity.class, intent).setup().get();
        View progress = a.findViewById(R.id.progressIndicatorContainer);
        // The progress container turning INVISIBLE marks the end of loading.
        ApiStandIn.await(() -> progress.getVisibility() == View.INVISIBLE);
        // With no rows no adapter is set, and no toast reports an error.
        assertNull(((ListView) a.findViewById(android.R.id.list)).getAdapter());
        assertNull(ShadowToast.getLatestToast());
    }
}
