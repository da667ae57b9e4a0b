/*
 * Beacon model that adds no state of its own to the generated superclass and only supplies the
 * Parcelable plumbing. Parceling and unparceling go entirely through the superclass's
 * writeToParcel and Parcel constructor, with CREATOR calling the latter.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFBeaconGSON;

import org.apache.commons.text.StrBuilder;

public class SFBeacon extends SFBeaconGSON implements Parcelable {
    public SFBeacon()
    {
        super();
    }

    protected SFBeacon(Parcel in) {
        super(in);
    }

    public static final Creator<SFBeacon> CREATOR = new Creator<SFBeacon>() {
        @Override
        public SFBeacon createFromParcel(Parcel in) {
            return new SFBeacon(in);
        }

        @Override
        public SFBeacon[] newArray(int size) {
            return new SFBeacon[size];
        }
    };

    @Override
    public String toString() {
        // Produces the same text as the superclass toString.
        StrBuilder ts = new StrBuilder();
        ts.append(super.toString());
        return ts.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
