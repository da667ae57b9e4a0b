/*
 * Shows one flat list of choices as a single section. Each row is an SFRowObject whose data is the
 * label text and whose selected flag drives a checkmark. Rows and the header recycle their views
 * through holders stored in tags. The header is hidden unless getHeaderTextForSection yields text,
 * which here it never does.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;

import java.util.List;

@SuppressWarnings("ALL")
public class SFEditProfileSelectAdapter extends SectionedBaseAdapter {

    /**
     * The list behind the only section; a null list shows no rows.
     */
    private List<SFRowObject> mListItems;
    private View listItemView = null;
    private View separatorItemView = null;
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public SFEditProfileSelectAdapter(Activity activity, List<SFRowObject> listItems) {
        super(activity);

        this.mListItems = listItems;
    }

    @Override
    public Object getItem(int section, int position) {
        // Section is ignored because there is only one; position indexes the list directly.
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // Always one section, even when the list is empty or null.
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        return mListItems != null ? mListItems.size() : 0;
    }

    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        listItemView = convertView;
        if (listItemView == null) {
            listItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_edit_profile_select, parent, false);
            listViewHolder = new ListViewHolder(listItemView);
            listItemView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder)listItemView.getTag();
        }

        //configure items
        SFRowObject rowObject = (SFRowObject)getItem(section, position);
        // Row data must be a String; any other type makes this cast throw ClassCastException.
        String listText = (String)rowObject.getRowData();
        boolean isSelected = rowObject.isSelected();
        listViewHolder.listContentTextView.setText(listText);
        // Visibility is set on both branches because a recycled row may still show the previous
        // row's checkmark; INVISIBLE keeps the checkmark's space, so the row layout does not
        // shift.
        listViewHolder.listCheckmark.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        return listItemView;
    }

    /**
     * Holder for the row bound most recently; each getItemView call replaces it.
     */
    protected ListViewHolder listViewHolder;

    static class ListViewHolder {
        @BindView(R.id.listContentTextView)
        TextView listContentTextView;
        @BindView(R.id.listCheckmark)
        ImageView listCheckmark;

        public ListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        separatorItemView = convertView;
        if (separatorItemView == null) {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        } else {
            separatorViewHolder = (SeparatorViewHolder)separatorItemView.getTag();
        }

        String headerForSection = getHeaderTextForSection(section);
        // Null or empty header text hides the header view with GONE, which also gives up its
        // layout space. With the default null, the header is always hidden.
        if (headerForSection != null && headerForSection.length() > 0) {
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    protected String getHeaderTextForSection(int section) {
        // Returning null hides every header unless a subclass supplies text.
        return null;
    }

    protected SeparatorViewHolder separatorViewHolder;

    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
