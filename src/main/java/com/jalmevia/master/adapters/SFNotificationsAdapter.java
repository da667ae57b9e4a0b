/*
 * Feeds a sectioned list of notifications from one list given at construction, reporting a single
 * section whose row count is the list size, or zero when the list is null. Each row view is
 * inflated once and then recycled: a holder filled through ButterKnife is stored as the view's tag
 * and read back on reuse, and the current item's message, formatted time and optional image are
 * written into it. The header view follows the same recycle path and shows text from
 * getHeaderTextForSection, which stays hidden here because that method returns null unless a
 * subclass overrides it.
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
import com.jalmevia.master.models.SFNotification;

import java.util.List;

public class SFNotificationsAdapter extends SectionedBaseAdapter {
    /**
     * Last row and header views handed out; these and the holder fields below are overwritten on
     * every call, so they only reflect the most recent view.
     */
    private View notificationItemView = null;
    private View separatorItemView = null;
    private List<SFNotification> mNotifications;
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    protected NotificationViewHolder notificationViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    public SFNotificationsAdapter(Activity activity, List<SFNotification> notifications) {
        super(activity);
        mNotifications = notifications;

    }

    @Override
    public Object getItem(int section, int position) {
        // The section index is ignored because getSectionCount reports one section, so position
        // indexes the list directly.
        return mNotifications.get(position);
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

        return mNotifications != null ? mNotifications.size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled view must have come from this method, since its tag is cast to
        // NotificationViewHolder.
        if (null != convertView) {
            // Re-use existing view if available
            notificationItemView = convertView;

            // Invoke the view holder pattern to avoid repetitive findViewById invocations
            notificationViewHolder = (NotificationViewHolder) notificationItemView.getTag();
        } else {
            // Create new view since there was no recycled view available
            notificationItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_notification, parent, false);

            // Store the inner views within the outer layout using the view holder pattern
            notificationViewHolder = new NotificationViewHolder(notificationItemView);

            // Set the inner views as a tag of the outer container
            notificationItemView.setTag(notificationViewHolder);
        }


        SFNotification item = (SFNotification) getItem(section, position);

        String message = item.getMessage();
        String tx = item.getTxFormatted();
        String img = item.getFullMessageImage();


        // Visibility is set in both branches because a recycled row may still show the previous
        // item's image; with no URL the image view is removed from the layout.
        if (null != img && img.length() > 0) {
            // Glide loads the URL asynchronously and center-crops it to fill the view; into() on a
            // reused view replaces any request still pending for it.
            Glide.with(mContext)
                    .load(img)
                    .apply(RequestOptions.centerCropTransform())
                    .into(notificationViewHolder.notificationImageView);
            notificationViewHolder.notificationImageView.setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.notificationImageView.setVisibility(View.GONE);
        }

        notificationViewHolder.notificationContentTextView.setText(message);
        notificationViewHolder.notificationDateTextView.setText(tx);

        return notificationItemView;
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
        // Null or empty header text hides the header; otherwise it is shown upper-cased, so
        // "recent" becomes "RECENT".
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
     * Holds a notification row's child views; ButterKnife.bind fills the annotated fields from the
     * inflated layout by id.
     */
    static class NotificationViewHolder {
        @BindView(R.id.notificationImageView)
        ImageView notificationImageView;

        @BindView(R.id.notificationContentTextView)
        TextView notificationContentTextView;

        @BindView(R.id.notificationDateTextView)
        TextView notificationDateTextView;

        public NotificationViewHolder(View view) {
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
