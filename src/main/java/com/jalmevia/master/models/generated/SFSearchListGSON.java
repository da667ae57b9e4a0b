/*
 * Represents one user entry in a search result as decoded by Gson: an id, a username and a cropped
 * profile picture value. It can be passed between Android components as a Parcelable. The three
 * String fields are written and read back in the same fixed order by writeToParcel and the Parcel
 * constructor, so changes to one must be mirrored in the other.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFSearchListGSON implements Parcelable {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_pic_cropped")
    @Expose
    private String profilePicCropped;

    /**
     * Reads uid, username and profilePicCropped in the same order as writeToParcel, one
     * type-tagged value each.
     */
    protected SFSearchListGSON(Parcel in) {
        uid = (String) in.readValue(String.class.getClassLoader());
        username = (String) in.readValue(String.class.getClassLoader());
        profilePicCropped = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson uses this no-argument constructor to create an instance before it sets the fields.
     */
    public SFSearchListGSON() {
    }

    public SFSearchListGSON(String uid, String username, String profilePicCropped) {
        super();
        this.uid = uid;
        this.username = username;
        this.profilePicCropped = profilePicCropped;
    }

    /**
     * Android looks up this field by name to rebuild instances, and newArray serves typed array
     * allocation.
     */
    public static final Creator<SFSearchListGSON> CREATOR = new Creator<SFSearchListGSON>() {
        @Override
        public SFSearchListGSON createFromParcel(Parcel in) {
            return new SFSearchListGSON(in);
        }

        @Override
        public SFSearchListGSON[] newArray(int size) {
            return new SFSearchListGSON[size];
        }
    };

    /**
     * 
     * @return
     *     The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 
     * @param uid
     *     The uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 
     * @return
     *     The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 
     * @return
     *     The profilePicCropped
     */
    public String getProfilePicCropped() {
        return profilePicCropped;
    }

    /**
     * 
     * @param profilePicCropped
     *     The profile_pic_cropped
     */
    public void setProfilePicCropped(String profilePicCropped) {
        this.profilePicCropped = profilePicCropped;
    }

    @Override
    public String toString() {
        return new StrBuilder()
                .append("uid", uid)
                .append("username", username)
                .append("profilePicCropped", profilePicCropped)
                .toString();
    }

    /**
     * Zero means that no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay uid, username, profilePicCropped to match the reading constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(username);
        dest.writeValue(profilePicCropped);
    }
}
