/*
 * Fetches the list of networks and shows them, and a tap on one stores it as the current network
 * before closing with RESULT_OK. getNetworks parses each row of data[0] into an SFNetwork with its
 * SFNetworkInfo and modules and collects them in mNetworks. queryAdapterView then shows the list
 * and attaches the tap listener. showProgress swaps the list and a spinner around the request.
 */
package com.jalmevia.master.ui.network;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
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
import com.jalmevia.master.adapters.SFNetworksAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFNetworkInfo;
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

/**
 * Lists the networks; a tap makes that network the current one and returns an Intent, which
 * settings takes as a network switch.
 */
public class SFNetworksActivity extends SFBaseActivity {

    @BindView(android.R.id.list) PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    /**
     * Rebuilt from each successful response whose data array has at least one element, and null
     * before that.
     */
    private List<SFNetwork> mNetworks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);

        getNetworks();
    }

    protected void queryAdapterView() {
        // With no networks, neither the adapter nor the tap listener is attached, so the list
        // stays empty and cannot be tapped.
        if (mNetworks == null || mNetworks.size() == 0)
            return;

        mListView.setAdapter(new SFNetworksAdapter(mActivity, mNetworks));
        // The listener is set only together with an adapter, so a tap always finds an
        // SFNetworksAdapter to cast.
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Only item taps act. Taps on section headers are ignored.
     */
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            networkListItemClicked((SFNetworksAdapter) adapterView.getAdapter(), section, position);
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

        }
    };

    /**
     * The network is installed again from the server at the next start-up check.
     */
    protected void networkListItemClicked(SFNetworksAdapter adapter, int section, int position) {
        // Items are addressed by section and then position inside that section, not by a flat
        // index.
        SFNetwork network = (SFNetwork) adapter.getItem(section, position);
        SFPreferences.setCurrentNetwork(mContext, network);
        // The network is stored first and then flagged, before the screen closes.
        SFPreferences.setShouldInstallNetwork(mContext, true);

        // The result Intent carries no extras.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * data[0] holds each network in the form of the bundled config: the network, its info and
     * its menu_config.
     */
    private void getNetworks() {
        // The spinner shows before the request, and both callbacks hide it on every path.
        showProgress(true);

        SFApiUtils.getSecureService(mActivity).getNetworks().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        // The body is read once into a string and then parsed, and only the data
                        // array is used.
                        JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
                        if (data.length() > 0) {
                            // Only fields marked with @Expose are filled, which lets two model
                            // classes read the same row without clashing.
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                            JSONArray rows = data.optJSONArray(0);
                            // A fresh list is built each time, so rows from an earlier response
                            // are never mixed in.
                            mNetworks = new ArrayList<>();
                            for (int i = 0; i < rows.length(); i++) {
                                // The row's JSON text is parsed twice. For example, one object
                                // yields an SFNetwork from its network fields and an SFNetworkInfo
                                // from its info fields.
                                String row = rows.optString(i);
                                SFNetwork network = gson.fromJson(row, SFNetwork.class);
                                SFNetworkInfo info = gson.fromJson(row, SFNetworkInfo.class);
                                // menu_config becomes the info's module list, through a TypeToken
                                // so that Gson builds SFModule elements.
                                JSONArray modules = rows.optJSONObject(i).optJSONArray("menu_config");
                                // When a row has no menu_config, setModules is not called for that
                                // row.
                                if (modules != null)
                                    info.setModules(gson.fromJson(modules.toString(), new TypeToken<List<SFModule>>(){}.getType()));
                                network.setNetworkInfo(info);
                                mNetworks.add(network);
                            }
                        }
                        // Called even when data is empty, and in that case it returns early
                        // because the list is null or empty.
                        queryAdapterView();
                    } catch (Exception e) {
                        // A parse failure is only printed, and the list keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply shows its code in a toast, for example "...status code:
                    // 500".
                    Toast.makeText(mActivity, "An error has occurred with status code: " + response.code(), Toast.LENGTH_SHORT).show();
                }

                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                // A network failure is only logged, with no toast, and the spinner is hidden.
                Logger.d("onFailure response", t.toString());
                showProgress(false);
            }
        });
    }

    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set now and again when the fade ends, so the final state holds afterwards.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes without calling setResult, just like back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With no setResult call, closing this way reports RESULT_CANCELED to the caller, so only
        // a tap on a network yields RESULT_OK.
        finish();
    }
}
