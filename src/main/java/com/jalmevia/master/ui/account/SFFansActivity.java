/*
 * Fetches the fans feed in one request and shows it as a tabbed list, one tab per inner list of
 * users, where a tap on a user opens that user's profile. onCreate tints the spinner, parses the
 * fixed tab labels and starts the request. The response callback pairs each inner array of "data"
 * with the label at the same index in an insertion-ordered map, builds the tabs from the map's
 * keys and fills the list for the active tab. Choosing a tab sets mActiveIndex and rebuilds the
 * adapter from the map value at that position. The "captains" object from the response's meta is
 * passed to each adapter.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFFansAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.misc.SFFindFriendsActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ================================================================================
 * SFFansActivity
 * ================================================================================
 * Displays the user's followers and following lists in tabs
 * ================================================================================
 */
public class SFFansActivity extends SFBaseActivity {

    /*
        ================================================================================
        Instance Variables
        ================================================================================
     */

    private SFFansAdapter mAdapterView;
    /**
     * Taken from meta.captains in the response and handed to every adapter; null until a response
     * is parsed.
     */
    private JSONObject mCaptainsObj;
    /**
     * A LinkedHashMap keeps insertion order, so the n-th value is the list for the n-th tab and
     * for mActiveIndex n.
     */
    private LinkedHashMap<String, List<SFUser>> mFans;
    /**
     * Position of the chosen tab, used as an index into the map's values; 0 until a tab is chosen.
     */
    private int mActiveIndex = 0;

    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    @BindView(R.id.filterTabs) TabLayout mFilterTabs;
    /**
     * Labels by position: the first inner array of "data" is shown under "Followers", the second
     * under "Following".
     */
    private String tabsJsonString = "[\"Followers\",\"Following\"]";
    /**
     * Stays null if the label string fails to parse; the response callback then fails on its first
     * label lookup, which is caught there.
     */
    private JSONArray tabsSetupJson = null;


    // Filter Tabs
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Tab positions match map order because setupFilterTabs adds tabs while iterating the
            // map.
            int position = tab.getPosition();
            mActiveIndex = position;

            // Rebuilds the adapter on every tab change, not only on the first.
            queryAdapterView();

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /*
        ================================================================================
        Activity Life Cycle
        ================================================================================
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);

        // Init views
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Style status bar
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Construct progress indicator
        int progressColor = SFBrand.getPrimaryColor(mContext);
        // Tints the spinner with the brand's primary color; SRC_ATOP keeps the drawable's shape
        // and replaces its color.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(
                progressColor, PorterDuff.Mode.SRC_ATOP);

        // Init tab filters
        try{
            // The label string is a constant, so parsing fails only if it is edited into invalid
            // JSON.
            tabsSetupJson = new JSONArray(tabsJsonString);
        }catch(JSONException e){e.printStackTrace();};

        // Filter tab listeners
        mFilterTabs.addOnTabSelectedListener(mOnTabSelectedListener);

        // Style tabs
        mFilterTabs.setSelectedTabIndicatorColor(SFBrand.getPrimaryColor(mContext));

        // Query api for list data
        getFansFeed();
    }

    /*
            ================================================================================
            Filter Tabs
            ================================================================================
         */
    private void setupFilterTabs(){
        // Add tabs
        for (Map.Entry<String, List<SFUser>> entry : mFans.entrySet()) {

            // The map key, which is the label chosen for that inner array, becomes the tab text.
            String tabLabel = entry.getKey();

            TabLayout.Tab tab = mFilterTabs.newTab();
            tab.setText(tabLabel);
            // Adding the first tab to an empty TabLayout selects it, which runs the tab listener
            // above and fills the list. After the loop, up to three tabs share the full width and
            // more scroll, so the two fixed labels give full-width tabs.
            mFilterTabs.addTab(tab);
        }

        // Show full width or scroll tabs
        if(mFilterTabs.getTabCount() <= 3){
            // Limit number of tabs and display full width
            mFilterTabs.setTabMode(TabLayout.MODE_FIXED);
        }else{
            // Display scrollable tabs
            mFilterTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
        ================================================================================
        ListView Adapter
        ================================================================================
     */
    protected void queryAdapterView(){

        // With an empty "data" array the map is empty and nothing is shown. Otherwise the values
        // are copied into a list so the active index picks one: index 1 yields the second inner
        // array of "data".
        if((mFans != null && mFans.size() != 0)){


            // Get item for active tab via index
            List<SFUser> fans_arr = new ArrayList<>(mFans.values()).get(mActiveIndex);

            // Load adapter
            mAdapterView = new SFFansAdapter(mActivity, fans_arr, mCaptainsObj);
            mListView.setAdapter(mAdapterView);

            // Set listener
            mListView.setOnItemClickListener(mOnItemClickListener);
        }
    }

    // Listeners for pinnedlist view
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // The adapter is cast to SFFansAdapter, the only type queryAdapterView installs.
            fanListItemClicked((SFFansAdapter)adapterView.getAdapter(), section, position);
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

        }
    };

