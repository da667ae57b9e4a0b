/*
 * Draws a row of dots, one per page of the attached ViewPager, with a filled dot over the current
 * page. setViewPager registers this view as the pager's page listener; each page event updates
 * mCurrentPage and mPageOffset, asks for a redraw and is passed on to an optional listener. onDraw
 * lays the dots out from the left padding or centred in the width, then draws the filled dot
 * either at the exact scroll position or, with snap, on the page alone. Colours, stroke width,
 * centring and snap can be changed at any time and each setter redraws.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalmevia.master.util.SFUtils;

/**
 * A row of dots, one per page of a ViewPager, with the current page filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three dp turned into pixels; every dot uses this radius and the spacing is derived from it.
     */
    private final float mRadius;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * The page at the left of the current scroll, with mPageOffset the fraction scrolled towards
     * the next, from 0 up to but not including 1.
     */
    private int mCurrentPage;
    private float mPageOffset;
    private boolean mCentered;
    private boolean mSnap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRadius = SFUtils.dp2px(context, 3);
        mPagePaint.setStyle(Paint.Style.FILL);
        // Transparent by default, so an unselected dot shows only its outline once a stroke width
        // is set.
        mPagePaint.setColor(Color.TRANSPARENT);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
    }

    public void setFillColor(int fillColor) {
        mFillPaint.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPagePaint.setColor(pageColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    /** With snap the filled dot jumps between pages instead of following the scroll. */
    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        // Starting from the pager's current item draws the right dot before any scroll event
        // arrives.
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    /** The listener hears the pager's page changes through this indicator. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter is attached or while it has no pages.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // Dots are two radii wide and their centres three radii apart, leaving one radius of gap;
        // with a 6 px radius the step is 18 px and the gap 6 px.
        float step = mRadius * 3;
        float left = getPaddingLeft() + mRadius;
        if (mCentered) {
            // Centring ignores padding: width 100, three dots and step 18 give left = (100 - 36) /
            // 2 = 32, so the centres fall at 32, 50 and 68.
            left = (getWidth() - step * (count - 1)) / 2f;
        }
        float y = getHeight() / 2f;

        for (int i = 0; i < count; i++) {
            float x = left + i * step;
            canvas.drawCircle(x, y, mRadius, mPagePaint);
            // A new Paint has stroke width 0, so by default no outline is drawn until
            // setStrokeWidth gives a positive width.
            if (mStrokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(x, y, mRadius, mStrokePaint);
            }
        }

        // Page 1 with offset 0.5 gives 1.5, putting the filled dot midway between the second and
        // third dots; with snap it stays on the second.
        float current = mSnap ? mCurrentPage : mCurrentPage + mPageOffset;
        canvas.drawCircle(left + current * step, y, mRadius, mFillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll position is the page on the left, so with snap the filled dot also
        // changes whenever that page changes.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // With snap the filled dot jumps to a newly selected page as soon as it is chosen, before
        // the scroll reaches it.
        if (mSnap) {
            mCurrentPage = position;
            invalidate();
        }
        if (mListener != null) mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }
}
