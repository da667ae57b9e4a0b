/*
 * Draws a copy of the current section's header on top of the list after the normal rows are drawn,
 * using the SectionedBaseAdapter behind any HeaderViewListAdapter wrapper. dispatchDraw finds the
 * section of the first visible row and gets its header view from the adapter, reusing the last one
 * when the view type matches. It then measures and lays out that view and shifts it up as the next
 * section header nears the top. The nested click listener converts raw list positions into section
 * and item indexes through the same adapter.
 */
package com.jalmevia.master.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a SectionedBaseAdapter that draws the header of the topmost visible section over
 * the list. The next section's header pushes it up as it scrolls in.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * The last pinned header, handed back to getSectionHeaderView as convertView only when the new
     * header's view type equals mPinnedHeaderViewType; -1 means there is no header yet.
     */
    private View mPinnedHeader;
    private int mPinnedHeaderViewType = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Reset so that a header built by the old adapter is never offered to the new one.
        mPinnedHeader = null;
        mPinnedHeaderViewType = -1;
        super.setAdapter(adapter);
    }

    private SectionedBaseAdapter getSectionedAdapter() {
        ListAdapter adapter = getAdapter();
        // addHeaderView and addFooterView make ListView wrap the adapter, so the real one is
        // unwrapped here.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the rows first puts the pinned header above them.
        super.dispatchDraw(canvas);

        SectionedBaseAdapter adapter = getSectionedAdapter();
        int firstVisible = getFirstVisiblePosition();
        // Rows of the wrapped adapter start after the list's own header views.
        int first = firstVisible - getHeaderViewsCount();
        // Nothing is pinned while a list header view, or no row at all, is at the top.
        if (adapter == null || first < 0 || first >= adapter.getCount() || getChildCount() == 0) {
            return;
        }

        int section = adapter.getSectionForPosition(first);
        int viewType = adapter.getSectionHeaderViewType(section);
        View header = adapter.getSectionHeaderView(section,
                viewType == mPinnedHeaderViewType ? mPinnedHeader : null, this);
        mPinnedHeader = header;
        mPinnedHeaderViewType = viewType;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // A positive layout height is used exactly; otherwise the header measures to its content.
        // The width always fills the list inside its padding.
        int heightSpec = (params != null && params.height > 0)
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = header.getMeasuredHeight();
        header.layout(0, 0, width, height);
        if (height == 0) {
            return;
        }

        // Push the pinned header up when the next section's header row reaches it.
        int offset = 0;
        int count = adapter.getCount();
        // Child i shows adapter row first + i. Example: a header height of 40 with the next
        // section header's top 25 px below the padding gives offset -15, so only the header's
        // lower 25 px show; at 40 px or more the offset stays 0.
        for (int i = 1; i < getChildCount() && first + i < count; i++) {
            if (adapter.isSectionHeader(first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < height) {
                    offset = top - height;
                }
                break;
            }
        }

        // save and restore keep the translate and clip from affecting later drawing.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, height);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Click listener that reports the section and the item index within it instead of the raw
     * list position. The AdapterView passed on is the list itself.
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            // Example: sections of 2 and 3 items with no list header views; raw position 4 reports
            // section 1, item 0, while raw position 3 is section 1's header and goes to
            // onSectionClick.
            Object adapter = adapterView.getAdapter();
            int position = rawPosition;
            if (adapter instanceof HeaderViewListAdapter) {
                position -= ((HeaderViewListAdapter) adapter).getHeadersCount();
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (!(adapter instanceof SectionedBaseAdapter)) {
                return;
            }
            SectionedBaseAdapter sectionedAdapter = (SectionedBaseAdapter) adapter;
            // Clicks on the list's own header or footer views are not reported.
            if (position < 0 || position >= sectionedAdapter.getCount()) {
                return;
            }
            int section = sectionedAdapter.getSectionForPosition(position);
            if (sectionedAdapter.isSectionHeader(position)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section,
                        sectionedAdapter.getPositionInSectionForPosition(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
