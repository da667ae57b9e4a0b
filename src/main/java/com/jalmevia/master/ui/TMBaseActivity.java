/*
 * Base activity that stores itself and its base context for subclasses, and can replace the
 * support action bar's title with a custom toolbar layout.
 */
package com.jalmevia.master.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jalmevia.master.R;

public class TMBaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    private View customToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        // Holds the base context, which is a separate object from the activity kept in mActivity.
        mContext = getBaseContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Needs a support action bar from the theme; getSupportActionBar returns null without one, and
     * the calls below then fail.
     */
    public void registerToolBar() {
        // Custom toolbar view
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // Inflated without a parent, so the layout root's own params are dropped and the explicit
        // full-width, wrap-height params above apply instead.
        customToolBar = LayoutInflater.from(this).inflate(R.layout.toobar_ticket_master, null);
        actionBar.setCustomView(customToolBar, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle("FanApp");
    }
}
