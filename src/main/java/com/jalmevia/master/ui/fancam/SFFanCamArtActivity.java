/*
 * Fetches the current network's fan cam art from the old unsecured service, groups it by category,
 * and shows it in a pinned-header list through SFArtAdapter. A tap comes back from the adapter to
 * artButtonClicked, which returns the chosen SFArt as the OK result and closes the screen. The
 * spinner covers the list from the moment the request is sent until its callback, whatever the
 * outcome.
 */
package com.jalmevia.master.ui.fancam;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFArtAdapter;
import com.jalmevia.master.models.SFArt;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sticker picker of the photo editor: lists the network's fan cam art by category and returns the
 * tapped one as EXTRA_FAN_CAM_ART (SFArt JSON).
 */
public class SFFanCamArtActivity extends SFBaseActivity {

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    /**
     * Category name mapped to that category's art. It is null until the first successful response,
     * is rebuilt from scratch on each parse, and is handed as-is to the adapter.
     */
    private LinkedHashMap<String, List<SFArt>> mArtItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam_art);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        int color = SFBrand.getPrimaryColor(mContext);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        getFanCamArt();
    }

    /** Called by SFArtAdapter when a sticker is tapped. */
    public void artButtonClicked(SFArt art) {
        Intent data = new Intent();
        // The caller gets the art as a JSON string and has to parse it back into SFArt with Gson.
        data.putExtra("EXTRA_FAN_CAM_ART", new Gson().toJson(art));
        setResult(RESULT_OK, data);
        finish();
    }

    /** The art of the current network, keyed "1".."n", as SFStickerFragment reads it. */
    private void getFanCamArt() {
        showProgress(true);

        // The network id selects which art set is returned; "Android" is sent as the platform
        // argument.
        String nid = SFPreferences.getCurrentNetwork(mContext).getNid();
        // Retrofit on Android delivers these callbacks on the main thread, which is why they
        // update views directly.
        SFApiUtils.getOldUnsecureService(mActivity).getFanCamArt(nid, "Android").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject obj = new JSONObject(response.body().string());
                        mArtItems = new LinkedHashMap<>();
                        // The response object holds entries under the keys "1" to "n", and the
                        // loop reads exactly obj.length() of them. For example, keys "1","2","3"
                        // give three items. If a key is skipped, as in "1","3", then
                        // optJSONObject("2") is null and toString throws; the catch below then
                        // leaves the list without an adapter.
                        for (int i = 1; i <= obj.length(); i++) {
                            SFArt art = new Gson().fromJson(obj.optJSONObject(Integer.toString(i)).toString(), SFArt.class);
                            // grouped by category, in the order the categories first appear
                            if (!mArtItems.containsKey(art.getCategory())) {
                                mArtItems.put(art.getCategory(), new ArrayList<SFArt>());
                            }
                            mArtItems.get(art.getCategory()).add(art);
                        }
                        // An empty response leaves the list without an adapter, so only the empty
                        // list appears once the spinner fades.
                        if (mArtItems.size() > 0) {
                            mListView.setAdapter(new SFArtAdapter(mActivity, mArtItems));
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed; the spinner is still hidden below.
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply shows its HTTP status code in a short toast.
                    Toast.makeText(mActivity, "An error has occurred with status code: " + response.code(), Toast.LENGTH_SHORT).show();
                }
                // Runs on both onResponse branches, so the spinner never stays up after a reply.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A network failure hides the spinner and shows no message.
                showProgress(false);
            }
        });
    }

    public void showProgress(final boolean show) {
        // fade between the list and the progress spinner
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Visibility is set before the animation starts so the view is drawn while it fades. It is
        // set again when the animation ends so the final state holds. Hidden views are INVISIBLE
        // rather than GONE, so the layout does not shift.
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mListView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes without setResult, so the caller receives RESULT_CANCELED and no art.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
