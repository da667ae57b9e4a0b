/*
 * Wraps one HTML string that Gson decodes from the "html" key and carries it across Android
 * components as a Parcelable, writing and reading that single value through writeToParcel and the
 * Parcel constructor.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFPageGSON implements Parcelable
{

    @SerializedName("html")
    @Expose
    private String html;
    public final static Parcelable.Creator<SFPageGSON> CREATOR = new Creator<SFPageGSON>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SFPageGSON createFromParcel(Parcel in) {
            return new SFPageGSON(in);
        }

        public SFPageGSON[] newArray(int size) {
            return (new SFPageGSON[size]);
        }

    }
            ;

    /**
     * Reads back the one value writeToParcel wrote; a null html was written as a null marker and
     * comes back as null.
     */
    protected SFPageGSON(Parcel in) {
        this.html = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves html null for Gson to fill; if the JSON lacks the key, it stays null.
     */
    public SFPageGSON() {
    }

    public SFPageGSON(String html) {
        super();
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public String toString() {
        return new StrBuilder()
                .append("html", html)
                .toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(html);
    }

    public int describeContents() {
        return  0;
    }

}
