/*
 * Shows the rewards feed as tabs of prize or award lists, with an optional banner ad. onCreate
 * reads an optional module from the intent and then calls getRewardsFeed, which makes an
 * asynchronous API request. The response is parsed into mRewards, an insertion-ordered map from
 * tab title to a list of SFRewardPrize or SFRewardAward. setupTabs, setupAdBanner and
 * queryAdapterView then build the screen from that map. A tab's position serves as the index into
 * the map's values, so tab selection and resume both rebuild the list adapter through
 * queryAdapterView. Tapping a row passes the item to a details activity as a JSON extra.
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
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFRewardsAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.models.SFRewardPrize;
import com.jalmevia.master.models.SFRewardProgress;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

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

public class SFRewardsActivity extends SFBaseActivity {
    /**
     * Keys are tab titles, and the insertion order matches the order of the tabs, so tab position
     * i selects the i-th value list. The field is null until the first successful response.
     */
    private LinkedHashMap<String, List<?>> mRewards;
    /**
     * The position of the selected tab, used directly as the index into mRewards.values() and also
     * handed to the adapter.
     */
    private int mActiveRewardIndex = 0;
    private SFRewardsAdapter mAdapterView;

    @BindView(R.id.rewardsTabs)
    TabLayout mRewardsTabs;

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    @BindView(R.id.adImageView)
    ImageView mAdImageView;

    /**
     * Built from the EXTRA_MODULE JSON, and null without that extra; it supplies the screen title
     * and the API parameters.
     */
    private SFModule mModule;

    /**
     * The first entry of meta.ads. It is reset to null when meta has no ads, and left unchanged
     * when meta is absent.
     */
    private SFAdvertisement mAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // Tints the spinner with the brand's primary color so it matches the tab indicator set
        // below.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        if (getIntent().hasExtra("EXTRA_MODULE")) {
            String moduleJson = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(moduleJson, SFModule.class);
            // The title is replaced only by a non-empty display name; otherwise the default title
            // stays.
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }
        // Registered before any tab exists. When setupTabs adds the first tab, TabLayout selects
        // it, and that selection already runs queryAdapterView.
        mRewardsTabs.addOnTabSelectedListener(mOnTabSelectedListener);
        mRewardsTabs.setSelectedTabIndicatorColor(SFBrand.getPrimaryColor(mContext));
        getRewardsFeed();
    }

    /**
     * Adds one tab per map key in insertion order, so tab positions line up with the value lists.
     * The tab count then picks the layout: with one tab the bar is hidden, with 2 or 3 tabs the
     * mode is fixed, and with 4 or more it scrolls. For example, five sections give a scrollable
     * bar. Zero tabs fall into the fixed branch.
     */
    private void setupTabs() {
        for (Map.Entry<String, List<?>> entry : mRewards.entrySet()) {
            String key = entry.getKey();
            TabLayout.Tab tab = mRewardsTabs.newTab();
            tab.setText(key);
            mRewardsTabs.addTab(tab);
        }
        if (mRewardsTabs.getTabCount() == 1) {
            mRewardsTabs.setVisibility(View.GONE);
        }
        else if (mRewardsTabs.getTabCount() <= 3) {
            mRewardsTabs.setTabMode(TabLayout.MODE_FIXED);
        }
        else {
            mRewardsTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list each time the screen returns to the foreground, for example after
        // coming back from a details screen; before the feed arrives this call returns early.
        queryAdapterView();
    }

    protected void queryAdapterView() {
        if (mRewards == null ||  mRewards.size() == 0) {
            return;
        }
        // The values are copied into a list so they can be indexed by tab position;
        // mActiveRewardIndex must be below the map size.
        ArrayList<List<?>> values = new ArrayList<>(mRewards.values());
        List selectedRewards = values.get(mActiveRewardIndex);
        // A new adapter is built on each call. Its raw list holds either prizes or awards,
        // depending on the section.
        mAdapterView = new SFRewardsAdapter(mActivity, selectedRewards, mActiveRewardIndex);
        mListView.setAdapter(mAdapterView);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    private void setupAdBanner() {
        boolean shouldShow = false;
        // The banner shows only when an ad exists and its media URL is non-empty; otherwise the
        // image view is removed from the layout.
        if (mAdvertisement != null ) {
            if (mAdvertisement.getMedia() != null && mAdvertisement.getMedia().length() > 0) {
                shouldShow = true;
            }
        }
        if (shouldShow) {
            mAdImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                 .load(mAdvertisement.getMedia())
                 .apply(RequestOptions.fitCenterTransform())
                 .into(mAdImageView);
        }
        else {
            mAdImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.adImageView)
    public void bannerAdClicked(View button) {
        // A tap opens the ad URL only when it is non-empty; otherwise the tap does nothing.
        if (mAdvertisement != null && mAdvertisement.getUrl() != null && mAdvertisement.getUrl().length() > 0) {
            SFUtils.openExternalUrl(mActivity, mAdvertisement.getUrl());
        }
    }

    //// ----------- PinnedHeaderListView OnItemClickListener  ----------- ////
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // The route depends on the item's exact class. An SFRewardAward opens award details,
            // and any other item opens prize details.
            Object item = ((SFRewardsAdapter) adapterView.getAdapter()).getItem(section, position);
            if (item.getClass().equals(SFRewardAward.class)) {
                rewardAwardListItemClicked((SFRewardsAdapter) adapterView.getAdapter(), section, position);
            }
            else {
                rewardPrizeListItemClicked((SFRewardsAdapter) adapterView.getAdapter(), section, position);
            }
        }
        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
            // section headers are not selectable
        }
    };

    //// ----------- TAB LISTENERS ----------- ////
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position equals the map entry index, because setupTabs added the tabs in map
            // order.
            mActiveRewardIndex = tab.getPosition();
            queryAdapterView();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // do nothing
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    protected void rewardAwardListItemClicked(SFRewardsAdapter adapter, int section, int position) {
        // Serialized with a plain Gson, so every field is written, not only the @Expose ones that
        // the feed parser reads.
        SFRewardAward reward = (SFRewardAward) adapter.getItem(section, position);
        String jsonString = new Gson().toJson(reward);
        Intent intent = new Intent(mActivity, SFRewardAwardDetailsActivity.class);
        intent.putExtra("EXTRA_REWARD_AWARD", jsonString);
        startActivity(intent);
    }

    protected void rewardPrizeListItemClicked(SFRewardsAdapter adapter, int section, int position) {
        // Same hand-off as for awards, but under the EXTRA_REWARD_PRIZE key and to the prize
        // details screen.
        SFRewardPrize reward = (SFRewardPrize) adapter.getItem(section, position);
        String jsonString = new Gson().toJson(reward);
        Intent intent = new Intent(mActivity, SFRewardPrizeDetailsActivity.class);
        intent.putExtra("EXTRA_REWARD_PRIZE", jsonString);
        startActivity(intent);
    }

    //// ----------- ADAPTER LISTENERS ----------- ////
    private boolean isRewardHearted(String hvalue) {
        // Asks the data manager, which holds the hearts list stored from the last feed response.
        return SFApplication.getDataManager().isRewardHearted(hvalue);
    }

    int mRewardAwardIndex = 0;
    /**
     * The data section at this index is parsed as prizes, and every other section as awards. The
     * default of 1 means the second section holds prizes, unless the feed's first display label
     * says otherwise.
     */
    int mRewardPrizeIndex = 1;
    //// ----------- API REQUESTS ----------- ////
    private void getRewardsFeed() {
        // The spinner shows before the request; both callbacks hide it again.
        showProgress(true);
        String apiParams = null;
        // apiParams stays null when there is no module or its parameters are empty.
        if (mModule != null && mModule.getApiParams() != null && mModule.getApiParams().length() > 0) {
            apiParams = mModule.getApiParams();
        }
        // The request runs asynchronously, and Retrofit delivers both callbacks on the Android
        // main thread, so the views can be updated directly.
        SFApiUtils.getSecureService(mActivity).getRewardsFeed(apiParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        String bodyText = response.body().string();
                        JSONObject jsonResponse = new JSONObject(bodyText);
                        // A fresh map replaces any earlier result before parsing begins.
                        mRewards = new LinkedHashMap<>();
                        JSONArray data = jsonResponse.optJSONArray("data");
                        JSONObject meta = jsonResponse.optJSONObject("meta");
                        // meta, toggle, display and hearts are all optional, and each becomes null
                        // when it or its parent is missing.
                        JSONObject toggle = (meta != null) ? meta.optJSONObject("toggle") : null;
                        JSONArray display = (toggle != null) ? toggle.optJSONArray("display") : null;
                        JSONArray hearts = (meta != null) ? meta.optJSONArray("hearts") : null;
                        // The hearts list is stored even when it is null, replacing any earlier
                        // one.
                        SFApplication.getDataManager().setRewardHearts(hearts);

                        // A missing "data" array makes this call throw, and the catch block below
                        // turns that into the error toast.
                        if (data.length() > 0) {
                            // determine if rewards are awards or prizes
                            if (display != null && display.length() > 0) {
                                String firstLabel = display.optString(0);
                                // For example, with display ["Prizes", "Awards"], section 0
                                // becomes prizes and section 1 awards. Without such a first label,
                                // section 1 is prizes and sections 0, 2, 3 and so on are awards.
                                if (firstLabel.equalsIgnoreCase("prize") || firstLabel.equalsIgnoreCase("prizes")) {
                                    mRewardPrizeIndex = 0;
                                }
                            }
                            for (int i = 0; i < data.length(); i++) {
                                JSONArray section = data.optJSONArray(i);
                                // A section's title is the display label at the same index, or ""
                                // without a display list. Two sections with the same title share
                                // one map entry, and the later one replaces the list.
                                String title = (display != null) ? display.optString(i) : "";
                                // This Gson fills only fields marked @Expose.
                                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                                if (i == mRewardPrizeIndex) {
                                    List<SFRewardPrize> rewards = new ArrayList<>();
                                    for (int j = 0; j < section.length(); j++) {
                                        JSONObject rewardJson = section.optJSONObject(j);
                                        SFRewardPrize reward = gson.fromJson(rewardJson.toString(), SFRewardPrize.class);
                                        // The progress field is applied only when it is a JSON
                                        // object. An absent or null value, or a value of any other
                                        // type, leaves whatever fromJson already set.
                                        if (rewardJson.has("progress")) {
                                            if (rewardJson.isNull("progress")) {
                                                // do nothing
                                            } else {
                                                Object rewardProgressObject = rewardJson.get("progress");
                                                if (rewardProgressObject instanceof JSONObject) {
                                                    SFRewardProgress rewardProgress = gson.fromJson(rewardProgressObject.toString(), SFRewardProgress.class);
                                                    reward.setProgress(rewardProgress);
                                                }
                                            }
                                        }
                                        isRewardHearted(reward.getHvalue());
                                        rewards.add(reward);
                                    }
                                    // Empty sections are skipped, so they get no tab and the tabs
                                    // shift down. For example, if section 0 is empty, section 1
                                    // becomes tab 0.
                                    if (rewards.size() > 0) {
                                        mRewards.put(title, rewards);
                                    }
                                }
                                else {
                                    List<SFRewardAward> rewards = new ArrayList<>();
                                    for (int j = 0; j < section.length(); j++) {
                                        JSONObject rewardJson = section.optJSONObject(j);
                                        SFRewardAward reward = gson.fromJson(rewardJson.toString(), SFRewardAward.class);
                                        // Logs the raw JSON of each award.
                                        Logger.d(rewardJson);
                                        if (rewardJson.has("progress")) {
                                            if (rewardJson.isNull("progress")) {
                                                // do nothing
                                            } else {
                                                Object rewardProgressObject = rewardJson.get("progress");
                                                if (rewardProgressObject instanceof JSONObject) {
                                                    SFRewardProgress rewardProgress = gson.fromJson(rewardProgressObject.toString(), SFRewardProgress.class);
                                                    reward.setProgress(rewardProgress);
                                                }
                                            }
                                        }
                                        isRewardHearted(reward.getHvalue());
                                        rewards.add(reward);
                                    }
                                    if (rewards.size() > 0) {
                                        mRewards.put(title, rewards);
                                    }
                                }
                            }
                        }
                        
                        if (jsonResponse.has("meta")) {
                            if (jsonResponse.optJSONObject("meta") != null) {
                                // Only the first ad is used. optString returns that element as
                                // JSON text, which Gson then parses.
                                JSONArray ads = jsonResponse.optJSONObject("meta").optJSONArray("ads");
                                if (ads != null && ads.length() > 0) {
                                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                                    mAdvertisement = gson.fromJson(ads.optString(0), SFAdvertisement.class);
                                }
                                else {
                                    mAdvertisement = null;
                                }
                            }
                        }
                        // Tabs come first so the list built next matches a tab. Any parse
                        // exception skips these three calls and shows a message.
                        setupTabs();
                        setupAdBanner();
                        queryAdapterView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx response shows a message with its status code. Network failures
                    // just hide the spinner.
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success and the error branches, so the list reappears even
                // when it is empty.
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

    //// ----------- PROGRESS INDICATOR ----------- ////
    /**
     * Shows the progress indicator and hides the list, or the reverse.
     */
    public void showProgress(final boolean show) {
        // Visibility is set right away and again when the animation ends, while alpha fades over
        // the system's short animation time. For example, with show true the list turns INVISIBLE
        // and fades to 0, and the spinner turns VISIBLE and fades to 1. INVISIBLE keeps the layout
        // size, so nothing jumps during the switch.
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

    //// ----------- LIFECYCLE ----------- ////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar's home arrow closes the screen instead of navigating up.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes this activity.
        finish();
    }
}