    /**
     * When a List item is selected
     */
    protected void fanListItemClicked(SFFansAdapter adapter, int section, int list_item){

        // Get selected record in ListView
        SFUser fanRecord = (SFUser)adapter.getItem(section, list_item);

        // Get user json
        String userJsonString = new Gson().toJson(fanRecord);

        // Nav to details
        Intent myIntent = new Intent(mActivity, SFProfileActivity.class);
        // The tapped user is serialized with Gson and passed to the profile screen as a JSON
        // string.
        myIntent.putExtra("EXTRA_OTHER_USER", userJsonString);
        startActivity(myIntent);
    }

    /*
        ================================================================================
        Retrofit HTTP Request Logic
        ================================================================================
     */
    private void getFansFeed(){

        // Show loader
        showProgress(true);

        // Get fans feed
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).getFans();

        // Runs the request asynchronously; exactly one of the two callbacks below runs, and each
        // ends by hiding the loader.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                // Check response and update UI
                if(response.isSuccessful()){

                    // Any parse error is caught and printed. For example, a missing "meta" makes
                    // optJSONObject return null and the chained call throw, so the map stays empty
                    // and no tabs are built.
                    try{

                        // Store response
                        String bodyString = response.body().string();
                        JSONObject bodyJson = new JSONObject(bodyString);

                        // Dynamically parse response json into basic java types
                        mFans = new LinkedHashMap<String, List<SFUser>>();

                        // Init fans
                        JSONArray fansArray = bodyJson.optJSONArray("data");
                        JSONArray tabLabels = tabsSetupJson;
                        mCaptainsObj = bodyJson.optJSONObject("meta").optJSONObject("captains");

                        // Fans exist
                        if(fansArray.length() > 0){

                            // Inner arrays are read by index so each one pairs with the label at
                            // that index.
                            for(int i = 0; i < fansArray.length(); i++){
                                JSONArray tabFansJson = fansArray.optJSONArray(i);
                                // optString returns an empty string past the last label, so with
                                // three inner arrays the third is keyed by an empty string.
                                String tabLabel = tabLabels.optString(i);

                                // Construct objects from fan feed json
                                Gson gson = new Gson();
                                // The TypeToken gives Gson the generic List<SFUser> type, which a
                                // plain class literal cannot express.
                                List<SFUser> tabFans = gson.fromJson(tabFansJson.toString(),
                                        new TypeToken<List<SFUser>>(){}.getType());

                                // A repeated key replaces the earlier list, so arrays sharing a
                                // label collapse into one tab.
                                mFans.put(tabLabel, tabFans);
                            }
                        }

                        // Generate tab layout
                        setupFilterTabs();

                        // Load table data
                        queryAdapterView();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    // A response outside the 2xx range shows only its status code; the map and
                    // tabs are left unchanged.
                    int statusCode  = response.code();
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                // Hide loader
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures are only logged, so the user sees the loader
                // hidden and an empty list with no message.
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                // Hide loader
                showProgress(false);
            }
        });
    }

    /**
     * Shows the progress UI and hides the list.
     */
    public void showProgress(final boolean show) {
        // Fades the list and the progress container in opposite directions over the system short
        // animation time. Visibility is set before the fade and set again when it ends, so the
        // final state holds even if another fade on the same view replaced this one.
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


    /*
        ================================================================================
        Action Bar Logic
        ================================================================================
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Up just closes this screen.
            case android.R.id.home:
                // User chose the "Home" item
                finish();
                return true;

            // The search action opens the find-friends screen on top of this one.
            case R.id.action_user_search:
                Intent myIntent = new Intent(this, SFFindFriendsActivity.class);
                startActivity(myIntent);
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling super.
        finish();
    }

    // Inflates the search menu and tints its icons white.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_fan_search, menu);
        for (int i = 0; i < menu.size(); i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate gives this icon its own state, so the white tint does not spread to other
                // users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }
}
