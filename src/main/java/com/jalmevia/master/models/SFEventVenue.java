/*
 * Empty Parcelable: nothing is written to or read from the parcel, so a venue comes back from a
 * parcel round trip only as a fresh instance with no state.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Venue of an SFEvent. Only held in SFEvent's venue list; no code reads a field of it, and
 * the list is not filled from JSON (it has no @Expose), so it carries no fields.
 */
public class SFEventVenue implements Parcelable {

    public SFEventVenue() {
    }

    protected SFEventVenue(Parcel in) {
    }

    /**
     * Writes nothing. A field added later must be written here and read in the Parcel constructor,
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFEventVenue> CREATOR = new Creator<SFEventVenue>() {
        @Override
        public SFEventVenue createFromParcel(Parcel in) {
            return new SFEventVenue(in);
        }

        @Override
        public SFEventVenue[] newArray(int size) {
            return new SFEventVenue[size];
        }
    };
}
