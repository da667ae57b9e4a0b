/*
 * Opens one module's url in a WebView with JavaScript on, titled with the module's display name.
 * All of the setup happens in onCreate, and nothing is loaded when the module has no url.
 */
package com.jalmevia.master.ui.misc;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.ui.SFBaseActivity;

/**
 * Shows a module's url in a web view; links open inside it.
 */
public class SFWebActivity extends SFBaseActivity {

    @BindView(R.id.webView) WebView mWebView;

    private SFModule mModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // A WebView without its own client hands link taps to another app. This default client
        // keeps navigation in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Without the extra, or when the module has no url, the page stays blank and the title
        // keeps its default.
        if (getIntent().hasExtra("EXTRA_MODULE")) {
            Gson gson = new GsonBuilder().create();
            // The extra is JSON text that Gson turns back into an SFModule.
            mModule = gson.fromJson(getIntent().getStringExtra("EXTRA_MODULE"), SFModule.class);
            if (mModule != null && mModule.getDisplayName() != null && mModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mModule.getDisplayName());
            }
            if (mModule != null && mModule.getUrl() != null && mModule.getUrl().length() > 0) {
                Logger.d(mModule.getUrl());
                mWebView.loadUrl(mModule.getUrl());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen rather than stepping back in the web history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once and does not step back through pages the web view
        // visited.
        finish();
    }
}
