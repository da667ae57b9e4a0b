/*
 * Lets the superclass measure, then overrides only the height.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height always equals its measured width.
 */
public class SFSquareImageView extends AppCompatImageView {

    public SFSquareImageView(Context context) {
        super(context);
    }

    public SFSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SFSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called first so that getMeasuredWidth holds this pass's value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Ignores the height spec: a measured width of 320 px gives 320x320 even in a parent 200
        // px tall.
        setMeasuredDimension(width, width);
    }
}
