/*
 * Parcelable subclass of SFListGSON with no fields of its own. It forwards parceling and toString
 * to the parent and supplies a CREATOR that builds an SFList, not the parent type.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFListGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Link list entry shown by SFListsAdapter. All fields come from SFListGSON.
 */
public class SFList extends SFListGSON implements Parcelable {

    public SFList() {
    }

    protected SFList(Parcel in) {
        // Reads exactly what the parent wrote. Any field added to this class must be read after
        // this call, in the order writeToParcel writes it.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFList> CREATOR = new Creator<SFList>() {
        @Override
        public SFList createFromParcel(Parcel in) {
            return new SFList(in);
        }

        @Override
        public SFList[] newArray(int size) {
            return new SFList[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
