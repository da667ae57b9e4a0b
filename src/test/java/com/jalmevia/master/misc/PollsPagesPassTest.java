/*
 * Covers the pages, fan poll, home feed poll, notifications, web link and gameday pass screens
 * against ApiStandIn's server. Each test runs the splash first, through splash() or module(), so
 * the network config is stored. It then logs in where the screen needs a user and opens the screen
 * with the module JSON under EXTRA_MODULE. Poll tests click an answer and wait for the adapter or
 * the item's object to be replaced, because a vote reloads data instead of changing the bound
 * object in place.
 */
package com.jalmevia.master.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFFanPollsAdapter;
import com.jalmevia.master.adapters.SFHomeAdapter;
import com.jalmevia.master.adapters.SFNotificationsAdapter;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFHome;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFNotification;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.fanpoll.SFFanPollActivity;
import com.jalmevia.master.ui.misc.SFNotificationsActivity;
import com.jalmevia.master.ui.misc.SFPagesActivity;
import com.jalmevia.master.ui.misc.SFQRCodeActivity;
import com.jalmevia.master.ui.misc.SFWebActivity;
import com.jalmevia.master.util.SFPreferences;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PollsPagesPassTest {

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the splash and returns its MainActivity intent. */
    private static Intent splash() {
        // The splash's next started activity is the MainActivity intent that the home tests
        // launch.
        return shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
    }

    /** The bundled module's JSON, as SFMenuFragment puts it under EXTRA_MODULE. */
    private static String module(String name) {
        // Module lookup reads the network the splash stores, so the splash runs first.
        splash();
        for (SFModule m : SFPreferences.getCurrentNetwork(app()).getNetworkInfo().getModules()) {
            // Calling equals on name copes with a module whose name is null; the first match is
            // returned as JSON.
            if (name.equals(m.getModuleName())) return new GsonBuilder().create().toJson(m);
        }
        throw new AssertionError(name);
    }

    private static void logIn(String username, String password) throws Exception {
        ApiStandIn.logIn(app(), username, password);
    }

    private static <T extends Activity> T open(Class<T> type, String moduleJson) {
        // setup runs create through resume, so the screen has started its requests when this
        // returns.
        return Robolectric.buildActivity(type, new Intent(app(), type).putExtra("EXTRA_MODULE", moduleJson)).setup().get();
    }


    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static SFFanPollsAdapter polls(SFFanPollActivity screen) throws InterruptedException {
        PinnedHeaderListView list = screen.findViewById(android.R.id.list);
        // Waits for the adapter, which appears only once the polls have loaded.
        ApiStandIn.await(() -> list.getAdapter() != null);
        return (SFFanPollsAdapter) list.getAdapter();
    }

    @Test
    public void pagesShowHtmlAndPollBlocks() throws Exception {
        String json = module("pages");
        logIn("fan", "secret");
        SFPagesActivity pages = open(SFPagesActivity.class, json);
        ViewGroup page = pages.findViewById(R.id.contentContainerView);
        // The page holds two blocks: HTML in a WebView at child 0 and a poll at child 1.
        ApiStandIn.await(() -> page.getChildCount() == 2);
        WebView html = (WebView) page.getChildAt(0);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("Fan Guide"));
        // A tapped link opens in a chooser; the web view does not load it too.
        assertTrue(shadowOf(html).getWebViewClient().shouldOverrideUrlLoading(html, "https://example.com/stadium"));
        // The chooser start shows the overridden link went out as an external intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pages).getNextStartedActivity().getAction());
        assertEquals("Who was the player of the week?", text(page.getChildAt(1), R.id.fanPollQuestionTextView));
    }

    @Test
    public void fanPollVoteShowsResultsWithIt() throws Exception {
        String json = module("fanpoll");
        logIn("fan", "secret");
        SFFanPollActivity screen = open(SFFanPollActivity.class, json);
        PinnedHeaderListView list = screen.findViewById(android.R.id.list);
        SFFanPollsAdapter first = polls(screen);
        // getItemView for section 0, position 1 binds a fresh row for the second poll; child 1 of
        // its answers container is the second answer.
        View row = first.getItemView(0, 1, null, list);
        ((ViewGroup) row.findViewById(R.id.fanPollAnswersContainer)).getChildAt(1).performClick();
        // A vote installs a new adapter built from reloaded polls, so waiting for a different
        // adapter waits for the result.
        ApiStandIn.await(() -> list.getAdapter() != first);
        SFFanPollsAdapter reloaded = (SFFanPollsAdapter) list.getAdapter();
        assertEquals("Nachos", ((SFFanPoll) reloaded.getItem(0, 1)).getVote());
        View results = reloaded.getItemView(0, 1, null, list).findViewById(R.id.fanPollResultsContainer);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The second result row shows its share with one decimal place, 40.0%.
        assertEquals("40.0%", text(((ViewGroup) results).getChildAt(1), R.id.resultPercentTextView));
    }

    @Test
    public void homeFeedPollVotes() throws Exception {
        Intent next = splash();
        logIn("fan", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        PinnedHeaderListView list = main.findViewById(android.R.id.list);
        SFHomeAdapter home = (SFHomeAdapter) list.getAdapter();
        // Waits until section 0 holds more than one item, meaning the feed has loaded.
        ApiStandIn.await(() -> home.getCountForSection(0) > 1);
        // The scan below finds the first item in section 0 that wraps a fan poll.
        int poll = 0;
        while (!(((SFHome) home.getItem(0, poll)).getModuleObject() instanceof SFFanPoll)) poll++;
        final int i = poll;
        // Remembers the bound poll object; the vote is seen once the item holds a different one.
        Object clicked = ((SFHome) home.getItem(0, i)).getModuleObject();
        View row = home.getItemView(0, i, null, list);
        ((ViewGroup) row.findViewById(R.id.fanPollAnswersContainer)).getChildAt(0).performClick();
        ApiStandIn.await(() -> ((SFHome) home.getItem(0, i)).getModuleObject() != clicked);
        assertEquals("Jordan", ((SFFanPoll) ((SFHome) home.getItem(0, i)).getModuleObject()).getVote());
    }

    @Test
    public void notificationsListReadsTheUnreadOnes() throws Exception {
        Intent next = splash();
        logIn("rival", "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The badge on the main screen must read 2 for rival once the unread notifications load.
        ApiStandIn.await(() -> text(main.getWindow().getDecorView(), R.id.badgeTextView).equals("2"));
        // Tapping the notification view starts SFNotificationsActivity, which is then built from
        // that very intent.
        main.findViewById(R.id.notificationView).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SFNotificationsActivity.class.getName(), open.getComponent().getClassName());
        SFNotificationsActivity screen = Robolectric.buildActivity(SFNotificationsActivity.class, open).setup().get();
        PinnedHeaderListView list = screen.findViewById(android.R.id.list);
        ApiStandIn.await(() -> list.getAdapter() != null);
        SFNotificationsAdapter rows = (SFNotificationsAdapter) list.getAdapter();
        assertEquals(2, rows.getCountForSection(0));
        // The second row's read field comes back empty.
        assertEquals("", ((SFNotification) rows.getItem(0, 1)).getReadtx());
        assertEquals("Gates open at 5 PM tonight.", text(rows.getItemView(0, 0, null, list), R.id.notificationContentTextView));
        // Opening the list must bring the still-running main screen's badge down to 0.
        ApiStandIn.await(() -> text(main.getWindow().getDecorView(), R.id.badgeTextView).equals("0"));
    }

    @Test
    public void webModuleLoadsItsUrl() {
        SFWebActivity web = open(SFWebActivity.class, module("external_link"));
        // The module's URL is loaded straight into the screen's WebView.
        assertEquals("https://example.org", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void gamedayPassShowsUserQrCodeAndAd() throws Exception {
        splash();
        logIn("fan", "secret");
        // What SplashActivity stores for a gameday network (nid 259/547).
        SFNetwork network = SFPreferences.getCurrentNetwork(app());
        // The ad's media points at the running server's URL and its click target at example.com.
        network.setGamedayAd("{\"media\":\"" + ApiStandIn.start().url() + "/media/gameday.png\",\"url\":\"https://example.com/gameday\"}");
        // Saved back so the pass screen reads the changed network.
        SFPreferences.setCurrentNetwork(app(), network);
        // The pass screen gets a minimal module JSON with only a name and a display name.
        SFQRCodeActivity pass = open(SFQRCodeActivity.class, "{\"module_name\":\"external_link\",\"display_name\":\"Gameday Pass\"}");
        View root = pass.getWindow().getDecorView();
        assertEquals("Casey Fan", text(root, R.id.profileUserNameTextView));
        assertEquals("Senior", text(root, R.id.profileClassTextView));
        Bitmap qr = ((BitmapDrawable) ((ImageView) pass.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap();
        // The image's pixels are read row-major and decoded with ZXing, so the test checks the
        // drawn QR content and not only the label.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The decoded code must equal the text shown under the image.
        assertEquals("A1001", code);
        assertEquals("A1001", text(root, R.id.qrCodeTextView));
        // Tapping the ad starts an intent whose data is the ad's url.
        pass.findViewById(R.id.adImageView).performClick();
        assertEquals("https://example.com/gameday", shadowOf(pass).getNextStartedActivity().getDataString());
    }

    @Test
    public void pollAlreadyVotedShowsResults() throws Exception {
        String json = module("fanpoll");
        logIn("rival", "secret2");
        // Votes through the API as rival before the screen opens, so the poll arrives already
        // voted.
        SFApiUtils.getSecureService(app()).voteFanPoll("p1", "Sam").execute();
        SFFanPollActivity screen = open(SFFanPollActivity.class, json);
        View row = polls(screen).getItemView(0, 0, null, screen.findViewById(android.R.id.list));
        // An answered poll shows its results and hides the answers as INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.fanPollResultsContainer).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.fanPollAnswersContainer).getVisibility());
    }
}
