/*
 * Makes the fields of SFActionGSON parcelable: the Parcel constructor and writeToParcel both defer
 * to the superclass, so it alone defines the field order, and CREATOR rebuilds instances through
 * the protected constructor. toString returns the superclass's string unchanged.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFActionGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Action entry (position, action, asset) of a fan cam, ad, poll, home item or event. All fields
 * come from SFActionGSON.
 */
public class SFAction extends SFActionGSON implements Parcelable {

    public SFAction() {
    }

    protected SFAction(Parcel in) {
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

    public static final Creator<SFAction> CREATOR = new Creator<SFAction>() {
        @Override
        public SFAction createFromParcel(Parcel in) {
            return new SFAction(in);
        }

        @Override
        public SFAction[] newArray(int size) {
            return new SFAction[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
