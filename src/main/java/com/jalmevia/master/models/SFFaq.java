/*
 * Parcelable subclass of SFFaqGSON that adds no state. Parceling, field access and toString all go
 * to the parent, and the class's own CREATOR makes unparceling return an SFFaq rather than the
 * parent type.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFFaqGSON;

import org.apache.commons.text.StrBuilder;

/**
 * FAQ entry shown by SFFaqsAdapter. All fields come from SFFaqGSON.
 */
public class SFFaq extends SFFaqGSON implements Parcelable {

    public SFFaq() {
    }

    protected SFFaq(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is exactly the parent's. A field added here must be written after this
        // call and read after super(in).
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFFaq> CREATOR = new Creator<SFFaq>() {
        @Override
        public SFFaq createFromParcel(Parcel in) {
            return new SFFaq(in);
        }

        @Override
        public SFFaq[] newArray(int size) {
            return new SFFaq[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
