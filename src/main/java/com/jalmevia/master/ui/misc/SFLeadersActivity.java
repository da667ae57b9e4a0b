/*
 * Shows a tabbed set of leaderboards from the leaders feed, with an optional ad banner above the
 * list. onCreate reads the module JSON from the intent, then getLeadersFeed requests the feed. Its
 * callback fills mLeaderboard (heading to leader list, in feed order), mCaptainsObj and
 * mAdvertisement, then builds the tabs, the banner and the list adapter, in that order. Selecting
 * a tab stores its position and rebuilds the adapter from the board at that same position, so tab
 * order and map order must stay aligned. Tapping a leader opens the profile screen with that
 * leader as JSON; tapping the banner opens its URL.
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFLeadersAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFLeader;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.account.SFProfileActivity;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFLeadersActivity extends SFBaseActivity {

    @BindView(R.id.filterTabs) TabLayout mFilterTabs;
    @BindView(android.R.id.list) PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    @BindView(R.id.adImageView) ImageView mAdImageView;
    /**
     * Parsed from the first entry of meta.ads; null when the feed has no ads, which hides the
     * banner.
     */
    private SFAdvertisement mAdvertisement;

    private SFModule mModule;
    /**
     * Keyed by the tab heading from meta.toggle.display. LinkedHashMap keeps insertion order,
     * which is both the order tabs are added and the order queryAdapterView indexes into. Two
     * boards with the same heading share one key, so the later list replaces the earlier one and
     * only one tab is made for both.
     */
    private LinkedHashMap<String, List<SFLeader>> mLeaderboard;
    /**
     * Position of the selected tab; starting at 0 means the first board is shown before any
     * selection event.
     */
    private int mActiveLeaderboardIndex = 0;
    private SFLeadersAdapter mAdapterView;
    /**
     * The meta.captains object from the feed, passed unchanged to each new adapter; null when the
     * feed lacks it.
     */
    private JSONObject mCaptainsObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaders);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        // Set the colors for the progress indicator
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP tints the spinner drawable with the brand color while keeping its shape.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        // EXTRA_MODULE carries an SFModule as JSON. Without it, mModule stays null, the default
        // title is kept and the feed is requested with no source parameter.
        if (getIntent().hasExtra("EXTRA_MODULE")) {
            String param = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(param, SFModule.class);

            // setup toolbar title
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // listen for selection events on the tabs
        mFilterTabs.addOnTabSelectedListener(mOnTabSelectedListener);
        // The indicator uses the same brand color as the spinner.
        mFilterTabs.setSelectedTabIndicatorColor(SFBrand.getPrimaryColor(mContext));

        // load feed data
        getLeadersFeed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position doubles as the index into mLeaderboard's values. This holds because
            // setupFilterTabs adds exactly one tab per map entry, in map order.
            mActiveLeaderboardIndex = tab.getPosition();
            queryAdapterView();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Adds one tab per leaderboard, in map order. The first tab added to an empty TabLayout
     * becomes selected, so the listener fires for position 0 here. That builds an adapter before
     * the callback's own queryAdapterView call.
     */
    private void setupFilterTabs() {
        for (Map.Entry<String, List<SFLeader>> kvp : mLeaderboard.entrySet()) {
            String header = kvp.getKey();
            TabLayout.Tab tab = mFilterTabs.newTab();
            tab.setText(header);
            mFilterTabs.addTab(tab);
        }

        // Set the tabs to fill the entire layout.
        // tabs = 3 or less use fixed
        // tabs = 4 or more use scrollable
        if (mFilterTabs.getTabCount() <= 3) {
            mFilterTabs.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mFilterTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    private void setupAdBanner() {
        // The banner is shown only when an ad with a non-empty media address exists. Otherwise
        // GONE removes it from the layout so the list can take its space.
        boolean showAd = (mAdvertisement != null &&
                mAdvertisement.getMedia() != null &&
                mAdvertisement.getMedia().length() > 0);
        if (showAd) {
            mAdImageView.setVisibility(View.VISIBLE);
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            RequestOptions requestOptions = RequestOptions.fitCenterTransform();
            Glide.with(mContext)
                    .load(mAdvertisement.getMedia())
                    .apply(requestOptions)
                    .into(mAdImageView);
        } else {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the binding's debounced click listener. Does nothing when there is no ad or
     * its URL is empty.
     */
    @OnClick(R.id.adImageView)
    public void bannerAdClicked(View view) {
        if (mAdvertisement != null &&
                mAdvertisement.getUrl() != null &&
                mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }

    protected void queryAdapterView() {
        // The map is empty until a feed response has parsed, so early tab events or an empty data
        // array leave the list untouched.
        if (mLeaderboard == null || mLeaderboard.size() == 0) {
            return;
        }

        // pull active leaderboard & persist this
        List<SFLeader> activeBoard = new ArrayList<>(mLeaderboard.values()).get(mActiveLeaderboardIndex);
        // Copying the values into a list gives positional access: with boards "Weekly" then
        // "Monthly", tab 1 yields the Monthly list. A fresh adapter is built on every tab change
        // instead of swapping data in the old one.
        mAdapterView = new SFLeadersAdapter(mActivity, activeBoard, mCaptainsObj);
        mListView.setAdapter(mAdapterView);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * The pinned-header list reports a section number and a row within that section rather than a
     * flat position. Taps on section headers are ignored.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener =
            new PinnedHeaderListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int sectionNumber, int positionInSection, long id) {
                    // dispatch to main handler
                    SFLeadersAdapter adapter = (SFLeadersAdapter) adapterView.getAdapter();
                    leaderListItemClicked(adapter, sectionNumber, positionInSection);
                }

                @Override
                public void onSectionClick(AdapterView<?> adapterView, View view,
                                           int sectionNumber, long id) {

                }
            };

    /**
     * The leader is serialized with a default Gson and sent under EXTRA_OTHER_USER. The profile
     * screen therefore receives every serialized SFLeader field, not just the ones shown in the
     * row.
     */
    protected void leaderListItemClicked(SFLeadersAdapter adapter, int sectionNumber, int positionInSection) {
        // get item
        SFLeader leader = (SFLeader) adapter.getItem(sectionNumber, positionInSection);

        // send leader object to profile activity
        String jsonString = new Gson().toJson(leader);
        Intent i = new Intent(mActivity, SFProfileActivity.class);
        i.putExtra("EXTRA_OTHER_USER", jsonString);
        startActivity(i);
    }

    /**
     * Shows the spinner, then requests the feed asynchronously. Every path through the callback
     * ends by hiding the spinner again.
     */
    private void getLeadersFeed() {
        showProgress(true);
        String sourceParam = null; // no param is the default
        if (mModule != null &&
                mModule.getApiParams() != null &&
                mModule.getApiParams().length() > 0) {
            sourceParam = mModule.getApiParams();
        }
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getLeadersFeed(sourceParam);
        // On Android, Retrofit runs the request off the main thread and delivers these callbacks
        // on the main thread. That is why views are updated directly inside them.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the response body, so it is read once and parsed from
                        // this copy.
                        String feedString = response.body().string();
                        JSONObject jsonObject = new JSONObject(feedString);

                        // A new map replaces any earlier board set before parsing begins.
                        mLeaderboard = new LinkedHashMap<>();
                        JSONArray leaderboards = jsonObject.optJSONArray("data");
                        // display holds the tab headings and is matched to data by index, so
                        // data[j] is titled display[j].
                        JSONArray display = jsonObject.optJSONObject("meta")
                                .optJSONObject("toggle")
                                .optJSONArray("display");
                        mCaptainsObj = jsonObject.optJSONObject("meta").optJSONObject("captains");

                        if (leaderboards.length() > 0) {
                            for (int j = 0; j < leaderboards.length(); j++) {
                                JSONArray board = leaderboards.optJSONArray(j);
                                // optString returns an empty string when display has fewer entries
                                // than data.
                                String heading = display.optString(j);
                                // The TypeToken keeps the List<SFLeader> element type, so Gson
                                // builds SFLeader objects rather than generic maps.
                                Type typeOf = new TypeToken<List<SFLeader>>(){}.getType();
                                List<SFLeader> leaders = new Gson().fromJson(board.toString(), typeOf);
                                mLeaderboard.put(heading, leaders);
                            }
                        }

                        // ads
                        if (jsonObject.has("meta") && jsonObject.optJSONObject("meta") != null) {
                            // Only the first ad is used. The Gson built here fills only fields
                            // marked with @Expose.
                            JSONArray adsArray = jsonObject.optJSONObject("meta").optJSONArray("ads");
                            if (adsArray != null && adsArray.length() > 0) {
                                String adString = adsArray.optString(0);
                                Gson gson = new GsonBuilder()
                                        .excludeFieldsWithoutExposeAnnotation()
                                        .create();
                                mAdvertisement = gson.fromJson(adString, SFAdvertisement.class);
                            } else {
                                mAdvertisement = null;
                            }
                        }

                        // update ui
                        setupFilterTabs();
                        // The tabs were just built from the new map; the banner and then the
                        // adapter follow.
                        setupAdBanner();
                        queryAdapterView();
                    } catch (Exception ex) {
                        // Any parse or cast error lands here. The stack trace is printed, no UI is
                        // built and no message is shown, but the spinner is still hidden below.
                        ex.printStackTrace();
                    }
                } else {
                    // error
                    int statusCode = response.code();
                    // On a non-2xx status, the code is shown in a short toast and nothing is
                    // parsed.
                    String errorStr = "An error has occurred with status code: " + statusCode;
                    Toast.makeText(mActivity, errorStr, Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success branch and the error branch.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure: it is only logged, and the user sees no message.
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                showProgress(false);
            }
        });
    }

    /**
     * Cross-fades the list and the spinner. Each view's visibility is set before its fade and set
     * again when the fade ends, so the final state holds once alpha reaches 0 or 1.
     */
    public void showProgress(final boolean show) {
        // Use the system's short animation duration
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // INVISIBLE keeps the list's space in the layout, unlike the banner's GONE.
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

    // handle up navigation selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation simply finishes this screen; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as Up and closes this screen.
        finish();
    }
}
