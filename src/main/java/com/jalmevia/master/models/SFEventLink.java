/*
 * A Parcelable with no state: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a parcel round trip yields a fresh empty instance.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link of an SFEvent. Only held in SFEvent's link list; no code reads a field of it, and the
 * list is not filled from JSON (it has no @Expose), so it carries no fields.
 */
public class SFEventLink implements Parcelable {

    public SFEventLink() {
    }

    /**
     * Any field must be read here in the same order writeToParcel writes it.
     */
    protected SFEventLink(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFEventLink> CREATOR = new Creator<SFEventLink>() {
        @Override
        public SFEventLink createFromParcel(Parcel in) {
            return new SFEventLink(in);
        }

        @Override
        public SFEventLink[] newArray(int size) {
            return new SFEventLink[size];
        }
    };
}
