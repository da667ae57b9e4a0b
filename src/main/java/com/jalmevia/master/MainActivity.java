/*
 * Runs the home screen: it shows the signed-in user's points and picture, a background taken from
 * a saved skin file, a video or an image, and a feed fetched from the API. onCreate wires the
 * adapter to the shared mHomeItems list, registers for session events and local beacon broadcasts,
 * and starts the first feed request. onResume redraws the nav bar and background each time the
 * screen returns. getHomeFeed turns each JSON row into an SFHome through parseHomeItem, refills
 * the list and notifies the adapter, while session callbacks keep the nav bar and badge current
 * until onDestroy unregisters both listeners.
 */
package com.jalmevia.master;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFHomeAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBeacon;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFFanPollAnswer;
import com.jalmevia.master.models.SFHome;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFOffer;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.models.SFRewardPrize;
import com.jalmevia.master.models.SFRewardProgress;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.transport.SFSessionListener;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.SFMenuFragment;
import com.jalmevia.master.ui.account.SFLoginActivity;
import com.jalmevia.master.ui.account.SFProfileActivity;
import com.jalmevia.master.ui.components.SFNavBar;
import com.jalmevia.master.ui.misc.SFNotificationsActivity;
import com.jalmevia.master.util.SFPreferences;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen: nav bar, background image or video, and the home feed.
 */
public class MainActivity extends SFBaseActivity implements SFSessionListener {
    /**
     * The receiver's filter matches exactly this action, so the sending side must use the same
     * string.
     */
    private static final String ACTION_SHOW_BEACON_MESSAGE = "com.jalmevia.louisvillebats.SHOW_BEACON_MESSAGE";

