/*
 * Holds one list item, made of display text, a url, an image url and an image type, as strings
 * that Gson maps from the keys in the annotations, and carries it across Android component
 * boundaries as a Parcelable. writeToParcel writes the four fields and the Parcel constructor
 * reads them back in the same fixed order, with CREATOR linking Android's unparcelling to that
 * constructor.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFListGSON implements Parcelable
{

    @SerializedName("display")
    @Expose
    private String display;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("image_type")
    @Expose
    private String imageType;
    /**
     * Android finds this by its exact name; newArray yields an array of nulls.
     */
    public final static Parcelable.Creator<SFListGSON> CREATOR = new Creator<SFListGSON>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SFListGSON createFromParcel(Parcel in) {
            return new SFListGSON(in);
        }

        public SFListGSON[] newArray(int size) {
            return (new SFListGSON[size]);
        }

    }
    ;

    /**
     * Reads display, url, imageUrl, imageType in the order writeToParcel wrote them; adding a
     * field means adding it at the same position in both places.
     */
    protected SFListGSON(Parcel in) {
        this.display = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.imageType = ((String) in.readValue((String.class.getClassLoader())));
    }

    public SFListGSON() {
    }

    /**
     * Positional arguments are all Strings, so swapping url and imageUrl compiles without error.
     */
    public SFListGSON(String display, String url, String imageUrl, String imageType) {
        super();
        this.display = display;
        this.url = url;
        this.imageUrl = imageUrl;
        this.imageType = imageType;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String toString() {
        return new ToStringBuilder(this)
            .append("display", display)
            .append("url", url)
            .append("imageUrl", imageUrl)
            .append("imageType", imageType)
            .toString();
    }

    /**
     * writeValue tags each value with its type, so nulls survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(display);
        dest.writeValue(url);
        dest.writeValue(imageUrl);
        dest.writeValue(imageType);
    }

    public int describeContents() {
        return  0;
    }

}
