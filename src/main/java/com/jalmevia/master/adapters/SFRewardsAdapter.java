/*
 * Supplies the rows of a single-section list of rewards, where each item is either an
 * SFRewardAward or an SFRewardPrize. The list view sizes itself through getSectionCount and
 * getCountForSection, then asks getItemView for each row and getSectionHeaderView for the header.
 * Both methods reuse a recycled view through the holder kept in its tag, or inflate a new view and
 * bind a holder with ButterKnife. Each row gets a title, an optional progress bar, an image and an
 * action bar whose like button hearts the reward through the data manager and whose share button
 * starts a share intent. One parsed action configuration is shared by all rows and rewritten on
 * every row bind.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFRewardAward;
import com.jalmevia.master.models.SFRewardPrize;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFFeedTypeImageView;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SFRewardsAdapter class for creating the Reward list
 */
public class SFRewardsAdapter extends SectionedBaseAdapter {

    // ui

    protected SFRewardsAdapter.RewardViewHolder rewardViewHolder;
    /**
     * These holder fields are reassigned on every getItemView or getSectionHeaderView call, so
     * they describe only the last row or header bound.
     */
    protected SFRewardsAdapter.SeparatorViewHolder separatorViewHolder;

    private View rewardItemView = null;
    private View separatorItemView = null;

    // data

    private List<Object> mRewards;
    /**
     * Stored from the constructor and only read back through getRewardType; row rendering does not
     * use it.
     */
    private int mRewardType;

    /**
     * Default action bar setup: a like button and a share button, both placed on the left.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";
    /**
     * Parsed from actionsJsonString in the constructor and left null if parsing throws;
     * getItemView rewrites its like.hearted flag for every row before passing it on.
     */
    private JSONObject actionBarSetupJson = null;

