/*
 * Loads the rosters feed once in onCreate and turns it into a sectioned pinned-header list plus an
 * optional banner ad. getRostersFeed uses the module's API params as the source and shows the
 * spinner. On a successful reply it parses the first element of data as the roster list and the
 * first meta ad, then calls setupAdBanner and queryAdapterView. mRosters and mAdvertisement are
 * the state shared between the callback and those UI methods. A row tap serializes the chosen
 * roster to JSON and starts SFRosterDetailsActivity, and both up and back finish the screen.
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFRostersAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFRoster;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the rosters feed, with an optional banner ad. A row tap opens that roster's details.
 */
public class SFRostersActivity extends SFBaseActivity {

    /**
     * Sectioned list whose click listener reports a section number and a position within it
     * instead of a flat index.
     */
    @BindView(android.R.id.list) PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
    @BindView(R.id.adImageView) ImageView mAdImageView;
    /**
     * Stays null until a feed reply that carries meta is parsed.
     */
    private SFAdvertisement mAdvertisement;

    private SFModule mModule;
    /**
     * Filled from data[0] of the feed; while it is null or empty, no adapter is attached.
     */
    private List<SFRoster> mRosters;
    /**
     * A new adapter is created on each successful query; nothing else in this class reads it.
     */
    private SFRostersAdapter mAdapterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        // Set the colors for the progress indicator
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP recolours the spinner's drawable with the brand colour while keeping its alpha.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            String param = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            // Gson returns null for a null string, so a missing value leaves mModule null and the
            // default feed is requested.
            mModule = gson.fromJson(param, SFModule.class);

            // setup toolbar title
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // load feed data
        getRostersFeed();
    }

    /**
     * With no rosters it returns, leaving the list empty.
     */
    protected void queryAdapterView() {
        // Returning early also keeps any earlier adapter in place.
        if (mRosters == null || mRosters.size() == 0) {
            return;
        }

        // The adapter is built over the shared mRosters list; a later feed replaces both the list
        // and the adapter.
        mAdapterView = new SFRostersAdapter(mActivity, mRosters);
        mListView.setAdapter(mAdapterView);
        // The listener is attached together with the adapter, so an empty feed leaves the list
        // with no click handling.
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Positions are reported per section. Section header clicks are ignored.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener =
            new PinnedHeaderListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int sectionNumber, int positionInSection, long id) {
                    // The adapter is taken from the view instead of the field, so the click
                    // resolves against the adapter actually on screen.
                    SFRostersAdapter adapter = (SFRostersAdapter) adapterView.getAdapter();
                    rosterListItemClicked(adapter, sectionNumber, positionInSection);
                }

                // Header taps do nothing.
                @Override
                public void onSectionClick(AdapterView<?> adapterView, View view,
                                           int sectionNumber, long id) {

                }
            };

    /**
     * The roster goes to the details screen as JSON in EXTRA_ROSTER.
     */
    protected void rosterListItemClicked(SFRostersAdapter adapter, int sectionNumber, int positionInSection) {
        // getItem takes the section and the position within it, and the result is cast to
        // SFRoster.
        SFRoster roster = (SFRoster) adapter.getItem(sectionNumber, positionInSection);
        Intent i = new Intent(mActivity, SFRosterDetailsActivity.class);
        // A default Gson serializes every non-transient field, unlike the ad parse below, which
        // reads only exposed fields.
        i.putExtra("EXTRA_ROSTER", new Gson().toJson(roster));
        startActivity(i);
    }

    private void setupAdBanner() {
        // The banner shows only for an ad with a non-empty media URL; otherwise GONE frees its
        // space in the layout.
        boolean showAd = (mAdvertisement != null &&
                mAdvertisement.getMedia() != null &&
                mAdvertisement.getMedia().length() > 0);
        if (showAd) {
            mAdImageView.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = RequestOptions.fitCenterTransform();
            Glide.with(mContext)
                    .load(mAdvertisement.getMedia())
                    .apply(requestOptions)
                    .into(mAdImageView);
        } else {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.adImageView)
    public void bannerAdClicked(View view) {
        // Without a non-empty URL, the banner tap does nothing.
        if (mAdvertisement != null &&
                mAdvertisement.getUrl() != null &&
                mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }

    private void getRostersFeed() {
        showProgress(true);
        String sourceParam = null; // no param is the default
        // An empty API params string is treated the same as none.
        if (mModule != null &&
                mModule.getApiParams() != null &&
                mModule.getApiParams().length() > 0) {
            sourceParam = mModule.getApiParams();
        }
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getRostersFeed(sourceParam);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                // A non-2xx reply shows a toast with the HTTP status and leaves the list and
                // banner untouched.
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory and consumes it, so it is read
                        // once here.
                        String feedString = response.body().string();
                        JSONObject jsonObject = new JSONObject(feedString);

                        // Only data[0] is read.
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // An empty data array leaves mRosters unchanged and the list empty.
                        if (dataArray.length() > 0) {
                            // data[0] is itself an array of roster objects; for example,
                            // {"data":[[{...},{...}]]} yields two rosters.
                            JSONArray rostersArray = dataArray.optJSONArray(0);
                            // The anonymous TypeToken subclass keeps the generic List<SFRoster>
                            // type, so Gson builds SFRoster elements instead of maps.
                            Type typeOf = new TypeToken<List<SFRoster>>(){}.getType();
                            mRosters = new Gson().fromJson(rostersArray.toString(), typeOf);
                            Logger.d(mRosters);
                        }

                        JSONObject meta = jsonObject.optJSONObject("meta");
                        // Without meta, the previous mAdvertisement is kept; with meta but no ads,
                        // it is cleared.
                        if (meta != null) {
                            // ads
                            JSONArray adsArray = meta.optJSONArray("ads");
                            if (adsArray != null && adsArray.length() > 0) {
                                // Only the first ad is used, and optString gives an object element
                                // back as its JSON text.
                                String adString = adsArray.optString(0);
                                // Only fields marked with Gson's Expose annotation are read from
                                // the ad.
                                Gson gson = new GsonBuilder()
                                        .excludeFieldsWithoutExposeAnnotation()
                                        .create();
                                mAdvertisement = gson.fromJson(adString, SFAdvertisement.class);
                            } else {
                                mAdvertisement = null;
                            }
                        }

                        // update ui
                        setupAdBanner();
                        // Runs after setupAdBanner; an exception anywhere above skips both UI
                        // updates, but the spinner is still hidden below.
                        queryAdapterView();
                    } catch (Exception ex) {
                        // Parse errors are only printed, so the user sees an empty list with no
                        // message.
                        ex.printStackTrace();
                    }
                } else {
                    int statusCode = response.code();
                    String errorStr = "An error has occurred with status code: " + statusCode;
                    Toast.makeText(mActivity, errorStr, Toast.LENGTH_SHORT).show();
                }
                // Reached on both the success and the HTTP error paths, so the spinner is hidden
                // after every reply.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure hides the spinner without any toast.
                showProgress(false);
            }
        });
    }

    /**
     * Crossfades the list and the spinner.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The list and the spinner get opposite visibility and alpha, so exactly one of them ends
        // visible.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        // Each fade's end listener applies the final visibility again once its alpha animation
        // completes.
        mListView.animate().setDuration(shortAnimTime)
                .alpha(show ? 0.0f : 1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }
                });

        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime)
                .alpha(show ? 1.0f : 0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                    }
                });
    }

    // handle up navigation selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly, the same as the up arrow.
        finish();
    }
}
