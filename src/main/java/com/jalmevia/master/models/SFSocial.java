/*
 * Read-only holder for one social post. Gson fills seven string fields from their JSON keys,
 * getters hand them out, and the Parcelable methods move the post between components.
 * writeToParcel and the Parcel constructor must list the fields in the same order, userName
 * through tx.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Social feed post shown by SFSocialFeedAdapter. tx is "yyyy-MM-dd HH:mm:ss".
 */
public class SFSocial implements Parcelable {

    /**
     * user_name and user are separate keys. Both are kept exactly as received, and nothing here
     * links one to the other.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("social_network")
    @Expose
    private String socialNetwork;
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;
    @SerializedName("user_img")
    @Expose
    private String userImg;
    @SerializedName("tx")
    @Expose
    private String tx;

    public SFSocial() {
    }

    /**
     * The order must mirror writeToParcel. tx is read last and stays a raw string; no date parsing
     * happens here.
     */
    protected SFSocial(Parcel in) {
        this.userName = ((String) in.readValue((String.class.getClassLoader())));
        this.user = ((String) in.readValue((String.class.getClassLoader())));
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.socialNetwork = ((String) in.readValue((String.class.getClassLoader())));
        this.mediaUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.userImg = ((String) in.readValue((String.class.getClassLoader())));
        this.tx = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getUserName() {
        return userName;
    }

    public String getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getTx() {
        return tx;
    }

    /**
     * Nulls are written with a type tag and come back as null, so a key missing from the JSON is
     * still absent after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userName);
        dest.writeValue(user);
        dest.writeValue(text);
        dest.writeValue(socialNetwork);
        dest.writeValue(mediaUrl);
        dest.writeValue(userImg);
        dest.writeValue(tx);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFSocial> CREATOR = new Creator<SFSocial>() {
        @Override
        public SFSocial createFromParcel(Parcel in) {
            return new SFSocial(in);
        }

        @Override
        public SFSocial[] newArray(int size) {
            return new SFSocial[size];
        }
    };

    /**
     * Debug text that names all seven fields; ToStringBuilder prints a null field as <null>.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("userName", userName)
                .append("user", user)
                .append("text", text)
                .append("socialNetwork", socialNetwork)
                .append("mediaUrl", mediaUrl)
                .append("userImg", userImg)
                .append("tx", tx)
                .toString();
    }
}
