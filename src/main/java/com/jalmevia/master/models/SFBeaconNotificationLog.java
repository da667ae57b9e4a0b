/*
 * Log entry for a beacon notification that holds the beacon UUID, its message, the last post time
 * and a post count. Gson maps it to JSON through the @SerializedName keys, and it is passed
 * between components as a Parcel. writeToParcel and the Parcel constructor use the same four-field
 * order with writeValue and readValue, and CREATOR rebuilds instances through that constructor.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFBeaconNotificationLog implements Parcelable{
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("beaconUUID")
    private String beaconUUID;
    @Expose
    @SerializedName("beaconMessage")
    private String beaconMessage;

    /**
     * Only copied and printed here; no code in this class derives or checks the value.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("lastPostDate")
    private long lastPostDate;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("postCount")
    private int postCount;

    /**
     * Reads must follow the write order exactly: UUID, message, date, count. Reordering either
     * side would put values into the wrong fields or fail the casts.
     */
    protected SFBeaconNotificationLog(Parcel in) {
        beaconUUID = ((String) in.readValue((String.class.getClassLoader())));
        beaconMessage = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue boxes the primitives, so the parcel always holds a Long and an Integer here
        // and unboxing never meets null. The two strings may read back as null.
        lastPostDate = ((Long) in.readValue((Long.class.getClassLoader())));
        postCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }


    public static final Creator<SFBeaconNotificationLog> CREATOR = new Creator<SFBeaconNotificationLog>() {
        @Override
        public SFBeaconNotificationLog createFromParcel(Parcel in) {
            return new SFBeaconNotificationLog(in);
        }

        @Override
        public SFBeaconNotificationLog[] newArray(int size) {
            return new SFBeaconNotificationLog[size];
        }
    };

    /**
     * Leaves both strings null and both numbers 0.
     */
    public SFBeaconNotificationLog() {
    }

    public SFBeaconNotificationLog(String beaconUUID, String beaconMessage, long lastPostDate, int postCount)
    {
        this.beaconUUID = beaconUUID;
        this.beaconMessage = beaconMessage;
        this.lastPostDate = lastPostDate;
        this.postCount = postCount;
    }

    public String getBeaconUUID() {
        return beaconUUID;
    }

    public void setBeaconUUID(String beaconUUID) {
        this.beaconUUID = beaconUUID;
    }

    public String getBeaconMessage() {
        return beaconMessage;
    }

    public void setBeaconMessage(String beaconMessage) {
        this.beaconMessage = beaconMessage;
    }

    public long getLastPostDate() {
        return lastPostDate;
    }

    public void setLastPostDate(long lastPostDate) {
        this.lastPostDate = lastPostDate;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    @Override
    public String toString() {
        // Numbers are quoted like the strings, so a fresh log prints lastPostDate='0' and
        // postCount='0'.
        final StringBuilder sb = new StringBuilder("SFBeaconNotificationLog{");
        sb.append("beaconUUID='").append(beaconUUID).append('\'');
        sb.append(", beaconMessage='").append(beaconMessage).append('\'');
        sb.append(", lastPostDate='").append(lastPostDate).append('\'');
        sb.append(", postCount='").append(postCount).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(beaconUUID);
        dest.writeValue(beaconMessage);
        dest.writeValue(lastPostDate);
        dest.writeValue(postCount);
    }
}
