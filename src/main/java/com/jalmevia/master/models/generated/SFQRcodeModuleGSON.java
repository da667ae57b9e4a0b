/*
 * Holds a single string that Gson decodes from the "message" key and carries it as a Parcelable,
 * with writeToParcel and the Parcel constructor moving that one value out and in.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFQRcodeModuleGSON implements Parcelable
{

    @SerializedName("message")
    @Expose
    private String message;
    public final static Parcelable.Creator<SFQRcodeModuleGSON> CREATOR = new Creator<SFQRcodeModuleGSON>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SFQRcodeModuleGSON createFromParcel(Parcel in) {
            return new SFQRcodeModuleGSON(in);
        }

        public SFQRcodeModuleGSON[] newArray(int size) {
            return (new SFQRcodeModuleGSON[size]);
        }

    }
            ;

    /**
     * Reads the one value writeToParcel wrote; a null message comes back as null.
     */
    protected SFQRcodeModuleGSON(Parcel in) {
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves message null so Gson can fill it; it stays null when the key is absent.
     */
    public SFQRcodeModuleGSON() {
    }

    public SFQRcodeModuleGSON(String message) {
        super();
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public String toString() {
        return new StrBuilder()
                .append("message", message)
                .toString();
    }

    /**
     * This single write must stay paired with the single read in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(message);
    }

    public int describeContents() {
        return 0;
    }

}
