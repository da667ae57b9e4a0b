/*
 * A Parcelable without state, whose parcel constructor and writeToParcel touch no data, so
 * unparcelling gives a new empty object.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Social data of an SFEvent. Only held in SFEvent.social; no code reads a field of it, so it
 * carries no fields.
 */
public class SFEventSocial implements Parcelable {

    public SFEventSocial() {
    }

    /**
     * Reads must follow writeToParcel's order field for field.
     */
    protected SFEventSocial(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFEventSocial> CREATOR = new Creator<SFEventSocial>() {
        @Override
        public SFEventSocial createFromParcel(Parcel in) {
            return new SFEventSocial(in);
        }

        @Override
        public SFEventSocial[] newArray(int size) {
            return new SFEventSocial[size];
        }
    };
}
