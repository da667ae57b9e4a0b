/*
 * Feeds a sectioned list with one section of social posts, one row per SFSocial item. Each row
 * shows the poster's name and @handle, a post time, the text, an icon picked from the network
 * name, a circle-cropped avatar, and an optional post image with rounded corners, all images
 * loaded through Glide. Recycled row and header views carry their holder in the tag, so only
 * freshly inflated views are bound. The header stays hidden unless a subclass overrides the title
 * hook.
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFSocial;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SFSocialFeedAdapter extends SectionedBaseAdapter {

    /**
     * Shared across calls: each getItemView or getSectionHeaderView call replaces these with the
     * holder of the view it is binding.
     */
    protected SocialFeedViewHolder socialFeedViewHolder;
    protected SeparatorViewHolder separatorViewHolder;
    private View socialFeedItemView = null;
    private View separatorItemView = null;
    /**
     * Initialized after super(activity) returns, so it relies on mContext being set by the
     * superclass constructor.
     */
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    private List<SFSocial> mSocialFeedItems;

    public SFSocialFeedAdapter(Activity activity, List<SFSocial> socialFeedItems){
        super(activity);
        mSocialFeedItems = socialFeedItems;
    }

    /**
     * Only one section exists, so section is ignored and position indexes the feed list directly.
     */
    @Override
    public Object getItem(int section, int position) {
        return mSocialFeedItems.get(position);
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
     * A null feed list counts as empty.
     */
    @Override
    public int getCountForSection(int section) {
        if(mSocialFeedItems != null){
            return mSocialFeedItems.size();
        }
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        socialFeedItemView = convertView;
        // Recycled views already hold their holder in the tag; only a newly inflated row is bound
        // by ButterKnife.
        if (socialFeedItemView != null) {
            socialFeedViewHolder = (SocialFeedViewHolder) socialFeedItemView.getTag();
        } else {
            socialFeedItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_social_feed, parent, false);
            socialFeedViewHolder = new SocialFeedViewHolder(socialFeedItemView);
            socialFeedItemView.setTag(socialFeedViewHolder);
        }

        SFSocial socialItem = (SFSocial) getItem(section, position);
        String socialName = socialItem.getUserName();
        String socialUserName = socialItem.getUser();
        String socialContent = socialItem.getText();
        String socialNetwork = socialItem.getSocialNetwork();
        String socialMediaURL = socialItem.getMediaUrl();
        String socialUserImage = socialItem.getUserImg();
        // The timestamp is handed to SFUtils with the format yyyy-MM-dd HH:mm:ss, and the returned
        // text is shown as the post time.
        String timeAgoText = SFUtils.getTimeAgoSimple(socialItem.getTx(), "yyyy-MM-dd HH:mm:ss");

        // A null or empty name hides the field rather than leaving a recycled row's old text
        // visible.
        if(socialName!=null && socialName.length()>0) {
            socialFeedViewHolder.socialNameTextView.setText(socialName);
            socialFeedViewHolder.socialNameTextView.setVisibility(View.VISIBLE);
        } else {
            socialFeedViewHolder.socialNameTextView.setVisibility(View.GONE);
        }

        // The handle gets an @ prefix, so a user value of jdoe is shown as @jdoe; an empty value
        // hides the field.
        if(socialUserName!=null && socialUserName.length()>0) {
            socialFeedViewHolder.socialUserNameTextView.setText("@"+socialUserName);
            socialFeedViewHolder.socialUserNameTextView.setVisibility(View.VISIBLE);
        } else {
            socialFeedViewHolder.socialUserNameTextView.setVisibility(View.GONE);
        }
        socialFeedViewHolder.socialPostTimeTextView.setText(timeAgoText);
        // Post text is set without a check, so a null value simply clears the field.
        socialFeedViewHolder.socialContentTextView.setText(socialContent);
        // The network name is compared case-insensitively, so TWITTER or Twitter both pick
        // ic_twitter. It must not be null, and a name outside these four leaves the icon's
        // background unchanged.
        if(socialNetwork.equalsIgnoreCase("twitter")) {
            socialFeedViewHolder.socialIconImageView.setBackgroundResource(R.drawable.ic_twitter);
        } else if(socialNetwork.equalsIgnoreCase("facebook")) {
            socialFeedViewHolder.socialIconImageView.setBackgroundResource(R.drawable.ic_facebook);
        } else if(socialNetwork.equalsIgnoreCase("instagram")) {
            socialFeedViewHolder.socialIconImageView.setBackgroundResource(R.drawable.ic_instagram);
        } else if(socialNetwork.equalsIgnoreCase("youtube")) {
            socialFeedViewHolder.socialIconImageView.setBackgroundResource(R.drawable.ic_youtube);
        }

        // A null or empty avatar URL clears the avatar instead of loading one.
        if(socialUserImage!=null && socialUserImage.length()>0) {
            Glide.with(mContext).load(socialUserImage).apply(RequestOptions.circleCropTransform()).into(socialFeedViewHolder.socialUserImageView);
        } else {
            Glide.with(mContext).clear(socialFeedViewHolder.socialUserImageView);
        }

        // With a media URL, the image is center-cropped first, then given 10dp rounded corners on
        // every side (converted to pixels for the current screen), and shown; without one, the
        // image view is hidden.
        if(socialMediaURL!=null && socialMediaURL.length()>0) {
            RequestOptions options = new RequestOptions();
            options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.ALL)));

            Glide.with(mContext).load(socialMediaURL)
                    .apply(options).into(socialFeedViewHolder.socialPostImageView);

            socialFeedViewHolder.socialPostImageView.setVisibility(View.VISIBLE);
        } else {
            socialFeedViewHolder.socialPostImageView.setVisibility(View.GONE);
        }

        return socialFeedItemView;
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

        // This class returns null here, so the header is always GONE unless a subclass supplies a
        // title, which is shown uppercased.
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
     * Title hook for a section; a null or empty title hides the header.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    /**
     * Filled from list_item_social_feed by ButterKnife in the constructor.
     */
    static class SocialFeedViewHolder {
        @BindView(R.id.socialUserImageView) ImageView socialUserImageView;
        @BindView(R.id.socialIconImageView) ImageView socialIconImageView;
        @BindView(R.id.socialNameTextView) TextView socialNameTextView;
        @BindView(R.id.socialUserNameTextView) TextView socialUserNameTextView;
        @BindView(R.id.socialPostTimeTextView) TextView socialPostTimeTextView;
        @BindView(R.id.socialContentTextView) TextView socialContentTextView;
        @BindView(R.id.socialPostImageView) ImageView socialPostImageView;

        public SocialFeedViewHolder(View view) {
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
