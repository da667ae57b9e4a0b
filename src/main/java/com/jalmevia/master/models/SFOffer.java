/*
 * Data holder for one offer. Gson fills the eight string fields from their JSON keys, and only
 * getters expose them. The Parcelable methods write the fields to a parcel and read them back, so
 * an offer can pass between components. Apart from Gson and the Parcel constructor, nothing sets a
 * field, so the rest of the code can only read an offer. The Parcel constructor and writeToParcel
 * share one fixed field order, and that order is the only contract between them.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Offer shown by SFOffersAdapter and the home feed. Both heart it and look the hearted state up by
 * hvalue. SFOffersAdapter needs expires_formatted to be present.
 */
public class SFOffer implements Parcelable {

    @SerializedName("oid")
    @Expose
    private String oid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("expires_formatted")
    @Expose
    private String expiresFormatted;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
    @SerializedName("hkey")
    @Expose
    private String hkey;
    @SerializedName("hvalue")
    @Expose
    private String hvalue;

    public SFOffer() {
    }

    /**
     * Reads the eight values in exactly the order writeToParcel wrote them, oid first and hvalue
     * last. Every slot is a String, so swapping two lines would not throw; it would silently put,
     * for example, the title into description.
     */
    protected SFOffer(Parcel in) {
        this.oid = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.img = ((String) in.readValue((String.class.getClassLoader())));
        this.expiresFormatted = ((String) in.readValue((String.class.getClassLoader())));
        this.shareMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.hkey = ((String) in.readValue((String.class.getClassLoader())));
        this.hvalue = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getOid() {
        return oid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getExpiresFormatted() {
        return expiresFormatted;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getHkey() {
        return hkey;
    }

    public String getHvalue() {
        return hvalue;
    }

    /**
     * writeValue tags each value with its type, so null fields are written and read back as null
     * instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(oid);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(img);
        dest.writeValue(expiresFormatted);
        dest.writeValue(shareMessage);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFOffer> CREATOR = new Creator<SFOffer>() {
        @Override
        public SFOffer createFromParcel(Parcel in) {
            return new SFOffer(in);
        }

        @Override
        public SFOffer[] newArray(int size) {
            return new SFOffer[size];
        }
    };

    /**
     * Lists all eight fields by name for logging.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("oid", oid)
                .append("title", title)
                .append("description", description)
                .append("img", img)
                .append("expiresFormatted", expiresFormatted)
                .append("shareMessage", shareMessage)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }
}
