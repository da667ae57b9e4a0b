/*
 * Drives the fan cam screens end to end under Robolectric against the API server started once for
 * the class: feed, viewers, capture, photo and video editing, sticker art and upload. Most tests
 * sign in as a new user, build activities, tap their views and then check the intents they start,
 * the dialogs they show and the feed the server returns afterwards. Network answers arrive off the
 * main thread, so waitFor polls a condition and idles the main looper between polls to deliver the
 * posted callbacks. click and clickAction also idle after each tap. openApp runs the splash before
 * every test so that fanCamModule can read the stored network.
 */
package com.jalmevia.master.fancam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.ApiStandIn;
import com.jalmevia.master.R;
import com.jalmevia.master.SplashActivity;
import com.jalmevia.master.adapters.SFFanCamAdapter;
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.transport.SFApiInterface;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.transport.SFClient;
import com.jalmevia.master.ui.fancam.SFFanCamActivity;
import com.jalmevia.master.ui.fancam.SFFanCamAltActivity;
import com.jalmevia.master.ui.fancam.SFFanCamArtActivity;
import com.jalmevia.master.ui.fancam.SFFanCamCaptureActivity;
import com.jalmevia.master.ui.fancam.SFFanCamPhotoEditActivity;
import com.jalmevia.master.ui.fancam.SFFanCamUserActivity;
import com.jalmevia.master.ui.fancam.SFFanCamVideoEditActivity;
import com.jalmevia.master.ui.fancam.SFFanCamViewerActivity;
import com.jalmevia.master.ui.fancam.SFStickerFragment;
import com.jalmevia.master.ui.fancam.SFUserFanCamViewerActivity;
import com.jalmevia.master.util.SFPreferences;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FanCamTest {

    private Application app;

    /**
     * Runs once for the whole class, so every test talks to the same server state. Tests stay
     * apart by signing in as new users rather than by resetting the server.
     */
    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Before
    public void openApp() {
        // Robolectric hands out a new Application per test, so the field is refreshed here before
        // any helper uses it.
        app = RuntimeEnvironment.getApplication();
        // the splash stores the bundled network, as on every start
        shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
    }

    @Test
    public void feedOpensViewerWhereHeartShareAndFlagWork() throws Exception {
        signIn();
        SFFanCamActivity feed = Robolectric.buildActivity(SFFanCamActivity.class, fanCamModule()).setup().get();
        ListView list = feed.findViewById(android.R.id.list);
        // A non-null adapter is the sign that the feed's network answer has been delivered and
        // bound.
        waitFor(() -> list.getAdapter() != null);
        // Read before any interaction, so the id used in the heart check below is the feed's first
        // item as loaded.
        SFFanCam first = firstItem(list);

        // The row at list position 1 is inflated directly and its first tile is tapped, which must
        // start the viewer for that item.
        list.getAdapter().getView(1, null, list).findViewById(R.id.fanCamViewOneContainer).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(SFFanCamViewerActivity.class.getName(), open.getComponent().getClassName());
        SFFanCamViewerActivity viewer = Robolectric.buildActivity(SFFanCamViewerActivity.class, open).setup().get();

        click(viewer, R.id.actionBarLikeMultipleButton);
        // The heart request completes asynchronously, so the server's own feed is polled. If the
        // wait runs out, the assert on the next line fails with the actual value.
        waitFor(() -> "1".equals(feedItem(first.getId()).optString("hearted")));
        assertEquals("1", feedItem(first.getId()).optString("hearted"));

        click(viewer, R.id.actionBarShareButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());

        click(viewer, R.id.actionBarFlagButton);
        AlertDialog flag = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to flag this post?", shadowOf(flag).getMessage().toString());
        // Confirms the flag. Nothing is asserted afterwards, so this step only checks that
        // confirming completes without an exception.
        flag.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void feedMenuAddsPhotoFromLibraryOrCameraToEditor() throws Exception {
        signIn();
        SFFanCamActivity feed = Robolectric.buildActivity(SFFanCamActivity.class, fanCamModule()).setup().get();
        File picked = photo("picked.png");
        GalleryStandIn.path = picked.getAbsolutePath();
        // Registered under the "media" authority, so the content URI returned as the pick result
        // below is resolved by GalleryStandIn, whose query answers with the path set just above.
        Robolectric.setupContentProvider(GalleryStandIn.class, "media");

        shadowOf(feed).clickMenuItem(R.id.action_fan_cam);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feed).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The feed must turn the picked content URI into a file path and open the photo editor
        // with that exact path.
        assertEquals(picked.getAbsolutePath(), editorPath(shadowOf(feed).getNextStartedActivity()));

        shadowOf(feed).clickMenuItem(R.id.action_fan_cam);
        // Dialog item 1 takes the camera route. Item 0, used above, takes the library route.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent take = shadowOf(feed).getNextStartedActivity();
        assertEquals(SFFanCamAltActivity.class.getName(), take.getComponent().getClassName());
        // Granted before the activity is built, so it goes straight to the system camera intent
        // without asking for the permission first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SFFanCamAltActivity alt = Robolectric.buildActivity(SFFanCamAltActivity.class, take).setup().get();
        Intent camera = shadowOf(alt).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(alt).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        // The bitmap passed under "data" must be written to a file that is not empty before the
        // editor opens.
        assertTrue(new File(editorPath(shadowOf(alt).getNextStartedActivity())).length() > 0);
    }

    @Test
    @Config(shadows = MediaStoreStandIn.class)
    public void captureTakesFramedPhotoAndHoldRecordsOneVideo() throws Exception {
        signIn();
        // the feed stores the network's frames
        SFFanCamActivity feed = Robolectric.buildActivity(SFFanCamActivity.class, fanCamModule()).setup().get();
        ListView list = feed.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);

        SFFanCamUserActivity gallery = Robolectric.buildActivity(SFFanCamUserActivity.class).setup().get();
        shadowOf(gallery).clickMenuItem(R.id.action_fan_cam);
        SFFanCamCaptureActivity capture = Robolectric.buildActivity(SFFanCamCaptureActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        // no storage permission yet: asked once on open
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(capture).getLastRequestedPermission().requestedPermissions[0]);
        // Discards whatever the capture screen started while opening, so the null check after the
        // failed save sees only the capture button's effect.
        shadowOf(capture).getNextStartedActivity();

        ViewPager frames = capture.findViewById(R.id.fanCamFrameViewPager);
        // Three frames come from the network's data stored by the feed above. Choosing index 1
        // selects the second frame.
        assertEquals(3, frames.getAdapter().getCount());
        frames.setCurrentItem(1);
        CameraView camera = capture.findViewById(R.id.camera);
        click(capture, R.id.toggleFlashView);
        click(capture, R.id.toggleCameraView);
        // After one tap on each toggle, both the flash and the facing value must read 1.
        assertEquals(1, camera.getFlash());
        assertEquals(1, camera.getFacing());

        // A photo that cannot be saved (a file where its folder goes) opens no editor.
        File blocked = new File(Environment.getExternalStorageDirectory(), "FanCamImages");
        // A plain file at the folder's path makes creating the folder fail, so saving the photo
        // fails. The toast, and no editor, must follow.
        assertTrue(blocked.createNewFile());
        click(capture, R.id.captureButton);
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertEquals("The photo could not be saved.", ShadowToast.getTextOfLatestToast());
        // Removed so that the next capture can create the folder and succeed.
        blocked.delete();

        click(capture, R.id.captureButton);
        assertTrue(new File(editorPath(shadowOf(capture).getNextStartedActivity())).length() > 0);

        View button = capture.findViewById(R.id.captureButton);
        // A long press starts recording. The animation on recordingCircle is the visible sign that
        // recording is under way.
        button.performLongClick();
        assertNotNull(capture.findViewById(R.id.recordingCircle).getAnimation());
        // Lifting the finger ends the recording. The idle that follows runs the work posted on
        // release, which starts the video editor.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(capture).getNextStartedActivity();
        assertEquals(SFFanCamVideoEditActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(new File(video.getStringExtra("capturedVideoFilePath")).exists());
        // Exactly one start must follow a release. Neither a second video editor nor a photo
        // editor may be started by the same press.
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void photoEditWithTextDrawingAndStickerUploadsToFeed() throws Exception {
        signIn();
        // The feed's ids before the upload, so the new post can be told apart afterwards.
        List<String> before = feedIds();
        SFFanCamPhotoEditActivity edit = Robolectric.buildActivity(SFFanCamPhotoEditActivity.class,
                new Intent(app, SFFanCamPhotoEditActivity.class)
                        .putExtra("capturedImageFilePath", photo("shot.png").getAbsolutePath())).setup().get();
        // Each palette button shows its own colour.
        ViewGroup palette = edit.findViewById(R.id.colorPaletteContainer);
        for (int i = 0; i < palette.getChildCount(); i++) {
            View brush = palette.getChildAt(i);
            // Each button's tag holds a colour string, and its GradientDrawable fill must be that
            // parsed colour.
            assertEquals(Color.parseColor((String) brush.getTag()), ((GradientDrawable) brush.getBackground()).getColor().getDefaultColor());
        }

        click(edit, R.id.toggleTypeView);
        ((EditText) edit.findViewById(R.id.type_edit_text)).setText("Go team!");
        // DONE closes text mode and keeps the typed text on the image.
        clickAction(edit, "DONE");

        click(edit, R.id.toggleDrawView);
        View drawing = edit.findViewById(R.id.drawingView);
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // One stroke from (10, 10) to (90, 90) gives the drawing real content before it is
        // committed.
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 90, 0));
        clickAction(edit, "DONE");

        click(edit, R.id.toggleStickerView);
        // The sticker button opens the art picker for a result. That request intent is reused
        // below to deliver the answer back.
        Intent pickArt = shadowOf(edit).getNextStartedActivityForResult().intent;
        SFFanCamArtActivity art = Robolectric.buildActivity(SFFanCamArtActivity.class, pickArt).setup().get();
        ListView artList = art.findViewById(android.R.id.list);
        waitFor(() -> artList.getAdapter() != null);
        // Two sections of art must come from the server.
        assertEquals(2, ((com.jalmevia.master.adapters.SFArtAdapter) artList.getAdapter()).getSectionCount());
        GridView grid = artList.getAdapter().getView(1, null, artList).findViewById(R.id.art_grid);
        // Picks the first art item in the grid of the row at position 1. That pick must finish the
        // picker with a result.
        grid.performItemClick(null, 0, 0);
        assertTrue(art.isFinishing());
        // The editor and the picker were built separately, so the picker's result code and intent
        // are handed back to the editor by hand.
        shadowOf(edit).receiveResult(pickArt, shadowOf(art).getResultCode(), shadowOf(art).getResultIntent());
        clickAction(edit, "DONE");

        clickAction(edit, "UPLOAD");
        assertEquals("Your post has been successfully uploaded and is waiting to be approved.",
                dialogMessage());

        SFFanCamActivity feed = Robolectric.buildActivity(SFFanCamActivity.class, fanCamModule()).setup().get();
        ListView list = feed.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // A newly uploaded post must sit first in the feed and must not be one of the ids seen
        // before the upload.
        assertFalse(before.contains(firstItem(list).getId()));
        assertEquals("image", firstItem(list).getMediaType());
    }

    @Test
    public void videoEditPreviewsAndUploads() throws Exception {
        String name = signIn();
        File clip = new File(Environment.getExternalStorageDirectory(), "video.mp4");
        // The file holds a few text bytes rather than real video. Only its path and upload are
        // checked, not its playback.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write("recorded clip".getBytes("UTF-8"));
        }
        SFFanCamVideoEditActivity edit = Robolectric.buildActivity(SFFanCamVideoEditActivity.class,
                new Intent(app, SFFanCamVideoEditActivity.class)
                        .putExtra("capturedVideoFilePath", clip.getAbsolutePath())).setup().get();
        // The preview must load the recorded file's own path.
        assertEquals(Uri.fromFile(clip).getPath(),
                shadowOf((android.widget.VideoView) edit.findViewById(R.id.fanCamVideoView)).getVideoPath());

        clickAction(edit, "UPLOAD");
        assertEquals("Your post has been successfully uploaded and is waiting to be approved.",
                dialogMessage());
        // Index 0 of the server feed is expected to be the post just uploaded by this user.
        JSONObject newest = feed().getJSONObject(0);
        assertEquals(name, newest.getString("username"));
        assertEquals("video", newest.getString("media_type"));
        assertTrue(newest.getString("orig").endsWith(".mp4"));

        // The feed's tile plays it, and frees its player when the feed is closed.
        ActivityController<SFFanCamActivity> feed = Robolectric.buildActivity(SFFanCamActivity.class, fanCamModule()).setup();
        ListView list = feed.get().findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() > 1);
        // Reaches the tile's player through its PlayerView and captures the thread behind its
        // playback looper. That thread must end once the player is released.
        Thread playback = ((ExoPlayer) ((PlayerView) list.getChildAt(1).findViewById(R.id.fanCamVideoView)).getPlayer()).getPlaybackLooper().getThread();
        feed.pause().stop().destroy();
        // The thread may exit after destroy returns, so this polls for up to about five seconds
        // before the assert checks the outcome.
        waitFor(() -> !playback.isAlive());
        assertFalse(playback.isAlive());
    }

    @Test
    public void galleryFromProfileOpensViewerWithActionBar() throws Exception {
        // Logs in as a fixed account instead of a new one, so the gallery lists that account's
        // existing posts.
        ApiStandIn.logIn(app, "fan", "secret");
        SFFanCamUserActivity gallery = Robolectric.buildActivity(SFFanCamUserActivity.class).setup().get();
        ListView list = gallery.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);

        list.getAdapter().getView(1, null, list).findViewById(R.id.fanCamViewOneContainer).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SFUserFanCamViewerActivity.class.getName(), open.getComponent().getClassName());
        SFUserFanCamViewerActivity viewer = Robolectric.buildActivity(SFUserFanCamViewerActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.actionBarLikeMultipleButton).getVisibility());
        click(viewer, R.id.actionBarShareButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());

        // A picture without its original URL opens an empty viewer.
        SFUserFanCamViewerActivity empty = Robolectric.buildActivity(SFUserFanCamViewerActivity.class,
                new Intent(app, SFUserFanCamViewerActivity.class).putExtra("EXTRA_FAN_CAM", "{\"media_type\":\"image\"}")).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.galleryImageView).getVisibility());
    }

    @Test
    public void stickerDialogClosedBeforeItsArtArrives() throws Exception {
        SFFanCamPhotoEditActivity edit = Robolectric.buildActivity(SFFanCamPhotoEditActivity.class,
                new Intent(app, SFFanCamPhotoEditActivity.class)
                        .putExtra("capturedImageFilePath", photo("sticker.png").getAbsolutePath())).setup().get();
        FragmentManager fragments = edit.getSupportFragmentManager();
        SFStickerFragment closed = new SFStickerFragment();
        closed.show(fragments, SFStickerFragment.TAG);
        fragments.executePendingTransactions();
        // Closed before the main looper runs again, so before any answer can reach it.
        closed.dismiss();
        fragments.executePendingTransactions();
        assertFalse(closed.isAdded());

        // A second dialog's art comes after the closed one's answer, which goes nowhere.
        SFStickerFragment open = new SFStickerFragment();
        open.show(fragments, SFStickerFragment.TAG);
        fragments.executePendingTransactions();
        ListView art = open.getView().findViewById(android.R.id.list);
        // The open dialog's art must still bind, even though the closed one's answer was delivered
        // first.
        waitFor(() -> art.getAdapter() != null);
        assertEquals(2, ((com.jalmevia.master.adapters.SFArtAdapter) art.getAdapter()).getSectionCount());
    }

    @Test
    public void uploadByGuestIsRefusedWithServerMessage() throws Exception {
        SFFanCamPhotoEditActivity edit = Robolectric.buildActivity(SFFanCamPhotoEditActivity.class,
                new Intent(app, SFFanCamPhotoEditActivity.class)
                        .putExtra("capturedImageFilePath", photo("guest.png").getAbsolutePath())).setup().get();
        // No sign-in runs in this test, so the upload goes out as a guest. The server's refusal
        // text must be shown, and the editor must stay open.
        clickAction(edit, "UPLOAD");
        assertEquals("Please log in.", dialogMessage());
        assertFalse(edit.isFinishing());
    }

    /** The media store as a gallery app leaves it: one picture with its file path. */
    public static class GalleryStandIn extends ContentProvider {
        /**
         * Set by a test before the provider is registered. Every query answers with this single
         * path, whatever URI, projection or selection is asked for.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single-column cursor with the DATA column, which is where the path of a picked
            // image is read from.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert yields null and delete and update report zero rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A counter shared by all tests in the JVM and never reset. The third signIn call, for
     * example, registers "camfan3", so no name is registered twice.
     */
    private static int users;

    /** Signs in as a newly registered fan, so no other test's hearts or posts are seen. */
    private String signIn() throws Exception {
        String name = "camfan" + (++users);
        // Registers synchronously through the plain client. The response is not checked, so a
        // failed registration only shows up at logIn or later.
        SFClient.createService(null, app, SFApiInterface.class, false).register(name + "@example.com", name, "pass",
                "100", "Android", SFPreferences.getUUID(app), "", "", "{}").execute();
        ApiStandIn.logIn(app, name, "pass");
        return name;
    }

    /** The device's media store taking in a saved picture (the host cannot decode files for it). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreStandIn {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            // Answers with a fixed content URI without reading the file, so saving a captured
            // photo to the gallery succeeds under Robolectric.
            return "content://media/external/images/media/2";
        }
    }

    /** The fan cam module as SFMenuFragment sends it. */
    private Intent fanCamModule() {
        // Searches the modules of the network that the splash stored. That stored network is why
        // openApp must have run first.
        for (SFModule module : SFPreferences.getCurrentNetwork(app).getNetworkInfo().getModules()) {
            if (module.getModuleName().equals("fancam")) {
                return new Intent(app, SFFanCamActivity.class)
                        .putExtra("EXTRA_MODULE", new GsonBuilder().create().toJson(module));
            }
        }
        // Fails the test at once when the stored network has no fancam module.
        throw new AssertionError("no fancam module");
    }

    private File photo(String name) throws Exception {
        // Stored in the app's external files directory, so no storage permission is needed to
        // write it.
        File file = new File(app.getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // Filled with one solid colour, so the file decodes to a plain, non-empty image.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String editorPath(Intent intent) {
        // Checks that the intent targets the photo editor before reading the path it carries.
        assertEquals(SFFanCamPhotoEditActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("capturedImageFilePath");
    }

    private static SFFanCam firstItem(ListView list) {
        // Section 0, position 0 of the sectioned adapter holds a list of items, and its first
        // element is taken as the feed's first item.
        return ((List<SFFanCam>) ((SFFanCamAdapter) list.getAdapter()).getItem(0, 0)).get(0);
    }

    private JSONArray feed() throws Exception {
        // Fetched synchronously over the secure service with the current login. The items are the
        // first inner array of the top-level "data" array.
        String body = SFApiUtils.getSecureService(app).getFanCamsFeed(null).execute().body().string();
        return new JSONObject(body).getJSONArray("data").getJSONArray(0);
    }

    private JSONObject feedItem(String id) {
        // Checked exceptions are turned into AssertionError so this helper can be called from the
        // lambdas given to waitFor.
        try {
            JSONArray items = feed();
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("id").equals(id)) return items.getJSONObject(i);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // An id that is not in the feed yields an empty object. optString then returns "", so a
        // wait on "hearted" keeps polling.
        return new JSONObject();
    }

    private List<String> feedIds() throws Exception {
        List<String> ids = new ArrayList<>();
        JSONArray items = feed();
        for (int i = 0; i < items.length(); i++) ids.add(items.getJSONObject(i).getString("id"));
        return ids;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the action bar item that shows the title. */
    private static void clickAction(Activity activity, String title) {
        // Idles first so that the action bar reflects the screen's current mode before its items
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view on screen must carry the title, and the assert message names it. A
        // missing or duplicated title fails here instead of tapping the wrong view.
        assertEquals(title, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog that follows the upload's progress dialog. */
    private static String dialogMessage() throws InterruptedException {
        // ProgressDialog is an AlertDialog and is shown first during an upload, so the wait skips
        // it until the next, non-progress dialog appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 polls 20 ms apart, about five seconds in all. Running out does not fail, so
        // callers follow up with their own assert.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle delivers callbacks that arrived during the final sleep, and it still runs
        // when the condition was already true on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
