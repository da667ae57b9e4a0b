/*
 * Drives the rewards list and its award and prize detail screens under Robolectric, checking
 * views, dialogs and toasts as well as what ApiStandIn reports back. Each test starts from
 * openRewards, which logs a user in, turns the stored "rewards" module into JSON and starts
 * SFRewardsActivity with it. The helper open then taps a row and builds whichever screen that tap
 * started. The screens finish their work asynchronously, so most checks pass a condition to
 * ApiStandIn.await instead of reading once. The field opened lets a test destroy the latest detail
 * screen while its request is out, then check that the late answer opens no dialog.
 */
package com.jalmevia.master.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFPurchasedPrize;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.misc.SFRewardAwardDetailsActivity;
import com.jalmevia.master.ui.misc.SFRewardPrizeDetailsActivity;
import com.jalmevia.master.ui.misc.SFRewardsActivity;
import com.jalmevia.master.util.SFPreferences;

import java.io.File;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rewards module against the stand-in. The tests share its fan, and the award test needs the
 * points that the prize test spends, so they run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RewardsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /** The screen that open started last, for leaving it. */
    private ActivityController<?> opened;

    /**
     * Started once for the class, not per test, so hearts, redemptions and purchases made by one
     * test are still there in the next.
     */
    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Test
    public void listShowsTabsRewardsPointsAndHearts() throws Exception {
        SFRewardsActivity list = openRewards("fan", "secret");
        TabLayout tabs = list.findViewById(R.id.rewardsTabs);
        assertEquals("Awards", tabs.getTabAt(0).getText());
        assertEquals("Prizes", tabs.getTabAt(1).getText());
        assertEquals("Early Bird", rowText(list, 1, R.id.rewardTitleTextView));
        // Heart the first award, then open the list again: the stand-in's hearts mark it.
        SFCellActionBar bar = row(list, 1).findViewById(R.id.actionBarView);
        // The starting state is read instead of assumed, because the fan's hearts live in
        // ApiStandIn for the whole class and this test must hold whichever way the award starts.
        boolean hearted = bar.isHearted();
        bar.findViewById(R.id.actionBarLikeButton).performClick();
        // Waits on the server's own feed, not on the button, so the list opened next is built only
        // after the toggle has reached it.
        ApiStandIn.await(() -> standInHearts("A1") != hearted);
        // A new SFRewardsActivity fetches the feed again, so its heart comes from the server and
        // not from the view clicked above.
        SFRewardsActivity again = openRewards("fan", "secret");
        assertEquals(!hearted, ((SFCellActionBar) row(again, 1).findViewById(R.id.actionBarView)).isHearted());
        ((TabLayout) again.findViewById(R.id.rewardsTabs)).getTabAt(1).select();
        ApiStandIn.await(() -> row(again, 2) != null);
        assertEquals("Signed Ball", rowText(again, 2, R.id.rewardTitleTextView));
        String points = SFPreferences.getCurrentUser(ctx).getStats().getPointsFormatted();
        // The progress line is the user's formatted points over the prize's cost; a user with
        // 1,200 points would see "1,200 / 3,000 points".
        assertEquals(points + " / 3,000 points", rowText(again, 2, R.id.rewardProgressTextView));
    }

    @Test
    public void awardRedeemsAndSetsBackgroundSkin() throws Exception {
        SFRewardsActivity list = openRewards("fan", "secret");
        SFRewardAwardDetailsActivity award = open(list, 1, SFRewardAwardDetailsActivity.class);
        Button button = award.findViewById(R.id.awardRedeemButton);
        assertEquals("REDEEM", button.getText());
        button.performClick();
        ApiStandIn.await(() -> dialogSaying("You redeemed Early Bird"));
        assertEquals("REDEEMED", button.getText());
        assertFalse(button.isEnabled());
        // performClick calls the listener even on a disabled view, so this reaches the screen's
        // own already-redeemed branch and its toast.
        button.performClick();
        assertEquals("You've already redeemed this award!", ShadowToast.getTextOfLatestToast());
        // The list still offers the award; left before the server's refusal comes, its screen shows no dialog.
        Button stale = open(list, 1, SFRewardAwardDetailsActivity.class).findViewById(R.id.awardRedeemButton);
        stale.performClick();
        opened.pause().stop().destroy();
        // Waiting until the stale button is enabled again gives its request time to finish before
        // the dialog check.
        ApiStandIn.await(stale::isEnabled);
        assertFalse(dialogSaying("You have already redeemed"));

        SFRewardAwardDetailsActivity skin = open(list, 2, SFRewardAwardDetailsActivity.class);
        button = skin.findViewById(R.id.awardRedeemButton);
        assertEquals("SET NEW BACKGROUND", button.getText());
        // The user denied the storage permission once before; the button asks again.
        shadowOf(skin.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        button.performClick();
        // The user grants the storage permission the button asked for.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(skin).getLastRequestedPermission().requestedPermissions[0]);
        // Granting in the shadow application too keeps later permission checks inside the screen
        // in line with the result delivered below.
        shadowOf(skin.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        skin.onRequestPermissionsResult(shadowOf(skin).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Where MainActivity and the backgrounds screen read the skin.
        File saved = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/wallpapers",
                "user_selected_homepage_image_" + SFPreferences.getCurrentNetwork(ctx).getNid() + ".jpg");
        // length() is 0 for a file that does not exist yet, so this waits for the write and the
        // confirmation together.
        ApiStandIn.await(() -> saved.length() > 0 && dialogSaying("New background set."));
    }

    @Test
    public void prizePurchaseWithOptionThenPickup() throws Exception {
        SFRewardsActivity list = openRewards("fan", "secret");
        // The points are read before buying so the remainder in the confirmation can be computed;
        // getPointsInt gives a String, hence the parse.
        int points = Integer.parseInt(SFPreferences.getCurrentUser(ctx).getStats().getPointsInt());
        ((TabLayout) list.findViewById(R.id.rewardsTabs)).getTabAt(1).select();
        SFRewardPrizeDetailsActivity prize = open(list, 1, SFRewardPrizeDetailsActivity.class);
        Spinner options = prize.findViewById(R.id.prizeSpinner);
        assertEquals("L/XL - 2 left", options.getAdapter().getItem(1));
        options.setSelection(1);
        Button purchase = prize.findViewById(R.id.prizePurchaseButton);
        ApiStandIn.await(() -> "PURCHASE".contentEquals(purchase.getText()));
        purchase.performClick();
        ApiStandIn.await(() -> "PURCHASED".contentEquals(purchase.getText()));
        // The cap costs 800 here: from 2,000 points the message would end "You have 1,200 points
        // left.", the %,d giving the grouping comma the app shows.
        assertTrue(dialogSaying("You bought Team Cap - L/XL. You have " + String.format("%,d", points - 800) + " points left."));

        Button pickup = prize.findViewById(R.id.prizePickUpButton);
        assertEquals("PICK UP", pickup.getText());
        pickup.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pick Up Prize?", shadowOf(ask).getTitle());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStandIn.await(() -> dialogSaying("Enjoy your Team Cap - L/XL!"));
        // The prompt turns to "Picked up: " only after the server answers, so it is awaited rather
        // than read at once.
        ApiStandIn.await(() -> ((TextView) prize.findViewById(R.id.prizePickUpPromptTextView)).getText().toString().contains("Picked up: "));

        // A pennant bought and not yet picked up keeps its button colour when the picked-up cap
        // is shown again.
        SFRewardPrizeDetailsActivity pennant = open(list, 3, SFRewardPrizeDetailsActivity.class);
        Button buy = pennant.findViewById(R.id.prizePurchaseButton);
        ApiStandIn.await(() -> "PURCHASE".contentEquals(buy.getText()));
        buy.performClick();
        ApiStandIn.await(() -> pennant.findViewById(R.id.prizePickUpButton) != null);
        Button pennantPickup = pennant.findViewById(R.id.prizePickUpButton);
        SFRewardPrizeDetailsActivity cap = open(list, 1, SFRewardPrizeDetailsActivity.class);
        ApiStandIn.await(() -> cap.findViewById(R.id.prizePickUpPromptTextView) != null);
        // GradientDrawable.getColor returns a ColorStateList, so its default colour is the one
        // compared with the brand's primary colour.
        assertEquals(SFBrand.getPrimaryColor(ctx), ((GradientDrawable) pennantPickup.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void purchaseWithoutEnoughPointsIsRefused() throws Exception {
        SFRewardsActivity list = openRewards("rival", "secret2");
        ((TabLayout) list.findViewById(R.id.rewardsTabs)).getTabAt(1).select();
        SFRewardPrizeDetailsActivity prize = open(list, 3, SFRewardPrizeDetailsActivity.class);
        Button purchase = prize.findViewById(R.id.prizePurchaseButton);
        ApiStandIn.await(() -> "PURCHASE".contentEquals(purchase.getText()));
        purchase.performClick();
        // The pennant costs 400 and leaves 200, so the rival began with 600; the second purchase
        // below asks 400 of 200 and is refused.
        ApiStandIn.await(() -> dialogSaying("You bought Team Pennant. You have 200 points left."));
        // The screen still offers the pennant; a second one is more than the points left.
        ApiStandIn.await(() -> purchase.isEnabled() && "PURCHASE".contentEquals(purchase.getText()));
        purchase.performClick();
        ApiStandIn.await(() -> dialogSaying("You need 400 points for Team Pennant. You have 200."));
        // Left before the refusal comes, the screen shows no dialog.
        ShadowAlertDialog.getLatestDialog().dismiss();
        purchase.performClick();
        opened.pause().stop().destroy();
        ApiStandIn.await(purchase::isEnabled);
        assertFalse(dialogSaying("You need 400 points"));
    }

    @Test
    public void rivalsPennantPickupLeavesTheSharedButtonShapeUncoloured() throws Exception {
        // The pennant the rival bought in purchaseWithoutEnoughPointsIsRefused (run before this),
        // picked up without the refetch that rebuilds the buttons.
        SFRewardsActivity list = openRewards("rival", "secret2");
        // Fetches the rival's purchased prize z3 directly and reads the first object of the first
        // inner array of data as an SFPurchasedPrize.
        String body = SFApiUtils.getSecureService(ctx).getPurchasedPrizeDetails("z3").execute().body().string();
        SFPurchasedPrize pennant = new Gson().fromJson(new JSONObject(body).getJSONArray("data").getJSONArray(0).getJSONObject(0).toString(), SFPurchasedPrize.class);
        Button button = new Button(list);
        pennant.pickupPrize(list, button, null);
        ApiStandIn.await(() -> button.getVisibility() == View.GONE);
        // Drawables loaded from one resource share their constant state unless mutated, so a
        // colour set on a shared instance without mutate() would show in this freshly loaded one.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(list, R.drawable.btn_small_normal);
        assertNotEquals(Color.parseColor("#545454"), shape.getColor().getDefaultColor());
    }

    /** Logs in and opens the rewards module from the bundled config, as the menu does. */
    private SFRewardsActivity openRewards(String user, String password) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ApiStandIn.logIn(ctx, user, password);
        // If no module is named rewards the extra is null; if several are, the last one's JSON is
        // sent.
        String module = null;
        for (SFModule m : SFPreferences.getCurrentNetwork(ctx).getNetworkInfo().getModules()) {
            if (m.getModuleName().equals("rewards")) module = new GsonBuilder().create().toJson(m);
        }
        Intent intent = new Intent(ctx, SFRewardsActivity.class).putExtra("EXTRA_MODULE", module);
        SFRewardsActivity list = Robolectric.buildActivity(SFRewardsActivity.class, intent).setup().get();
        // More than one child is required, so a list showing a single view is not yet taken as
        // loaded.
        ApiStandIn.await(() -> ((ListView) list.findViewById(android.R.id.list)).getChildCount() > 1);
        return list;
    }

    /** Taps a row of the list and starts the screen it asks for. */
    private <T extends Activity> T open(SFRewardsActivity list, int position, Class<T> screen) throws Exception {
        ApiStandIn.await(() -> row(list, position) != null);
        ListView listView = list.findViewById(android.R.id.list);
        listView.performItemClick(row(list, position), position, 0);
        // getNextStartedActivity removes the intent from Robolectric's queue, so each open reads
        // the one its own tap started; if the tap started nothing, next is null and the next line
        // throws.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The new controller replaces the previous one in opened, so a test can only reach the
        // latest screen.
        opened = Robolectric.buildActivity(screen, next).setup();
        T activity = screen.cast(opened.get());
        idle();
        return activity;
    }

    /** Scrolls the row into view, as a user would, and gives its view once laid out. */
    private View row(SFRewardsActivity list, int position) {
        ListView listView = list.findViewById(android.R.id.list);
        if (position < listView.getFirstVisiblePosition() || position > listView.getLastVisiblePosition()) {
            listView.setSelection(position);
        }
        // Children are indexed from the first visible row: with rows 3 to 8 on screen, position 5
        // is child 2. An index with no child gives null, which open and the tests await past.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    private String rowText(SFRewardsActivity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Whether the stand-in's rewards feed lists the hvalue among the user's hearts. */
    private boolean standInHearts(String hvalue) {
        try {
            String body = SFApiUtils.getSecureService(ctx).getRewardsFeed(null).execute().body().string();
            // The quotes around hvalue make it match a whole entry, so A1 does not match A10.
            return new JSONObject(body).getJSONObject("meta").getJSONArray("hearts").toString().contains("\"" + hvalue + "\"");
        } catch (Exception e) {
            // Any failure becomes an AssertionError so it fails the test instead of reading as not
            // hearted.
            throw new AssertionError(e);
        }
    }

    private static boolean dialogSaying(String text) {
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // Only a showing AlertDialog counts, and only by prefix; with no dialog yet the instanceof
        // test is false, and a null message becomes the text null.
        return dialog instanceof AlertDialog && dialog.isShowing()
                && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
