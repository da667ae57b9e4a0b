/*
 * Carries one action entry of three strings (position, action and asset) that Gson reads from JSON
 * and that passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor copy the three fields in the same order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFActionGSON implements Parcelable {
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("asset")
    private String asset;

    /**
     * Order must match writeToParcel: position, action, asset. Because all three are strings, a
     * mismatch swaps values without any error.
     */
    protected SFActionGSON(Parcel in) {
        this.position = ((String) in.readValue((String.class.getClassLoader())));
        this.action = ((String) in.readValue((String.class.getClassLoader())));
        this.asset = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Lets Gson create an instance before it sets fields by reflection.
     */
    public  SFActionGSON() {
    }

    public  SFActionGSON(String position, String action, String asset) {
        this.position = position;
        this.action = action;
        this.asset = asset;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    //region DEBUG
    @Override
    public String toString() {
        // Prints in ToStringBuilder's default style, e.g.
        // SFActionGSON@1b6d3586[position=top,action=open,asset=logo.png].
        return new ToStringBuilder(this)
                .append("position", position)
                .append("action", action)
                .append("asset", asset)
                .toString();
    }

    //endregion DEBUG

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(position);
        dest.writeValue(action);
        dest.writeValue(asset);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SFActionGSON> CREATOR = new Parcelable.Creator<SFActionGSON>() {
        @Override
        public SFActionGSON createFromParcel(Parcel in) {
            return new SFActionGSON(in);
        }

        @Override
        public SFActionGSON[] newArray(int size) {
            return new SFActionGSON[size];
        }
    };
}