    /**
     * Field initializers run right after the super constructor returns, so this relies on mContext
     * being set by then.
     */
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public SFRewardsAdapter(Activity activity, List<Object> rewardsList, int rewardType) {
        super(activity);

        mRewards = rewardsList;
        mRewardType = rewardType;

        // setup default values for action bar configuration

        try {
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getItem(int section, int position) {
        // The section argument is ignored because there is only one section; position indexes
        // straight into the list and must lie in 0..size-1.
        return mRewards.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        // A null list gives an empty section instead of an exception.
        if (mRewards != null) {
            return mRewards.size();
        }

        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder in its tag; a new view is inflated, bound and
        // tagged so later recycling finds the holder.
        rewardItemView = convertView;
        String shareMessage = "";

        if (rewardItemView != null) {
            rewardViewHolder = (RewardViewHolder) rewardItemView.getTag();
        } else {
            rewardItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_reward, parent, false);
            rewardViewHolder = new RewardViewHolder(rewardItemView);
            rewardItemView.setTag(rewardViewHolder);
        }

        // The feed type badge is hidden on every reward row, which also resets recycled rows that
        // showed it.
        rewardViewHolder.feedTypeImageView.setVisibility(View.GONE);

        String rewardTitle = null;
        String rewardImageURL = null;
        String hKey = null;
        String hValue = null;

        Object rewardObject = getItem(section, position);

        // Exact class comparison: any item whose runtime class is not exactly SFRewardAward goes
        // to the else branch and is cast to SFRewardPrize.
        if (rewardObject.getClass().equals(SFRewardAward.class)) {

            SFRewardAward currentReward = (SFRewardAward) rewardObject;

            rewardTitle = currentReward.getName();
            rewardImageURL = currentReward.getIcon();
            shareMessage = "";

            // A null or empty share message becomes the empty string, which is what the share
            // listener later sends.
            if (currentReward.getShareMessage() != null && currentReward.getShareMessage().length() > 0) {
                shareMessage = currentReward.getShareMessage();
            }
            else {
                shareMessage = "";
            }

            String cid = currentReward.getCid();
            hKey = currentReward.getHkey();
            hValue = currentReward.getHvalue();

            boolean isHearted = "1".equals(currentReward.getHearted());

            // style progress drawable
            LayerDrawable progressBarDrawable = (LayerDrawable) rewardViewHolder.rewardProgressBar.getProgressDrawable();
            // Layer 0 is tinted as the track and layer 1 as the fill, so the progress drawable
            // must be a LayerDrawable with at least two layers or the cast and lookups fail.
            Drawable backgroundDrawable = progressBarDrawable.getDrawable(0);
            Drawable progressDrawable = progressBarDrawable.getDrawable(1);

            backgroundDrawable.setColorFilter(Color.parseColor("#D7D7D7"), PorterDuff.Mode.SRC_IN);
            // Tinting is redone on every bind, so recycled rows pick up the current brand primary
            // color.
            progressDrawable.setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);

            // Without a progress object, both the bar and its text are hidden; this is needed
            // because a recycled row may have shown them.
            if (currentReward.getProgress() != null) {

                double progressPercent = 0;

                if (currentReward.getProgress().getPercent() != null) {
                    // The percent arrives as text; null leaves 0, while a non-numeric string makes
                    // parseDouble throw NumberFormatException.
                    progressPercent = Double.parseDouble(currentReward.getProgress().getPercent());
                }

                // The cast truncates toward zero: "42.7" becomes 42 and "-0.5" becomes 0; the
                // bar's maximum sets what that number means.
                rewardViewHolder.rewardProgressBar.setProgress((int) progressPercent);
                rewardViewHolder.rewardProgressTextView.setText(currentReward.getProgress().getText());

                rewardViewHolder.rewardProgressBar.setVisibility(View.VISIBLE);
                rewardViewHolder.rewardProgressTextView.setVisibility(View.VISIBLE);
            } else {
                rewardViewHolder.rewardProgressBar.setVisibility(View.GONE);
                rewardViewHolder.rewardProgressTextView.setVisibility(View.GONE);
            }
        }
        else {
            // Mirrors the award branch but reads title, img and id in place of name, icon and cid.
            SFRewardPrize currentPrize = (SFRewardPrize) rewardObject;

            rewardTitle = currentPrize.getTitle();
            rewardImageURL = currentPrize.getImg();
            shareMessage = "";

            if (currentPrize.getShareMessage() != null && currentPrize.getShareMessage().length() > 0) {
                shareMessage = currentPrize.getShareMessage();
            }
            else {
                shareMessage = "";
            }

            String cid = currentPrize.getId();
            hKey = currentPrize.getHkey();
            hValue = currentPrize.getHvalue();

            boolean isHearted = "1".equals(currentPrize.getHearted());

            // style progress drawable
            LayerDrawable progressBarDrawable = (LayerDrawable) rewardViewHolder.rewardProgressBar.getProgressDrawable();
            Drawable backgroundDrawable = progressBarDrawable.getDrawable(0);
            Drawable progressDrawable = progressBarDrawable.getDrawable(1);

            backgroundDrawable.setColorFilter(Color.parseColor("#D7D7D7"), PorterDuff.Mode.SRC_IN);
            progressDrawable.setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN);

            if (currentPrize.getProgress() != null) {

                double progressPercent = 0;

                if (currentPrize.getProgress().getPercent() != null) {
                    progressPercent = Double.parseDouble(currentPrize.getProgress().getPercent());
                }

                rewardViewHolder.rewardProgressBar.setProgress((int) progressPercent);
                rewardViewHolder.rewardProgressTextView.setText(currentPrize.getProgress().getText());

                rewardViewHolder.rewardProgressBar.setVisibility(View.VISIBLE);
                rewardViewHolder.rewardProgressTextView.setVisibility(View.VISIBLE);
            } else {
                rewardViewHolder.rewardProgressBar.setVisibility(View.GONE);
                rewardViewHolder.rewardProgressTextView.setVisibility(View.GONE);
            }
        }

        // setup reward title

        rewardViewHolder.rewardTitleTextView.setText(rewardTitle);

        // setup action bar above

