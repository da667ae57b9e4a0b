/*
 * Holds one leaderboard row: uid, points as raw and as formatted text, tx, username and two
 * profile picture values. Gson fills it from the snake_case JSON keys, and it is parcelable for
 * passing between Android components. writeToParcel and the protected Parcel constructor must walk
 * the seven fields in the same order, and CREATOR is how Android reaches that constructor. Both
 * point values are kept as text, so sorting or arithmetic needs an explicit parse by the caller:
 * as strings, "1200" sorts before "900".
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Leaderboard response object
 * 
 */
public class SFLeaderGSON implements Parcelable
{

    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * Raw total as sent in the JSON; the formatted value beside it is a separate key and is not
     * derived from this one here.
     */
    @SerializedName("total_points")
    @Expose
    private String totalPoints;
    @SerializedName("total_points_formatted")
    @Expose
    private String totalPointsFormatted;
    @SerializedName("tx")
    @Expose
    private String tx;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("profile_pic_cropped")
    @Expose
    private String profilePicCropped;
    /**
     * Public static and named CREATOR because Android looks the field up by that name when
     * unparcelling.
     */
    public final static Parcelable.Creator<SFLeaderGSON> CREATOR = new Creator<SFLeaderGSON>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SFLeaderGSON createFromParcel(Parcel in) {
            return new SFLeaderGSON(in);
        }

        public SFLeaderGSON[] newArray(int size) {
            return (new SFLeaderGSON[size]);
        }

    }
    ;

    /**
     * The order of these seven reads must match the writes in writeToParcel exactly; a swap passes
     * silently, since every field is a String.
     */
    protected SFLeaderGSON(Parcel in) {
        this.uid = ((String) in.readValue((String.class.getClassLoader())));
        this.totalPoints = ((String) in.readValue((String.class.getClassLoader())));
        this.totalPointsFormatted = ((String) in.readValue((String.class.getClassLoader())));
        this.tx = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePic = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePicCropped = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No-argument form for Gson; keys missing from the response leave their fields null.
     */
    public SFLeaderGSON() {
    }

    /**
     * Stores the arguments as given, with no checks, so nulls and empty strings pass straight
     * through to the getters and to the parcel.
     */
    public SFLeaderGSON(String uid, String totalPoints, String totalPointsFormatted, String tx, String username, String profilePic, String profilePicCropped) {
        super();
        this.uid = uid;
        this.totalPoints = totalPoints;
        this.totalPointsFormatted = totalPointsFormatted;
        this.tx = tx;
        this.username = username;
        this.profilePic = profilePic;
        this.profilePicCropped = profilePicCropped;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalPointsFormatted() {
        return totalPointsFormatted;
    }

    public void setTotalPointsFormatted(String totalPointsFormatted) {
        this.totalPointsFormatted = totalPointsFormatted;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePicCropped() {
        return profilePicCropped;
    }

    public void setProfilePicCropped(String profilePicCropped) {
        this.profilePicCropped = profilePicCropped;
    }

    /**
     * Output lists all seven fields, profile picture values included, in the order declared.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("uid", uid)
            .append("totalPoints", totalPoints)
            .append("totalPointsFormatted", totalPointsFormatted)
            .append("tx", tx)
            .append("username", username)
            .append("profilePic", profilePic)
            .append("profilePicCropped", profilePicCropped)
            .toString();
    }

    /**
     * Each writeValue prefixes its value with a type tag, which lets the constructor use readValue
     * and restore nulls intact; keep this order matched to the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(totalPoints);
        dest.writeValue(totalPointsFormatted);
        dest.writeValue(tx);
        dest.writeValue(username);
        dest.writeValue(profilePic);
        dest.writeValue(profilePicCropped);
    }

    /**
     * Zero, since the parcel carries only strings and no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
