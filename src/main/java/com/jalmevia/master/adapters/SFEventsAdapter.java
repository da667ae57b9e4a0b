/*
 * Builds the rows of a list of events inside one section: each row shows its images, title, start
 * time, description, point value, and an action bar with like, share, calendar and, when the event
 * has a ticket URL, tickets actions. Views are reused through a holder kept in each row's tag. A
 * single parsed JSON template of actions is shared by every row, so each bind first rewrites its
 * per-event parts (the tickets entry and the like entry's hearted flag) and only then hands it to
 * the action bar. Header rows stay hidden unless a subclass returns header text.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFEvent;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.ui.components.SFFeedTypeImageView;
import com.jalmevia.master.util.SFUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class SFEventsAdapter extends SectionedBaseAdapter {

    /**
     * Kept as passed in; a null list gives zero rows instead of an error.
     */
    private List<SFEvent> mEvents;

    private View eventItemView = null;
    private View separatorItemView = null;

    protected EventViewHolder eventViewHolder;
    protected SeparatorViewHolder separatorViewHolder;

    /**
     * Template for the action bar: like, share and add-to-calendar sit on the left and tickets on
     * the right, and the tickets entry is replaced for each row.
     */
    private String actionsJsonString = "{\"like\":{\"name\":\"like\",\"position\":\"left\"},\"share\":{\"name\":\"share\",\"position\":\"left\"}, \"addtocalendar\":{\"name\":\"addtocalendar\",\"position\":\"left\"}, \"tickets\":{\"name\":\"tickets\",\"position\":\"right\"}}";
    /**
     * Parsed once in the constructor and then changed in place on every row bind; it remains null
     * if parsing fails.
     */
    private JSONObject actionBarSetupJson = null;

    private LayoutInflater mInflater =
            (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public SFEventsAdapter(Activity activity, List<SFEvent> events) {
        super(activity);

        mEvents = events;

        try {
            actionBarSetupJson = new JSONObject(actionsJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The section argument is ignored because there is only one section, so the position indexes
     * mEvents directly.
     */
    public Object getItem(int section, int position) {
        return mEvents.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int section, int position) {
        return 0;
    }

    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        return mEvents != null ? mEvents.size() : 0;
    }

    /**
     * A recycled convertView brings its holder back through the tag; otherwise a new row is
     * inflated and its holder is stored in the tag for later reuse.
     */
    public View getItemView(final int section, int position, View convertView, ViewGroup parent) {
        eventItemView = convertView;

        if(convertView != null) {
            eventViewHolder = (EventViewHolder)(eventItemView).getTag();
        }
        else {
            eventItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_home_event, parent, false);
            eventViewHolder = new EventViewHolder(eventItemView);
            eventItemView.setTag(eventViewHolder);
        }

        final SFEvent event = (SFEvent)getItem(section, position);

        String usImage = event.getUsImg();
        String oppImage = event.getOppImg();
        String smallImage = event.getMedia();
        // A null or empty share message becomes "", so the share intent never gets null.
        final String shareMessage = event.getShareMessage() != null && event.getShareMessage().length() > 0 ? event.getShareMessage() : "";

        //Display the US image if present
        if(usImage != null && usImage.length() > 0) {
            RequestOptions options = new RequestOptions();
            // The image is center-cropped first and then has only its top corners rounded, using a
            // 10dp radius converted to pixels and a margin of 0.
            options.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(SFUtils.dp2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)));
            options.placeholder(R.drawable.background_home_imageview);
            Glide.with(mContext).load(usImage).apply(options).into(eventViewHolder.eventImageView);
        } else {
            // Clearing cancels any load still aimed at a recycled view, so a row without this
            // image does not show the previous row's picture.
            Glide.with(mContext).clear(eventViewHolder.eventImageView);
        }

        // The thumbnail prefers the opponent image and falls back to the media image; when both
        // are empty it is GONE, so it also gives up its space.
        if(oppImage != null && oppImage.length() > 0 ) {
            Glide.with(mContext).load(oppImage).apply(RequestOptions.fitCenterTransform()).into(eventViewHolder.thumbImageView);
            eventViewHolder.thumbImageView.setVisibility(View.VISIBLE);
        } else if (smallImage != null && smallImage.length() > 0) {
            Glide.with(mContext).load(smallImage).apply(RequestOptions.fitCenterTransform()).into(eventViewHolder.thumbImageView);
            eventViewHolder.thumbImageView.setVisibility(View.VISIBLE);
        } else {
            eventViewHolder.thumbImageView.setVisibility(View.GONE);
        }

        eventViewHolder.thumbTitleTextView.setText(event.getEventname());
        eventViewHolder.eventTitleTextView.setText(event.getStarttimeFormatted());
        eventViewHolder.eventDescriptionTextView.setText(event.getDescription());
        // INVISIBLE hides the feed-type icon but still keeps its space in the layout.
        eventViewHolder.feedTypeImageView.setVisibility(View.INVISIBLE);

        //Points
        String pointvalue = event.getPointvalue();

        // A missing or empty value is shown as 0, so the label reads "0", a line break, then
        // "PTS".
        if(pointvalue == null || pointvalue.equalsIgnoreCase("")) {
            pointvalue = "0";
        }

        eventViewHolder.eventPointsTextView.setText(pointvalue + "\n" + "PTS");

        // The template is shared by all rows, so a tickets entry left by an earlier row has to be
        // removed before this event is checked.
        if(actionBarSetupJson.has("tickets"))
            actionBarSetupJson.remove("tickets");

        //Add the tickets action only when the event has a ticket URL
        boolean hasTickets = false;
        // The literal text "null" counts as no URL as well, just like null or an empty string.
        if(event.getTicketUrl() != null && event.getTicketUrl().length() > 0 && !(event.getTicketUrl().equalsIgnoreCase("null"))) {
            hasTickets = true;
        }

        if(hasTickets) {
            try {
                JSONObject ticketActionBarJSONObject = event.getTicketActionBarJSONObject();
                actionBarSetupJson.put("tickets", ticketActionBarJSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Handle Like storing
        boolean isHearted = SFApplication.getDataManager().isEventHearted(event.getHvalue());
        JSONObject likeObject = actionBarSetupJson.optJSONObject("like");

        try {
            likeObject.put("hearted", isHearted);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String hkey = event.getHkey();
        final String hvalue = event.getHvalue();

        // This has to run after the tickets and like entries are updated, because it reads the
        // template as it is at this moment.
        eventViewHolder.actionBarView.setupActionBar(hkey, hvalue, actionBarSetupJson);

        //Listeners
        eventViewHolder.actionBarView.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionType, JSONObject actionData) {

                SFApplication.getDataManager().heartEvent(hvalue);
            }
        });

        eventViewHolder.actionBarView.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionType, JSONObject actionData) {

                // The share intent combines the fixed label "Events", the share message and the
                // event id.
                Intent intent = SFUtils.getShareIntent(mContext, "Events", shareMessage, event.getEid());
                mActivity.startActivity(intent);
            }
        });

        eventViewHolder.actionBarView.setOnCalendarClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View view, int actionType, JSONObject actionData) {
                Intent calendarIntent = event.getCalendarEventCreationIntent();
                mActivity.startActivity(calendarIntent);
            }
        });

        if(hasTickets) {
            eventViewHolder.actionBarView.setOnLargeButtonClickListener(new SFCellActionBarListener() {
                @Override
                public void onActionButtonClicked(View view, int actionType, JSONObject actionData) {

                    // The clicked view is cast to Button, and its tag is read as the link to open;
                    // the button text is read but not used.
                    Button button = (Button)view;
                    String buttonLink = (String)button.getTag();
                    String buttonString = button.getText().toString();
                    SFUtils.openExternalUrl(mActivity, buttonLink);
                }

            });
        }

        return eventItemView;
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

        // This class returns null here, so the header is always GONE unless a subclass overrides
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

    static class EventViewHolder {

        @BindView(R.id.eventImageView)
        ImageView eventImageView;

        @BindView(R.id.thumbImageView)
        ImageView thumbImageView;

        @BindView(R.id.thumbTitleTextView)
        TextView thumbTitleTextView;

        @BindView(R.id.eventTitleTextView)
        TextView eventTitleTextView;

        @BindView(R.id.eventDescriptionTextView)
        TextView eventDescriptionTextView;

        @BindView(R.id.eventPointsTextView)
        TextView eventPointsTextView;

        @BindView(R.id.feedTypeImageView)
        SFFeedTypeImageView feedTypeImageView;

        @BindView(R.id.actionBarView)
        SFCellActionBar actionBarView;

        public EventViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header row's text view and is kept in the header view's tag for reuse.
     */
    static class SeparatorViewHolder {

        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
