/*
 * Shows the user profile's fan cam gallery as a list with an optional ad banner, fetched once when
 * the screen is created. onCreate reads an optional module from the intent for the title, starts
 * getFanCamFeed, and may open the viewer at once for an item passed in the intent. The feed
 * callback fills mFanCamItems and mAdvertisement from the response, then calls setupAdBanner and
 * queryAdapterView, which read those fields. showProgress brackets the request so the spinner
 * shows while it runs. fanCamImageClicked and the item extra both go through handleFanCamItemView,
 * which hands the item as JSON to the viewer screen.
 */
package com.jalmevia.master.ui.fancam;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFUserFanCamAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFUserFanCam;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFFanCamUserActivity extends SFBaseActivity {

    /**
     * Parsed from the EXTRA_MODULE JSON and null when that extra is missing; only its display name
     * and api params are read.
     */
    private SFModule mModule;
    /**
     * Holds the items the feed callback appends; it is created in onCreate before getFanCamFeed
     * runs.
     */
    private List<SFUserFanCam> mFanCamItems;
    private JSONArray mStickersArray;

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    /**
     * Null until the feed returns at least one item.
     */
    private SFUserFanCamAdapter mAdapterView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    @BindView(R.id.adImageView)
    ImageView mAdImageView;

    /**
     * The first ad from the response's meta.ads; null until the feed loads, and set back to null
     * when that array is empty.
     */
    private SFAdvertisement mAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        int color = SFBrand.getPrimaryColor(mContext);

        // Tints the spinner with the brand primary color; SRC_ATOP keeps the drawable's shape
        // while replacing its colors.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP);

        if(getIntent().hasExtra("EXTRA_MODULE")) {
            String moduleJsonString = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            this.mModule = gson.fromJson(moduleJsonString, SFModule.class);

            // The title changes only for a non-empty display name, so an absent or empty name
            // keeps the default title.
            if(this.mModule != null && this.mModule.getDisplayName() != null &&
                    this.mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(this.mModule.getDisplayName());
            }
        }

        mStickersArray = new JSONArray();

        // Must exist before getFanCamFeed, because its callback appends to this list.
        mFanCamItems = new ArrayList<>();
        getFanCamFeed();

        // With this extra the viewer opens at once, while the feed request is still running behind
        // it.
        if(getIntent().hasExtra("EXTRA_FAN_CAM_ART")) {
            String fanCamItemString = getIntent().getStringExtra("EXTRA_FAN_CAM_ART");
            SFUserFanCam fanCamItem = new Gson().fromJson(fanCamItemString, SFUserFanCam.class);
            handleFanCamItemView(fanCamItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void queryAdapterView() {
        // An empty result leaves the list without any adapter rather than setting an empty one.
        if(mFanCamItems != null && mFanCamItems.size() != 0) {
            mAdapterView = new SFUserFanCamAdapter(mActivity, mFanCamItems);
            mListView.setAdapter(mAdapterView);
        }
    }

    private void setupAdBanner() {
        // The banner counts as enabled only with a non-null, non-empty media URL; for example, an
        // ad whose media is "" hides the image view.
        final boolean adEnabled = (this.mAdvertisement != null &&
                this.mAdvertisement.getMedia() != null &&
                this.mAdvertisement.getMedia().length() > 0);

        if(adEnabled) {
            mAdImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mAdvertisement.getMedia())
                    .apply(RequestOptions.fitCenterTransform())
                    .into(mAdImageView);
        } else {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.adImageView)
    public void bannerAdClicked(View view) {
        // Clicks do nothing unless the ad has a non-empty URL, so a banner with media but no link
        // does nothing when tapped.
        if(mAdvertisement != null && mAdvertisement.getUrl() != null && mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }

    public void showFanCamImage() {

    }

    /**
     * Asks the shared data manager, keyed by the item's hvalue.
     */
    private boolean isFanCamHearted(final String hvalue) {
        return SFApplication.getDataManager().isFanCamHearted(hvalue);
    }

    public void fanCamImageClicked(SFUserFanCam fanCamItem) {
        handleFanCamItemView(fanCamItem);
    }

    private void handleFanCamItemView(SFUserFanCam fanCamItem) {
        // The item travels as JSON in EXTRA_FAN_CAM, so the viewer must read it back with a
        // matching Gson model.
        String itemJsonString = new Gson().toJson(fanCamItem);

        Intent fanCamViewerIntent = new Intent(mActivity, SFUserFanCamViewerActivity.class);
        fanCamViewerIntent.putExtra("EXTRA_FAN_CAM", itemJsonString);
        startActivity(fanCamViewerIntent);
    }

    private void getFanCamFeed() {
        // The spinner stays up until a branch of the callback calls showProgress(false).
        showProgress(true);

        String apiParams = null;
        if(mModule != null && mModule.getApiParams() != null &&
                mModule.getApiParams().length() > 0) {
            apiParams = mModule.getApiParams();
        }

        // The request is the user profile; the gallery and the ads are both taken from its body.
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity)
                .getUserProfile();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if(response.isSuccessful()) {

                    try {
                        // string() consumes the body, so it can be read only this once.
                        String dataString = response.body().string();

                        JSONObject jsonDataObject = new JSONObject(dataString);
                        final JSONArray usersArray = jsonDataObject.optJSONArray("data");
                        // An empty data array skips the gallery, banner and adapter steps, leaving
                        // the list empty; only the progress hide below still runs.
                        if (usersArray.length() > 0) {
                            // Only the first user in data is read.
                            JSONObject user = usersArray.optJSONObject(0);

                            // isNull is true both for a missing key and for JSON null, so either
                            // case skips the gallery.
                            boolean hasFanCam = !user.isNull("fancamGallery");
                            if(hasFanCam) {
                                // fan cam
                                List<SFUserFanCam> fanCamItems = new ArrayList<>();
                                JSONArray fanCamItemsArray = user.optJSONArray("fancamGallery");
                                for(int i = 0; i < fanCamItemsArray.length(); i++) {
                                    // Only the @Expose-annotated fields of SFUserFanCam are filled
                                    // from each item.
                                    Gson gson = new GsonBuilder()
                                            .excludeFieldsWithoutExposeAnnotation()
                                            .create();
                                    JSONObject fanCamJsonObject = fanCamItemsArray.optJSONObject(i);
                                    SFUserFanCam fanCamItem = gson.fromJson(
                                            fanCamJsonObject.toString(),
                                            SFUserFanCam.class);
                                    // orig is copied from the raw JSON after Gson runs, whenever
                                    // the key is present and not null.
                                    boolean hasOriginal = !fanCamJsonObject.isNull("orig");
                                    if(hasOriginal) {
                                        fanCamItem.setOrig(fanCamJsonObject.optString("orig"));
                                    }
                                    Logger.d(fanCamItem.toString());
                                    // Items are appended to the field list, adding to whatever it
                                    // already holds.
                                    mFanCamItems.add(fanCamItem);
                                }
                            }


                            // ads
                            if(jsonDataObject.has("meta") &&
                                    jsonDataObject.optJSONObject("meta") != null) {
                                // A missing ads key gives null here, which is handled below the
                                // same way as an empty array; with no meta object at all, the
                                // previous mAdvertisement is kept.
                                JSONArray adsArray = jsonDataObject
                                        .optJSONObject("meta")
                                        .optJSONArray("ads");

                                // only the first ad is used
                                if(adsArray != null && adsArray.length() > 0) {
                                    Gson gson = new GsonBuilder()
                                            .excludeFieldsWithoutExposeAnnotation()
                                            .create();

                                    // optString(0) turns the first ad object back into JSON text
                                    // for Gson, which again reads only @Expose fields.
                                    mAdvertisement = gson.fromJson(adsArray.optString(0), SFAdvertisement.class);
                                } else {
                                    mAdvertisement = null;
                                }
                            }

                            Logger.d(mFanCamItems);
                            // Both setup calls come after the items and the ad have been parsed,
                            // since they read those fields.
                            setupAdBanner();
                            queryAdapterView();
                        }

                    } catch(Exception ex) {
                        // A parse failure skips the banner and adapter steps and is shown like an
                        // error status; control still reaches the progress hide below.
                        ex.printStackTrace();
                        Toast.makeText(mActivity, "An error has occurred.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx status shows its code and skips parsing entirely.
                    int statusCode  = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: "+statusCode, Toast.LENGTH_SHORT).show();
                }

                // This is reached after success, after a parse failure and after an error status
                // alike, so the spinner always hides once a response arrives.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or request failure the spinner is hidden and nothing else happens:
                // no message is shown and the list stays empty.
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                showProgress(false);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen, action_fan_cam opens the capture screen, and any other item goes
        // to the superclass.
        switch(id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.action_fan_cam: {
                Intent fanCamCaptureIntent = new Intent(mContext, SFFanCamCaptureActivity.class);
                startActivity(fanCamCaptureIntent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops items from being duplicated if the menu is built again.
        menu.clear();

        getMenuInflater().inflate(R.menu.menu_fan_cam_capture, menu);
        for(int i = 0; i < menu.size(); i++) {
            Drawable d = menu.getItem(i).getIcon();
            if (d != null) {
                // mutate gives this icon its own drawable state, so the white tint does not spread
                // to other uses of the same icon resource.
                d.mutate();
                d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }


    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The list and the spinner cross-fade over the platform's short animation time; visibility
        // is set before the fade so a view that is fading in gets drawn, and set again when the
        // fade ends.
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
    public void onBackPressed() {
        // Back just finishes, the same as the home button.
        finish();
    }
}
