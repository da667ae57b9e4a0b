/*
 * Shows fan cam items as rows of up to two tiles in one section. The constructor groups the flat
 * list so that the first row has one item and later rows take two each, and getItemView fills one
 * row from each group, reusing views through a holder kept in the tag. A click on a tile is passed
 * to the hosting activity, which is cast to SFFanCamActivity. Header rows stay hidden unless a
 * subclass returns header text.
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
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.ui.components.SFFanCamView;
import com.jalmevia.master.ui.fancam.SFFanCamActivity;

import java.util.ArrayList;
import java.util.List;

public class SFFanCamAdapter extends SectionedBaseAdapter{

    /**
     * Each inner list is one row of one or two items, not a section of the adapter.
     */
    private List<List<SFFanCam>> mFanCamItems = new ArrayList<List<SFFanCam>>();
    private View fanCamItemView = null;
    private View separatorItemView = null;
    protected FanCamViewHolder fanCamViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    private LayoutInflater mInflater =
            (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * An empty list produces no rows, and a null list throws when size() is called.
     */
    public SFFanCamAdapter(Activity activity, List<SFFanCam> fanCamItems) {
        super(activity);


        for(int idx = 0; idx < fanCamItems.size(); idx ++)
        {
            // Item 0 always gets a row of its own.
            if(idx == 0)
            {
                List<SFFanCam> newList = new ArrayList<SFFanCam>();
                newList.add(fanCamItems.get(idx));
                mFanCamItems.add(newList);
            }
            else
            {
                // For the later items, the row is (idx + 1) / 2: with five items, idx 1 and 2 go
                // to row 1 and idx 3 and 4 to row 2, giving rows [0], [1,2], [3,4].
                int sectionIdx = (idx + 1) / 2;

                // Rows are filled in order, so the row list is one short exactly when this item
                // opens a new row.
                if(mFanCamItems.size() < sectionIdx + 1) //if we don't have a list
                {
                    List<SFFanCam> newList = new ArrayList<SFFanCam>();
                    newList.add(fanCamItems.get(idx));
                    mFanCamItems.add(newList);
                }
                else
                {
                    List<SFFanCam> currentList = mFanCamItems.get(sectionIdx);
                    currentList.add(fanCamItems.get(idx));
                }
            }
        }
    }

    @Override
    public Object getItem(int section, int position) {
        // Returns a whole row's list, indexed by position only, since there is just one section.
        return mFanCamItems.get(position);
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
        return mFanCamItems != null ? mFanCamItems.size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        //For viewholder pattern
        fanCamItemView = convertView;

        if(convertView != null) {
            fanCamViewHolder = (FanCamViewHolder)(fanCamItemView).getTag();
        }
        else {
            fanCamItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_fan_cam, parent, false);
            fanCamViewHolder = new FanCamViewHolder(fanCamItemView);
            fanCamItemView.setTag(fanCamViewHolder);
        }

        // Each row holds at least one item, so get(0) always works.
        List<SFFanCam> itemList = (List<SFFanCam>)getItem(section, position);
        final SFFanCam fanCamItemOne = itemList.get(0);
        fanCamViewHolder.fanCamViewOneContainer.setFanCamItem(fanCamItemOne);

        fanCamViewHolder.fanCamViewOneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fanCamImageClicked(fanCamItemOne);
            }
        });

        // A row with a second item shows it and gives it its own click handler.
        if(itemList.size() > 1) {

            final SFFanCam fanCamItemTwo = itemList.get(1);
            fanCamViewHolder.fanCamViewTwoContainer.setFanCamItem(fanCamItemTwo);
            fanCamViewHolder.fanCamViewTwoContainer.setVisibility(View.VISIBLE);

            fanCamViewHolder.fanCamViewTwoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fanCamImageClicked(fanCamItemTwo);
                }
            });
        }
        else
        {
            // A lone item in a later row (the last row when the count is even) keeps the second
            // slot INVISIBLE, so the tile stays at half width.
            int visibilityState = View.INVISIBLE;

            //Hide box if we are the first item
            if(position == 0)
                visibilityState = View.GONE;

            fanCamViewHolder.fanCamViewTwoContainer.setVisibility(visibilityState);
        }


        return fanCamItemView;
    }

    /**
     * The hosting activity has to be an SFFanCamActivity; any other activity makes this cast fail
     * when a tile is clicked.
     */
    private void fanCamImageClicked(SFFanCam fanCamItem) {
        ((SFFanCamActivity)mActivity).fanCamImageClicked(fanCamItem);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        separatorItemView = convertView;

        if(convertView != null) {
            separatorViewHolder = (SeparatorViewHolder)(separatorItemView).getTag();
        }
        else {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        }

        // With the null text this class returns, the header is GONE unless a subclass overrides
        // getHeaderTextForSection.
        String headerText = getHeaderTextForSection(section);
        if(headerText != null && headerText.length() > 0) {
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        }
        else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    /**
     * Override point for header text; null or empty text hides the header.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    /**
     * ButterKnife.bind fills both tile fields from their ids, and the holder is kept in the row's
     * tag for reuse.
     */
    static class FanCamViewHolder {

        @BindView(R.id.fanCamViewOneContainer)
        SFFanCamView fanCamViewOneContainer;

        @BindView(R.id.fanCamViewTwoContainer)
        SFFanCamView fanCamViewTwoContainer;


        public FanCamViewHolder(View view) {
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
