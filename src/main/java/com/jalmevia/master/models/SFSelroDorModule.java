/*
 * Module that holds one API key, which Gson reads from the JSON key "api_key", and that is
 * parcelled after the SFModule state. The Parcel constructor reads the superclass first and then
 * the key, matching writeToParcel's order, and CREATOR builds instances through it.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFSelroDorModule extends SFModule implements Parcelable {
    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @SuppressWarnings("unused")
    public SFSelroDorModule() {
    }

    /**
     * super(in) must run first, because the superclass fields sit before apiKey in the parcel.
     */
    protected SFSelroDorModule(Parcel in) {
        super(in);
        this.apiKey = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<SFSelroDorModule> CREATOR = new Creator<SFSelroDorModule>() {
        @Override
        public SFSelroDorModule createFromParcel(Parcel in) {
            return new SFSelroDorModule(in);
        }

        @Override
        public SFSelroDorModule[] newArray(int size) {
            return new SFSelroDorModule[size];
        }
    };

    /**
     * Sets only apiKey; the superclass fields keep what SFModule's no-argument constructor gives
     * them.
     */
    public SFSelroDorModule(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public String toString() {
        StrBuilder ts = new StrBuilder();
        ts.append(super.toString());
        ts.append("apiKey", apiKey);
        return ts.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(apiKey);
    }
}