    @BindView(R.id.navBarContainer)
    SFNavBar mNavBarContainer;

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.backgroundVideoView)
    ScalableVideoView mBackgroundVideoView;

    @BindView(R.id.profileImageView)
    ImageView mProfileImageView;

    @BindView(R.id.pointsTextView)
    TextView mPointsTextView;

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    /**
     * Final, so the reference SFHomeAdapter receives in onCreate stays valid; each reload clears
     * and refills this same object and must then call notifyDataSetChanged.
     */
    private final List<SFHome> mHomeItems = new ArrayList<>();
    private SFHomeAdapter mAdapterView;
    /**
     * Captured from the layout before any Glide load replaces it, then reused as Glide's fallback
     * and error image.
     */
    private Drawable mDefaultProfilePic;
    /**
     * Only ever set to true, so once a video has started, later onResume calls do not hand the
     * view a new data source.
     */
    private boolean mVideoStarted;

    /**
     * SFApplication sends this while the app is in the foreground and a beacon region is entered.
     */
    private final BroadcastReceiver mBeaconReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra carries the beacon as JSON text, read back into an SFBeacon with a plain
            // Gson.
            showBeaconMessage(new Gson().fromJson(intent.getStringExtra("EXTRA_BEACON"), SFBeacon.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // SRC_ATOP keeps the spinner drawable's shape and alpha and replaces only its colour with
        // the brand's primary colour.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);
        // Must run before onResume's first updateNavBar, which loads into this same view; read
        // later, it would capture a Glide image instead of the layout default.
        mDefaultProfilePic = mProfileImageView.getDrawable();

        // The adapter keeps this list, so a reload only refills it.
        mAdapterView = new SFHomeAdapter(mActivity, mHomeItems);
        mListView.setAdapter(mAdapterView);

        // Both registrations are undone in onDestroy and must stay paired, so no callback reaches
        // a destroyed activity.
        SFApplication.getSessionManager().registerListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBeaconReceiver, new IntentFilter(ACTION_SHOW_BEACON_MESSAGE));

        if (SFApplication.getSessionManager().isLoggedIn(true)) {
            // Splash sets the flag on each launch and handleLogin clears it, so this runs once.
            if (SFPreferences.getShouldInstallNetwork(mContext)) {
                SFApplication.getSessionManager().checkLogInOnStartup();
            }
            SFApplication.getSessionManager().updateUnreadNotificationNumber();
        }

        // The first feed load; apart from this call, only a fan poll vote triggers a reload.
        getHomeFeed();

        // Opened from a beacon notification.
        String buuid = getIntent().getStringExtra("buuid");
        // The first beacon whose buuid matches the extra, ignoring case, has its message shown; a
        // missing extra, a null beacon list or no match shows nothing.
        List<SFBeacon> beacons = SFApplication.getSessionManager().getBeacons();
        if (buuid != null && beacons != null) {
            for (SFBeacon beacon : beacons) {
                if (buuid.equalsIgnoreCase(beacon.getBuuid())) {
                    showBeaconMessage(beacon);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login, a profile change or a new background
        // skin picked elsewhere shows up without recreating the activity.
        updateNavBar();
        setupBackground();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so session and beacon events stop before the
        // activity is torn down.
        SFApplication.getSessionManager().unregisterListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBeaconReceiver);
        super.onDestroy();
    }

    private void updateNavBar() {
        SFUser user = SFPreferences.getCurrentUser(mContext);
        // An empty string rather than null, so the points text clears when there is no user or the
        // user has no stats.
        String points = user != null && user.getStats() != null ? user.getStats().getPointsFormatted() : "";
        mPointsTextView.setText(points);

        // Without a picture the layout's own image stays.
        Glide.with(this)
                .load(user != null ? user.getProfilePicSmall() : null)
                .apply(RequestOptions.circleCropTransform().fallback(mDefaultProfilePic).error(mDefaultProfilePic))
                .into(mProfileImageView);
    }

    /**
     * The background skin saved by SFBackgroundViewerActivity wins, then the network's video,
     * then its image.
     */
    private void setupBackground() {
        // With no current network the method returns and the previous background stays as it was.
        SFNetwork network = SFPreferences.getCurrentNetwork(mContext);
        if (network == null)
            return;

        // For a network whose nid is 7, the skin is wallpapers/user_selected_homepage_image_7.jpg
        // under the app's external Pictures directory.
        File skin = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/wallpapers",
                "user_selected_homepage_image_" + network.getNid() + ".jpg");
        String video = network.getNetworkInfo().getHomescreenVideo();

        // Video is used only when no skin file exists and the URL is non-empty; for example, a
        // skin file with a video URL also set still takes the image path and draws the skin.
        if (!skin.exists() && video != null && video.length() > 0) {
            // Returning here keeps an already playing video running and leaves the image view
            // untouched.
            if (!mVideoStarted)
                playBackgroundVideo(video);
            return;
        }

        // Any image choice hides the video view, so the image shows.
        mBackgroundVideoView.setVisibility(View.GONE);
        // Glide takes either the skin File or the network's image URL string as its model, hence
        // Object; File.lastModified is 0 for a missing file, so the network image always carries
        // the same key 0.
        Object image = skin.exists() ? skin : network.getNetworkInfo().getHomescreenImage();
        // The skin file keeps its name when replaced, so its date keys the cache.
        Glide.with(this)
                .load(image)
                .apply(RequestOptions.centerCropTransform().signature(new ObjectKey(skin.lastModified())))
                .into(mBackgroundImageView);
    }

    private void playBackgroundVideo(String url) {
        // Set before the asynchronous prepare, so a second onResume during preparation does not
        // start another one.
        mVideoStarted = true;
        mBackgroundVideoView.setVisibility(View.VISIBLE);
        try {
            mBackgroundVideoView.setDataSource(url);
            mBackgroundVideoView.setLooping(true);
            mBackgroundVideoView.setScalableType(ScalableType.CENTER_CROP);
            // Looping and center crop are set before prepareAsync; playback starts from its
            // callback once the source is ready.
            mBackgroundVideoView.prepareAsync(mp -> mBackgroundVideoView.start());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send the API request to get the home feed
     */
    private void getHomeFeed() {
        // Every path through both callbacks ends with showProgress(false), including a parse error
        // swallowed by the catch.
        showProgress(true);

        // enqueue runs the request off the main thread; Retrofit on Android delivers both
        // callbacks on the main thread, where views and the adapter's list may be touched.
        SFApiUtils.getSecureService(mActivity).getHomeFeed().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        // A response body can be read only once, so it is read fully into one
                        // string here.
                        JSONObject jsonObject = new JSONObject(response.body().string());

                        // A response without "meta" makes optJSONObject return null and throws
                        // here, before the list is cleared, so the old items stay shown.
                        SFApplication.getDataManager().setDiscoverHearts(jsonObject.optJSONObject("meta").optJSONArray("hearts"));

                        // Only data[0] is read; it holds the rows.
                        JSONArray dataJSONArray = jsonObject.optJSONArray("data");
                        // Example: "data": [[r1, r2]] yields two SFHome items, and "data": []
                        // leaves the feed empty.
                        mHomeItems.clear();
                        if (dataJSONArray.length() > 0) {
                            JSONArray rows = dataJSONArray.optJSONArray(0);
                            for (int i = 0; i < rows.length(); i++) {
                                mHomeItems.add(parseHomeItem(rows.optJSONObject(i)));
                            }
                        }

                        Logger.d(mHomeItems);
                        // Required after changing the shared list; without it the adapter keeps
                        // showing its old rows.
                        mAdapterView.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response only shows its status code in a toast; the current items
                    // stay.
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                showProgress(false);
            }
        });
    }

    /**
     * A row carries the home keys (type, module, ...) and the item's own keys side by side. The
     * item is picked the way SFHomeAdapter picks the row layout.
     */
    private SFHome parseHomeItem(JSONObject row) {
        // gson fills only @Expose fields and plainGson fills every field, so the Gson a branch
        // uses decides which fields of the model get set.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Gson plainGson = new Gson();
        String json = row.toString();
        // The same row text is parsed twice: first as SFHome for its type and module, then as the
        // module class chosen below.
        SFHome item = gson.fromJson(json, SFHome.class);
        String type = item.getType();

        // The advertisement check reads module, not type, and runs first, so a row whose module
        // names an advertisement is parsed as one whatever its type; each check accepts either of
        // two spellings in any case.
        if (isType(item.getModule(), SFHome.HOME_FEED_TYPE_ADVERTISEMENT, SFHome.HOME_FEED_TYPE_ADVERTISEMENT_ALT)) {
            SFAdvertisement advertisement = gson.fromJson(json, SFAdvertisement.class);
            // An advertisement's media value becomes its full image path.
            advertisement.setMediaFullImagePath(advertisement.getMedia());
            item.setModuleObject(advertisement);
        } else if (isType(type, SFHome.HOME_FEED_TYPE_FANCAM, SFHome.HOME_FEED_TYPE_FANCAM_ALT)) {
            SFFanCam fanCam = gson.fromJson(json, SFFanCam.class);
            // "media" is either an object of sizes or a plain string. Example: {"full": F, "s": S}
            // sets full to F, small to S and prefer and medium to empty strings, since optString
            // returns "" for a missing key; "media": "U" sets only the full path to U.
            JSONObject media = row.optJSONObject("media");
            if (media != null) {
                fanCam.setMediaFullImagePath(media.optString("full"));
                fanCam.setMediaPreferImagePath(media.optString("prefer"));
                fanCam.setMediaMediumImagePath(media.optString("m"));
                fanCam.setMediaSmallImagePath(media.optString("s"));
            } else {
                fanCam.setMediaFullImagePath(row.optString("media"));
            }
            item.setModuleObject(fanCam);
        } else if (isType(type, SFHome.HOME_FEED_TYPE_FANPOLL, SFHome.HOME_FEED_TYPE_FANPOLL_ALT)) {
            // Typed answers and results, as SFHomeAdapter casts them.
            SFFanPoll fanPoll = plainGson.fromJson(json, SFFanPoll.class);
            // Each is replaced only when present in the row; otherwise the value plainGson
            // produced from the whole row is kept.
            if (row.optJSONArray("answers") != null)
                fanPoll.setAnswers(plainGson.fromJson(row.optJSONArray("answers").toString(), new TypeToken<List<SFFanPollAnswer>>(){}.getType()));
            if (row.optJSONObject("results") != null)
                fanPoll.setResults(plainGson.fromJson(row.optJSONObject("results").toString(), SFFanPollResultGSON.class));
            item.setModuleObject(fanPoll);
        } else if (isType(type, SFHome.HOME_FEED_TYPE_OFFER, SFHome.HOME_FEED_TYPE_OFFER_ALT)) {
            item.setModuleObject(plainGson.fromJson(json, SFOffer.class));
        } else if (isType(type, SFHome.HOME_FEED_TYPE_AWARD, SFHome.HOME_FEED_TYPE_AWARD_ALT)) {
            SFRewardAward award = gson.fromJson(json, SFRewardAward.class);
            // Progress is set only when the row has a "progress" object.
            if (row.optJSONObject("progress") != null)
                award.setProgress(gson.fromJson(row.optJSONObject("progress").toString(), SFRewardProgress.class));
            item.setModuleObject(award);
        } else if (isType(type, SFHome.HOME_FEED_TYPE_PRIZE, SFHome.HOME_FEED_TYPE_PRIZE_ALT)) {
            item.setModuleObject(gson.fromJson(json, SFRewardPrize.class));
        } else {
            // Any other type, including a missing one, is read as an SFEvent.
            item.setModuleObject(gson.fromJson(json, SFEvent.class));
        }

        return item;
    }

    /**
     * Case-insensitive match against either spelling; a null value matches neither, since
     * equalsIgnoreCase returns false for null.
     */
    private static boolean isType(String value, String single, String plural) {
        return single.equalsIgnoreCase(value) || plural.equalsIgnoreCase(value);
    }

    /**
     * Called by SFHomeAdapter after it has set the vote locally. The feed is reloaded once the
     * vote is in, so the results include it.
     */
    public void fanPollAnswerButtonClicked(int section, int position, int buttonIndex) {
        // Precondition: the item at section and position must hold an SFFanPoll, or this cast
        // throws.
        SFFanPoll fanPoll = (SFFanPoll) ((SFHome) mAdapterView.getItem(section, position)).getModuleObject();
        // Set before vote runs, replacing any earlier listener on this poll; when invoked it
        // reloads the whole feed.
        fanPoll.setOnVoteClickListener(v -> getHomeFeed());
        fanPoll.vote(mActivity);
    }

    private void showBeaconMessage(SFBeacon beacon) {
        // The full message wins when non-empty; otherwise the short one is shown, even if it is
        // empty.
        String message = beacon.getBmessageFull() != null && beacon.getBmessageFull().length() > 0
                ? beacon.getBmessageFull() : beacon.getBmessage();
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Signed in: the profile. Signed out: the login screen; the nav bar follows the login through
     * onUserLogIn.
     */
    @OnClick(R.id.profileView)
    public void profileViewClicked(View view) {
        // Checked at each click, so the target screen follows the current session state.
        if (SFApplication.getSessionManager().isLoggedIn(true)) {
            startActivity(new Intent(mContext, SFProfileActivity.class));
        } else {
            startActivity(new Intent(mActivity, SFLoginActivity.class));
        }
    }

    @OnClick(R.id.notificationView)
    public void notificationViewClicked(View view) {
        startActivity(new Intent(mActivity, SFNotificationsActivity.class));
    }

    /**
     * A new SFMenuFragment is created on each click and shown under SFMenuFragment.TAG.
     */
    @OnClick(R.id.menuView)
    public void menuViewClicked(View view) {
        new SFMenuFragment().show(getSupportFragmentManager(), SFMenuFragment.TAG);
    }

    /**
     * Shows the progress UI and hides the list.
     */
    public void showProgress(final boolean show) {
        // Cross-fades the list and the spinner over the system's short animation time, applying
        // each visibility at once and again when its fade ends. Example: show true hides the list
        // and fades it to alpha 0 while the spinner becomes visible and fades to 1; show false
        // does the reverse.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onUserLogIn() {
        // Redraws the points and picture for the new user and asks the session manager to refresh
        // the unread count.
        updateNavBar();
        SFApplication.getSessionManager().updateUnreadNotificationNumber();
    }

    /**
     * A 401 logs out from an OkHttp thread, so the views are updated on the main thread.
     */
    @Override
    public void onUserLogOut() {
        runOnUiThread(() -> {
            updateNavBar();
            // The badge is cleared to 0 together with the nav bar.
            mNavBarContainer.setBadgeCount(0);
        });
    }

    @Override
    public void onUserSessionUpdated() {
        updateNavBar();
    }

    @Override
    public void onNotificationBadgeUpdated(int badgeCount) {
        // The count passed in by the session manager replaces the badge as it is.
        mNavBarContainer.setBadgeCount(badgeCount);
    }

    /**
     * SFApplication, notified first, rebuilt its beacon map and stopped scanning; this restarts it
     * with the new regions.
     */
    @Override
    public void onBeaconListUpdated() {
        ((SFApplication) getApplication()).startScanningForBeacons();
    }
}
