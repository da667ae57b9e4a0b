package com.jalmevia.master.account;

import static com.jalmevia.master.misc.ModuleFeedsTest.assertRebindWithoutPictureClearsIt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.adapters.SFRowObject;
import com.jalmevia.master.adapters.SectionedBaseAdapter;
import com.jalmevia.master.models.SFContact;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.models.SFSearchList;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.models.deserializers.SFUserMetaDeserializer;
import com.jalmevia.master.transport.SFApiInterface;
import com.jalmevia.master.transport.SFClient;
import com.jalmevia.master.ui.account.SFBackgroundSelectActivity;
import com.jalmevia.master.ui.account.SFBackgroundViewerActivity;
import com.jalmevia.master.ui.account.SFEditProfileActivity;
import com.jalmevia.master.ui.account.SFEditProfileSelectActivity;
import com.jalmevia.master.ui.account.SFFansActivity;
import com.jalmevia.master.ui.account.SFProfileActivity;
import com.jalmevia.master.ui.misc.SFFindFriendsActivity;
import com.jalmevia.master.ui.network.SFNetworksActivity;
import com.jalmevia.master.ui.settings.SFBonusPointsActivity;
import com.jalmevia.master.ui.settings.SFFaqActivity;
import com.jalmevia.master.ui.settings.SFFeedbackActivity;
import com.jalmevia.master.ui.settings.SFInviteFriendsActivity;
import com.jalmevia.master.ui.settings.SFSettingsActivity;
import com.jalmevia.master.util.SFPreferences;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens, reached from the main screen's profile button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * This is the application Robolectric is running. It is the context for preferences,
     * permission grants and content resolver shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Test
    public void ownProfileShowsTheUserAndOpensItsScreens() throws Exception {
        // A null username registers a fresh account, so the figures checked below are those of a
        // new user.
        MainActivity main = signIn(null, null);
        String username = SFPreferences.getCurrentUser(app).getUsername();
        SFProfileActivity profile = openProfile(main);
        assertEquals(username, text(profile, R.id.profileUserNameTextView));
        assertEquals("100 Points", text(profile, R.id.profilePointsButton));
        assertEquals("0 Fans", text(profile, R.id.profileFansCountButton));
        assertEquals("0 Check-ins", text(profile, R.id.profileCheckInsTextView));
        assertEquals(2, ((GridView) profile.findViewById(R.id.trophyGridView)).getAdapter().getCount());
        // On one's own profile the ad shows and the follow button is gone. The other-user test
        // below checks the reverse.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.adImageView).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.profileFollowButton).getVisibility());

        // Each click is read by next() before the following click. The intents are popped in the
        // order started, so pairing each click with its next() keeps the targets matched.
        click(profile, R.id.profileFansCountButton);
        next(profile, SFFansActivity.class);
        click(profile, R.id.profileEditTextView);
        next(profile, SFEditProfileActivity.class);
        click(profile, R.id.backgroundsContainerView);
        next(profile, SFBackgroundSelectActivity.class);
        click(profile, R.id.fanCamContainerView);
        next(profile, com.jalmevia.master.ui.fancam.SFFanCamUserActivity.class);
    }

    @Test
    public void anotherUsersProfileIsFollowedAndUnfollowed() throws Exception {
        signIn(null, null);
        // As the fans and leaders rows send it.
        SFUser rival = new Gson().fromJson("{\"uid\":\"102\",\"username\":\"rival\"}", SFUser.class);
        // The EXTRA_OTHER_USER extra is what makes this a profile of someone other than the
        // signed-in user.
        Intent intent = new Intent(app, SFProfileActivity.class).putExtra("EXTRA_OTHER_USER", new Gson().toJson(rival));
        SFProfileActivity profile = Robolectric.buildActivity(SFProfileActivity.class, intent).setup().get();
        // The progress must clear first. The fans label only ends in " Fans" once the user's
        // counts have been bound.
        ApiStandIn.await(() -> profile.findViewById(R.id.progressIndicatorContainer).getVisibility() != View.VISIBLE);
        ApiStandIn.await(() -> text(profile, R.id.profileFansCountButton).endsWith(" Fans"));
        assertEquals("Follow", text(profile, R.id.profileFollowButton));
        assertEquals(View.GONE, profile.findViewById(R.id.profileEditTextView).getVisibility());
        // The label is kept so that unfollowing can be checked to restore it exactly.
        String fans = text(profile, R.id.profileFansCountButton);

        click(profile, R.id.profileFollowButton);
        ApiStandIn.await(() -> text(profile, R.id.profileFollowButton).equals("Unfollow"));
        // Following adds exactly one fan. For example, "3 Fans" becomes "4 Fans", and count()
        // reads 3 and 4.
        assertEquals(count(fans) + 1, count(text(profile, R.id.profileFansCountButton)));
        click(profile, R.id.profileFollowButton);
        ApiStandIn.await(() -> text(profile, R.id.profileFollowButton).equals("Follow"));
        assertEquals(fans, text(profile, R.id.profileFansCountButton));
    }

    @Test
    public void editProfileSavesTextPickedOptionAndPicture() throws Exception {
        SFProfileActivity profile = openProfile(signIn(null, null));
        click(profile, R.id.profileEditTextView);
        SFEditProfileActivity edit = next(profile, SFEditProfileActivity.class);
        // The edit rows are the list's items; the picture header is at position 0.
        ListView list = edit.findViewById(android.R.id.list);
        // A value typed with only an opening bracket is shown as typed when the row is bound again.
        setRowText(list, "Name", "[");
        // A null convert view makes the adapter build the row afresh for the same item, which is
        // what a rebind after scrolling does.
        View name = list.getAdapter().getView(row(list, m -> "Name".equals(((SFUserMeta) m).getName())), null, list);
        assertEquals("[", ((TextView) name.findViewById(R.id.editProfileContentEditText)).getText().toString());
        setRowText(list, "Name", "Casey Q. Fan");

        // Tapping the Class row opens the option picker rather than an inline field.
        list.performItemClick(null, row(list, m -> "Class".equals(((SFUserMeta) m).getName())), 0);
        SFEditProfileSelectActivity select = next(edit, SFEditProfileSelectActivity.class);
        ListView options = select.findViewById(android.R.id.list);
        options.performItemClick(null, row(options, o -> "Junior".equals(((SFRowObject) o).getRowData())), 0);
        // Back finishes the picker with its result. The result is then handed to the edit screen
        // by hand, because Robolectric does not deliver it.
        select.onBackPressed();
        returnResult(select, edit);

        click(edit, R.id.saveButton);
        // The wait ends when the save button is enabled again, which the test takes as the save's
        // answer having arrived.
        ApiStandIn.await(() -> edit.findViewById(R.id.saveButton).isEnabled());

        // A picture from the camera. The user had denied the camera once: the tap asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Position 0 is the picture header; its click starts the permission check.
        View header = list.getAdapter().getView(0, null, list);
        header.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not call back on its own, so the grant is fed back with the request
        // code the screen itself used.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Item 1 of the chooser is the camera, as the action asserted next confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with a small bitmap in the "data" extra, as a thumbnail capture does.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The dialog shown while uploading is kept. It is reused for the library upload below.
        AlertDialog upload = ShadowAlertDialog.getLatestAlertDialog();
        ApiStandIn.await(() -> !upload.isShowing());
        // A picture from the library, whose provider gives no file path, only the picture.
        Uri photo = Uri.parse("content://photos/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves the PNG bytes for the photo URI. No file path exists, so the
        // screen must read the stream.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        header.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent library = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, library.getAction());
        shadowOf(edit).receiveResult(library, Activity.RESULT_OK, new Intent().setData(photo));
        // The same dialog object is shown again for the second upload, so it is waited on a second
        // time.
        assertTrue(upload.isShowing());
        ApiStandIn.await(() -> !upload.isShowing());

        edit.onBackPressed();
        // Returning to the profile is followed by a wait, because the stored user only gets the
        // new name once the edits have been sent and the answer saved.
        returnResult(edit, profile);
        ApiStandIn.await(() -> "Casey Q. Fan".equals(SFPreferences.getCurrentUser(app).getName()));
        SFUser user = SFPreferences.getCurrentUser(app);
        assertTrue(user.getProfilePicMedium().contains("/media/profile-" + user.getUid() + "-"));
        // The Class entry is the first userMeta item, and it holds the option picked in the select
        // screen.
        assertEquals("Junior", user.getUserMeta().get(0).getValue());
    }

    @Test
    public void anEmptiedUsernameIsRefused() throws Exception {
        SFProfileActivity profile = openProfile(signIn(null, null));
        click(profile, R.id.profileEditTextView);
        SFEditProfileActivity edit = next(profile, SFEditProfileActivity.class);
        // Emptying the field here sets the text only; the refusal comes from saving.
        setRowText(edit.findViewById(android.R.id.list), "Username", "");
        click(edit, R.id.saveButton);
        ApiStandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog text is the whole refusal message, checked exactly.
        assertEquals("Your username can't be empty.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The stand-in kept the username: it still signs in.
        ApiStandIn.logIn(app, SFPreferences.getCurrentUser(app).getUsername(), "pass");
    }

    @Test
    public void profileMetaWithOnlyANameParsesToEmptyFields() {
        // The profile screen and the session read each userMeta entry with this Gson.
        SFUserMeta meta = new GsonBuilder().registerTypeAdapter(SFUserMeta.class, new SFUserMetaDeserializer()).create()
                .fromJson("{\"name\":\"Class\"}", SFUserMeta.class);
        // With only "name" present, every other string comes back empty rather than null. The
        // options are the exception and stay null.
        assertEquals("Class", meta.getName());
        assertEquals("", meta.getLabel());
        assertEquals("", meta.getFieldType());
        assertNull(meta.getOptions());
        assertEquals("", meta.getPlaceholder());
        assertEquals("", meta.getValue());
    }

    @Test
    public void fansShowBothTabsAndOpenAProfile() throws Exception {
        SFProfileActivity profile = openProfile(signIn("fan", "secret"));
        click(profile, R.id.profileFansCountButton);
        SFFansActivity fans = next(profile, SFFansActivity.class);
        TabLayout tabs = fans.findViewById(R.id.filterTabs);
        // The tabs are added once the answer arrives, so the count is waited on.
        ApiStandIn.await(() -> tabs.getTabCount() == 2);
        assertEquals("Following", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();

        ListView list = fans.findViewById(android.R.id.list);
        // The row is looked up by username, not by position, so section headers and list headers
        // do not shift it.
        int rival = row(list, u -> "rival".equals(((SFUser) u).getUsername()));
        list.performItemClick(null, rival, 0);
        // The tapped row must open a profile of uid 102, carried in the intent's EXTRA_OTHER_USER.
        assertOtherUser(fans, "102");
        // The shared helper is given the row, the image view id and the JSON field that holds the
        // picture.
        assertRebindWithoutPictureClearsIt(list, rival, R.id.fanImageView, "profilePicSmall");
    }

    @Test
    public void findFriendsFromSettingsSearchesAndOpensAProfile() throws Exception {
        SFSettingsActivity settings = openSettings(openProfile(signIn(null, null)));
        click(settings, R.id.settingsFindFriendsButton);
        SFFindFriendsActivity find = next(settings, SFFindFriendsActivity.class);
        ((EditText) find.findViewById(R.id.searchEditText)).setText("RIV");
        click(find, R.id.searchButton);

        ListView list = find.findViewById(android.R.id.list);
        // The adapter is only set once the search answer is in.
        ApiStandIn.await(() -> list.getAdapter() != null);
        int rival = row(list, u -> "rival".equals(((SFSearchList) u).getUsername()));
        list.performItemClick(null, rival, 0);
        assertOtherUser(find, "102");
        assertRebindWithoutPictureClearsIt(list, rival, R.id.leaderImageView, "profilePicCropped");
    }

    @Test
    public void aBackgroundIsSetAndShownOnTheMainScreen() throws Exception {
        SFProfileActivity profile = openProfile(signIn("fan", "secret"));
        click(profile, R.id.backgroundsContainerView);
        SFBackgroundSelectActivity select = next(profile, SFBackgroundSelectActivity.class);
        GridView grid = select.findViewById(R.id.backgroundGridView);
        ApiStandIn.await(() -> grid.getAdapter() != null);
        // The network's own image, then the unlocked background award.
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the award; position 0 is the network's own image.
        grid.performItemClick(null, 1, 0);

        // The award's picture comes from a server that answers only once the viewer has closed.
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A solid colour makes the first pixel a meaningful check of which picture is shown.
        blue.eraseColor(0xFF2050C0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The handler blocks on this latch, so the picture cannot arrive until the test counts it
        // down after the viewer is destroyed.
        CountDownLatch closed = new CountDownLatch(1);
        // Port 0 lets the system pick a free port; the real one is read back below.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        pictures.start();
        // The viewer's intent is intercepted and its award rewritten to point at the local server
        // before the viewer is built.
        Intent open = shadowOf(select).getNextStartedActivity();
        SFRewardAward award = new Gson().fromJson(open.getStringExtra("EXTRA_REWARD_AWARD"), SFRewardAward.class);
        award.setIcon("http://127.0.0.1:" + pictures.getAddress().getPort() + "/skin.png");
        open.putExtra("EXTRA_REWARD_AWARD", new Gson().toJson(award));
        // The controller is kept so the viewer's lifecycle can be run to destroy later.
        ActivityController<SFBackgroundViewerActivity> viewing = Robolectric.buildActivity(SFBackgroundViewerActivity.class, open).setup();
        SFBackgroundViewerActivity viewer = viewing.get();
        // The user had denied the storage permission once: confirm asks again, and the user allows it.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(viewer, R.id.confirmButton);
        ShadowActivity.PermissionsRequest asked = shadowOf(viewer).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is fed back by hand with the screen's own request code.
        viewer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog set = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New background set.", shadowOf(set).getMessage());
        // OK closes the viewer before the picture has arrived; it is saved all the same.
        set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's finish take effect.
        idle();
        assertTrue(viewer.isFinishing());
        // The viewer is fully destroyed before the latch opens, so the download completes after
        // its activity is gone.
        viewing.pause().stop().destroy();
        closed.countDown();
        // The saved file sits under the app's external pictures directory, in a wallpapers folder,
        // with this fixed name.
        File skin = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) + "/wallpapers",
                "user_selected_homepage_image_100.jpg");
        // The download and write happen off the main thread, so the file's length is polled.
        ApiStandIn.await(() -> skin.length() > 0);

        // The main screen, made again, shows the saved picture.
        ImageView background = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.backgroundImageView);
        byte[] jpeg = Files.readAllBytes(skin.toPath());
        // The expected pixel is read from the saved JPEG, not from the original bitmap. JPEG is
        // lossy, so the shown picture matches the file rather than the source colour.
        int saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(0, 0);
        ApiStandIn.await(() -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0) == saved);
        // stop(0) shuts the server down without waiting for open exchanges.
        pictures.stop(0);
    }

    @Test
    public void bonusPointsFromSettingsAddToTheProfile() throws Exception {
        SFProfileActivity profile = openProfile(signIn("rival", "secret2"));
        // The starting points are read first, so the check at the end is relative to them.
        int points = count(text(profile, R.id.profilePointsButton));
        SFSettingsActivity settings = openSettings(profile);
        // The version label is the text shown on the settings screen, with a "v" prefix.
        assertEquals("v8.0.2", text(settings, R.id.appVersionTextView));
        click(settings, R.id.settingsBonusPointsButton);
        SFBonusPointsActivity bonus = next(settings, SFBonusPointsActivity.class);
        ((EditText) bonus.findViewById(R.id.bonusCodeEditText)).setText("EARLY500");
        click(bonus, R.id.submitButton);
        ApiStandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Only the start of the message is fixed; the rest is whatever follows the reward's name.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You redeemed Early Bird"));

        bonus.onBackPressed();
        returnResult(bonus, settings);
        // The bonus screen's result reaches settings, which passes RESULT_OK up in turn so the
        // profile reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        settings.onBackPressed();
        returnResult(settings, profile);
        // The redeemed code adds 50 to the points read before.
        ApiStandIn.await(() -> count(text(profile, R.id.profilePointsButton)) == points + 50);
    }

    @Test
    public void aNetworkSwitchRemakesTheMainScreen() throws Exception {
        SFProfileActivity profile = openProfile(signIn("fan", "secret"));
        // A build for more than one network shows the switch (the bundled config stores 1).
        SFPreferences.setAppType(app, 0);
        SFSettingsActivity settings = openSettings(profile);
        click(settings, R.id.settingsSwitchNetworksButton);
        SFNetworksActivity networks = next(settings, SFNetworksActivity.class);
        ListView list = networks.findViewById(android.R.id.list);
        ApiStandIn.await(() -> list.getAdapter() != null);
        // The network with nid 100 is used for the rebind check, and another row is picked below.
        assertRebindWithoutPictureClearsIt(list, row(list, n -> "100".equals(((SFNetwork) n).getNid())), R.id.networkImageView, "img");
        list.performItemClick(null, row(list, n -> "Valley Foxes Fans".equals(((SFNetwork) n).getName())), 0);

        returnResult(networks, settings);
        // Picking a network makes settings finish with result code 103, which the profile acts on.
        assertEquals(103, shadowOf(settings).getResultCode());
        returnResult(settings, profile);
        // The current network is now the picked one, nid 200.
        assertEquals("200", SFPreferences.getCurrentNetwork(app).getNid());
        // The profile restarts the main screen with CLEAR_TOP and finishes itself, so the main
        // screen is built again for the new network.
        Intent restart = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void logOutFromSettingsClosesTheProfile() throws Exception {
        MainActivity main = signIn("fan", "secret");
        SFProfileActivity profile = openProfile(main);
        SFSettingsActivity settings = openSettings(profile);
        click(settings, R.id.settingsLogOutButton);
        // Logging out finishes settings with result code 100, which makes the profile close.
        assertEquals(100, shadowOf(settings).getResultCode());
        returnResult(settings, profile);
        assertTrue(profile.isFinishing());
        assertFalse(SFApplication.getSessionManager().isLoggedIn(true));
        // The main screen's points label is cleared on log out.
        assertEquals("", text(main, R.id.pointsTextView));
    }

    @Test
    public void settingsOpenTheFaqFeedbackAndAdminSite() throws Exception {
        SFSettingsActivity settings = openSettings(openProfile(signIn("fan", "secret")));
        click(settings, R.id.settingsAdminButton);
        // The admin button starts a view of the site URL rather than an activity in the app.
        assertEquals("https://app.example", shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings, R.id.settingsFaqButton);
        ListView faqs = next(settings, SFFaqActivity.class).findViewById(android.R.id.list);
        ApiStandIn.await(() -> faqs.getAdapter() != null && faqs.getAdapter().getCount() == 4);

        click(settings, R.id.settingsFeedbackButton);
        SFFeedbackActivity feedback = next(settings, SFFeedbackActivity.class);
        click(feedback, R.id.submitButton);
        // An empty submit is refused with a toast and sends nothing.
        assertEquals("Please enter content.", ShadowToast.getTextOfLatestToast());
        EditText message = feedback.findViewById(R.id.feedbackEditText);
        message.setText("More night games, please.");
        click(feedback, R.id.submitButton);
        // The field is cleared only after the feedback is sent, so its emptiness marks the send
        // done.
        ApiStandIn.await(() -> message.getText().length() == 0);
    }

    @Test
    public void inviteFriendsListsTheContactsOnceAllowed() throws Exception {
        // The fake address book is registered under the contacts authority, so the screen's
        // queries reach the provider below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        SFSettingsActivity settings = openSettings(openProfile(signIn("fan", "secret")));
        click(settings, R.id.settingsInviteFriendsButton);
        SFInviteFriendsActivity invite = next(settings, SFInviteFriendsActivity.class);
        // The screen asks for the contacts permission as soon as it opens.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);

        // The user allows it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The request code is passed as 3 here, not read from the recorded request.
        invite.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView list = invite.findViewById(android.R.id.list);
        ApiStandIn.await(() -> list.getAdapter() != null);
        // The always-true match returns the first item row, which is Jamie Lee.
        assertEquals("Jamie Lee", ((SFContact) list.getAdapter().getItem(row(list, c -> true))).getFullName());

        // A tap opens the messaging app addressed to that contact, with the invite.
        for (String[] contact : new String[][]{{"Jamie Lee", "(502) 555-0199"}, {"Sam Cruz", "(502) 555-0142"}}) {
            list.performItemClick(null, row(list, c -> contact[0].equals(((SFContact) c).getFullName())), 0);
            Intent sms = shadowOf(invite).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto", sms.getData().getScheme());
            // The provider stores "502-555-0199", but the SMS address is "(502) 555-0199", so the
            // screen sends the number in this formatted form.
            assertEquals(contact[1], sms.getData().getSchemeSpecificPart());
            assertEquals("Join me on Fan App!", sms.getStringExtra("sms_body"));
        }
    }

    /** The device's address book: two contacts, each with a phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Phone lookups are answered by URI prefix; every other query gets both contacts.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // args[0] is the contact id the screen asks about: "1" gives Jamie's number, and
                // any other id gives Sam's.
                phones.addRow(new Object[]{args[0].equals("1") ? "502-555-0199" : "502-555-0142"});
                return phones;
            }
            // Each row has three values, filled in the order of the caller's projection, so the
            // projection must have three columns.
            MatrixCursor contacts = new MatrixCursor(projection);
            contacts.addRow(new Object[]{"1", "Jamie Lee", "1"});
            contacts.addRow(new Object[]{"2", "Sam Cruz", "1"});
            return contacts;
        }

        /**
         * Returning true lets Robolectric's setupContentProvider finish creating the provider.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // ---- helpers ----

    /** The splash, a sign-in (as a newly registered user when username is null), then the main screen. */
    private MainActivity signIn(String username, String password) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main intent is taken from the splash before signing in, and the main screen is built
        // from it afterwards.
        Intent main = shadowOf(splash).getNextStartedActivity();
        if (username == null) {
            // nanoTime makes each username unique, so every call registers a new account.
            username = "acct" + System.nanoTime();
            password = "pass";
            SFClient.createService(null, app, SFApiInterface.class, false).register(username + "@example.com", username, password,
                    "100", "Android", SFPreferences.getUUID(app), "", "", "{}").execute();
        }
        ApiStandIn.logIn(app, username, password);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static SFProfileActivity openProfile(MainActivity main) throws Exception {
        // Signed in, the profile button opens the profile instead of the login screen.
        click(main, R.id.profileView);
        SFProfileActivity profile = next(main, SFProfileActivity.class);
        // The place shows at once from the stored user; the profile's own answer hides the progress.
        ApiStandIn.await(() -> profile.findViewById(R.id.progressIndicatorContainer).getVisibility() != View.VISIBLE);
        // The place label ends in " Place" once the profile has been bound.
        ApiStandIn.await(() -> text(profile, R.id.profilePlaceButton).endsWith(" Place"));
        return profile;
    }

    private static SFSettingsActivity openSettings(SFProfileActivity profile) {
        // Settings is reached through the options menu, not through a view click.
        shadowOf(profile).clickMenuItem(R.id.action_settings);
        return next(profile, SFSettingsActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each started intent is read once. A second call returns the next one, or null, in which
        // case the component lookup throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertOtherUser(Activity from, String uid) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SFProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The uid comes back from the JSON in the intent extra, the same form the profile screen
        // reads.
        assertEquals(uid, new Gson().fromJson(intent.getStringExtra("EXTRA_OTHER_USER"), SFUser.class).getUid());
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnResult(Activity child, Activity parent) {
        // The child's own intent stands in for the request, so the parent sees the request code it
        // started the child with.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs whatever the parent posted on receiving the result.
        idle();
    }

    /** The buttons ignore a second click until the main looper has run. */
    private static void click(Activity activity, int id) {
        // Idling after each click re-arms the debounce, so the next click in a test counts.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The number a stats label starts with, e.g. 1500 for "1,500 Points". */
    private static int count(String label) {
        // A label with no space makes indexOf return -1, so substring throws rather than returning
        // a number.
        return Integer.parseInt(label.substring(0, label.indexOf(' ')).replace(",", ""));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into an edit profile row as the user would. */
    private static void setRowText(ListView list, String name, String value) {
        // The adapter builds a fresh row view for the matched item, so the list needs no layout
        // pass.
        View row = list.getAdapter().getView(row(list, m -> name.equals(((SFUserMeta) m).getName())), null, list);
        ((EditText) row.findViewById(R.id.editProfileContentEditText)).setText(value);
    }

    /** The list position of the first row whose item matches. */
    private static int row(ListView list, Predicate<Object> match) {
        ListAdapter adapter = list.getAdapter();
        // A list with header views wraps its adapter, so the sectioned adapter is unwrapped to
        // read items.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        SectionedBaseAdapter sectioned = (SectionedBaseAdapter) adapter;
        for (int i = 0; i < sectioned.getCount(); i++) {
            // Section headers are skipped, and the header views are added back to give a list
            // position. For example, with one list header, sectioned index 3 returns 4.
            if (!sectioned.isSectionHeader(i) && match.test(sectioned.getItem(i))) return i + list.getHeaderViewsCount();
        }
        // fail throws, so the -1 below is never returned.
        fail("No matching row");
        return -1;
    }

    private static void idle() {
        // Runs every task queued on the main looper now, without advancing to delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
