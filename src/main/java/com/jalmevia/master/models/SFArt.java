/*
 * Holds a sticker's category and image URL, filled by Gson through the @Expose fields and passed
 * between components as a Parcelable. writeValue and readValue carry null fields through a parcel
 * as null.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Fan cam sticker. The picker groups stickers by category; media is the image URL.
 */
public class SFArt implements Parcelable {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("media")
    @Expose
    private String media;

    public SFArt() {
    }

    /**
     * Must read in the order writeToParcel writes, category then media, or the two values swap.
     */
    protected SFArt(Parcel in) {
        this.category = ((String) in.readValue((String.class.getClassLoader())));
        this.media = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getCategory() {
        return category;
    }

    public String getMedia() {
        return media;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(category);
        dest.writeValue(media);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFArt> CREATOR = new Creator<SFArt>() {
        @Override
        public SFArt createFromParcel(Parcel in) {
            return new SFArt(in);
        }

        @Override
        public SFArt[] newArray(int size) {
            return new SFArt[size];
        }
    };

    /**
     * Lists both fields by name, for logging.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("category", category)
                .append("media", media)
                .toString();
    }
}
