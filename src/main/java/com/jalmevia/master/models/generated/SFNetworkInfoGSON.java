/*
 * Holds per-network settings: an identifier, two colors, home screen video and image, a login
 * image, and sso values with sign-in and sign-out urls, all as Strings that Gson maps from the
 * annotated JSON keys. It is parcelable: writeToParcel writes the nine fields in declared order
 * and the protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. Nothing here validates or converts a value, so colors, urls and the sso value reach
 * callers as the server sent them.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Network info response object
 * 
 */
public class SFNetworkInfoGSON implements Parcelable
{

    @SerializedName("fb_id")
    @Expose
    private String fbId;
    /**
     * Color as text; converting it with android.graphics.Color.parseColor is left to callers and
     * throws IllegalArgumentException on a value it cannot parse.
     */
    @SerializedName("primary_color")
    @Expose
    private String primaryColor;
    @SerializedName("secondary_color")
    @Expose
    private String secondaryColor;
    @SerializedName("homescreen_video")
    @Expose
    private String homescreenVideo;
    @SerializedName("homescreen_image")
    @Expose
    private String homescreenImage;
    @SerializedName("login_image")
    @Expose
    private String loginImage;
    /**
     * Stored as a String, not a boolean, so any check of it compares text exactly as received.
     */
    @SerializedName("sso")
    @Expose
    private String sso;
    /**
     * Sign-in and sign-out urls are separate keys; either may be null when the response omits it.
     */
    @SerializedName("sso_sign_in_url")
    @Expose
    private String ssoSignInUrl;
    @SerializedName("sso_sign_out_url")
    @Expose
    private String ssoSignOutUrl;
    /**
     * The name CREATOR is how Android finds this factory when unparcelling.
     */
    public final static Parcelable.Creator<SFNetworkInfoGSON> CREATOR = new Creator<SFNetworkInfoGSON>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SFNetworkInfoGSON createFromParcel(Parcel in) {
            return new SFNetworkInfoGSON(in);
        }

        public SFNetworkInfoGSON[] newArray(int size) {
            return (new SFNetworkInfoGSON[size]);
        }

    }
    ;

    /**
     * Nine reads in the same order as writeToParcel's writes; since all are Strings, a misordering
     * would shift values between fields without any exception.
     */
    protected SFNetworkInfoGSON(Parcel in) {
        this.fbId = ((String) in.readValue((String.class.getClassLoader())));
        this.primaryColor = ((String) in.readValue((String.class.getClassLoader())));
        this.secondaryColor = ((String) in.readValue((String.class.getClassLoader())));
        this.homescreenVideo = ((String) in.readValue((String.class.getClassLoader())));
        this.homescreenImage = ((String) in.readValue((String.class.getClassLoader())));
        this.loginImage = ((String) in.readValue((String.class.getClassLoader())));
        this.sso = ((String) in.readValue((String.class.getClassLoader())));
        this.ssoSignInUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.ssoSignOutUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Used by Gson; keys absent from the response leave their fields null.
     */
    public SFNetworkInfoGSON() {
    }

    /**
     * Nine positional String arguments stored unchecked, so the order must match the parameter
     * list exactly, for example ssoSignInUrl before ssoSignOutUrl.
     */
    public SFNetworkInfoGSON(String fbId, String primaryColor, String secondaryColor, String homescreenVideo, String homescreenImage, String loginImage, String sso, String ssoSignInUrl, String ssoSignOutUrl) {
        super();
        this.fbId = fbId;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.homescreenVideo = homescreenVideo;
        this.homescreenImage = homescreenImage;
        this.loginImage = loginImage;
        this.sso = sso;
        this.ssoSignInUrl = ssoSignInUrl;
        this.ssoSignOutUrl = ssoSignOutUrl;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getHomescreenVideo() {
        return homescreenVideo;
    }

    public void setHomescreenVideo(String homescreenVideo) {
        this.homescreenVideo = homescreenVideo;
    }

    public String getHomescreenImage() {
        return homescreenImage;
    }

    public void setHomescreenImage(String homescreenImage) {
        this.homescreenImage = homescreenImage;
    }

    public String getLoginImage() {
        return loginImage;
    }

    public void setLoginImage(String loginImage) {
        this.loginImage = loginImage;
    }

    public String getSso() {
        return sso;
    }

    public void setSso(String sso) {
        this.sso = sso;
    }

    public String getSsoSignInUrl() {
        return ssoSignInUrl;
    }

    public void setSsoSignInUrl(String ssoSignInUrl) {
        this.ssoSignInUrl = ssoSignInUrl;
    }

    public String getSsoSignOutUrl() {
        return ssoSignOutUrl;
    }

    public void setSsoSignOutUrl(String ssoSignOutUrl) {
        this.ssoSignOutUrl = ssoSignOutUrl;
    }

    /**
     * Prints every field, urls included, as class name, identity hash and bracketed name=value
     * pairs.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("fbId", fbId)
            .append("primaryColor", primaryColor)
            .append("secondaryColor", secondaryColor)
            .append("homescreenVideo", homescreenVideo)
            .append("homescreenImage", homescreenImage)
            .append("loginImage", loginImage)
            .append("sso", sso)
            .append("ssoSignInUrl", ssoSignInUrl)
            .append("ssoSignOutUrl", ssoSignOutUrl)
            .toString();
    }

    /**
     * writeValue tags each value with its type, letting readValue restore nulls; keep this order
     * matched to the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fbId);
        dest.writeValue(primaryColor);
        dest.writeValue(secondaryColor);
        dest.writeValue(homescreenVideo);
        dest.writeValue(homescreenImage);
        dest.writeValue(loginImage);
        dest.writeValue(sso);
        dest.writeValue(ssoSignInUrl);
        dest.writeValue(ssoSignOutUrl);
    }

    /**
     * Zero, because the parcel carries only strings and no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