        boolean isHearted = SFApplication.getDataManager().isRewardHearted(hValue);

        // The heart state used here comes from the data manager, keyed by hValue, and not from the
        // item's own hearted field. The like object is one instance shared by every row, so its
        // flag is overwritten here for the current row.
        JSONObject likeActionObject = actionBarSetupJson.optJSONObject("like");

        try {
            // put replaces the hearted value left by the previously bound row.
            likeActionObject.put("hearted", isHearted);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must follow the put above so the action bar reads this row's heart state from the shared
        // configuration.
        rewardViewHolder.actionBarView.setupActionBar(hKey, hValue, actionBarSetupJson);

        // Final copies let the anonymous listeners capture the values; both listeners are replaced
        // on every bind, so a recycled row acts on its current item.
        final String finalHValue = hValue;

        rewardViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int cellId, JSONObject extrasJsonObject) {
                // heart reward

                SFApplication.getDataManager().heartReward(finalHValue);
            }
        });

        final String finalShareMessage = shareMessage;

        rewardViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int cellId, JSONObject extrasJsonObject) {
                // perform share...

                Intent shareIntent = SFUtils.getShareIntent(mContext, "Rewards", finalShareMessage);
                // The share intent carries the message captured at bind time, which may be the
                // empty string.
                mActivity.startActivity(shareIntent);
            }
        });

        // setup image

        if (rewardImageURL != null && rewardImageURL.length() > 0 && !rewardImageURL.equalsIgnoreCase("https://app.rewards-host.example/icons/")) {
            // Only a non-empty URL that differs, ignoring case, from the fixed icon base address
            // gets here. It loads with a placeholder, center-cropped and rounded 10dp on all
            // corners.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.background_home_imageview);

            imageOptions.transform(new MultiTransformation(new CenterCrop(),
                    new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL)));

            Glide.with(mContext).load(rewardImageURL).apply(imageOptions).into(rewardViewHolder.rewardImageView);

            // Transparent background undoes the brand color a recycled row may carry from the
            // fallback branch.
            rewardViewHolder.rewardImageView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Fallback: the bundled bg_reward image, center-cropped with no placeholder, over the
            // brand primary color.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(null);

            imageOptions.transform(new MultiTransformation(new CenterCrop()));

            Glide.with(mContext).load(R.drawable.bg_reward).apply(imageOptions).into(rewardViewHolder.rewardImageView);

            rewardViewHolder.rewardImageView.setBackgroundColor(SFBrand.getPrimaryColor(mContext));
        }

        return rewardItemView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Same recycle-or-inflate pattern as getItemView, using the header layout and its holder.
        separatorItemView = convertView;

        if (separatorItemView != null) {
            separatorViewHolder = (SeparatorViewHolder) separatorItemView.getTag();
        } else {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);

            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        }

        // This class returns null here, so the header text stays hidden unless a subclass
        // overrides getHeaderTextForSection.
        String separationText = getHeaderTextForSection(section);

        if (separationText != null && separationText.length() > 0) {
            // toUpperCase without arguments uses the default locale.
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());

            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed because a recycled header may still show text from an earlier bind.
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    public int getRewardType() {
        return mRewardType;
    }

    /**
     * Override point for subclasses; null or empty text hides the header label.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    /**
     * Holder for one reward row; ButterKnife.bind fills the annotated fields from the row view, so
     * list_item_reward must contain every id listed.
     */
    static class RewardViewHolder {
        @BindView(R.id.rewardImageView)
        ImageView rewardImageView;
        @BindView(R.id.rewardTitleTextView)
        TextView rewardTitleTextView;
        @BindView(R.id.rewardProgressTextView)
        TextView rewardProgressTextView;
        @BindView(R.id.progressBar)
        ProgressBar rewardProgressBar;
        @BindView(R.id.feedTypeImageView)
        SFFeedTypeImageView feedTypeImageView;
        @BindView(R.id.actionBarView)
        SFCellActionBar actionBarView;

        public RewardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the section header; its view must contain textSeparator.
     */
    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
