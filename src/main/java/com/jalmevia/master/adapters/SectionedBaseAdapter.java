/*
 * Lets a subclass describe its data as sections of items while ListView sees one flat list. The
 * BaseAdapter methods convert each flat position to a section and item index by linear scans over
 * the section counts, then call the section-relative abstract methods. View types are numbered
 * with item types first and header types after them.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter over sections of items. Every section takes one list row for its header, followed by
 * one row per item, so section s starts at the sum of (count + 1) of the sections before it.
 * Header rows get view types after the item view types.
 */
public abstract class SectionedBaseAdapter extends SFBaseAdapter {

    public SectionedBaseAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Section-relative versions of the flat methods; position is the index within the section and
     * never a header.
     */
    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * The defaults give one item type and one header type, numbered 0 and 1 in the flat list.
     */
    public int getItemViewType(int section, int position) {
        return 0;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        // Example: sections with 2 and 3 items count 3 + 4 = 7 rows; a section with no items still
        // adds its header row.
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += getCountForSection(s) + 1;
        }
        return count;
    }

    /**
     * The section the list row belongs to, whether it is the header or an item.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        int sections = getSectionCount();
        // Each call walks from section 0, so the cost grows with the number of sections. A
        // position at or past the end returns the last section, and with no sections the result is
        // -1.
        for (int s = 0; s < sections; s++) {
            int end = start + getCountForSection(s) + 1;
            if (position < end) {
                return s;
            }
            start = end;
        }
        return sections - 1;
    }

    /**
     * The item index within its section; -1 for a header row.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            int end = start + getCountForSection(s) + 1;
            if (position < end) {
                // Example: counts 2 and 3 give rows 0 to 2 to section 0 and rows 3 to 6 to section
                // 1; row 5 returns 5 - 3 - 1 = 1 and row 3 returns -1.
                return position - start - 1;
            }
            start = end;
        }
        // Positions past the end also give -1, so isSectionHeader reports true for them.
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    /**
     * Null for a header row.
     */
    @Override
    public Object getItem(int position) {
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            // A header's id is its section index, which can equal an item's id.
            return getSectionForPosition(position);
        }
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            // With two item types, header type 0 becomes flat type 2; getViewTypeCount must cover
            // both ranges.
            return getItemViewTypeCount() + getSectionHeaderViewType(section);
        }
        return getItemViewType(section, getPositionInSectionForPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }
}
