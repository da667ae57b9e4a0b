/*
 * Shows a single list of link items from the lists feed, with an optional ad banner above it.
 * onCreate reads the module JSON from the intent and calls getListsFeed. Its callback takes the
 * first array inside data as the items and the first meta.ads entry as the ad, then sets up the
 * banner and the list adapter. Tapping an item or the banner opens its URL outside the app.
 * showProgress swaps the list and the spinner while the request is in flight.
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.jalmevia.master.adapters.SFListsAdapter;
import com.jalmevia.master.models.SFAdvertisement;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFList;
import com.jalmevia.master.models.SFModule;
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

public class SFListsActivity extends SFBaseActivity {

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
     * Null until a response with a non-empty data array parses. A later empty array leaves the
     * earlier items in place.
     */
    private List<SFList> mListItems;
    private SFListsAdapter mAdapterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        // Set the colors for the progress indicator
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        // EXTRA_MODULE carries an SFModule as JSON. Without it, the default title is kept and the
        // feed is requested with no source parameter.
        if (getIntent().hasExtra("EXTRA_MODULE")) {
            String param = getIntent().getStringExtra("EXTRA_MODULE");
            Gson gson = new GsonBuilder().create();
            mModule = gson.fromJson(param, SFModule.class);

            // setup toolbar title
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // load feed data
        getListsFeed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void queryAdapterView() {
        // With no items the list gets no adapter and stays blank.
        if (mListItems == null || mListItems.size() == 0) {
            return;
        }

        // build the adapter for the loaded list items
        mAdapterView = new SFListsAdapter(mActivity, mListItems);
        // A new adapter is built for each call, from the current items.
        mListView.setAdapter(mAdapterView);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    private void setupAdBanner() {
        // The banner is shown only when an ad with a non-empty media address exists. GONE removes
        // it from the layout so the list can take its space.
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

    /**
     * Rows are addressed by section and position within that section. Taps on section headers are
     * ignored.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener =
            new PinnedHeaderListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int sectionNumber, int positionInSection, long id) {
                    // dispatch to main handler
                    SFListsAdapter adapter = (SFListsAdapter) adapterView.getAdapter();
                    listListItemClicked(adapter, sectionNumber, positionInSection);
                }

                @Override
                public void onSectionClick(AdapterView<?> adapterView, View view,
                                           int sectionNumber, long id) {

                }
            };

    /**
     * The item is looked up by section and row.
     */
    protected void listListItemClicked(SFListsAdapter adapter, int sectionNumber, int positionInSection) {
        // get item
        SFList listItem = (SFList) adapter.getItem(sectionNumber, positionInSection);
        String urlString = listItem.getUrl();
        // Rows with a null or empty URL do nothing when tapped.
        if (urlString != null && urlString.length() > 0) {
            SFUtils.openExternalUrl(mActivity, urlString);
        }
    }

    private void getListsFeed() {
        // Shows the spinner, then requests the feed asynchronously. Every path through the
        // callback ends by hiding the spinner again.
        showProgress(true);
        String sourceParam = null; // no param is the default
        if (mModule != null &&
                mModule.getApiParams() != null &&
                mModule.getApiParams().length() > 0) {
            sourceParam = mModule.getApiParams();
        }
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getListsFeed(sourceParam);
        // On Android, Retrofit delivers these callbacks on the main thread, so the views are
        // updated directly inside them.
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

                        // If data is missing, listsArray is null and the length check throws into
                        // the catch below, which shows a message.
                        JSONArray listsArray = jsonObject.optJSONArray("data");
                        if (listsArray.length() > 0) {
                            // Only the first inner array is shown; any further arrays in data are
                            // ignored.
                            JSONArray listArray = listsArray.optJSONArray(0); // take first array
                            Gson gson = new Gson();
                            // The TypeToken keeps the List<SFList> element type, so Gson builds
                            // SFList objects rather than generic maps.
                            Type typeOf = new TypeToken<List<SFList>>(){}.getType();
                            mListItems = gson.fromJson(listArray.toString(), typeOf);
                            Logger.d(mListItems);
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
                        setupAdBanner();
                        // Both calls read the fields just set above; an unchanged empty item list
                        // leaves the list as it was.
                        queryAdapterView();
                    } catch (Exception ex) {
                        // Parse failures print the stack trace and show a generic toast. The
                        // spinner is still hidden below.
                        ex.printStackTrace();
                        Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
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
     * again when the fade ends, so the final state holds after alpha reaches 0 or 1.
     */
    public void showProgress(final boolean show) {
        // Use the system's short animation duration
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // INVISIBLE keeps the list's space in the layout while the spinner shows.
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
        // Up navigation finishes this screen; returning true marks the item as handled.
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
