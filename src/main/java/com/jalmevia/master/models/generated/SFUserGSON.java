/*
 * Holds one user's profile as eleven strings that Gson fills, exposes them through getters only,
 * and parcels them so the profile can move between screens. The Parcel constructor and
 * writeToParcel use one fixed order, uid first and profilePicMedium last. A subclass that adds
 * state must read and write its own fields after both.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * User profile fields. uid, username, profile_pic and profile_pic_cropped use the same keys as
 * SFLeaderGSON, since both are sent to the profile screen as "EXTRA_OTHER_USER".
 */
public class SFUserGSON implements Parcelable {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * The four picture strings are stored side by side. None is derived from another here, so each
     * may be null on its own.
     */
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("profile_pic_cropped")
    @Expose
    private String profilePicCropped;
    @SerializedName("profile_pic_small")
    @Expose
    private String profilePicSmall;
    @SerializedName("profile_pic_medium")
    @Expose
    private String profilePicMedium;

    /**
     * Returns the base type. A subclass sent through a parcel needs its own CREATOR to come back
     * as itself.
     */
    public final static Parcelable.Creator<SFUserGSON> CREATOR = new Creator<SFUserGSON>() {

        public SFUserGSON createFromParcel(Parcel in) {
            return new SFUserGSON(in);
        }

        public SFUserGSON[] newArray(int size) {
            return (new SFUserGSON[size]);
        }

    };

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SFUserGSON(Parcel in) {
        // All slots are Strings, so reading in a different order from writeToParcel would not
        // fail. It would mix fields, for example putting name into username.
        this.uid = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.phone = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.zip = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePic = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePicCropped = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePicSmall = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePicMedium = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null until Gson fills it.
     */
    public SFUserGSON() {
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getProfilePicCropped() {
        return profilePicCropped;
    }

    public String getProfilePicSmall() {
        return profilePicSmall;
    }

    public String getProfilePicMedium() {
        return profilePicMedium;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one tagged value per field, nulls included, so the reader can restore an absent
        // field as null.
        dest.writeValue(uid);
        dest.writeValue(username);
        dest.writeValue(name);
        dest.writeValue(email);
        dest.writeValue(phone);
        dest.writeValue(address);
        dest.writeValue(zip);
        dest.writeValue(profilePic);
        dest.writeValue(profilePicCropped);
        dest.writeValue(profilePicSmall);
        dest.writeValue(profilePicMedium);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes all eleven fields, contact details too; null fields are printed as <null>.
        return new ToStringBuilder(this)
                .append("uid", uid)
                .append("username", username)
                .append("name", name)
                .append("email", email)
                .append("phone", phone)
                .append("address", address)
                .append("zip", zip)
                .append("profilePic", profilePic)
                .append("profilePicCropped", profilePicCropped)
                .append("profilePicSmall", profilePicSmall)
                .append("profilePicMedium", profilePicMedium)
                .toString();
    }
}
