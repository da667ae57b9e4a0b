/*
 * Search-result type built on SFSearchListGSON with no state of its own. It adds only a CREATOR
 * that returns SFSearchList and forwards parceling and toString to the parent.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFSearchListGSON;

import org.apache.commons.text.StrBuilder;

/**
 * User search result shown by SFSearchAdapter. All fields come from SFSearchListGSON.
 */
public class SFSearchList extends SFSearchListGSON implements Parcelable {

    public SFSearchList() {
    }

    protected SFSearchList(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is the parent's alone, so a parcel written here can only be read by a
        // constructor that first calls super(in).
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFSearchList> CREATOR = new Creator<SFSearchList>() {
        @Override
        public SFSearchList createFromParcel(Parcel in) {
            return new SFSearchList(in);
        }

        @Override
        public SFSearchList[] newArray(int size) {
            return new SFSearchList[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
