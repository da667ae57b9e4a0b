/*
 * Holds one reward prize decoded by Gson from a JSON object and lets Android pass it between
 * components as a Parcelable. Gson fills the private fields by the JSON keys in @SerializedName,
 * keeping most values as text even where they look numeric, while the full constructor and the
 * setters let code build or change an instance directly. writeToParcel and the Parcel constructor
 * move the same 22 fields in the same order, so a field added to one must go in at the same
 * position in the other or every later field is read from the wrong slot. CREATOR is the entry
 * point the Parcel machinery calls to rebuild an instance, and toString lists every field for
 * logging.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.SFRewardPrizeOption;
import com.jalmevia.master.models.SFRewardProgress;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Any field may be null. Gson leaves a field at its initial null when its key is missing from the
 * JSON, and writeValue and readValue carry a null through a parcel unchanged, so callers of the
 * getters must expect null.
 */
public class SFRewardPrizeGSON implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Stored as text because Gson's String adapter also accepts a JSON number: "points_needed":
     * 500 becomes "500", and any arithmetic needs an explicit parse by the caller.
     */
    @SerializedName("points_needed")
    @Expose
    private String pointsNeeded;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description_outside")
    @Expose
    private String descriptionOutside;
    @SerializedName("description_inside")
    @Expose
    private String descriptionInside;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("img_inside")
    @Expose
    private String imgInside;
    @SerializedName("img_inside_unlocked")
    @Expose
    private String imgInsideUnlocked;
    @SerializedName("available_int")
    @Expose
    private String availableInt;
    @SerializedName("limit_per")
    @Expose
    private String limitPer;
    @SerializedName("expires_tx")
    @Expose
    private String expiresTx;
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON token. By default that is
     * a Double for a number and a String for text, and callers must check the type before using
     * the value.
     */
    @SerializedName("expires_tx_unix")
    @Expose
    private Object expiresTxUnix;
    @SerializedName("prize_count")
    @Expose
    private String prizeCount;
    @SerializedName("is_redeemable")
    @Expose
    private String isRedeemable;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("points_needed_formatted")
    @Expose
    private String pointsNeededFormatted;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
    /**
     * The value is null when the JSON has no "options" key. After a parcel round trip it is an
     * empty list instead, because the reading constructor always allocates one.
     */
    @SerializedName("options")
    @Expose
    private List<SFRewardPrizeOption> options = null;
    /**
     * Nested object that Gson decodes with SFRewardProgress's own field mapping. It goes into a
     * parcel through writeValue, which records its type so that readValue can rebuild it.
     */
    @SerializedName("progress")
    @Expose
    private SFRewardProgress progress;
    @SerializedName("hearted")
    @Expose
    private String hearted;
    @SerializedName("hkey")
    @Expose
    private String hkey;
    @SerializedName("hvalue")
    @Expose
    private String hvalue;

    /**
     * Gson creates instances through this no-argument constructor and then sets fields
     * reflectively. Code that fills an object through the setters uses it too.
     */
    public SFRewardPrizeGSON() {
    }

    /**
     * Builds a populated instance without JSON. The arguments follow field declaration order, and
     * the options list and progress object are stored as given, not copied.
     */
    public SFRewardPrizeGSON(String id, String pointsNeeded, String title, String descriptionOutside, String descriptionInside, String img, String imgInside, String imgInsideUnlocked, String availableInt, String limitPer, String expiresTx, Object expiresTxUnix, String prizeCount, String isRedeemable, String description, String pointsNeededFormatted, String shareMessage, List<SFRewardPrizeOption> options, SFRewardProgress progress, String hearted, String hkey, String hvalue) {
        super();
        this.id = id;
        this.pointsNeeded = pointsNeeded;
        this.title = title;
        this.descriptionOutside = descriptionOutside;
        this.descriptionInside = descriptionInside;
        this.img = img;
        this.imgInside = imgInside;
        this.imgInsideUnlocked = imgInsideUnlocked;
        this.availableInt = availableInt;
        this.limitPer = limitPer;
        this.expiresTx = expiresTx;
        this.expiresTxUnix = expiresTxUnix;
        this.prizeCount = prizeCount;
        this.isRedeemable = isRedeemable;
        this.description = description;
        this.pointsNeededFormatted = pointsNeededFormatted;
        this.shareMessage = shareMessage;
        this.options = options;
        this.progress = progress;
        this.hearted = hearted;
        this.hkey = hkey;
        this.hvalue = hvalue;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Each readValue takes one type tag plus its
     * value, so if the two orders drift apart a String cast meets the wrong type or fields
     * silently swap contents.
     */
    protected SFRewardPrizeGSON(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        pointsNeeded = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        descriptionOutside = (String) in.readValue(String.class.getClassLoader());
        descriptionInside = (String) in.readValue(String.class.getClassLoader());
        img = (String) in.readValue(String.class.getClassLoader());
        imgInside = (String) in.readValue(String.class.getClassLoader());
        imgInsideUnlocked = (String) in.readValue(String.class.getClassLoader());
        availableInt = (String) in.readValue(String.class.getClassLoader());
        limitPer = (String) in.readValue(String.class.getClassLoader());
        expiresTx = (String) in.readValue(String.class.getClassLoader());
        // No cast here: the value comes back as whatever type was tagged when it was written, for
        // example a Double if Gson produced one.
        expiresTxUnix = in.readValue(Object.class.getClassLoader());
        prizeCount = (String) in.readValue(String.class.getClassLoader());
        isRedeemable = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        pointsNeededFormatted = (String) in.readValue(String.class.getClassLoader());
        shareMessage = (String) in.readValue(String.class.getClassLoader());
        // readList adds into an existing list, so one has to be there first
        options = new ArrayList<>();
        // If options was null at write time, writeList recorded a length of -1 and readList adds
        // nothing, so the list allocated just above stays empty.
        in.readList(options, SFRewardPrizeOption.class.getClassLoader());
        // The class loader passed in lets readValue locate SFRewardProgress when it rebuilds the
        // tagged object.
        progress = (SFRewardProgress) in.readValue(SFRewardProgress.class.getClassLoader());
        hearted = (String) in.readValue(String.class.getClassLoader());
        hkey = (String) in.readValue(String.class.getClassLoader());
        hvalue = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android finds this public static field by its name to recreate instances from a parcel.
     * createFromParcel hands the parcel to the protected constructor, which reads the fields in
     * write order.
     */
    public static final Creator<SFRewardPrizeGSON> CREATOR = new Creator<SFRewardPrizeGSON>() {
        @Override
        public SFRewardPrizeGSON createFromParcel(Parcel in) {
            return new SFRewardPrizeGSON(in);
        }

        // Lets the framework allocate a typed array for bulk reads, for example size 3 yields an
        // array of three null slots.
        @Override
        public SFRewardPrizeGSON[] newArray(int size) {
            return new SFRewardPrizeGSON[size];
        }
    };

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The pointsNeeded
     */
    public String getPointsNeeded() {
        return pointsNeeded;
    }

    /**
     * 
     * @param pointsNeeded
     *     The points_needed
     */
    public void setPointsNeeded(String pointsNeeded) {
        this.pointsNeeded = pointsNeeded;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The descriptionOutside
     */
    public String getDescriptionOutside() {
        return descriptionOutside;
    }

    /**
     * 
     * @param descriptionOutside
     *     The description_outside
     */
    public void setDescriptionOutside(String descriptionOutside) {
        this.descriptionOutside = descriptionOutside;
    }

    /**
     * 
     * @return
     *     The descriptionInside
     */
    public String getDescriptionInside() {
        return descriptionInside;
    }

    /**
     * 
     * @param descriptionInside
     *     The description_inside
     */
    public void setDescriptionInside(String descriptionInside) {
        this.descriptionInside = descriptionInside;
    }

    /**
     * 
     * @return
     *     The img
     */
    public String getImg() {
        return img;
    }

    /**
     * 
     * @param img
     *     The img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 
     * @return
     *     The imgInside
     */
    public String getImgInside() {
        return imgInside;
    }

    /**
     * 
     * @param imgInside
     *     The img_inside
     */
    public void setImgInside(String imgInside) {
        this.imgInside = imgInside;
    }

    /**
     * 
     * @return
     *     The imgInsideUnlocked
     */
    public String getImgInsideUnlocked() {
        return imgInsideUnlocked;
    }

    /**
     * 
     * @param imgInsideUnlocked
     *     The img_inside_unlocked
     */
    public void setImgInsideUnlocked(String imgInsideUnlocked) {
        this.imgInsideUnlocked = imgInsideUnlocked;
    }

    /**
     * 
     * @return
     *     The availableInt
     */
    public String getAvailableInt() {
        return availableInt;
    }

    /**
     * 
     * @param availableInt
     *     The available_int
     */
    public void setAvailableInt(String availableInt) {
        this.availableInt = availableInt;
    }

    /**
     * 
     * @return
     *     The limitPer
     */
    public String getLimitPer() {
        return limitPer;
    }

    /**
     * 
     * @param limitPer
     *     The limit_per
     */
    public void setLimitPer(String limitPer) {
        this.limitPer = limitPer;
    }

    /**
     * 
     * @return
     *     The expiresTx
     */
    public String getExpiresTx() {
        return expiresTx;
    }

    /**
     * 
     * @param expiresTx
     *     The expires_tx
     */
    public void setExpiresTx(String expiresTx) {
        this.expiresTx = expiresTx;
    }

    /**
     * 
     * @return
     *     The expiresTxUnix
     */
    public Object getExpiresTxUnix() {
        return expiresTxUnix;
    }

    /**
     * 
     * @param expiresTxUnix
     *     The expires_tx_unix
     */
    public void setExpiresTxUnix(Object expiresTxUnix) {
        this.expiresTxUnix = expiresTxUnix;
    }

    /**
     * 
     * @return
     *     The prizeCount
     */
    public String getPrizeCount() {
        return prizeCount;
    }

    /**
     * 
     * @param prizeCount
     *     The prize_count
     */
    public void setPrizeCount(String prizeCount) {
        this.prizeCount = prizeCount;
    }

    /**
     * 
     * @return
     *     The isRedeemable
     */
    public String getIsRedeemable() {
        return isRedeemable;
    }

    /**
     * 
     * @param isRedeemable
     *     The is_redeemable
     */
    public void setIsRedeemable(String isRedeemable) {
        this.isRedeemable = isRedeemable;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The pointsNeededFormatted
     */
    public String getPointsNeededFormatted() {
        return pointsNeededFormatted;
    }

    /**
     * 
     * @param pointsNeededFormatted
     *     The points_needed_formatted
     */
    public void setPointsNeededFormatted(String pointsNeededFormatted) {
        this.pointsNeededFormatted = pointsNeededFormatted;
    }

    /**
     * 
     * @return
     *     The shareMessage
     */
    public String getShareMessage() {
        return shareMessage;
    }

    /**
     * 
     * @param shareMessage
     *     The share_message
     */
    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * 
     * @return
     *     The options
     */
    public List<SFRewardPrizeOption> getOptions() {
        // Returns the stored list itself rather than a copy, so a caller that adds or removes
        // options changes this object and what its next writeToParcel writes.
        return options;
    }

    /**
     * 
     * @param options
     *     The options
     */
    public void setOptions(List<SFRewardPrizeOption> options) {
        // Keeps the caller's list reference. A null is accepted and survives until the object is
        // parcelled, where the receiving side gets an empty list.
        this.options = options;
    }

    /**
     * 
     * @return
     *     The progress
     */
    public SFRewardProgress getProgress() {
        return progress;
    }

    /**
     * 
     * @param progress
     *     The progress
     */
    public void setProgress(SFRewardProgress progress) {
        this.progress = progress;
    }

    /**
     * 
     * @return
     *     The hearted
     */
    public String getHearted() {
        return hearted;
    }

    /**
     * 
     * @param hearted
     *     The hearted
     */
    public void setHearted(String hearted) {
        this.hearted = hearted;
    }

    /**
     * 
     * @return
     *     The hkey
     */
    public String getHkey() {
        return hkey;
    }

    /**
     * 
     * @param hkey
     *     The hkey
     */
    public void setHkey(String hkey) {
        this.hkey = hkey;
    }

    /**
     * 
     * @return
     *     The hvalue
     */
    public String getHvalue() {
        return hvalue;
    }

    /**
     * 
     * @param hvalue
     *     The hvalue
     */
    public void setHvalue(String hvalue) {
        this.hvalue = hvalue;
    }

    @Override
    public String toString() {
        // ToStringBuilder's default style prints the class name, an identity hash and the
        // name=value pairs in brackets, showing <null> for null fields. options and progress are
        // rendered through their own toString.
        return new ToStringBuilder(this)
                .append("id", id)
                .append("pointsNeeded", pointsNeeded)
                .append("title", title)
                .append("descriptionOutside", descriptionOutside)
                .append("descriptionInside", descriptionInside)
                .append("img", img)
                .append("imgInside", imgInside)
                .append("imgInsideUnlocked", imgInsideUnlocked)
                .append("availableInt", availableInt)
                .append("limitPer", limitPer)
                .append("expiresTx", expiresTx)
                .append("expiresTxUnix", expiresTxUnix)
                .append("prizeCount", prizeCount)
                .append("isRedeemable", isRedeemable)
                .append("description", description)
                .append("pointsNeededFormatted", pointsNeededFormatted)
                .append("shareMessage", shareMessage)
                .append("options", options)
                .append("progress", progress)
                .append("hearted", hearted)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the contract with the Parcel constructor. flags is not
     * consulted, so the output is the same whether or not the object is a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(pointsNeeded);
        dest.writeValue(title);
        dest.writeValue(descriptionOutside);
        dest.writeValue(descriptionInside);
        dest.writeValue(img);
        dest.writeValue(imgInside);
        dest.writeValue(imgInsideUnlocked);
        dest.writeValue(availableInt);
        dest.writeValue(limitPer);
        dest.writeValue(expiresTx);
        // writeValue tags the runtime type that Gson chose, so the reading side restores a Double
        // as a Double and a String as a String.
        dest.writeValue(expiresTxUnix);
        dest.writeValue(prizeCount);
        dest.writeValue(isRedeemable);
        dest.writeValue(description);
        dest.writeValue(pointsNeededFormatted);
        dest.writeValue(shareMessage);
        // writeList writes the size and then each element through writeValue, which is why the
        // reader pairs it with readList and SFRewardPrizeOption's class loader.
        dest.writeList(options);
        dest.writeValue(progress);
        dest.writeValue(hearted);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }
}
