/*
 * Feeds a sectioned list with one section of search results, one row per SFSearchList entry,
 * showing its username and a circle-cropped picture loaded through Glide. Rows and the header
 * reuse recycled views by keeping a holder in each view's tag, and the holder is created only when
 * a view is first inflated. The header is hidden because the section title hook returns null here;
 * a subclass can override it to show an uppercase title.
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
import com.jalmevia.master.models.SFSearchList;

import java.util.List;

import org.json.JSONObject;

public class SFSearchAdapter extends SectionedBaseAdapter {

    private JSONObject mCaptainsObj ;
    /**
     * Holds the holder of whichever row was bound last; getItemView overwrites it on every call.
     */
    protected UserViewHolder userViewHolder;
    protected SeparatorViewHolder separatorViewHolder;
    private View userItemView = null;
    private View separatorItemView = null;
    /**
     * Field initializers run after super(activity) returns, so mContext must already be set by the
     * superclass constructor at this point.
     */
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    private List<SFSearchList> mUsers;

    public SFSearchAdapter(Activity activity, List<SFSearchList> users){
        super(activity);
        mUsers = users;
    }

    /**
     * The section argument is ignored because there is only one section, so position indexes
     * mUsers directly.
     */
    @Override
    public Object getItem(int section, int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    /**
     * A null list yields zero rows rather than throwing.
     */
    @Override
    public int getCountForSection(int section) {
        if(mUsers != null){
            return mUsers.size();
        }
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder in its tag; only a fresh inflate needs
        // ButterKnife binding.
        userItemView = convertView;
        if (userItemView != null) {
            userViewHolder = (UserViewHolder) userItemView.getTag();
        } else {
            userItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_search, parent, false);
            userViewHolder = new UserViewHolder(userItemView);
            userItemView.setTag(userViewHolder);
        }
        SFSearchList searchList = (SFSearchList) getItem(section, position);

        String userName = searchList.getUsername();
        String userImage = searchList.getProfilePicCropped();

        userViewHolder.leaderNameTextView.setText(userName);
        // A null or empty picture URL clears the picture instead of loading one.
        if(userImage!=null && userImage.length()>0) {
            Glide.with(mContext).load(userImage).apply(RequestOptions.circleCropTransform()).into(userViewHolder.leaderImageView);
        } else {
            Glide.with(mContext).clear(userViewHolder.leaderImageView);
        }

        return userItemView;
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

        // This class returns null here, so the header is set to GONE; a title such as "leaders"
        // from a subclass would show as "LEADERS".
        String headerText = getHeaderTextForSection(section);
        if(headerText!=null && headerText.length()>0){
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    /**
     * Returns the section title; a null or empty title hides the header.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    /**
     * ButterKnife fills these fields from the row layout when the holder is constructed.
     */
    static class UserViewHolder {
        @BindView(R.id.leaderImageView) ImageView leaderImageView;
        @BindView(R.id.leaderNameTextView) TextView leaderNameTextView;

        public UserViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator) TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
