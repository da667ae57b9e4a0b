/*
 * A top bar with a profile image, a points label and a notification badge. The constructors
 * inflate its layout and bind the views. setBadgeCount updates the badge, and the bar consumes the
 * touches that reach it.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;

public class SFNavBar extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    @BindView(R.id.profileImageView) ImageView mProfileImageView;
    @BindView(R.id.pointsTextView) TextView mPointsTextView;
    @BindView(R.id.badgeTextView) TextView mBadgeTextView;
    @BindView(R.id.badgeContainerView) RelativeLayout mBadgeContainerView;

    public SFNavBar(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFNavBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public void init() {
        mInflater.inflate(R.layout.container_navbar, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The count is always written to the text, but the badge shows only for counts above zero;
     * zero or a negative count hides it, and INVISIBLE keeps its space.
     */
    public void setBadgeCount(int count) {
        mBadgeTextView.setText(Integer.toString(count));
        if (count > 0)
            mBadgeContainerView.setVisibility(View.VISIBLE);
        else
            mBadgeContainerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the bar and that no child handled, so
        // the touch does not reach the views behind it.
        return true;
    }
}
