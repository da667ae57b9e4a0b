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
import com.jalmevia.master.models.SFContact;

import java.util.List;

/**
 * Lists contacts by full name in a single section, with the section header hidden.
 */
public class SFInviteFriendsAdapter extends SectionedBaseAdapter {
    private View contactItemView = null;
    private View separatorItemView = null;
    private List<SFContact> mContacts;
    private LayoutInflater mInflater;

    protected ContactViewHolder contactViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    public SFInviteFriendsAdapter(Activity activity, List<SFContact> contacts) {
        super(activity);

        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The list is held as passed. A null list yields zero rows.
        this.mContacts = contacts;
    }

    @Override
    public Object getItem(int section, int position) {

        // Only one section exists, so section is ignored and position indexes the contacts
        // directly.
        return mContacts.get(position);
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

        return mContacts != null ? mContacts.size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // New rows get a holder stored in their tag. Recycled rows reuse it and skip the view
        // lookups.
        contactItemView = convertView;
        if(convertView != null) {

            contactViewHolder = (ContactViewHolder) convertView.getTag();
        } else {

            // the view holder is a collection of the views necessary to represent an item in the corresponding layout
            contactItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_invite_friend, parent,
                    false);

            contactViewHolder = new ContactViewHolder(contactItemView);

            contactItemView.setTag(contactViewHolder);
        }

        SFContact sfContact = (SFContact)this.getItem(section, position);

        String contactName = sfContact.getFullName();

        // The name is the only bound field and it is overwritten on every bind, so a recycled row
        // shows nothing of its previous contact.
        contactViewHolder.listContentTextView.setText(contactName);

        return contactItemView;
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

    static class ContactViewHolder {
        /* Use ButterKnife to add views next to the data types that necessitate them.
         * Pass in the view it is contained in, as well.
         * ButterKnife will be in charge of implementing them when the "bind()" method is called. */
        @BindView(R.id.listContentTextView)
        TextView listContentTextView;

        public ContactViewHolder(View itemView) {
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
