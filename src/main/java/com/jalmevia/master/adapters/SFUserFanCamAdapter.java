/*
 * Shows a user's fan cams in a one-section list where the first row holds one fan cam and each
 * later row holds up to two. The constructor regroups the flat list into rows once. getItemView
 * then fetches a row through getItem, fills the two SFUserFanCamView slots of a recycled or newly
 * inflated view, and sends taps to the hosting SFFanCamUserActivity. View holders are kept as view
 * tags, so recycled views skip the ButterKnife lookups.
 */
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
import com.jalmevia.master.models.SFUserFanCam;
import com.jalmevia.master.ui.components.SFUserFanCamView;
import com.jalmevia.master.ui.fancam.SFFanCamUserActivity;

import java.util.ArrayList;
import java.util.List;

public class SFUserFanCamAdapter extends SectionedBaseAdapter {

    protected SeparatorViewHolder separatorViewHolder;
    protected FanCamViewHolder fanCamViewHolder;

    /**
     * Both item view fields are overwritten on every getItemView or getSectionHeaderView call, so
     * they only ever hold the last view returned.
     */
    private View fanCamItemView = null;
    private View separatorItemView = null;
    private LayoutInflater mInflater = null;
    private List<List<SFUserFanCam>> mFanCamItems = null;



    public SFUserFanCamAdapter(Activity activity, List<SFUserFanCam> fanCamItems) {
        super(activity);

        mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        mFanCamItems = new ArrayList<List<SFUserFanCam>>();

        // turn the list of fan cam items into a list of lists of fan cam items. this will
        // have up to 2 per index, except for the first index which will only have one

        for(int i = 0; i < fanCamItems.size(); i++) {

            if (i == 0) {
                List<SFUserFanCam> firstFanCamItems = new ArrayList<SFUserFanCam>();
                firstFanCamItems.add(fanCamItems.get(i));
                mFanCamItems.add(firstFanCamItems);
            } else {
                // Item i after the first goes to row (i+1)/2. With five items, i=1 and 2 land in
                // row 1 and i=3 and 4 in row 2, giving rows [0], [1,2], [3,4].
                int index = (i+1)/2;

                // Row index is missing only for odd i, and then it is exactly the next position,
                // so appending places the new row at index.
                if (mFanCamItems.size() < index+1) {
                    List<SFUserFanCam> postFirstFanCamItems = new ArrayList<SFUserFanCam>();
                    postFirstFanCamItems.add(fanCamItems.get(i));
                    mFanCamItems.add(postFirstFanCamItems);
                } else {
                    mFanCamItems.get(index).add(fanCamItems.get(i));
                }
            }
        }
    }

    @Override
    public Object getItem(int section, int position) {
        // Only position is used, because there is a single section. The result is one row list of
        // one or two fan cams.
        return mFanCamItems.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {

        if(mFanCamItems != null){
            return mFanCamItems.size();
        } else {
            return 0;
        }

    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        fanCamItemView = convertView;

        // A recycled view already carries its holder as a tag, so views are inflated and bound
        // only when nothing can be reused.
        if (convertView != null){

            fanCamViewHolder = (FanCamViewHolder) convertView.getTag();

        } else {

            fanCamItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_user_fan_cam, parent, false);
            fanCamViewHolder = new FanCamViewHolder(fanCamItemView);
            fanCamItemView.setTag(fanCamViewHolder);
        }

        // The cast holds because getItem returns a row list. Rows are never empty, since the
        // constructor creates each one with an item, so get(0) is always present.
        List<SFUserFanCam> currentFanCamItems = (List<SFUserFanCam>) getItem(section, position);

        final SFUserFanCam fanCamItemOne = currentFanCamItems.get(0);
        fanCamViewHolder.fanCamViewOneContainer.setUserFanCamItem(fanCamItemOne);
        fanCamViewHolder.fanCamViewOneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fanCamImageClicked(fanCamItemOne);
            }
        });

        if (currentFanCamItems.size() > 1) {
            // there are two items

            final SFUserFanCam fanCamItemTwo = currentFanCamItems.get(1);

            fanCamViewHolder.fanCamViewTwoContainer.setUserFanCamItem(fanCamItemTwo);
            fanCamViewHolder.fanCamViewTwoContainer.setVisibility(View.VISIBLE);
            fanCamViewHolder.fanCamViewTwoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fanCamImageClicked(fanCamItemTwo);
                }
            });

        } else {

            // Position 0 always has a single item, so the second slot is removed from layout
            // there. A later row can hold one item only when it is the last row of an odd-sized
            // list. Its second slot is INVISIBLE, so it still takes its space in the row.
            if (position == 0) {
                fanCamViewHolder.fanCamViewTwoContainer.setVisibility(View.GONE);
            } else {
                fanCamViewHolder.fanCamViewTwoContainer.setVisibility(View.INVISIBLE);
            }

        }

        return fanCamItemView;
    }

    /**
     * The activity passed to the constructor must be an SFFanCamUserActivity, or this cast throws
     * on the first tap.
     */
    private void fanCamImageClicked(SFUserFanCam fanCamItem) {
        ((SFFanCamUserActivity)mActivity).fanCamImageClicked(fanCamItem);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        separatorItemView = convertView;

        if (convertView != null){

            separatorViewHolder = (SeparatorViewHolder) convertView.getTag();

        } else {

            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);

        }

        String headerText = getHeaderTextForSection(section);
        // A null or empty header text hides the text view. With the base getHeaderTextForSection
        // returning null, the header stays hidden unless a subclass supplies text.
        if(headerText != null && headerText.length() > 0){
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        }else{
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    /**
     * Subclasses override this to give the section a header. The text is shown upper-cased.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    static class SeparatorViewHolder {

        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {

            ButterKnife.bind(this, view);

        }
    }

    /**
     * Recycled views carry this holder as their tag. It keeps both fan cam slots, so no per-row
     * lookups are needed.
     */
    static class FanCamViewHolder {

        @BindView(R.id.fanCamViewOneContainer)
        SFUserFanCamView fanCamViewOneContainer;

        @BindView(R.id.fanCamViewTwoContainer)
        SFUserFanCamView fanCamViewTwoContainer;

        public FanCamViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
