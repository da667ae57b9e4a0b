/*
 * Holds one advertisement record of nine strings that Gson reads from JSON. The keys ad_type and
 * media_type land in adType and mediaType, and the other keys match the field names. The same nine
 * values travel between Android components through a Parcel: writeToParcel writes them in
 * declaration order, and the protected constructor, called by CREATOR, reads them back in that
 * order. The nine-argument constructor takes its parameters in that same order, so callers
 * building an ad by hand must pass type first and hvalue last.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFAdvertisementGSON  implements Parcelable {
    /**
     * All nine fields are plain strings with no checking, and Gson leaves a field null when its
     * key is absent from the JSON.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("cellname")
    private String cellname;
    @Expose
    @SerializedName("ad_type")
    private String adType;
    @Expose
    @SerializedName("media_type")
    private String mediaType;
    @Expose
    @SerializedName("media")
    private String media;
    /**
     * Stored as given; nothing here checks that it parses as a URL.
     */
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("hkey")
    private String hkey;
    @Expose
    @SerializedName("hvalue")
    private String hvalue;

    /**
     * Each readValue must pair with the writeValue at the same position in writeToParcel. With
     * nine string fields, a shifted order would move, say, url into media without any error.
     */
    protected SFAdvertisementGSON(Parcel in) {
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.module = ((String) in.readValue((String.class.getClassLoader())));
        this.cellname = ((String) in.readValue((String.class.getClassLoader())));
        this.adType = ((String) in.readValue((String.class.getClassLoader())));
        this.mediaType = ((String) in.readValue((String.class.getClassLoader())));
        this.media = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.hkey = ((String) in.readValue((String.class.getClassLoader())));
        this.hvalue = ((String) in.readValue((String.class.getClassLoader())));
    }

    public  SFAdvertisementGSON() {
    }

    /**
     * Parameter order mirrors the parcel order, and all parameters share the String type, so the
     * compiler will not catch swapped arguments.
     */
    public  SFAdvertisementGSON(String type, String module, String cellname, String adType, String mediaType, String media, String url, String hkey, String hvalue) {
        this.type = type;
        this.module = module;
        this.cellname = cellname;
        this.adType = adType;
        this.mediaType = mediaType;
        this.media = media;
        this.url = url;
        this.hkey = hkey;
        this.hvalue = hvalue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getCellname() {
        return cellname;
    }

    public void setCellname(String cellname) {
        this.cellname = cellname;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHkey() {
        return hkey;
    }

    public void setHkey(String hkey) {
        this.hkey = hkey;
    }

    public String getHvalue() {
        return hvalue;
    }

    public void setHvalue(String hvalue) {
        this.hvalue = hvalue;
    }

    //region DEBUG
    @Override
    public String toString() {
        return new StrBuilder()
                .append("type", type)
                .append("module", module)
                .append("cellname", cellname)
                .append("adType", adType)
                .append("mediaType", mediaType)
                .append("media", media)
                .append("url", url)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }

    //endregion DEBUG

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a type tag plus the value for each field, so null fields survive the round trip.
        dest.writeValue(type);
        dest.writeValue(module);
        dest.writeValue(cellname);
        dest.writeValue(adType);
        dest.writeValue(mediaType);
        dest.writeValue(media);
        dest.writeValue(url);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * CREATOR is the public static final name that Android's unparceling looks up; newArray just
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<SFAdvertisementGSON> CREATOR = new Parcelable.Creator<SFAdvertisementGSON>() {
        @Override
        public SFAdvertisementGSON createFromParcel(Parcel in) {
            return new SFAdvertisementGSON(in);
        }

        @Override
        public SFAdvertisementGSON[] newArray(int size) {
            return new SFAdvertisementGSON[size];
        }
    };
}
