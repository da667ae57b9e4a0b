/*
 * Subclass of SFRegistrationMetaGSON that holds no fields. Parcel reading, parcel writing and
 * toString go to the parent, and the CREATOR makes unparceling return an SFRegistrationMeta
 * instead of the parent class.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFRegistrationMetaGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Extra registration field of a network. All fields come from SFRegistrationMetaGSON.
 */
public class SFRegistrationMeta extends SFRegistrationMetaGSON implements Parcelable {

    public SFRegistrationMeta() {
    }

    protected SFRegistrationMeta(Parcel in) {
        // The parent reads its own fields in its own order. Any field added here would have to be
        // read after this call, matching the order in writeToParcel.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    public static final Creator<SFRegistrationMeta> CREATOR = new Creator<SFRegistrationMeta>() {
        @Override
        public SFRegistrationMeta createFromParcel(Parcel in) {
            return new SFRegistrationMeta(in);
        }

        @Override
        public SFRegistrationMeta[] newArray(int size) {
            return new SFRegistrationMeta[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
