/*
 * Holds a media type and media URL pair that Gson reads from JSON and Android's Parcel copies
 * between components. Both constructors and writeToParcel handle the two fields in the same order.
 * toString builds its output by hand in a bracketed name=value form.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SFFrameGSON implements Parcelable {

    /**
     * A key missing from the JSON leaves its field null, because the no-args constructor sets
     * nothing.
     */
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;

    public final static Parcelable.Creator<SFFrameGSON> CREATOR = new Creator<SFFrameGSON>() {


        public SFFrameGSON createFromParcel(Parcel in) {
            return new SFFrameGSON(in);
        }

        public SFFrameGSON[] newArray(int size) {
            return (new SFFrameGSON[size]);
        }

    };

    /**
     * Reads mediaType and then mediaUrl, mirroring writeToParcel. Reversing either side would swap
     * the two values.
     */
    protected SFFrameGSON(Parcel in) {
        this.mediaType = ((String) in.readValue((String.class.getClassLoader())));
        this.mediaUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public SFFrameGSON() {
    }

    /**
     * Assigns both strings unchecked.
     */
    public SFFrameGSON(String mediaType, String mediaUrl) {
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * A null field is written as a tagged null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mediaType);
        dest.writeValue(mediaUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a string with the fully qualified class name, '@', an identity hash in hex, and
     * bracketed pairs, printing <null> for null. For example, mediaType "image" and a null
     * mediaUrl give
     * com.jalmevia.master.models.generated.SFFrameGSON@1a2b3c[mediaType=image,mediaUrl=<null>],
     * where the hash varies per object.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        // identityHashCode ignores any hashCode override, so the hex part identifies this object
        // instance and not its field values.
        sb.append(SFFrameGSON.class.getName())
                .append('@')
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append('[');
        sb.append("mediaType")
                .append('=')
                .append(((this.mediaType == null) ? "<null>" : this.mediaType))
                .append(',');
        sb.append("mediaUrl")
                .append('=')
                .append(((this.mediaUrl == null) ? "<null>" : this.mediaUrl))
                .append(',');
        // close the bracket in place of the trailing separator
        if (sb.charAt((sb.length() - 1)) == ',') {
            sb.setCharAt((sb.length() - 1), ']');
        } else {
            // This branch is taken only when the builder does not end with a comma; it appends the
            // closing bracket instead of replacing a character.
            sb.append(']');
        }
        return sb.toString();
    }

}
