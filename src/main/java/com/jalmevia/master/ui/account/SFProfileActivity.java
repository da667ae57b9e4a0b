/*
 * Shows a profile in one of two modes chosen once in onCreate: the signed-in user's own, or
 * another user's when EXTRA_OTHER_USER is present, which mOtherUser being non-null marks for every
 * later method. onCreate first draws whatever user it already has through setupUI, then getProfile
 * fetches the fresh profile, parseUser builds an SFUser from the answer, setupUI redraws it and
 * setupAdBanner shows the first advert. mUser is the one user all drawing reads; the own profile
 * is also written back to SFPreferences. Follow, edit and settings lead back into getProfile, and
 * onActivityResult also handles a log out or network switch from settings.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.SFTrophyAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.models.SFUserStats;
import com.jalmevia.master.models.deserializers.SFUserMetaDeserializer;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.fancam.SFFanCamUserActivity;
import com.jalmevia.master.ui.settings.SFSettingsActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile, or another user's when EXTRA_OTHER_USER holds that user as JSON
 * (an SFUser, SFLeader or SFSearchList; only uid and username are read from it).
 */
public class SFProfileActivity extends SFBaseActivity {

    /**
     * Only passed to startActivityForResult; onActivityResult branches on resultCode alone.
     */
    private static final int REQUEST_EDIT_PROFILE = 1;
    private static final int REQUEST_SETTINGS = 2;
    /** Result codes SFSettingsActivity sets. */
    private static final int RESULT_LOGGED_OUT = 100;
    private static final int RESULT_NETWORK_SWITCHED = 103;

    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
    @BindView(R.id.profileImageView) ImageView mProfileImageView;
    @BindView(R.id.profileCoverImageView) ImageView mProfileCoverImageView;
    @BindView(R.id.profileUserNameTextView) TextView mProfileUserNameTextView;
    @BindView(R.id.profilePointsButton) Button mProfilePointsButton;
    @BindView(R.id.profilePlaceButton) Button mProfilePlaceButton;
    @BindView(R.id.profileFansCountButton) Button mProfileFansCountButton;
    @BindView(R.id.profileCheckInsTextView) TextView mProfileCheckInsTextView;
    @BindView(R.id.profileRewardsTextView) TextView mProfileRewardsTextView;
    @BindView(R.id.profileEditTextView) TextView mProfileEditTextView;
    @BindView(R.id.profileFollowButton) Button mProfileFollowButton;
    @BindView(R.id.fanCamContainerView) View mFanCamContainerView;
    @BindView(R.id.backgroundsContainerView) View mBackgroundsContainerView;
    @BindView(R.id.trophyGridView) GridView mTrophyGridView;
    @BindView(R.id.adImageView) ImageView mAdImageView;

