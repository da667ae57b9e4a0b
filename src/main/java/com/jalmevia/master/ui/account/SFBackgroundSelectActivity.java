/*
 * Shows a grid of background-skin reward awards from the rewards feed and opens a viewer for the
 * one tapped. onCreate reads a module passed as JSON in the intent, whose API params narrow the
 * feed request, then calls getRewardsFeed. That method enqueues the request; its callback parses
 * the response into mRewards, puts an entry holding the network's home-screen image in front, and
 * calls queryAdapterView to fill the grid. queryAdapterView also runs from onResume but does
 * nothing while mRewards is null or empty, so the grid fills only once data has arrived.
 * showProgress fades between the grid and the spinner while the request is pending.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.SFBackgroundSelectAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.models.SFRewardProgress;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFBackgroundSelectActivity extends SFBaseActivity {
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
    @BindView(R.id.backgroundGridView) GridView mBackgroundGridView;

    /**
     * Read from preferences in onCreate; its home-screen image becomes the first cell of the grid.
     */
    private SFNetwork mCurrentNetwork;
    /**
     * Parsed from EXTRA_MODULE; stays null when that extra is absent, and then the title is left
     * as is and the feed is requested with null params.
     */
    private SFModule mModule;
    private SFBackgroundSelectAdapter mAdapterView;
    /**
     * Null until a successful response with a non-empty "data" array; each such response replaces
     * the list rather than adding to it.
     */
    private List<SFRewardAward> mRewards;

    /**
     * Index into the outer "data" array whose inner array holds the awards; with 0, only the first
     * inner array is read.
     */
    int mRewardAwardIndex = 0;
    /**
     * Starts at 1 and becomes 0 when the first "display" entry under meta.toggle is PRIZE or
     * PRIZES, ignoring case.
     */
    int mRewardPrizeIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_select);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP paints the brand colour only where the spinner drawable is already drawn, so
        // its shape is kept.
        mProgressIndicator.getIndeterminateDrawable()
                .setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);

        // The module arrives as JSON; the action bar title is replaced only when its display name
        // is non-empty.
        if (getIntent().hasExtra("EXTRA_MODULE")) {
            String json = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(json, SFModule.class);

            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0)
                getSupportActionBar().setTitle(mModule.getDisplayName());
        }

        // On first start onResume runs after this, while the request is still pending, so its
        // queryAdapterView call finds mRewards null and does nothing.
        getRewardsFeed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryAdapterView();
    }

    /**
     * Builds a new adapter on every call, so coming back from the viewer rebuilds the grid and
     * replays its entry animation.
     */
    protected void queryAdapterView() {
        if (mRewards != null && mRewards.size() != 0) {
            mAdapterView = new SFBackgroundSelectAdapter(mActivity, mRewards);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_menu_item_enter);
            // Column delay 0 and row delay 0.2 of the animation length: cells in one row animate
            // together and each row starts a little after the one above.
            GridLayoutAnimationController animationController = new GridLayoutAnimationController(animation, 0.0f, 0.2f);
            mBackgroundGridView.setLayoutAnimation(animationController);
            mBackgroundGridView.setAdapter(mAdapterView);
            mBackgroundGridView.setOnItemClickListener(mOnItemClickListener);
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter is taken from the clicked parent rather than from the mAdapterView
            // field.
            SFBackgroundSelectAdapter adapter = (SFBackgroundSelectAdapter) parent.getAdapter();
            backgroundListItemClicked(adapter, position);
        }
    };

    /**
     * Passes the tapped award to the viewer as JSON under EXTRA_REWARD_AWARD, where it is parsed
     * back; position 0 is the home-screen entry, which has only its icon set.
     */
    protected void backgroundListItemClicked(SFBackgroundSelectAdapter adapter, int position) {
        SFRewardAward rewardAward = (SFRewardAward) adapter.getItem(position);
        Gson gson = new Gson();
        String json = gson.toJson(rewardAward);

        Intent intent = new Intent(mActivity, SFBackgroundViewerActivity.class);
        intent.putExtra("EXTRA_REWARD_AWARD", json);
        startActivity(intent);
    }

    private void getRewardsFeed() {
        showProgress(true);
        String apiParams = null;

        // apiParams stays null unless the module exists and has non-empty params.
        if (mModule != null)
            if (mModule.getApiParams() != null && mModule.getApiParams().length() > 0)
                apiParams = mModule.getApiParams();

        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getRewardsFeed(apiParams);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they
        // update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        String body = response.body().string();
                        JSONObject responseObject = new JSONObject(body);
                        // Expected shape: {"data": [[award, ...], ...], "meta": {"toggle":
                        // {"display": [...]}}}.
                        JSONArray data = responseObject.optJSONArray("data");

                        JSONObject metaDataObject = responseObject.optJSONObject("meta");
                        JSONObject toggleObject = metaDataObject.optJSONObject("toggle");
                        JSONArray displayArray = toggleObject.optJSONArray("display");

                        // With an empty "data" array mRewards is left untouched and the later
                        // queryAdapterView call shows no new rows.
                        if (data.length() > 0) {
                            if (displayArray != null && displayArray.length() > 0) {
                                String rewardKey = displayArray.optString(0);

                                if (rewardKey.equalsIgnoreCase("PRIZE") || rewardKey.equalsIgnoreCase("PRIZES"))
                                    mRewardPrizeIndex = 0;
                            }

                            mRewards = new ArrayList<>();

                            for (int i = 0; i < data.length(); i++) {
                                JSONArray rewards = data.optJSONArray(i);
                                final GsonBuilder builder = new GsonBuilder();
                                // This Gson maps only fields marked with @Expose.
                                final Gson gson = builder.excludeFieldsWithoutExposeAnnotation().create();

                                if (i == mRewardAwardIndex) {
                                    for (int j = 0; j < rewards.length(); j++) {
                                        JSONObject rewardAwardObject = rewards.optJSONObject(j);
                                        SFRewardAward rewardAward = gson.fromJson(rewardAwardObject.toString(), SFRewardAward.class);

                                        // An award is kept only if it is a BACKGROUND_SKIN with a
                                        // non-empty cid; for example a skin whose cid is "" is
                                        // dropped.
                                        boolean validBackgroundSkin = rewardAward.getCid() != null && rewardAward.getCid().length() > 0;

                                        if ((rewardAward.getAwardType() == SFRewardAward.SFAwardType.BACKGROUND_SKIN) && validBackgroundSkin) {
                                            // Progress is parsed on its own and only when it is a
                                            // JSON object; a missing, null or non-object value
                                            // leaves the award's progress unset.
                                            if (rewardAwardObject.has("progress") && !rewardAwardObject.isNull("progress")) {
                                                Object progressObject = rewardAwardObject.get("progress");

                                                if (progressObject instanceof JSONObject)
                                                    rewardAward.setProgress(gson.fromJson(progressObject.toString(), SFRewardProgress.class));
                                            }

                                            mRewards.add(rewardAward);
                                        }
                                    }
                                }
                            }

                            // The home-screen image goes to index 0 so it is always the first
                            // cell; two qualifying awards give three cells.
                            String imageUrl = mCurrentNetwork.getNetworkInfo().getHomescreenImage();
                            SFRewardAward rewardAward = new SFRewardAward();
                            rewardAward.setIcon(imageUrl);
                            mRewards.add(0, rewardAward);
                        }

                        queryAdapterView();
                    } catch (Exception e) {
                        // Any parsing error is only logged; the spinner is still hidden by the
                        // showProgress call after this block.
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response shows a toast with its status code and leaves the grid as
                    // it was.
                    int statusCode = response.code();
                    String msg = "An error has occurred with status code: " + statusCode;
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }

                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; the spinner is hidden and the grid keeps
                // whatever it showed before.
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                showProgress(false);
            }
        });
    }

    /**
     * Fades the grid out and the spinner in when show is true, and the reverse when false, over
     * the system short animation time. Visibility is set both at the start and again in
     * onAnimationEnd, for each of the two views.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mBackgroundGridView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mBackgroundGridView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBackgroundGridView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow, enabled in onCreate, closes this screen like the back key does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
