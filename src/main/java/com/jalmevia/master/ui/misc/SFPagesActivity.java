/*
 * Shows a module's page by fetching its blocks and stacking one view per block in a scrolling
 * container. onCreate reads the module from EXTRA_MODULE for the title and api params, then calls
 * getPages. The getPages callback stores meta.hearts on the data manager and passes data[0] to
 * showBlocks. showBlocks clears the container and rebuilds it, so every getPages call, including
 * the one a poll triggers, replaces the whole page. showProgress hides the scroll view while a
 * request runs.
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.generated.SFPageGSON;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFViewHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The module's page: its blocks one under another, html blocks as web views and fanpoll blocks as
 * polls (SFViewHelper). A vote reloads the page so the poll shows its results.
 */
public class SFPagesActivity extends SFBaseActivity {

    /**
     * showProgress fades this scroll view; the blocks go into mContentContainer inside it.
     */
    @BindView(R.id.contentScrollView) ScrollView mScrollView;
    @BindView(R.id.contentContainerView) LinearLayout mContentContainer;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    /**
     * Null when EXTRA_MODULE is absent; getPages then requests the page with no source parameter.
     */
    private SFModule mModule;
    /**
     * Fixed actions given to every fanpoll block: like and share, both on the left. A new
     * JSONObject is built from this string for each block.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(getIntent().getStringExtra("EXTRA_MODULE"), SFModule.class);
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // The first load; later loads come only from the poll callback set up in showBlocks.
        getPages();
    }

    /**
     * An exception thrown here reaches the catch in getPages' callback, so a bad block keeps the
     * blocks already added and adds none after it.
     */
    private void showBlocks(JSONArray blocks) throws Exception {
        // Clearing first makes a reload replace the blocks instead of appending to them.
        mContentContainer.removeAllViews();
        Gson gson = new Gson();
        for (int i = 0; i < blocks.length(); i++) {
            JSONObject block = blocks.optJSONObject(i);
            // The type match ignores case, so "FanPoll" and "fanpoll" both become polls; any other
            // or missing type is handled as html.
            if ("fanpoll".equalsIgnoreCase(block.optString("type"))) {
                mContentContainer.addView(SFViewHelper.inflateFanPollView(mActivity, block,
                        new JSONObject(actionsJsonString), v -> getPages()));
            } else {
                // A non-poll block is read into SFPageGSON only for its html, which is shown in a
                // web view.
                SFPageGSON page = gson.fromJson(block.toString(), SFPageGSON.class);
                mContentContainer.addView(SFViewHelper.inflateWebView(mActivity, page.getHtml()));
            }
        }
    }

    /**
     * Each call sends a fresh request and, on success, rebuilds every block.
     */
    private void getPages() {
        showProgress(true);
        // Stays null unless the module has non-empty api params.
        String sourceParam = null;
        if (mModule != null &&
                mModule.getApiParams() != null &&
                mModule.getApiParams().length() > 0) {
            sourceParam = mModule.getApiParams();
        }
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getPages(sourceParam);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONObject meta = jsonObject.optJSONObject("meta");
                        if (meta != null) {
                            // Called whenever meta exists; without a hearts key the argument is
                            // null. It runs before showBlocks, so the hearts are already stored
                            // when the blocks are built.
                            SFApplication.getDataManager().setFanPollHearts(meta.optJSONArray("hearts"));
                        }
                        JSONArray dataJSONArray = jsonObject.optJSONArray("data");
                        // Only data[0] holds the blocks; an empty data array leaves the current
                        // page as it is.
                        if (dataJSONArray.length() > 0) {
                            showBlocks(dataJSONArray.optJSONArray(0));
                        }
                    } catch (Exception ex) {
                        // Parse or block errors are only printed; the spinner is hidden after the
                        // branch.
                        ex.printStackTrace();
                    }
                } else {
                    int statusCode = response.code();
                    // A non-2xx status gives a short toast with the numeric code.
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, so the spinner is hidden on every response.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure keeps the page that is already shown.
                showProgress(false);
            }
        });
    }

    /**
     * Crossfades the page and the spinner.
     */
    public void showProgress(final boolean show) {
        // The crossfade length, in milliseconds, is the platform's short animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The whole scroll view fades, so the page and the spinner swap places; INVISIBLE keeps
        // its layout space.
        mScrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mScrollView.animate().setDuration(shortAnimTime)
                .alpha(show ? 0.0f : 1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mScrollView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }
                });

        // Moves opposite to the scroll view, so only one of the two is visible after the fade.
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
        // The up arrow enabled in onCreate closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity without calling super.
        finish();
    }
}
