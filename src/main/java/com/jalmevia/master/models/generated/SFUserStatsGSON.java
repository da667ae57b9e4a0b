/*
 * Holds one user's scoring stats (points, place, fan count, rewards, check-ins and a fan-cam
 * gallery) as parsed by Gson from JSON whose keys match the field names, and carries them between
 * Android components as a Parcelable. Gson sets the fields by reflection, and the getters and
 * setters pass values through unchanged, with no checks or conversion. Parceling is a fixed-order
 * round trip: writeToParcel writes the gallery list and then each of the eleven other fields, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Any added field must go into both methods at the same position.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;

public class SFUserStatsGSON implements Parcelable{

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances;
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<SFUserStatsGSON> CREATOR = new Creator<SFUserStatsGSON>() {
        @Override
        public SFUserStatsGSON createFromParcel(Parcel in) {
            return new SFUserStatsGSON(in);
        }

        @Override
        public SFUserStatsGSON[] newArray(int size) {
            return new SFUserStatsGSON[size];
        }
    };
    /**
     * Stays null when the JSON has no fancamGallery key; the elements are untyped, so Gson fills
     * them with its generic maps, lists, strings, doubles or booleans.
     */
    @SerializedName("fancamGallery")
    @Expose
    private List<Object> fancamGallery = null;
    /**
     * Kept as text, as are the place, fan count and check-in values below; a caller that needs a
     * number must parse it and handle null or non-numeric text.
     */
    @SerializedName("pointsInt")
    @Expose
    private String pointsInt;
    @SerializedName("pointsFormatted")
    @Expose
    private String pointsFormatted;
    @SerializedName("placeInt")
    @Expose
    private String placeInt;
    @SerializedName("placeOrdinal")
    @Expose
    private String placeOrdinal;
    @SerializedName("placeCondensed")
    @Expose
    private String placeCondensed;
    @SerializedName("placeFormattedOrCondensed")
    @Expose
    private String placeFormattedOrCondensed;
    @SerializedName("fanCountInt")
    @Expose
    private String fanCountInt;
    @SerializedName("fanCountFormatted")
    @Expose
    private String fanCountFormatted;
    /**
     * Unlike its siblings this count is an Integer, so the JSON value must be numeric; it is null
     * when the key is absent.
     */
    @SerializedName("rewardCountInt")
    @Expose
    private Integer rewardCountInt;
    @SerializedName("rewardCountFormatted")
    @Expose
    private String rewardCountFormatted;
    @SerializedName("countCheckins")
    @Expose
    private String countCheckins;

    /**
     * Gson uses this constructor to create an instance before it sets the fields, so every field
     * starts out null.
     */
    public SFUserStatsGSON() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The gallery is always a
     * newly created ArrayList here, so an unparceled object never has a null gallery.
     */
    protected SFUserStatsGSON(Parcel in) {
        fancamGallery = new ArrayList<>();
        in.readList(fancamGallery, java.lang.Object.class.getClassLoader());
        pointsInt = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        pointsFormatted = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        placeInt = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        placeOrdinal = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        placeCondensed = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        placeFormattedOrCondensed = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        fanCountInt = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        fanCountFormatted = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        // The Integer cast matches the Integer written for rewardCountInt; every other read casts
        // to String because those fields were written as Strings.
        rewardCountInt = (java.lang.Integer) in.readValue(java.lang.Integer.class.getClassLoader());
        rewardCountFormatted = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        countCheckins = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getFancamGallery.
     */
    public SFUserStatsGSON(List<Object> fancamGallery, String pointsInt, String pointsFormatted, String placeInt, String placeOrdinal, String placeCondensed, String placeFormattedOrCondensed, String fanCountInt, String fanCountFormatted, Integer rewardCountInt, String rewardCountFormatted, String countCheckins) {
        this.fancamGallery = fancamGallery;
        this.pointsInt = pointsInt;
        this.pointsFormatted = pointsFormatted;
        this.placeInt = placeInt;
        this.placeOrdinal = placeOrdinal;
        this.placeCondensed = placeCondensed;
        this.placeFormattedOrCondensed = placeFormattedOrCondensed;
        this.fanCountInt = fanCountInt;
        this.fanCountFormatted = fanCountFormatted;
        this.rewardCountInt = rewardCountInt;
        this.rewardCountFormatted = rewardCountFormatted;
        this.countCheckins = countCheckins;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it are what writeToParcel later
     * writes.
     */
    public List<Object> getFancamGallery() {
        return fancamGallery;
    }

    public void setFancamGallery(List<Object> fancamGallery) {
        this.fancamGallery = fancamGallery;
    }

    public String getPointsInt() {
        return pointsInt;
    }

    public void setPointsInt(String pointsInt) {
        this.pointsInt = pointsInt;
    }

    public String getPointsFormatted() {
        return pointsFormatted;
    }

    public void setPointsFormatted(String pointsFormatted) {
        this.pointsFormatted = pointsFormatted;
    }

    public String getPlaceInt() {
        return placeInt;
    }

    public void setPlaceInt(String placeInt) {
        this.placeInt = placeInt;
    }

    public String getPlaceOrdinal() {
        return placeOrdinal;
    }

    public void setPlaceOrdinal(String placeOrdinal) {
        this.placeOrdinal = placeOrdinal;
    }

    public String getPlaceCondensed() {
        return placeCondensed;
    }

    public void setPlaceCondensed(String placeCondensed) {
        this.placeCondensed = placeCondensed;
    }

    public String getPlaceFormattedOrCondensed() {
        return placeFormattedOrCondensed;
    }

    public void setPlaceFormattedOrCondensed(String placeFormattedOrCondensed) {
        this.placeFormattedOrCondensed = placeFormattedOrCondensed;
    }

    public String getFanCountInt() {
        return fanCountInt;
    }

    public void setFanCountInt(String fanCountInt) {
        this.fanCountInt = fanCountInt;
    }

    public String getFanCountFormatted() {
        return fanCountFormatted;
    }

    public void setFanCountFormatted(String fanCountFormatted) {
        this.fanCountFormatted = fanCountFormatted;
    }

    public Integer getRewardCountInt() {
        return rewardCountInt;
    }

    public void setRewardCountInt(Integer rewardCountInt) {
        this.rewardCountInt = rewardCountInt;
    }

    public String getRewardCountFormatted() {
        return rewardCountFormatted;
    }

    public void setRewardCountFormatted(String rewardCountFormatted) {
        this.rewardCountFormatted = rewardCountFormatted;
    }

    public String getCountCheckins() {
        return countCheckins;
    }

    public void setCountCheckins(String countCheckins) {
        this.countCheckins = countCheckins;
    }

    @Override
    public String toString() {
        return new StrBuilder("")
                .append("fancamGallery", fancamGallery)
                .append("pointsInt", pointsInt).append("pointsFormatted", pointsFormatted)
                .append("placeInt", placeInt).append("placeOrdinal", placeOrdinal)
                .append("placeCondensed", placeCondensed)
                .append("placeFormattedOrCondensed", placeFormattedOrCondensed)
                .append("fanCountInt", fanCountInt)
                .append("fanCountFormatted", fanCountFormatted)
                .append("rewardCountInt", rewardCountInt)
                .append("rewardCountFormatted", rewardCountFormatted)
                .append("countCheckins", countCheckins).toString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
     * stays clear.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue puts a type tag before each value, so null fields and the Integer come back as
     * they were; flags is not used. This write order is the contract the Parcel constructor reads
     * by.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gallery elements must be values Parcel can write, such as strings, numbers, maps or
        // lists, or the write throws.
        dest.writeList(fancamGallery);
        dest.writeValue(pointsInt);
        dest.writeValue(pointsFormatted);
        dest.writeValue(placeInt);
        dest.writeValue(placeOrdinal);
        dest.writeValue(placeCondensed);
        dest.writeValue(placeFormattedOrCondensed);
        dest.writeValue(fanCountInt);
        dest.writeValue(fanCountFormatted);
        dest.writeValue(rewardCountInt);
        dest.writeValue(rewardCountFormatted);
        dest.writeValue(countCheckins);
    }
}
