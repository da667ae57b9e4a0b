/*
 * Backs a selectable list of reward backgrounds. Each row reuses its view through a holder stored
 * in the view's tag. It then loads the reward's icon with Glide, or, when no usable icon exists, a
 * stock drawable over the brand's primary color.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SFBackgroundSelectAdapter extends SFBaseAdapter {

    private List<SFRewardAward> mRewards;
    private View rewardItemView = null;
    private LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public SFBackgroundSelectAdapter(Activity activity, List<SFRewardAward> rewards) {
        super(activity);

        this.mRewards = rewards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mRewards != null ? mRewards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mRewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids stay stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row, so it is inflated and given a new holder;
        // otherwise the holder saved in the tag is reused, which avoids repeated view lookups.
        rewardItemView = convertView;
        if (rewardItemView == null) {
            rewardItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_select_background, parent, false);
            rewardViewHolder = new RewardViewHolder(rewardItemView);
            rewardItemView.setTag(rewardViewHolder);
        } else {
            rewardViewHolder = (RewardViewHolder)rewardItemView.getTag();
        }

        SFRewardAward reward = (SFRewardAward)getItem(position);
        String icon = reward.getIcon();
        // the bare icon base path means the reward has no image of its own
        if (icon != null && icon.length() > 0 && !icon.equalsIgnoreCase("https://app.fanclub.example/icons/")) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.background_home_imageview);
            // Center-crop runs first and the corners are rounded afterwards on the cropped bitmap:
            // all four corners, a radius of 10 dp converted to pixels, and no margin.
            requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL)));
            Glide.with(mContext).load(icon).apply(requestOptions).into(rewardViewHolder.backgroundImageView);
            // A transparent background lets the rounded corners show what lies behind them, not
            // the color a recycled row may keep from the fallback branch.
            rewardViewHolder.backgroundImageView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(null);
            requestOptions.transform(new MultiTransformation(new CenterCrop()));
            Glide.with(mContext).load(R.drawable.bg_reward).apply(requestOptions).into(rewardViewHolder.backgroundImageView);
            // The fallback shows the stock drawable without rounding over the brand's primary
            // color. The color is set every time because the row may be recycled from an image
            // row.
            rewardViewHolder.backgroundImageView.setBackgroundColor(SFBrand.getPrimaryColor(mContext));
        }

        return rewardItemView;
    }

    /**
     * Holder of the row most recently bound; each getView call replaces it, so it is not per row.
     */
    protected RewardViewHolder rewardViewHolder;

    static class RewardViewHolder {
        @BindView(R.id.backgroundImageView)
        ImageView backgroundImageView;

        public RewardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
