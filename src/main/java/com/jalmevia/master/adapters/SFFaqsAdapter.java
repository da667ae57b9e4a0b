package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFFaq;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows FAQs in one section. Tapping a row toggles its answer, and the set of open rows is kept by
 * row position.
 */
public class SFFaqsAdapter extends SectionedBaseAdapter {
    private View faqItemView = null;
    private View separatorItemView = null;
    private List<SFFaq> mFaqItems;
    private LayoutInflater mInflater;
    private ArrayList<Integer> mOpenedListItems;

    protected FaqViewHolder faqViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    public SFFaqsAdapter(Activity activity, List<SFFaq> faqItems) {
        super(activity);

        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The list is held as passed. A null list yields zero rows.
        this.mFaqItems = faqItems;
        mOpenedListItems = new ArrayList<>();
    }

    @Override
    public Object getItem(int section, int position) {

        // There is only one section, so the section argument is ignored and position indexes the
        // list directly.
        return mFaqItems.get(position);
    }

    @Override
    public long getItemId(int section, int position) {

        return 0;
    }

    @Override
    public int getSectionCount() {

        return 1;
    }

    @Override
    public int getCountForSection(int section) {

        return (mFaqItems != null) ? mFaqItems.size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // New rows get a holder stored in their tag, and recycled rows reuse it so the view
        // lookups run once per row view.
        faqItemView = convertView;
        if(convertView != null) {

            faqViewHolder = (FaqViewHolder) convertView.getTag();
        } else {

            // the view holder is a collection of the views necessary to represent an item in the corresponding layout
            faqItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_faq, parent,
                    false);

            faqViewHolder = new FaqViewHolder(faqItemView);

            faqItemView.setTag(faqViewHolder);
        }

        SFFaq faq = (SFFaq)this.getItem(section, position);

        faqViewHolder.faqHeaderTextView.setText(faq.getQuestion());
        faqViewHolder.faqContentTextView.setText(faq.getAnswerText());

        // Visibility is set in both branches, because a recycled row may still show the open state
        // of the row it last displayed.
        if (mOpenedListItems.contains((Integer)position)) {
            faqViewHolder.faqContentTextView.setVisibility(View.VISIBLE);
        }
        else {
            faqViewHolder.faqContentTextView.setVisibility(View.GONE);
        }

        return faqItemView;
    }

    public void faqListItemClicked(int section, int position) {
        if (mOpenedListItems.contains((Integer) position)) {
            // remove(int) removes by index, so the position is first turned into its index. With
            // open rows [5, 2], tapping row 2 gives index 1; remove(2) would throw instead.
            int itemIndex = mOpenedListItems.indexOf(position);
            mOpenedListItems.remove(itemIndex);
        }
        else {
            mOpenedListItems.add(position);
        }

        // Redraws the list so getItemView applies the new open state.
        this.notifyDataSetChanged();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        separatorItemView = convertView;
        if(convertView != null) {

            separatorViewHolder = (SeparatorViewHolder) convertView.getTag();
        } else {

            // the view holder is a collection of the views necessary to represent an item in the corresponding layout
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent,
                    false);

            separatorViewHolder = new SeparatorViewHolder(separatorItemView);

            separatorItemView.setTag(separatorViewHolder);
        }

        // Null or empty text hides the header. This class always returns null, so the header stays
        // hidden unless a subclass overrides getHeaderTextForSection. Shown text is upper-cased.
        String sectionHeaderText = getHeaderTextForSection(section);
        if(sectionHeaderText != null && sectionHeaderText.length() > 0) {
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        }
        else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    /**
     * Returns the header text for a section. Null or "" hides the header.
     */
    protected String getHeaderTextForSection(final int section) {

        return null;
    }

    static class FaqViewHolder {
        /* Use ButterKnife to add views next to the data types that necessitate them.
         * Pass in the view it is contained in, as well.
         * ButterKnife will be in charge of implementing them when the "bind()" method is called. */
        @BindView(R.id.faqHeaderTextView)
        TextView faqHeaderTextView;

        @BindView(R.id.faqContentTextView)
        TextView faqContentTextView;

        public FaqViewHolder(View itemView) {
            super();

            /* Call ButterKnife method for binding.
             * (The "bind()" method) */
            ButterKnife.bind(this, itemView);
        }
    }

    static class SeparatorViewHolder {
        /* Use ButterKnife to add views next to the data types that necessitate them.
         * Pass in the view it is contained in, as well.
         * ButterKnife will be in charge of implementing them when the "bind()" method is called. */
        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View itemView) {
            super();

            /* Call ButterKnife method for binding.
             * (The "bind()" method) */
            ButterKnife.bind(this, itemView);
        }
    }
}