    /** Null on the own profile. */
    private SFUser mOtherUser;
    /**
     * The user setupUI draws: first the extra or the stored user, then replaced by every parsed
     * profile answer.
     */
    private SFUser mUser;
    /**
     * The first entry of meta.ads from the latest answer that had any; an answer without ads
     * leaves the previous one in place.
     */
    private SFAdvertisement mAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        // SRC_ATOP keeps the spinner's shape and paints it in the brand's primary colour.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            SFModule module = new GsonBuilder().create().fromJson(getIntent().getStringExtra("EXTRA_MODULE"), SFModule.class);
            // Only a non-empty display name replaces the title; otherwise the existing title
            // stays.
            if (module != null && module.getDisplayName() != null && module.getDisplayName().length() > 0)
                getSupportActionBar().setTitle(module.getDisplayName());
        }

        // Another user's profile can be followed; only the own one is edited and has a gallery,
        // backgrounds and settings.
        if (getIntent().hasExtra("EXTRA_OTHER_USER")) {
            // Only uid and username are present at this point, so the first draw may show little
            // more than the name until getProfile answers.
            mOtherUser = new Gson().fromJson(getIntent().getStringExtra("EXTRA_OTHER_USER"), SFUser.class);
            mProfileEditTextView.setVisibility(View.GONE);
            mFanCamContainerView.setVisibility(View.GONE);
            mBackgroundsContainerView.setVisibility(View.GONE);
            mProfileFollowButton.setVisibility(View.VISIBLE);
            // mUser points at the same object as mOtherUser until the first answer replaces it.
            mUser = mOtherUser;
        } else {
            mProfileFollowButton.setVisibility(View.GONE);
            mUser = SFPreferences.getCurrentUser(mContext);
        }

        SFNetwork network = SFPreferences.getCurrentNetwork(mContext);
        // Without a stored network or network info the cover image is left as the layout has it.
        if (network != null && network.getNetworkInfo() != null)
            Glide.with(this).load(network.getNetworkInfo().getHomescreenImage()).apply(RequestOptions.centerCropTransform()).into(mProfileCoverImageView);

        // Drawing before fetching shows cached data at once; getProfile then overwrites it.
        setupUI();
        getProfile();
    }

    private void setupUI() {
        // Null when no user is stored and no extra was given; the screen then stays empty until an
        // answer arrives.
        if (mUser == null)
            return;

        mProfileUserNameTextView.setText(mUser.getUsername());
        // The medium picture wins whenever it is non-null; the cropped one is only a fallback.
        // With medium null and cropped "", nothing is loaded and the image view keeps what it had.
        String picture = mUser.getProfilePicMedium() != null ? mUser.getProfilePicMedium() : mUser.getProfilePicCropped();
        if (picture != null && picture.length() > 0)
            Glide.with(this).load(picture).apply(RequestOptions.circleCropTransform()).into(mProfileImageView);

        SFUserStats stats = mUser.getStats();
        // Without stats the five labels keep their previous text.
        if (stats != null) {
            mProfilePointsButton.setText(stats.getPointsFormatted() + " Points");
            mProfilePlaceButton.setText(stats.getPlaceCondensed() + " Place");
            mProfileFansCountButton.setText(stats.getFanCountFormatted() + " Fans");
            mProfileCheckInsTextView.setText(stats.getCountCheckins() + " Check-ins");
            mProfileRewardsTextView.setText(stats.getRewardCountFormatted() + " Rewards");
        }

        // The label shows the action a tap will take: a followed user reads "Unfollow".
        mProfileFollowButton.setText(mUser.isFollowing() ? "Unfollow" : "Follow");
        // A new adapter is built on every draw, so each fetch rebuilds the trophy grid from the
        // latest trophies.
        mTrophyGridView.setAdapter(new SFTrophyAdapter(mActivity, mUser.getTrophies()));
    }

    private void setupAdBanner() {
        // A banner shows only for a non-empty media URL; otherwise it is hidden, so a stale or
        // missing advert leaves no empty view to tap.
        if (mAdvertisement != null && mAdvertisement.getMedia() != null && mAdvertisement.getMedia().length() > 0) {
            mAdImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mAdvertisement.getMedia()).apply(RequestOptions.fitCenterTransform()).into(mAdImageView);
        } else {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The profile answer holds "profile", the stats beside it, "userMeta" and "follow", as
     * SFSessionManager reads it. The own profile is stored as the current user.
     */
    private void getProfile() {
        // The scroll view stays hidden from here until one of the two callbacks calls
        // showProgress(false).
        showProgress(true);

        // Another user is fetched by uid; the own profile is found by the session alone.
        Call<ResponseBody> call = mOtherUser != null
                ? SFApiUtils.getSecureService(mActivity).getOtherUserProfile(mOtherUser.getUid())
                : SFApiUtils.getSecureService(mActivity).getUserProfile();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                // Only a 2xx answer is parsed; any other status just shows its code in a toast.
                if (response.isSuccessful()) {
                    try {
                        // A ResponseBody can be read only once, so its text is taken here and
                        // parsed as a whole.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONArray data = jsonObject.optJSONArray("data");
                        // Only the first item of data is used; an empty array leaves the drawn
                        // user as it was.
                        if (data.length() > 0) {
                            mUser = parseUser(data.optJSONObject(0));
                            // Only the own profile is stored, so viewing someone else never
                            // overwrites the stored current user.
                            if (mOtherUser == null)
                                SFPreferences.setCurrentUser(mContext, mUser);
                            setupUI();
                        }

                        JSONArray ads = jsonObject.optJSONObject("meta").optJSONArray("ads");
                        if (ads != null && ads.length() > 0)
                            mAdvertisement = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                                    .fromJson(ads.optString(0), SFAdvertisement.class);

                        // Runs even when there were no ads, so an answer without adverts still
                        // decides whether the banner shows.
                        setupAdBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mActivity, "An error has occurred with status code: " + response.code(), Toast.LENGTH_SHORT).show();
                }

                // Runs after success, parse errors and HTTP errors alike, so the spinner always
                // stops once an answer arrives.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure shows no message; the last drawn data stays on screen.
                showProgress(false);
            }
        });
    }

    private static SFUser parseUser(JSONObject item) {
        // Only @Expose fields are filled, and each user meta entry goes through
        // SFUserMetaDeserializer.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(SFUserMeta.class, new SFUserMetaDeserializer())
                .create();
        // optString turns a nested "profile" object into its JSON text, so Gson can parse it
        // either way.
        SFUser user = gson.fromJson(item.optString("profile"), SFUser.class);
        // The stats fields sit beside "profile" in the item, not inside it, so the whole item is
        // parsed as SFUserStats.
        user.setStats(gson.fromJson(item.toString(), SFUserStats.class));
        // isNull is true for a missing key and for JSON null alike, so both leave the meta unset.
        if (!item.isNull("userMeta")) {
            List<SFUserMeta> meta = gson.fromJson(item.optJSONArray("userMeta").toString(), new TypeToken<List<SFUserMeta>>(){}.getType());
            user.setUserMeta(meta);
        }
        if (!item.isNull("follow"))
            user.setFollowing(item.optJSONObject("follow").optString("isFollowing").equalsIgnoreCase("true"));
        return user;
    }

    @OnClick(R.id.profileFollowButton)
    public void followProfileButtonClicked(View view) {
        // Disabled until an answer or failure arrives, so repeated taps cannot send two toggles at
        // once.
        mProfileFollowButton.setEnabled(false);
        // The flag sent is the opposite of the current state: a followed user sends "0" to
        // unfollow.
        String follow = mUser.isFollowing() ? "0" : "1";

        // mOtherUser is set here because the follow button is only visible on another user's
        // profile.
        SFApiUtils.getSecureService(mActivity).followUser(mOtherUser.getUid(), follow).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse response", response.toString());
                mProfileFollowButton.setEnabled(true);

                if (response.isSuccessful()) {
                    // The fans count changes with it, so the whole profile is read again.
                    getProfile();
                } else {
                    try {
                        // The error body is expected to be JSON with a "message"; if it cannot be
                        // read, the stack trace is printed and no dialog appears.
                        String message = new JSONObject(response.errorBody().string()).optString("message");
                        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton("OK", null).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure response", t.toString());
                // On failure the state is unchanged, so only the button is re-enabled.
                mProfileFollowButton.setEnabled(true);
            }
        });
    }

    /** SFFansActivity lists the signed-in user's fans only. */
    @OnClick(R.id.profileFansCountButton)
    public void fansProfileButtonClicked(View view) {
        if (mOtherUser == null)
            startActivity(new Intent(mActivity, SFFansActivity.class));
    }

    @OnClick(R.id.profileEditTextView)
    public void editProfileButtonClicked(View view) {
        // A saved edit comes back as RESULT_OK, which makes onActivityResult fetch the profile
        // again.
        startActivityForResult(new Intent(mActivity, SFEditProfileActivity.class), REQUEST_EDIT_PROFILE);
    }

    @OnClick(R.id.fanCamContainerView)
    public void fanCamGalleryButtonClicked(View view) {
        startActivity(new Intent(mActivity, SFFanCamUserActivity.class));
    }

    @OnClick(R.id.backgroundsContainerView)
    public void backgroundsButtonClicked(View view) {
        startActivity(new Intent(mActivity, SFBackgroundSelectActivity.class));
    }

    @OnClick(R.id.adImageView)
    public void bannerAdClicked(View view) {
        // The URL is checked apart from the media, so a banner without a URL does nothing when
        // tapped.
        if (mAdvertisement != null && mAdvertisement.getUrl() != null && mAdvertisement.getUrl().length() > 0)
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
    }

    /**
     * Settings returns 100 after a log out and 103 after a network switch; RESULT_OK (bonus
     * points, a saved edit) changes what this screen shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked whatever request started the child, so any child returning these codes gets the
        // same handling.
        if (resultCode == RESULT_LOGGED_OUT) {
            finish();
        } else if (resultCode == RESULT_NETWORK_SWITCHED) {
            // The main screen is made again for the new network.
            Intent intent = new Intent(mActivity, MainActivity.class);
            // With CLEAR_TOP, a MainActivity already in the back stack receives the intent and
            // everything above it is finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            // Any RESULT_OK, from either child, refetches the profile.
            getProfile();
        }
    }

    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Each call sets the visibility at once and again when its fade ends; a later call
        // replaces the listener, so only the latest show value is applied at the end.
        mScrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mScrollView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mScrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // The spinner always takes the state opposite to the scroll view, so exactly one of them
        // ends up visible.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu; for another user it has no items, so settings is
        // reachable only from the own profile.
        if (mOtherUser == null)
            getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_settings:
                // The settings result returns through onActivityResult, which may end this screen.
                startActivityForResult(new Intent(mActivity, SFSettingsActivity.class), REQUEST_SETTINGS);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, as the Up arrow does.
        finish();
    }
}
