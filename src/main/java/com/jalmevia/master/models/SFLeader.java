/*
 * Leaderboard entry that keeps all its state in SFLeaderGSON. writeToParcel, the Parcel
 * constructor and toString pass straight to the parent; the class only adds its own CREATOR, so an
 * unparceled entry is an SFLeader.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFLeaderGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Leaderboard row. All fields come from SFLeaderGSON; its uid, username and profile_pic keys
 * match SFUserGSON's.
 */
public class SFLeader extends SFLeaderGSON implements Parcelable {

    public SFLeader() {
    }

    protected SFLeader(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps the parcel layout identical to the parent's, so an instance written
        // here is read back field for field by super(in).
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFLeader> CREATOR = new Creator<SFLeader>() {
        @Override
        public SFLeader createFromParcel(Parcel in) {
            return new SFLeader(in);
        }

        @Override
        public SFLeader[] newArray(int size) {
            return new SFLeader[size];
        }
    };

    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).toString();
    }
}
