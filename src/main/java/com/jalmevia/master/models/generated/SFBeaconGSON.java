/*
 * Holds one beacon record: Gson fills it from JSON by matching each SerializedName key to a field,
 * and Android's Parcel copies it between components. Every field is a String, so numeric or
 * boolean JSON values arrive as their text. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, and Android rebuilds instances through CREATOR. Getters and
 * setters read and replace fields without any checks, and toString lists every field through
 * ToStringBuilder.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFBeaconGSON implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("b_id")
    @Expose
    private String bId;
    /**
     * buuid, bmajor and bminor are kept as text. Gson's string adapter turns a JSON number such as
     * 100 into "100", so callers that need a number must parse it themselves.
     */
    @SerializedName("buuid")
    @Expose
    private String buuid;
    @SerializedName("bmajor")
    @Expose
    private String bmajor;
    @SerializedName("bminor")
    @Expose
    private String bminor;
    @SerializedName("bname")
    @Expose
    private String bname;
    @SerializedName("b_location")
    @Expose
    private String bLocation;
    @SerializedName("bmessage")
    @Expose
    private String bmessage;
    @SerializedName("bmessage_full")
    @Expose
    private String bmessageFull;
    @SerializedName("bmessage_full_img")
    @Expose
    private String bmessageFullImg;
    /**
     * messageStart through messageShowTotalTimes are also raw strings. This class does no parsing
     * or range check on them, so an empty or malformed value is passed on unchanged.
     */
    @SerializedName("message_start")
    @Expose
    private String messageStart;
    @SerializedName("message_end")
    @Expose
    private String messageEnd;
    @SerializedName("message_repeat_delay")
    @Expose
    private String messageRepeatDelay;
    @SerializedName("message_show_total_times")
    @Expose
    private String messageShowTotalTimes;

    /**
     * Android finds this field by the exact name CREATOR when unparceling. createFromParcel hands
     * the whole parcel to the protected constructor.
     */
    public final static Parcelable.Creator<SFBeaconGSON> CREATOR = new Creator<SFBeaconGSON>() {


        public SFBeaconGSON createFromParcel(Parcel in) {
            return new SFBeaconGSON(in);
        }

        // Only allocates the array; every slot starts null.
        public SFBeaconGSON[] newArray(int size) {
            return (new SFBeaconGSON[size]);
        }

    };

    /**
     * Reads the fourteen values in the same order that writeToParcel writes them. Adding, removing
     * or reordering a field on one side but not the other shifts every later value into the wrong
     * field. A null that writeValue wrote comes back here as null, so each String cast succeeds as
     * long as the two orders match.
     */
    protected SFBeaconGSON(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.bId = ((String) in.readValue((String.class.getClassLoader())));
        this.buuid = ((String) in.readValue((String.class.getClassLoader())));
        this.bmajor = ((String) in.readValue((String.class.getClassLoader())));
        this.bminor = ((String) in.readValue((String.class.getClassLoader())));
        this.bname = ((String) in.readValue((String.class.getClassLoader())));
        this.bLocation = ((String) in.readValue((String.class.getClassLoader())));
        this.bmessage = ((String) in.readValue((String.class.getClassLoader())));
        this.bmessageFull = ((String) in.readValue((String.class.getClassLoader())));
        this.bmessageFullImg = ((String) in.readValue((String.class.getClassLoader())));
        this.messageStart = ((String) in.readValue((String.class.getClassLoader())));
        this.messageEnd = ((String) in.readValue((String.class.getClassLoader())));
        this.messageRepeatDelay = ((String) in.readValue((String.class.getClassLoader())));
        this.messageShowTotalTimes = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public SFBeaconGSON() {
    }

    /**
     * Stores each argument as given, with no null or format checks. Parameters follow the field
     * declaration order, and because all fourteen are Strings, swapping two of them still
     * compiles.
     */
    public SFBeaconGSON(String id, String bId, String buuid, String bmajor, String bminor, String bname, String bLocation, String bmessage, String bmessageFull, String bmessageFullImg, String messageStart, String messageEnd, String messageRepeatDelay, String messageShowTotalTimes) {
        this.id = id;
        this.bId = bId;
        this.buuid = buuid;
        this.bmajor = bmajor;
        this.bminor = bminor;
        this.bname = bname;
        this.bLocation = bLocation;
        this.bmessage = bmessage;
        this.bmessageFull = bmessageFull;
        this.bmessageFullImg = bmessageFullImg;
        this.messageStart = messageStart;
        this.messageEnd = messageEnd;
        this.messageRepeatDelay = messageRepeatDelay;
        this.messageShowTotalTimes = messageShowTotalTimes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBId() {
        return bId;
    }

    public void setBId(String bId) {
        this.bId = bId;
    }

    public String getBuuid() {
        return buuid;
    }

    public void setBuuid(String buuid) {
        this.buuid = buuid;
    }

    public String getBmajor() {
        return bmajor;
    }

    public void setBmajor(String bmajor) {
        this.bmajor = bmajor;
    }

    public String getBminor() {
        return bminor;
    }

    public void setBminor(String bminor) {
        this.bminor = bminor;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBLocation() {
        return bLocation;
    }

    public void setBLocation(String bLocation) {
        this.bLocation = bLocation;
    }

    public String getBmessage() {
        return bmessage;
    }

    public void setBmessage(String bmessage) {
        this.bmessage = bmessage;
    }

    public String getBmessageFull() {
        return bmessageFull;
    }

    public void setBmessageFull(String bmessageFull) {
        this.bmessageFull = bmessageFull;
    }

    public String getBmessageFullImg() {
        return bmessageFullImg;
    }

    public void setBmessageFullImg(String bmessageFullImg) {
        this.bmessageFullImg = bmessageFullImg;
    }

    public String getMessageStart() {
        return messageStart;
    }

    public void setMessageStart(String messageStart) {
        this.messageStart = messageStart;
    }

    public String getMessageEnd() {
        return messageEnd;
    }

    public void setMessageEnd(String messageEnd) {
        this.messageEnd = messageEnd;
    }

    public String getMessageRepeatDelay() {
        return messageRepeatDelay;
    }

    public void setMessageRepeatDelay(String messageRepeatDelay) {
        this.messageRepeatDelay = messageRepeatDelay;
    }

    public String getMessageShowTotalTimes() {
        return messageShowTotalTimes;
    }

    public void setMessageShowTotalTimes(String messageShowTotalTimes) {
        this.messageShowTotalTimes = messageShowTotalTimes;
    }

    /**
     * writeValue tags each value with its type, including a null marker, so null fields survive
     * the round trip. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(bId);
        dest.writeValue(buuid);
        dest.writeValue(bmajor);
        dest.writeValue(bminor);
        dest.writeValue(bname);
        dest.writeValue(bLocation);
        dest.writeValue(bmessage);
        dest.writeValue(bmessageFull);
        dest.writeValue(bmessageFullImg);
        dest.writeValue(messageStart);
        dest.writeValue(messageEnd);
        dest.writeValue(messageRepeatDelay);
        dest.writeValue(messageShowTotalTimes);
    }

    /**
     * Returns 0 because the object holds no file descriptors that need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ToStringBuilder's default style prints the fully qualified class name, '@', an identity hash
     * in hex, then bracketed name=value pairs with <null> for nulls. For example, id "7" and a
     * null bId begin as [id=7,bId=<null>,...
     */
    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("bId", bId)
                .append("buuid", buuid)
                .append("bmajor", bmajor)
                .append("bminor", bminor)
                .append("bname", bname)
                .append("bLocation", bLocation)
                .append("bmessage", bmessage)
                .append("bmessageFull", bmessageFull)
                .append("bmessageFullImg", bmessageFullImg)
                .append("messageStart", messageStart)
                .append("messageEnd", messageEnd)
                .append("messageRepeatDelay", messageRepeatDelay)
                .append("messageShowTotalTimes", messageShowTotalTimes)
                .toString();
    }
}
