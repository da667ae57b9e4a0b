/*
 * Backs a single-section leaderboard list in which each SFLeader becomes one row showing name,
 * formatted points, a 1-based rank and a circle-cropped profile picture. The captains JSON object,
 * keyed by leader uid, decides whether a row gets a crown, a highlight background and a
 * newline-joined caption of its entries. Rows and the header reuse recycled views through holders
 * kept in the view tag, and each bind resets every visual property so a recycled row never keeps a
 * previous leader's state.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.jalmevia.master.models.SFLeader;

import java.util.List;

import org.apache.commons.text.StrBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the SectionedBaseAdapter queries with one section whose rows are mLeaders in list order;
 * getItem and getItemId ignore the section argument.
 */
public class SFLeadersAdapter extends SectionedBaseAdapter {
    private View leaderItemView = null;
    private View separatorItemView = null;
    private List<SFLeader> mLeaders;
    private LayoutInflater mInflater;
    /**
     * Maps a leader uid to a JSON array of strings; a null object or a missing uid leaves the row
     * unhighlighted.
     */
    private JSONObject mCaptainsObj;

    protected LeaderViewHolder leaderViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    public SFLeadersAdapter(Activity activity, List<SFLeader> leaders, JSONObject captainsObject) {
        super(activity);

        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mLeaders = leaders;
        mCaptainsObj = captainsObject;
    }

    @Override
    public Object getItem(int section, int position) {

        // Position indexes mLeaders directly and must lie between 0 and size minus one.
        return mLeaders.get(position);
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

        return mLeaders != null ? mLeaders.size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        leaderItemView = convertView;
        // A non-null convertView is a recycled row whose tag holds the LeaderViewHolder set at
        // inflation, so the view lookups are skipped.
        if(leaderItemView != null) {
            leaderViewHolder = (LeaderViewHolder) leaderItemView.getTag();
        } else {
            // the view holder is a collection of the views necessary
            // to represent an item in the corresponding layout
            leaderItemView = this.mActivity.getLayoutInflater().inflate(R.layout.list_item_leader,
                    parent, false);

            // Building the holder binds its seven fields to this row's views; tagging the row
            // afterwards lets later recycling find the same holder.
            leaderViewHolder = new LeaderViewHolder(leaderItemView);

            leaderItemView.setTag(leaderViewHolder);
        }

        SFLeader leader = (SFLeader)this.getItem(section, position);
        String uid = leader.getUid();
        String leaderName = leader.getUsername();
        String leaderImageUrl = leader.getProfilePic();
        String leaderPoints = leader.getTotalPointsFormatted();
        // Rank comes from list position, not from the leader: position 0 shows 1 and position 9
        // shows 10, so the shown rank is only as right as the order of mLeaders.
        String leaderRank = Integer.toString(position + 1);

        leaderViewHolder.leaderNameTextView.setText(leaderName);
        leaderViewHolder.leaderPointsTextView.setText(leaderPoints);
        leaderViewHolder.leaderRankTextView.setText(leaderRank);

        // Entries are joined with newlines and no trailing separator: an array holding A and B
        // becomes A, a newline, then B.
        StrBuilder captains = new StrBuilder("");
        if(mCaptainsObj != null && mCaptainsObj.has(uid)) {
            JSONArray leaderTeamsArray = mCaptainsObj.optJSONArray(uid);

            for(int i = 0; i < leaderTeamsArray.length(); i++) {
                if(i != 0) {
                    captains.append("\n");
                }

                captains.append(leaderTeamsArray.optString(i));
            }

            // Captain rows show the crown and caption and get the highlight background; both
            // branches set all three, so a recycled row from the other branch is fully
            // overwritten.
            leaderViewHolder.crownImageView.setVisibility(View.VISIBLE);
            leaderViewHolder.leaderCaptainTextView.setVisibility(View.VISIBLE);
            leaderViewHolder.leaderCaptainTextView.setText(captains.toString());
            leaderViewHolder.backgroundView.setBackgroundColor(Color.parseColor("#fce268"));
        } else {
            leaderViewHolder.crownImageView.setVisibility(View.GONE);
            leaderViewHolder.leaderCaptainTextView.setVisibility(View.GONE);
            // The caption text is left as is here because the view stays hidden until the captain
            // branch replaces it.
            leaderViewHolder.backgroundView.setBackgroundColor(Color.WHITE);
        }

        // Only a non-empty URL is loaded; otherwise any earlier request on this recycled ImageView
        // is cleared so a previous leader's picture does not remain.
        if(leaderImageUrl != null && leaderImageUrl.length() > 0) {
            Glide.with(mContext).load(leaderImageUrl)
                    .apply(RequestOptions.circleCropTransform()).into(leaderViewHolder.leaderImageView);
        } else {
            Glide.with(mContext).clear(leaderViewHolder.leaderImageView);
        }

        return leaderItemView;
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

        String sectionHeaderText = getHeaderTextForSection(section);
        // The label is shown upper-cased only for non-empty text; null or empty text collapses it
        // with GONE.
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
     * Returns null here, so headers stay hidden unless a subclass overrides this to supply text
     * for the section.
     */
    protected String getHeaderTextForSection(final int section) {

        return null;
    }

    /**
     * Holds the seven views of one leaderboard row; fields are package-private so the binding
     * class in the same package can assign them.
     */
    static class LeaderViewHolder {
        /* Use ButterKnife to add views next to the data types that necessitate them.
         * Pass in the view it is contained in, as well.
         * ButterKnife will be in charge of implementing them when the "bind()" method is called. */
        @BindView(R.id.leaderImageView)
        ImageView leaderImageView;

        @BindView(R.id.leaderNameTextView)
        TextView leaderNameTextView;

        @BindView(R.id.leaderCaptainTextView)
        TextView leaderCaptainTextView;

        @BindView(R.id.leaderRankTextView)
        TextView leaderRankTextView;

        @BindView(R.id.leaderPointsTextView)
        TextView leaderPointsTextView;

        @BindView(R.id.crownImageView)
        ImageView crownImageView;

        @BindView(R.id.backgroundView)
        View backgroundView;

        public LeaderViewHolder(View itemView) {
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
