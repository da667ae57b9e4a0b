/*
 * Supplies the rows of a single-section list of SFRoster items, using the same recycle-or-inflate
 * pattern as the rewards list. getItemView reuses the holder stored in a recycled view's tag, or
 * inflates list_item_roster and binds a new holder. Each row shows the roster photo when a URL is
 * present, plus the card name and short bio. The header uses list_header_layout and stays hidden
 * unless a subclass supplies header text.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFRoster;

import java.util.List;

/**
 * SFRostersAdapter class for creating the roster list
 */
public class SFRostersAdapter extends SectionedBaseAdapter {

    /**
     * Reassigned on every bind, so these hold only the most recent row or header holder.
     */
    protected SFRostersAdapter.RosterViewHolder rosterViewHolder;
    protected SFRostersAdapter.SeparatorViewHolder separatorViewHolder;

    private View rosterItemView = null;
    private View separatorItemView = null;

    private List<SFRoster> mRosters;
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public SFRostersAdapter(Activity activity, List<SFRoster> rostersList) {
        super(activity);

        mRosters = rostersList;
    }

    @Override
    public Object getItem(int section, int position) {
        // The section is ignored because there is only one; position must lie in 0..size-1.
        return mRosters.get(position);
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
        // A null list gives zero rows instead of an exception.
        if (mRosters != null) {
            return mRosters.size();
        }

        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        rosterItemView = convertView;

        if (rosterItemView != null) {
            // The holder was stored in the tag when the view was first inflated below.
            rosterViewHolder = (RosterViewHolder) rosterItemView.getTag();
        } else {
            rosterItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_roster, parent, false);
            rosterViewHolder = new RosterViewHolder(rosterItemView);
            rosterItemView.setTag(rosterViewHolder);
        }

        // The list is typed SFRoster, so the cast matches its elements.
        SFRoster roster = (SFRoster) getItem(section, position);

        // setup image
        String listingImageURL = roster.getPhoto();
        // With no photo URL the image view is hidden, so it never shows a recycled row's old
        // image; fitCenter scales the photo to fit inside the view without cropping.
        if (listingImageURL != null && listingImageURL.length() > 0) {
            rosterViewHolder.rosterImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(listingImageURL).apply(RequestOptions.fitCenterTransform()).into(rosterViewHolder.rosterImageView);
        } else {
            rosterViewHolder.rosterImageView.setVisibility(View.GONE);
        }

        // Both texts are set on every bind, so recycled rows do not keep earlier values.
        rosterViewHolder.rosterTitleTextView.setText(roster.getCardName());
        rosterViewHolder.rosterDescriptionTextView.setText(roster.getShortBio());

        return rosterItemView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        separatorItemView = convertView;

        if (separatorItemView != null) {
            separatorViewHolder = (SeparatorViewHolder) separatorItemView.getTag();
        } else {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);

            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        }

        // This class returns null here, so the header stays hidden unless a subclass overrides
        // getHeaderTextForSection.
        String separationText = getHeaderTextForSection(section);

        if (separationText != null && separationText.length() > 0) {
            // Shown upper-cased in the default locale; null or empty text hides the label instead.
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());

            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    /**
     * Override point for subclasses; null or empty hides the header label.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    /**
     * Holder for one roster row; list_item_roster must contain all three ids.
     */
    static class RosterViewHolder {
        @BindView(R.id.rosterImageView)
        ImageView rosterImageView;
        @BindView(R.id.rosterTitleTextView)
        TextView rosterTitleTextView;
        @BindView(R.id.rosterDescriptionTextView)
        TextView rosterDescriptionTextView;

        public RosterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
