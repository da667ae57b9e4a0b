/*
 * Subclass of SFNotificationGSON that adds no state. It is its own Parcelable type, with a CREATOR
 * that returns SFNotification, and hands parceling and toString to the parent.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFNotificationGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Notification entry shown by SFNotificationsAdapter. All fields come from SFNotificationGSON.
 */
public class SFNotification extends SFNotificationGSON implements Parcelable {

    public SFNotification() {
    }

    protected SFNotification(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the parent's fields are written, in the parent's order; flags is passed through
        // unchanged.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFNotification> CREATOR = new Creator<SFNotification>() {
        @Override
        public SFNotification createFromParcel(Parcel in) {
            return new SFNotification(in);
        }

        @Override
        public SFNotification[] newArray(int size) {
            return new SFNotification[size];
        }
    };

    @Override
    public String toString() {
        // Gives the same text as the parent's toString; the StrBuilder adds nothing.
        return new StrBuilder().append(super.toString()).toString();
    }
}
