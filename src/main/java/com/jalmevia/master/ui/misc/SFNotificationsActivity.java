/*
 * Fetches notifications once when the screen is created and shows them in a pinned-header list.
 * getNotifications shows the spinner and calls the secure service. On success it parses data[0]
 * into mNotifications, builds the adapter and asks the session manager to update the unread count.
 * An error status shows a toast with the code, a network failure only hides the spinner, and every
 * path through the callback ends with showProgress(false).
 */
package com.jalmevia.master.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFNotificationsAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNotification;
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

/**
 * The user's notifications, opened from the main screen's notification button. Listing them
 * marks them read, so the badge is asked for again afterwards.
 */
public class SFNotificationsActivity extends SFBaseActivity {

    @BindView(android.R.id.list) PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    /**
     * Filled only from a successful response with a non-empty data array; otherwise it stays null.
     */
    private List<SFNotification> mNotifications;
    /**
     * Replaced each time queryAdapterView finds notifications to show.
     */
    private SFNotificationsAdapter mAdapterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        // Loaded once per creation; this screen has no other refresh path.
        getNotifications();
    }

    protected void queryAdapterView() {
        // With no notifications the list keeps the adapter it already had, which on first load
        // means none.
        if (mNotifications == null || mNotifications.size() == 0) {
            return;
        }
        mAdapterView = new SFNotificationsAdapter(mActivity, mNotifications);
        mListView.setAdapter(mAdapterView);
    }

    private void getNotifications() {
        showProgress(true);
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getNotifications();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                // Response shape read: {"data": [[notification, ...]]}; only data[0] is used.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONArray dataJSONArray = jsonObject.optJSONArray("data");
                        if (dataJSONArray.length() > 0) {
                            Type typeOf = new TypeToken<List<SFNotification>>(){}.getType();
                            // A plain Gson fills every matching field, not only the @Expose ones.
                            mNotifications = new Gson().fromJson(dataJSONArray.optJSONArray(0).toString(), typeOf);
                            Logger.d(mNotifications);
                        }
                        // Called even when data is empty; queryAdapterView then returns without
                        // touching the list.
                        queryAdapterView();
                    } catch (Exception ex) {
                        // Parse errors are only printed; the badge update that follows still runs
                        // because it comes after the try block.
                        ex.printStackTrace();
                    }
                    // Now read: refresh the main screen's badge.
                    SFApplication.getSessionManager().updateUnreadNotificationNumber();
                } else {
                    // Any non-2xx status, such as 401 or 500, ends in a short toast that shows the
                    // numeric code.
                    int statusCode = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
                // Reached on both the success and the error branch, so the spinner never stays up
                // after a response.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A failure skips the badge update and shows nothing beyond hiding the spinner.
                showProgress(false);
            }
        });
    }

    /**
     * Crossfades the list and the spinner.
     */
    public void showProgress(final boolean show) {
        // The crossfade length, in milliseconds, is the platform's short animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The list goes INVISIBLE rather than GONE, so it keeps its layout space while the spinner
        // sits over it; the end listener applies the same state again.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime)
                .alpha(show ? 0.0f : 1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }
                });

        // Moves opposite to the list, so only one of the two is visible after the fade.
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
