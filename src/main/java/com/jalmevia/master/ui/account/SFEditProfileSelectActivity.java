/*
 * Shows the options of one user-meta field as a tappable list with the current choices marked, and
 * returns the chosen values to the caller. onCreate parses the field from a JSON intent extra,
 * picks single or multi-select from its field type, builds one row per option with its starting
 * selected flag and gives the rows to the adapter. A tap toggles one row; in single-select mode it
 * also clears the others first. Back or Up joins the selected rows' values with ", " into a result
 * extra and finishes. The row list is the state these steps share.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFEditProfileSelectAdapter;
import com.jalmevia.master.adapters.SFRowObject;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.ui.SFBaseActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * ================================================================================
 * SFEditProfileSelectActivity
 * ================================================================================
 * This activity is used by any select or multi-select user meta field.
 * ================================================================================
 */
public class SFEditProfileSelectActivity extends SFBaseActivity {

    /*
        ================================================================================
        Instance Variables
        ================================================================================
     */
    @BindView(android.R.id.list) PinnedHeaderListView  mListView;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
    @BindView(R.id.listHeaderLabel) TextView mListHeaderTextView;

    /**
     * Rebuilt only in queryAdapterView and passed the same row list, so changes to row flags show
     * after notifyDataSetChanged.
     */
    private SFEditProfileSelectAdapter mAdapterView;
    /**
     * Set only from the EXTRA_USER_META extra, yet onCreate reads its options whether or not that
     * extra was present, so the activity expects the extra.
     */
    private SFUserMeta mUserMeta;

    /**
     * Rows in the same order as the field's options, so a row's index here equals its position in
     * the list.
     */
    private List<SFRowObject> mListItems;

    /**
     * Stays false unless the extra was present and its field type matched.
     */
    private boolean mIsMultiSelect = false;

    /*
        ================================================================================
        Activity Life Cycle
        ================================================================================
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_select);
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

        // Current edit meta values passed in via intent
        if(getIntent().hasExtra("EXTRA_USER_META")) {
            String userMetaString = getIntent().getStringExtra("EXTRA_USER_META");
            Gson gson = new GsonBuilder().create();
            // Gson maps the JSON string onto SFUserMeta.
            mUserMeta = gson.fromJson(userMetaString, SFUserMeta.class);
            mListHeaderTextView.setText(mUserMeta.getLabel());

            // Multi or single select
            mIsMultiSelect = (
                    mUserMeta != null &&
                            mUserMeta.getFieldType() != null &&
                            mUserMeta.getFieldType().length() > 0 &&
                            mUserMeta.getFieldType().equalsIgnoreCase("multiple_select")
            );

            // mIsMultiSelect is true only when the field type equals "multiple_select" ignoring
            // case: "Multiple_Select" gives multi-select, while "select", an empty type or a null
            // type gives single-select.
            if(mIsMultiSelect){
                getSupportActionBar().setTitle("Select One or More");
            }else{
                getSupportActionBar().setTitle("Select One");
            }

        }


        // Init data - Construct rows to display in Select table
        if(mUserMeta.getOptions() != null) {
            // Left null when the field has no options, which queryAdapterView treats as nothing to
            // show.
            mListItems = new ArrayList<>();
            for (String optionValue : mUserMeta.getOptions()) {

                boolean selected = false;
                if(mIsMultiSelect){
                    // Multi-select checks whether the option text occurs within the stored value
                    // string, so a value of "Red, Blue" marks both "Red" and "Blue".
                    selected = mUserMeta.getValue().contains(optionValue);
                }else{
                    // Single-select needs the whole value to equal the option ignoring case, so
                    // "red" marks the option "Red".
                    selected = optionValue.equalsIgnoreCase(mUserMeta.getValue());
                }

                SFRowObject rowObject = new SFRowObject(optionValue, selected);
                mListItems.add(rowObject);
            }
        }

        // Init table view
        queryAdapterView();


    }

    /*
        ================================================================================
        ListView Adapter
        ================================================================================
     */
    protected void queryAdapterView(){

        // With no rows neither an adapter nor the click listener is set, and the list stays empty.
        if((mListItems != null && mListItems.size() != 0)){
            // Load adapter
            mAdapterView = new SFEditProfileSelectAdapter(mActivity, mListItems);
            mListView.setAdapter(mAdapterView);

            // Set listener
            mListView.setOnItemClickListener(mOnItemClickListener);
        }
    }

    // Listeners for pinnedlist view
    PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // The adapter is cast to SFEditProfileSelectAdapter, the only type queryAdapterView
            // installs.
            listListItemClicked((SFEditProfileSelectAdapter)adapterView.getAdapter(), section, position);
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

        }
    };

    /**
     * When a List item is selected
     */
    protected void listListItemClicked(SFEditProfileSelectAdapter adapter, int section, int list_item){

        // Get selected option
        SFRowObject rowObj = (SFRowObject)adapter.getItem(section, list_item);

        // Clear previous selections, if this is single select
        if(!mIsMultiSelect){
            // Counts rows so each one can be compared with the tapped position; the section
            // argument is not used in this test.
            int i = 0;
            for(SFRowObject obj: mListItems){

                // Every row except the tapped one is cleared; tapping position 2 clears rows 0, 1,
                // 3 and so on, leaving row 2 for the toggle below.
                if(list_item != i++){
                    obj.setSelected(false);
                }
            }
        }

        // Toggle the tapped option
        rowObj.setSelected(!rowObj.isSelected());
        // Redraws rows after their flags change. In single-select mode, tapping the row that is
        // already selected turns it off and leaves none selected.
        adapter.notifyDataSetChanged();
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
        ================================================================================
        Action Bar (Back Navigation)
        ================================================================================
     */
    /**
     * Event Handling for Individual menu item selected
     * Identify single menu item by it's id
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up saves the choice and finishes, like Back, instead of using the default navigation.
        switch (item.getItemId()) {
            case android.R.id.home:
                saveUserMetaChanges();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; saveUserMetaChanges finishes the activity itself.
        saveUserMetaChanges();
    }

    /*
        ================================================================================
        Save changes when changing view.
        ================================================================================
     */
    private void saveUserMetaChanges(){

        // Return value
        Intent i = new Intent();

        // Store selected values
        ArrayList<String> selected_list = new ArrayList<>();
        // Walks rows in option order. In single-select mode the loop stops at the first selected
        // row, so at most one value is returned.
        for(SFRowObject obj: mListItems){
            if(obj.isSelected()){
                // Row data is the option string set in onCreate, so this cast holds.
                selected_list.add((String)obj.getRowData());

                // Break if not multi select
                if(!mIsMultiSelect){break;}
            }
        }

        // Selected values are joined with ", ": ["Red", "Blue"] gives "Red, Blue", and no
        // selection gives an empty string.
        String selected_string = StringUtils.join(selected_list.toArray(new String[0]), ", ");
        i.putExtra("EXTRA_USER_META_VALUE", selected_string);

        // The result is RESULT_OK even when the selection did not change.
        setResult(RESULT_OK, i);
        finish();

    }
}
