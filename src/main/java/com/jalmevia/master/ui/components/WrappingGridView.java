/*
 * Replaces the height constraint it receives so the grid measures to fit its content.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Grid that is as tall as all its rows, so it can sit inside a list row without scrolling.
 */
public class WrappingGridView extends GridView {

    public WrappingGridView(Context context) {
        super(context);
    }

    public WrappingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size lets the grid measure every row
        int expandedHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // A measure spec keeps its mode in the top two bits, so the size is shifted right by two
        // to fit the remaining 30. The parent's own height limit is dropped.
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
    }
}
