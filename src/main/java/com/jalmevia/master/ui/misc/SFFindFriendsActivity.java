/*
 * Sends a typed name to the secure search service and lists the users it returns; tapping one
 * opens SFProfileActivity with that user serialized as JSON. A search button tap hides the
 * keyboard and calls searchUsers. Its callback parses the body, stores mUsers and builds a fresh
 * SFSearchAdapter through queryAdapterView. showProgress crossfades the list and the spinner
 * around each request and is reset on every response and on failure.
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFSearchAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFSearchList;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.account.SFProfileActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches users by name; a result opens that user's profile.
 */
public class SFFindFriendsActivity extends SFBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through SFFindFriendsActivity_ViewBinding; they are
     * null before that call and after unbind.
     */
    @BindView(R.id.searchEditText) EditText mSearchEditText;
    @BindView(android.R.id.list) PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    /**
     * Replaced as a whole by each search whose data array has at least one entry; queryAdapterView
     * builds the adapter from it.
     */
    private List<SFSearchList> mUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        // Tints the spinner with the brand's primary color; SRC_ATOP keeps the drawable's shape
        // and replaces its color.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.searchButton)
    public void searchButtonClicked(View view) {
        hideSoftKeyboard(mSearchEditText);
        // The text is sent exactly as typed, with no trimming and no length check.
        searchUsers(mSearchEditText.getText().toString());
    }

    /**
     * Each call creates a new adapter from mUsers and attaches the click listener again, so the
     * list always shows the latest search.
     */
    protected void queryAdapterView() {
        mListView.setAdapter(new SFSearchAdapter(mActivity, mUsers));
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // The adapter is taken from the AdapterView because the activity keeps no adapter
            // field of its own.
            userListItemClicked((SFSearchAdapter) adapterView.getAdapter(), section, position);
        }

        // Taps on section headers are ignored.
        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

        }
    };

    /**
     * The profile screen reads the user's uid and username from EXTRA_OTHER_USER.
     */
    protected void userListItemClicked(SFSearchAdapter adapter, int section, int position) {
        // section and position come from PinnedHeaderListView's own numbering, which is what
        // getItem(section, position) expects.
        SFSearchList user = (SFSearchList) adapter.getItem(section, position);
        Intent intent = new Intent(mActivity, SFProfileActivity.class);
        // Serialized with a plain Gson, so every field is written, unlike the Expose-only Gson
        // used to read the search results.
        intent.putExtra("EXTRA_OTHER_USER", new Gson().toJson(user));
        startActivity(intent);
    }

    /**
     * data[0] holds the users found; an error answer's message is shown.
     */
    private void searchUsers(String query) {
        showProgress(true);

        // Retrofit runs the request in the background and, on Android, delivers the callbacks on
        // the main thread, so the UI work below runs on the main thread.
        SFApiUtils.getSecureService(mActivity).searchUsers(query).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                try {
                    if (response.isSuccessful()) {
                        // Response shape read here: {"data": [[user, user, ...]]}; only the first
                        // inner array is used. With an empty data array the previous results stay
                        // on screen.
                        JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
                        if (data.length() > 0) {
                            // Only the fields marked @Expose on SFSearchList are filled from the
                            // JSON.
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                            mUsers = gson.fromJson(data.optJSONArray(0).toString(), new TypeToken<List<SFSearchList>>(){}.getType());
                            queryAdapterView();
                        }
                    } else {
                        // A non-2xx answer has its error body read as JSON, and the message field
                        // is shown in a dialog with a single OK button.
                        String message = new JSONObject(response.errorBody().string()).optString("message");
                        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton("OK", null).show();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the spinner is still hidden after the try.
                    e.printStackTrace();
                }

                // Runs on every onResponse path: success, error status, or exception.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure shows the user nothing; only the spinner is hidden.
                showProgress(false);
            }
        });
    }

    public void showProgress(final boolean show) {
        // The crossfade length, in milliseconds, is the platform's short animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility switches at once while alpha animates, and the end listener sets the same
        // visibility again. With show true the list becomes INVISIBLE, keeping its layout space,
        // while the spinner container becomes VISIBLE.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // The spinner container always moves opposite to the list, so only one of the two is
        // visible once the fade ends.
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
        // The up arrow enabled in onCreate closes the screen, just as back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of calling super.
        finish();
    }
}
