/*
 * Displays a list of FAQs that it fetches from the server. onCreate inflates the layout, binds the
 * views and tints the progress indicator with the brand color. If the intent carries a module
 * JSON, onCreate uses its display name as the title, then calls getFaqsFeed. getFaqsFeed shows the
 * progress indicator and enqueues the request. A successful reply is parsed into mFaqItems and
 * handed to queryAdapterView, which builds the adapter and attaches mOnItemClickListener. Item
 * clicks go through faqListItemClicked to the adapter. The indicator is hidden again in every
 * callback path.
 */
package com.jalmevia.master.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFFaqsAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFFaq;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFFaqActivity extends SFBaseActivity {
    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    /**
     * Stays null until a successful reply with a non-empty "data" array is parsed, and is replaced
     * on each such parse.
     */
    private List<SFFaq> mFaqItems;
    private SFFaqsAdapter mAdapterView;
    private SFModule mModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain android.R.id.list, progressIndicatorContainer and
        // progressIndicator, because binding requires all three.
        setContentView(R.layout.activity_notifications);
        // Must come after setContentView so the views exist, and before any bound field such as
        // mProgressIndicator is used.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Setup UI
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // SRC_ATOP paints the primary color only over the drawable's opaque pixels, so the spinner
        // keeps its shape and takes the brand color.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (getIntent().hasExtra("EXTRA_MODULE")) {
            // Get String representation (JSON) from Intent
            String jsonString = getIntent().getStringExtra("EXTRA_MODULE");

            Gson gson = new GsonBuilder().create();
            // mModule can end up null, for example when the extra holds a null string, so the
            // title logic checks it before use.
            mModule = gson.fromJson(jsonString, SFModule.class);
            // The action bar keeps its default title unless the module has a non-empty display
            // name.
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
        }

        // Get FAQs feed from API
        getFaqsFeed();
    }

    protected void queryAdapterView() {
        // A null or empty list returns early, so an earlier adapter, or none at all, stays on the
        // list view.
        if (mFaqItems == null || mFaqItems.size() == 0)
            return;
        // A new adapter is built on every call rather than updating an existing one.
        mAdapterView = new SFFaqsAdapter(mActivity, mFaqItems);
        mListView.setAdapter(mAdapterView);
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Forwards the click to the adapter. To add different functionality for
     * items or sections in your {@link PinnedHeaderListView} override this method.
     */
    protected void faqListItemClicked(SFFaqsAdapter adapter, int section, int position) {
        // section and position arrive from the PinnedHeaderListView click callback in
        // mOnItemClickListener.
        adapter.faqListItemClicked(section, position);
    }

    /**
     * Send the API request to get the FAQs feed
     */
    private void getFaqsFeed() {
        // Show progress indicator.
        showProgress(true);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can touch views and show toasts.
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getFAQs();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {

                        // Convert response to string
                        String responseString = response.body().string();

                        // Convert response string to JSON
                        JSONObject jsonObject = new JSONObject(responseString);

                        // If "data" is missing or is not an array, optJSONArray returns null. The
                        // length() call then throws, the exception is caught below, and the list
                        // is left as it was.
                        JSONArray dataJSONArray = jsonObject.optJSONArray("data");
                        if (dataJSONArray.length() > 0) {

                            // Parse response
                            JSONArray faqsArray = dataJSONArray.optJSONArray(0);

                            // Deserialize JSON array into Java
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the full generic type
                            // List<SFFaq>, which erasure would lose from a plain class literal.
                            Type type = new TypeToken<List<SFFaq>>() {
                            }.getType();
                            mFaqItems = gson.fromJson(faqsArray.toString(), type);

                            Logger.d(mFaqItems);

                            queryAdapterView();
                        }
                    } catch (Exception e) {
                        // Read or parse errors are only printed, with no message to the user.
                        // Progress is still hidden because showProgress(false) runs after the try.
                        e.printStackTrace();
                    }
                } else {
                    int statusCode = response.code();
                    // A 500 reply, for example, shows "An error has occurred with status code:
                    // 500".
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                // Hide progress indicator.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                // A network failure is only logged. Nothing is shown to the user, and the list
                // stays empty.
                Logger.d("onFailure response", t.toString());

                // Hide progress indicator.
                showProgress(false);
            }
        });
    }

    /**
     * Shows the progress UI and hides the list.
     */
    public void showProgress(final boolean show) {
        // Cross-fades between the list and the progress container over the platform's short
        // animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at the start and again in onAnimationEnd while alpha animates.
        // setListener replaces any earlier listener, so repeated calls do not pile up handlers.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });


        // The container is driven opposite to the list, so exactly one of the two is shown once
        // both animations end.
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up simply finishes the activity instead of navigating to a parent.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also just finishes, the same as the Up button.
        finish();
    }

    /**
     * The listener is created when the activity is constructed, so it already exists when
     * queryAdapterView attaches it.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener() {

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view,
                                final int section, final int position, final long id) {
            // The cast relies on queryAdapterView having set an SFFaqsAdapter, the only adapter
            // this activity puts on the list.
            faqListItemClicked((SFFaqsAdapter) parent.getAdapter(), section, position);
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };
}
