/*
 * Shows one roster entry's full biography as HTML in a web view, with an optional background
 * image. onCreate parses the roster from the EXTRA_ROSTER JSON extra and then calls setupUI, which
 * fills both views. The back button, the action bar's home item and the system back key all close
 * the screen.
 */
package com.jalmevia.master.ui.misc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFRoster;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFDetailsNavBar;

public class SFRosterDetailsActivity extends SFBaseActivity {
    @BindView(R.id.detailsNavBarContainer)
    SFDetailsNavBar mDetailsNavBarContainer;

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.rosterDescriptionWebView)
    WebView mRosterDescriptionWebView;

    @BindView(R.id.contentScrollView)
    ScrollView mScrollView;

    @BindView(R.id.contentContainerView)
    LinearLayout mContentContainer;

    /**
     * Null when the EXTRA_ROSTER extra is absent. setupUI reads it unconditionally, so the screen
     * needs that extra.
     */
    private SFRoster mRoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_details);
        ButterKnife.bind(this);
        changeStatusBarColor(android.R.color.black, android.R.color.black);
        if (getIntent().hasExtra("EXTRA_ROSTER")) {
            String rosterJson = getIntent().getStringExtra("EXTRA_ROSTER");
            Gson gson = new Gson();
            mRoster = gson.fromJson(rosterJson, SFRoster.class);
        }
        setupUI();
    }

    protected void setupUI() {
        // A transparent background lets whatever is behind the web view show around the HTML text.
        mRosterDescriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        // With a null base URL the HTML is rendered as given, decoded as UTF-8, and nothing is
        // recorded in history.
        mRosterDescriptionWebView.loadDataWithBaseURL(null, mRoster.getFullBioHtml(), "text/html", "utf-8", null);

        String backgroundMediaUrl = mRoster.getMediaUrlString();
        // The background loads only for a non-empty URL, center-cropped to fill the view;
        // otherwise the image view keeps its layout default.
        if (backgroundMediaUrl != null && backgroundMediaUrl.length() > 0) {
            Glide.with(mContext)
                 .load(backgroundMediaUrl)
                 .apply(RequestOptions.centerCropTransform())
                 .into(mBackgroundImageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.backButton)
    public void backButtonClicked(View button) {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
