/*
 * Stores the activity given to the constructor in both fields, so subclasses can use it wherever
 * an Activity or a Context is expected.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters: keeps the hosting activity as mActivity and mContext.
 */
public abstract class SFBaseAdapter extends BaseAdapter {

    protected Activity mActivity;
    protected Context mContext;

    public SFBaseAdapter(Activity activity) {
        mActivity = activity;
        mContext = activity;
    }
}
