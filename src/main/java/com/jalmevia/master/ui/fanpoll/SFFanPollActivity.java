/*
 * Loads the fan polls feed from the secure service, optionally narrowed by the module's API
 * parameters, and shows it in a pinned-header list through SFFanPollsAdapter. It also shows an
 * optional banner ad taken from the response's meta. Each response replaces mFanPolls, the adapter
 * and, when meta is present, mAdvertisement, and stores the meta hearts in the shared data
 * manager. A vote tap comes back from the adapter to fanPollAnswerButtonClicked, which has the
 * poll vote and reloads the whole feed when the vote listener fires. The spinner covers every
 * load.
 */
package com.jalmevia.master.ui.fanpoll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFFanPollsAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFFanPoll;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.generated.SFFanPollResultGSON;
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
 * The fan polls feed. A tap on a choice votes; once the vote is in, the feed is reloaded so the
 * results include it.
 */
public class SFFanPollActivity extends SFBaseActivity {

    @BindView(android.R.id.list) PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
    @BindView(R.id.adImageView) ImageView mAdImageView;
    /**
     * A null value means no banner. It is replaced only by a response that has meta; a response
     * without meta keeps the previous ad.
     */
    private SFAdvertisement mAdvertisement;

    /**
     * Parsed from the "EXTRA_MODULE" JSON. It stays null when the extra is absent, in which case
     * the feed is requested with a null source.
     */
    private SFModule mModule;
    /**
     * Null until the first parse that finds polls; each later reload replaces the whole list.
     */
    private List<SFFanPoll> mFanPolls;
    /**
     * Rebuilt on every load. fanPollAnswerButtonClicked looks polls up through it, which works
     * because taps only come from rows this adapter shows.
     */
    private SFFanPollsAdapter mAdapterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_polls);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(getIntent().getStringExtra("EXTRA_MODULE"), SFModule.class);
            // A missing or empty display name keeps the activity's default title.
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        getFanPollsFeed();
    }

    protected void queryAdapterView() {
        // On the first load, a null or empty list leaves the screen without an adapter. On a
        // reload, mFanPolls keeps its previous list when "data" is empty, so the old polls are
        // shown again.
        if (mFanPolls == null || mFanPolls.size() == 0) {
            return;
        }
        mAdapterView = new SFFanPollsAdapter(mActivity, mFanPolls);
        mListView.setAdapter(mAdapterView);
    }

    /**
     * Called by SFFanPollsAdapter after it has set the vote locally and redrawn the row.
     */
    public void fanPollAnswerButtonClicked(int section, int position, int objectIndex) {
        // The section and position are resolved to a poll through the adapter's pinned-header
        // indexing.
        SFFanPoll fanPoll = (SFFanPoll) mAdapterView.getItem(section, position);
        // The listener is attached before vote so that, when SFFanPoll invokes it, the feed is
        // fetched again and the new adapter shows the updated results.
        fanPoll.setOnVoteClickListener(v -> getFanPollsFeed());
        fanPoll.vote(mActivity);
    }

    private void setupAdBanner() {
        // The banner needs a non-empty media URL. Otherwise it is GONE, so it takes no space in
        // the layout.
        boolean showAd = (mAdvertisement != null &&
                mAdvertisement.getMedia() != null &&
                mAdvertisement.getMedia().length() > 0);
        if (showAd) {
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
        // A tap does nothing unless the ad has a non-empty URL.
        if (mAdvertisement != null &&
                mAdvertisement.getUrl() != null &&
                mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }

    private void getFanPollsFeed() {
        showProgress(true);
        // Null is passed when the module is missing or has empty API parameters.
        String sourceParam = null;
        if (mModule != null &&
                mModule.getApiParams() != null &&
                mModule.getApiParams().length() > 0) {
            sourceParam = mModule.getApiParams();
        }
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getFanPollsFeed(sourceParam);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());

                        // The expected shape is "data" as an array whose first element is itself
                        // the array of polls; any later elements are ignored. If "data" is absent,
                        // optJSONArray returns null and length() throws, and the catch then skips
                        // both the banner and the list update.
                        JSONArray dataJSONArray = jsonObject.optJSONArray("data");
                        if (dataJSONArray.length() > 0) {
                            JSONArray pollsArray = dataJSONArray.optJSONArray(0);
                            Gson gson = new Gson();
                            Type typeOf = new TypeToken<List<SFFanPoll>>(){}.getType();
                            mFanPolls = gson.fromJson(pollsArray.toString(), typeOf);
                            // Typed results, as SFFanPollsAdapter casts them.
                            for (int i = 0; i < mFanPolls.size(); i++) {
                                // Results are read again from the raw JSON at the same index,
                                // because the parsed list keeps the array's order. Each is typed
                                // as SFFanPollResultGSON; a poll with no "results" object keeps
                                // whatever Gson set.
                                JSONObject results = pollsArray.optJSONObject(i).optJSONObject("results");
                                if (results != null) {
                                    mFanPolls.get(i).setResults(gson.fromJson(results.toString(), SFFanPollResultGSON.class));
                                }
                            }
                            Logger.d(mFanPolls);
                        }

                        JSONObject meta = jsonObject.optJSONObject("meta");
                        if (meta != null) {
                            // optJSONArray returns null when "hearts" is absent, and that null is
                            // passed to the data manager as it is.
                            SFApplication.getDataManager().setFanPollHearts(meta.optJSONArray("hearts"));
                            JSONArray adsArray = meta.optJSONArray("ads");
                            if (adsArray != null && adsArray.length() > 0) {
                                // Only fields marked with @Expose are read. optString(0) turns the
                                // first ad object into its JSON text for Gson.
                                Gson gson = new GsonBuilder()
                                        .excludeFieldsWithoutExposeAnnotation()
                                        .create();
                                mAdvertisement = gson.fromJson(adsArray.optString(0), SFAdvertisement.class);
                            } else {
                                mAdvertisement = null;
                            }
                        }

                        // These run only when parsing succeeded; any exception above skips both
                        // the banner and the list.
                        setupAdBanner();
                        queryAdapterView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
                // Runs on both onResponse branches, so the spinner is hidden after any reply.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure only hides the spinner; the user gets no message.
                showProgress(false);
            }
        });
    }

    /**
     * Crossfades the list and the spinner.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is applied before the fade starts and again when it ends. Hidden views are
        // INVISIBLE rather than GONE, so the layout keeps its place.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
