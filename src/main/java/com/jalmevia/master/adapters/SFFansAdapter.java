/*
 * Supplies a one-section list of fans to a sectioned list view. Rows reuse view holders stored as
 * view tags. Each row shows the fan's name and a circle-cropped profile picture. A fan whose uid
 * is a key in the captains JSON object also gets a crown, the captained teams one per line, and a
 * highlighted background. Headers hide their text because getHeaderTextForSection returns null.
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
import com.jalmevia.master.models.SFUser;

import java.util.List;

import org.apache.commons.text.StrBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

public class SFFansAdapter extends SectionedBaseAdapter {
    /**
     * Hold the most recently built row and header views; each call overwrites them.
     */
    private View fanItemView = null, separatorItemView = null;

    private List<SFUser> mFans;
    /**
     * Keys are user ids, and each value is read as a JSON array of strings, one per team.
     */
    private JSONObject mCaptainsObj;

    /**
     * Field initialisers run after super(activity), so mContext is read only after the superclass
     * constructor has finished.
     */
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * Keeps references to the given list and captains object, not copies.
     */
    public SFFansAdapter(Activity activity, List<SFUser> fans, JSONObject captainsObject) {
        super(activity);
        mFans = fans;
        mCaptainsObj = captainsObject;
    }


    // Item Views
    protected FanViewHolder fanViewHolder;

    static class FanViewHolder {
        @BindView(R.id.fanImageView) ImageView fanImageView;
        @BindView(R.id.fanNameTextView) TextView fanNameTextView;
        @BindView(R.id.captainTextView) TextView fanCaptainTextView;
        @BindView(R.id.crownImageView)
        ImageView crownImageView;
        @BindView(R.id.backgroundView)
        View backgroundView;

        public FanViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returning null hides the header text for the only section.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    @Override
    public Object getItem(int section, int position) {
        // The section is ignored; position indexes mFans directly.
        return mFans.get(position);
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
        // A null list counts as empty.
        if (mFans != null) {
            return mFans.size();
        }
        return 0;
    }

    @Override
    public View getItemView(final int section, final int position, View view, ViewGroup parent) {
        // A recycled view already carries its holder as its tag; otherwise a new view is inflated
        // and tagged.
        fanItemView = view;
        if (fanItemView != null) {
            fanViewHolder = (FanViewHolder)fanItemView.getTag();
        } else {
            fanItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_fan, parent, false);
            fanViewHolder = new FanViewHolder(fanItemView);
            fanItemView.setTag(fanViewHolder);
        }
        final SFUser fan = (SFUser)getItem(section, position);
        String uid = fan.getUid();
        final String fanName = fan.getUsername();
        String fanImageUrl = fan.getProfilePicSmall();

        fanViewHolder.fanNameTextView.setText(fanName);

        // Example: the teams array ["A","B"] builds the text "A\nB", with no separator before the
        // first entry.
        StrBuilder captainString = new StrBuilder("");
        // Figure out if fan is a captain
        if ((mCaptainsObj != null) && mCaptainsObj.has(uid)) {
            // Found captain
            JSONArray captainTeamsArray = mCaptainsObj.optJSONArray(uid);
            for (int i = 0; i < captainTeamsArray.length(); i++) {
                // Add text
                if (i != 0) {
                    captainString.append("\n");
                }
                captainString.append(captainTeamsArray.optString(i));
            }
            fanViewHolder.crownImageView.setVisibility(View.VISIBLE);
            fanViewHolder.fanCaptainTextView.setVisibility(View.VISIBLE);
            fanViewHolder.fanCaptainTextView.setText(captainString.toString());
            // Both branches set the crown, the caption and the background, so a recycled captain
            // row is fully reset for a non-captain.
            fanViewHolder.backgroundView.setBackgroundColor(Color.parseColor("#fce268"));
        } else {
            fanViewHolder.crownImageView.setVisibility(View.GONE);
            fanViewHolder.fanCaptainTextView.setVisibility(View.GONE);
            fanViewHolder.backgroundView.setBackgroundColor(Color.WHITE);
        }

        // Loaded as a circle-cropped thumbnail. A null or empty URL clears the picture instead.
        if ((fanImageUrl != null) && (fanImageUrl.length() > 0)) {
            // Load profile image
            Glide.with(mContext)
                    .load(fanImageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(fanViewHolder.fanImageView);
        } else {
            // Clearing also cancels any load still pending into the recycled view for the previous
            // fan.
            Glide.with(mContext).clear(fanViewHolder.fanImageView);
        }


        return fanItemView;
    }



    // Separator Views
    protected SeparatorViewHolder separatorViewHolder;

    /**
     * Binds only the header text view of the separator layout.
     */
    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator) TextView headerTextView;
        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        separatorItemView = view;
        if(separatorItemView != null) {
            separatorViewHolder = (SeparatorViewHolder)separatorItemView.getTag();
        } else {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        }
        String headerText = getHeaderTextForSection(section);
        if ((headerText != null) && (headerText.length() > 0)) {
            // Upper-cased header text is shown only when it is non-empty; otherwise the view is
            // hidden.
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }
}
