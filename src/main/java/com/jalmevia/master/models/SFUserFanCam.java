/*
 * Gallery item type built on SFUserFanCamGSON that declares no fields. Parceling and toString are
 * forwarded to the parent, and the CREATOR makes an unparceled item come back as an SFUserFanCam.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFUserFanCamGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Fan cam item of the user's gallery. All fields come from SFUserFanCamGSON.
 */
public class SFUserFanCam extends SFUserFanCamGSON implements Parcelable {

    public SFUserFanCam() {
    }

    protected SFUserFanCam(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parent's fields. A field added here would need to be written after this
        // line and read after super(in), in the same order.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFUserFanCam> CREATOR = new Creator<SFUserFanCam>() {
        @Override
        public SFUserFanCam createFromParcel(Parcel in) {
            return new SFUserFanCam(in);
        }

        @Override
        public SFUserFanCam[] newArray(int size) {
            return new SFUserFanCam[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
