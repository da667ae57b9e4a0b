/*
 * Holds the nineteen string fields of one event as Gson reads them and carries them across
 * parcels; the protected Parcel constructor lets a subclass build on it. Gson fills the private
 * fields directly, and the class offers only getters, so values never change through this API
 * after parsing. The Parcel constructor and writeToParcel are two halves of one fixed layout, eid
 * first and hvalue last. A subclass that adds state must call both before its own reads and
 * writes.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Event fields read from the events feed (Expose-only Gson). starttime is "yyyy-MM-dd HH:mm:ss";
 * the two iso8601 times are "yyyy-MM-dd'T'HH:mm:ssZZ"; an event_tag containing "Home" marks a home
 * game; a ticket_url of "null" counts as absent.
 */
public class SFEventGSON implements Parcelable {

    @SerializedName("eid")
    @Expose
    private String eid;
    @SerializedName("eventname")
    @Expose
    private String eventname;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("us_img")
    @Expose
    private String usImg;
    @SerializedName("opp_img")
    @Expose
    private String oppImg;
    /**
     * The start time arrives in three forms: starttime, a preformatted display string and the ISO
     * 8601 form. They are stored independently, and nothing here checks that they agree.
     */
    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("starttime_formatted")
    @Expose
    private String starttimeFormatted;
    @SerializedName("starttime_iso8601")
    @Expose
    private String starttimeIso8601;
    @SerializedName("endtime_iso8601")
    @Expose
    private String endtimeIso8601;
    @SerializedName("event_tag")
    @Expose
    private String eventTag;
    /**
     * Kept as a String, so any numeric use must parse it and handle null or non-digit text.
     */
    @SerializedName("pointvalue")
    @Expose
    private String pointvalue;
    /**
     * Stored exactly as sent, so the text "null" is kept as a non-null String. A caller must test
     * for it as well as for Java null.
     */
    @SerializedName("ticket_url")
    @Expose
    private String ticketUrl;
    @SerializedName("ticket_label_name")
    @Expose
    private String ticketLabelName;
    @SerializedName("ticket_label_color")
    @Expose
    private String ticketLabelColor;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
    @SerializedName("hkey")
    @Expose
    private String hkey;
    @SerializedName("hvalue")
    @Expose
    private String hvalue;

    /**
     * Builds a plain SFEventGSON. A subclass sent through a parcel needs its own CREATOR, or it
     * comes back as this base type and loses its subclass state.
     */
    public final static Parcelable.Creator<SFEventGSON> CREATOR = new Creator<SFEventGSON>() {

        public SFEventGSON createFromParcel(Parcel in) {
            return new SFEventGSON(in);
        }

        public SFEventGSON[] newArray(int size) {
            return (new SFEventGSON[size]);
        }

    };

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SFEventGSON(Parcel in) {
        // readValue, given String's class loader, returns each tagged value. All nineteen slots
        // are Strings, so a line out of order would not throw; it would shift values into the
        // wrong fields.
        this.eid = ((String) in.readValue((String.class.getClassLoader())));
        this.eventname = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.media = ((String) in.readValue((String.class.getClassLoader())));
        this.usImg = ((String) in.readValue((String.class.getClassLoader())));
        this.oppImg = ((String) in.readValue((String.class.getClassLoader())));
        this.starttime = ((String) in.readValue((String.class.getClassLoader())));
        this.starttimeFormatted = ((String) in.readValue((String.class.getClassLoader())));
        this.starttimeIso8601 = ((String) in.readValue((String.class.getClassLoader())));
        this.endtimeIso8601 = ((String) in.readValue((String.class.getClassLoader())));
        this.eventTag = ((String) in.readValue((String.class.getClassLoader())));
        this.pointvalue = ((String) in.readValue((String.class.getClassLoader())));
        this.ticketUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.ticketLabelName = ((String) in.readValue((String.class.getClassLoader())));
        this.ticketLabelColor = ((String) in.readValue((String.class.getClassLoader())));
        this.shareMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.hkey = ((String) in.readValue((String.class.getClassLoader())));
        this.hvalue = ((String) in.readValue((String.class.getClassLoader())));
    }

    public SFEventGSON() {
    }

    public String getEid() {
        return eid;
    }

    public String getEventname() {
        return eventname;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMedia() {
        return media;
    }

    public String getUsImg() {
        return usImg;
    }

    public String getOppImg() {
        return oppImg;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStarttimeFormatted() {
        return starttimeFormatted;
    }

    public String getStarttimeIso8601() {
        return starttimeIso8601;
    }

    public String getEndtimeIso8601() {
        return endtimeIso8601;
    }

    public String getEventTag() {
        return eventTag;
    }

    public String getPointvalue() {
        return pointvalue;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public String getTicketLabelName() {
        return ticketLabelName;
    }

    public String getTicketLabelColor() {
        return ticketLabelColor;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getHkey() {
        return hkey;
    }

    public String getHvalue() {
        return hvalue;
    }

    /**
     * Writes one tagged value per field and ignores flags. The order here is the layout the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(eid);
        dest.writeValue(eventname);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(media);
        dest.writeValue(usImg);
        dest.writeValue(oppImg);
        dest.writeValue(starttime);
        dest.writeValue(starttimeFormatted);
        dest.writeValue(starttimeIso8601);
        dest.writeValue(endtimeIso8601);
        dest.writeValue(eventTag);
        dest.writeValue(pointvalue);
        dest.writeValue(ticketUrl);
        dest.writeValue(ticketLabelName);
        dest.writeValue(ticketLabelColor);
        dest.writeValue(shareMessage);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Names every field for logging; null fields are printed as <null>.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("eid", eid)
                .append("eventname", eventname)
                .append("title", title)
                .append("description", description)
                .append("media", media)
                .append("usImg", usImg)
                .append("oppImg", oppImg)
                .append("starttime", starttime)
                .append("starttimeFormatted", starttimeFormatted)
                .append("starttimeIso8601", starttimeIso8601)
                .append("endtimeIso8601", endtimeIso8601)
                .append("eventTag", eventTag)
                .append("pointvalue", pointvalue)
                .append("ticketUrl", ticketUrl)
                .append("ticketLabelName", ticketLabelName)
                .append("ticketLabelColor", ticketLabelColor)
                .append("shareMessage", shareMessage)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }
}
