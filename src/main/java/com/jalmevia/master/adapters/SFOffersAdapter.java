/*
 * Supplies offer rows to a sectioned list from one list passed at construction, as a single
 * section sized by that list, or zero if it is null. Each row is inflated once, its ButterKnife
 * holder kept as the view's tag and reused, and then filled with title, expiry text and an
 * optional image. Each row's action bar is set up from a shared JSON object parsed in the
 * constructor, with the like state read from the data manager by the item's hvalue, and fresh like
 * and share listeners are attached on each bind. Headers follow the same recycle path and stay
 * hidden unless a subclass supplies text.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFOffer;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SFOffersAdapter extends SectionedBaseAdapter {
    private View offerItemView = null;
    private View separatorItemView = null;
    private List<SFOffer> mOffers;
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    protected OfferViewHolder offerViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    /**
     * Action bar layout with two actions, like and share, each keyed by name and placed on the
     * left; parsed once into actionBarSetupJson.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}}";

    /**
     * Shared by every row; getItemView writes the current item's hearted flag into its like entry
     * before each setup call.
     */
    private JSONObject actionBarSetupJson = null;

    public SFOffersAdapter(Activity activity, List<SFOffer> offers) {
        super(activity);
        mOffers = offers;

        // If parsing fails the stack trace is printed and the field stays null.
        try {
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object getItem(int section, int position) {
        // The section index is ignored since there is only one section.
        return mOffers.get(position);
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

        return mOffers != null ? mOffers.size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled view must have come from this method, since its tag is cast to
        // OfferViewHolder.
        if (null != convertView) {
            // Re-use existing view if available
            offerItemView = convertView;


            // Invoke the view holder pattern to avoid repetitive findViewById invocations
            offerViewHolder = (OfferViewHolder) offerItemView.getTag();
        } else {
            // Create new view since there was no recycled view available
            offerItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_offer, parent, false);

            // Store the inner views within the outer layout using the view holder pattern
            offerViewHolder = new OfferViewHolder(offerItemView);

            // Set the inner views as a tag of the outer container
            offerItemView.setTag(offerViewHolder);
        }


        SFOffer item = (SFOffer) getItem(section, position);

        String title = item.getTitle();
        item.getDescription();
        String img = item.getImg();
        String expires = item.getExpiresFormatted();
        // An absent or empty share message becomes an empty string, so the share listener never
        // receives null.
        String shareMessage = "";
        if (null != item.getShareMessage() && item.getShareMessage().length() > 0) {
            shareMessage = item.getShareMessage();
        }

        Logger.d(item);

        // Hidden on every bind, so recycled rows never show it either.
        offerViewHolder.feedTypeContainer.setVisibility(View.GONE);
        offerViewHolder.offerTitleTextView.setText(title);

        // Any text other than the no-expiry phrase, compared ignoring case, is prefixed: "X"
        // becomes "Expires on X", while "does not expire" is shown unchanged.
        if (!expires.equalsIgnoreCase("Does not expire")) {
            expires = "Expires on " + expires;
        }

        offerViewHolder.offerExpirationTextView.setText(expires);

        // Both branches set visibility so a recycled row does not keep the previous item's image
        // state.
        if (null != img && img.length() > 0) {

            offerViewHolder.offerImageView.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(img)
                    .into(offerViewHolder.offerImageView);

        } else {
            offerViewHolder.offerImageView.setVisibility(View.GONE);
        }

        /**
         * Action bar
         */
        final String hkey = item.getHkey();
        final String hValue = item.getHvalue();

        // Looked up by hValue, the same key heartOffer receives in the like listener below.
        boolean hearted = SFApplication.getDataManager().isOfferHearted(hValue);
        // optJSONObject returns the nested like entry itself, so the put below changes the shared
        // setup object and overwrites the flag left by the previous row.
        JSONObject likeJson = actionBarSetupJson.optJSONObject("like");
        try {
            likeJson.put("hearted", hearted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run after the hearted flag is written, since setup reads the shared JSON as it
        // stands at this call.
        offerViewHolder.actionBarView.setupActionBar(hkey, hValue, actionBarSetupJson);

        // Listeners are replaced on every bind so that a recycled row acts on the current item.
        offerViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject extras) {
                // The captured hValue ties this listener to the item bound at the time, not to
                // whatever the row shows later.
                SFApplication.getDataManager().heartOffer(hValue);
            }
        });

        // Copied into a final local so the anonymous listener can capture it.
        final String finalShareMessage = shareMessage;
        offerViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionButtonType, JSONObject extras) {
                // Builds a share intent with the label "Offers" and this item's message, then
                // starts it from the hosting activity.
                Intent shareIntent = SFUtils.getShareIntent(mContext, "Offers", finalShareMessage);
                mActivity.startActivity(shareIntent);
            }
        });


        return offerItemView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (null != convertView) {
            // Re-use existing view if available
            separatorItemView = convertView;

            // Invoke the view holder pattern to avoid repetitive findViewById invocations
            separatorViewHolder = (SeparatorViewHolder) separatorItemView.getTag();
        } else {
            // Create new view since there was no recycled view available
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);

            // Store the inner views within the outer layout using the view holder pattern
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);

            // Set the inner views as a tag of the outer container
            separatorItemView.setTag(separatorViewHolder);
        }

        String headerTextForSection = getHeaderTextForSection(section);
        // Null or empty header text hides the header; otherwise it is shown upper-cased.
        if (headerTextForSection != null && headerTextForSection.length() > 0) {
            separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
            separatorViewHolder.headerTextView.setVisibility(View.VISIBLE);
        } else {
            separatorViewHolder.headerTextView.setVisibility(View.GONE);
        }

        return separatorItemView;
    }

    /**
     * Hook for subclasses; returning null keeps every header hidden.
     */
    protected String getHeaderTextForSection(int section) {
        return null;
    }

    /**
     * Holds an offer row's child views; ButterKnife.bind fills the annotated fields from the
     * inflated layout by id.
     */
    static class OfferViewHolder {
        @BindView(R.id.offerImageView)
        ImageView offerImageView;

        @BindView(R.id.offerTitleTextView)
        TextView offerTitleTextView;

        @BindView(R.id.offerExpirationTextView)
        TextView offerExpirationTextView;

        @BindView(R.id.feedTypeContainer)
        View feedTypeContainer;

        @BindView(R.id.actionBarView)
        SFCellActionBar actionBarView;

        public OfferViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header's text view, filled by ButterKnife.bind from the textSeparator id.
     */
    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
