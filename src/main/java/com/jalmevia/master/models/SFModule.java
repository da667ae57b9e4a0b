/*
 * Module model that carries one extra apiParams string alongside the fields of SFModuleGSON. It
 * writes that string to a Parcel right after the parent state, so it can be rebuilt in the same
 * order.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFModuleGSON;

import org.apache.commons.text.StrBuilder;

public class SFModule extends SFModuleGSON implements Parcelable {


    private String apiParams;

    @Override
    public String toString() {
        StrBuilder builder = new StrBuilder();
        builder.append(super.toString());
        builder.append("apiParams", apiParams);
        return builder.toString();
    }

    public SFModule() {
    }

    public SFModule(String apiParams) {
        this.apiParams = apiParams;
    }

    protected SFModule(Parcel in) {
        super(in);
        // readValue matches the writeValue in writeToParcel, so a null apiParams round-trips as
        // null.
        this.apiParams = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.apiParams);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SFModule> CREATOR = new Parcelable.Creator<SFModule>() {
        @Override
        public SFModule createFromParcel(Parcel in) {
            return new SFModule(in);
        }

        @Override
        public SFModule[] newArray(int size) {
            return new SFModule[size];
        }
    };

    public String getApiParams() {
        return apiParams;
    }

    public void setApiParams(String apiParams) {
        this.apiParams = apiParams;
    }
}
