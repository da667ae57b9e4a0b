/*
 * Event model that extends the generated event fields with actions, venues, links and a social
 * block, plus four enum states derived from a JSON response. setupEnums must be called with the
 * response object before the enum getters mean anything; apart from it, only the plain setters set
 * those fields. The class also turns its data into a ticket action-bar JSON object and a calendar
 * insert Intent. It travels through Parcels with the lists and the social block written after the
 * superclass state. The enum fields are not parcelled, so they come back null after unparceling.
 */
package com.jalmevia.master.models;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;

import com.jalmevia.master.models.generated.SFEventGSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class SFEvent extends SFEventGSON implements Parcelable
{
    private List<SFEventVenue> venues = null;

    private List<SFEventLink> links = null;

    public SFEvent(){
        super();
    }

    /**
     * Expects a shape like
     * {"event":{"isitnow":"true","can_rsvp":true},"rsvpResponse":"Yes","checkedIn":{"checkedIn":"true"}}.
     * Missing or null keys leave the matching flags false and the RSVP text empty.
     */
    public void setupEnums(JSONObject jsonObject) {
        /**
         * Reads the event JSON object to determine the RSVP state, RSVP and
         * check-in availability and whether the user has checked in.
         */
        boolean isnow = false;
        boolean can_rsvp = false;
        boolean hasCheckedIn = false;
        String rsvp = "";

        if(jsonObject.has("event") && jsonObject.isNull("event") == false) {
            JSONObject eventJSON = jsonObject.optJSONObject("event");
            // optString converts the value to text, so both the string "true" and the boolean true
            // count, in any letter case.
            isnow = eventJSON.optString("isitnow").equalsIgnoreCase("true");
            can_rsvp = eventJSON.optBoolean("can_rsvp");
        }

        if(jsonObject.has("rsvpResponse") && jsonObject.isNull("rsvpResponse") == false) {
            rsvp = jsonObject.optString("rsvpResponse", "");
        }

        if(jsonObject.has("checkedIn") && jsonObject.isNull("checkedIn") == false) {
            JSONObject checkedInObject = jsonObject.optJSONObject("checkedIn");
            // optJSONObject yields null when "checkedIn" is not an object, such as a bare boolean,
            // so that form counts as not checked in.
            if(checkedInObject != null && checkedInObject.isNull("checkedIn") == false) {
                String checkedInResponse = checkedInObject.optString("checkedIn");
                hasCheckedIn = checkedInResponse.equalsIgnoreCase("true");
            }
        }

        // Matching ignores case, so "yes" gives YesRSVP. Any other text, including the empty
        // default, keeps the previous rsvp value, which is null on a fresh object.
        if(rsvp.equalsIgnoreCase("No answer")) {
            this.rsvp = RSVP.NoAnswer;
        } else if (rsvp.equalsIgnoreCase("No")) {
            this.rsvp = RSVP.NoRSVP;
        } else if (rsvp.equalsIgnoreCase("Yes")) {
            this.rsvp = RSVP.YesRSVP;
        }

        // Unlike rsvp, the other three states are always overwritten, falling back to Unavailable
        // or HasNotCheckedIn.
        if(can_rsvp) {
            rsvpAvailability = RSVPAvailability.Available;
        } else {
            rsvpAvailability = RSVPAvailability.Unavailable;
        }

        if(isnow) {
            checkInAvailability = CheckInAvailability.Available;
        } else {
            checkInAvailability = CheckInAvailability.Unavailable;
        }

        if(hasCheckedIn) {
            checkedIn = CheckedIn.CheckedIn;
        } else {
            checkedIn = CheckedIn.HasNotCheckedIn;
        }
    }

    private List<SFAction> actions = null;

    /**
     * Read order must mirror writeToParcel: superclass, actions, venues, links, social. Each list
     * is created before readList because readList only adds entries, so these three fields are
     * non-null afterwards.
     */
    protected SFEvent(Parcel in) {
        super(in);
        this.actions = new ArrayList<>();
        in.readList(this.actions, (SFAction.class.getClassLoader()));
        this.venues = new ArrayList<>();
        in.readList(this.venues, (SFEventVenue.class.getClassLoader()));
        this.links = new ArrayList<>();
        in.readList(this.links, (SFEventLink.class.getClassLoader()));
        // A null social written by writeParcelable reads back as null.
        this.social = in.readParcelable(SFEventSocial.class.getClassLoader());
    }


    /**
     * Sets only the lists and the social block; the enum states stay null until setupEnums or
     * their setters run.
     */
    public SFEvent(String mediaFullImagePath, List<SFAction> actions, List<SFEventVenue> venues, List<SFEventLink> links, SFEventSocial social) {
        this.actions = actions;
        this.venues = venues;
        this.links = links;
        this.social = social;
    }


    /**
     * One or more rooms or physical location(s) of an event.
     */

    public List<SFEventVenue> getVenues() {
        return venues;
    }

    public void setVenues(List<SFEventVenue> venues) {
        this.venues = venues;
    }

    public List<SFEventLink> getLinks() {
        return links;
    }

    public void setLinks(List<SFEventLink> links) {
        this.links = links;
    }


    /**
     * Actions which can be performed for this event.
     */
    public List<SFAction> getActions() {
        return actions;
    }

    public void setActions(List<SFAction> actions) {
        this.actions = actions;
    }

    @Override
    public String toString() {
        StrBuilder ts = new StrBuilder();
        ts.append(super.toString());
        ts.append("actions", actions);
        ts.append("venues", venues);
        ts.append("links", links);

        if (social != null)
        {
            ts.append(social.toString());
        }
        return ts.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(actions);
        dest.writeList(venues);
        dest.writeList(links);
        dest.writeParcelable(social, flags);

    }

    public static final Parcelable.Creator<SFEvent> CREATOR = new Parcelable.Creator<SFEvent>() {
        @Override
        public SFEvent createFromParcel(Parcel in) {
            return new SFEvent(in);
        }

        @Override
        public SFEvent[] newArray(int i) {
            return new SFEvent[i];
        }
    };

    /**
     * Builds {"name":"tickets","position":"right",...} with the three ticket fields. Nulls become
     * "" because JSONObject.put with a null value would drop the key, and this keeps all five keys
     * present.
     */
    public JSONObject getTicketActionBarJSONObject() throws JSONException
    {
        JSONObject ticketActionBarJSONObject = new JSONObject();
        ticketActionBarJSONObject.put("name", "tickets");
        ticketActionBarJSONObject.put("position", "right");
        ticketActionBarJSONObject.put("ticket_label_name", getTicketLabelName() != null ? getTicketLabelName() : "");
        ticketActionBarJSONObject.put("ticket_label_color", getTicketLabelColor() != null ? getTicketLabelColor() : "");
        ticketActionBarJSONObject.put("ticket_url", getTicketUrl() != null ? getTicketUrl() : "");

        return ticketActionBarJSONObject;
    }

    public Intent getCalendarEventCreationIntent() {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event");

        // The title falls back from eventname to title to "", skipping empty strings as well as
        // nulls.
        final String title = ((this.getEventname() != null) && (this.getEventname().length() > 0)) ? this.getEventname() :
                ((this.getTitle() != null) && (this.getTitle().length() > 0)) ? this.getTitle() : "";

        String description = "";

        if((this.getDescription() != null) && (this.getDescription().length() > 0)) {
            description = this.getDescription();
        }

        String beginTimeISO8601 = this.getStarttimeIso8601();
        String endTimeISO8601 = this.getEndtimeIso8601();



        long beginTime = 0;
        long endTime = 0;

        try {
            if((beginTimeISO8601 != null) && (beginTimeISO8601.length() > 0)) {
                // The pattern expects an offset such as +0100 after the seconds. A parse failure
                // jumps to the catch, leaving any time not yet parsed at 0.
                SimpleDateFormat iso8601format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
                beginTime = iso8601format.parse(beginTimeISO8601).getTime();
            }

            if(endTimeISO8601 != null && endTimeISO8601.length() > 0) {
                SimpleDateFormat iso8601format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
                endTime = iso8601format.parse(endTimeISO8601).getTime();
            } else {
                // Without an end time the event lasts one hour: 1000 * 60 * 60 = 3,600,000 ms is
                // added to the begin time, which is itself 0 when no begin time was given.
                endTime = beginTime + (1000 * 60 * 60);
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }

        // The Intent only carries data; the caller must start it so that an activity handling
        // inserts can show the prefilled event.
        intent.putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.ALL_DAY, false)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);

        return intent;
    }

    @SuppressWarnings("unused")
    @Override
    public int describeContents() {
        return 0;
    }

    public enum RSVPAvailability {
        Unavailable, Available
    }

    /**
     * Set only by setupEnums or the setter; it is not parcelled.
     */
    public RSVPAvailability rsvpAvailability;

    public enum RSVP {
        NoAnswer, NoRSVP, YesRSVP
    }

    public RSVP rsvp;

    public RSVPAvailability getRsvpAvailability() {
        return rsvpAvailability;
    }

    public void setRsvpAvailability(RSVPAvailability rsvpAvailability) {
        this.rsvpAvailability = rsvpAvailability;
    }

    public RSVP getRsvp() {
        return rsvp;
    }

    public void setRsvp(RSVP rsvp) {
        this.rsvp = rsvp;
    }

    public enum CheckInAvailability {
        Unavailable, Available
    }

    public CheckInAvailability checkInAvailability;

    public enum CheckedIn {
        HasNotCheckedIn, CheckedIn
    }

    public CheckedIn checkedIn;

    public CheckInAvailability getCheckInAvailability() {
        return checkInAvailability;
    }

    public void setCheckInAvailability(CheckInAvailability checkInAvailability) {
        this.checkInAvailability = checkInAvailability;
    }

    public CheckedIn getCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(CheckedIn checkedIn) {
        this.checkedIn = checkedIn;
    }


    public SFEventSocial social;


    public SFEventSocial getSocial() {
        return social;
    }

    public void setSocial(SFEventSocial social) {
        this.social = social;
    }
}
