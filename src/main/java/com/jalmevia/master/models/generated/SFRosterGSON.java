/*
 * Carries one roster card decoded by Gson from JSON: its category, card identifier and name,
 * photo, and short and full biography text. It can pass between Android components as a
 * Parcelable. Gson sets the seven private String fields through their @SerializedName keys after
 * building the object with the no-argument constructor, and code can also use the full constructor
 * or the setters. writeToParcel and the Parcel constructor handle the fields in one fixed order,
 * so both must change together. toString renders every field for logs.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Every field is a nullable String. Gson leaves a field null when its key is absent, and that null
 * crosses a parcel unchanged.
 */
public class SFRosterGSON implements Parcelable {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * The identifier is kept as text, so a JSON number such as 42 arrives as "42" and is compared
     * as a string.
     */
    @SerializedName("card_id")
    @Expose
    private String cardId;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("short_bio")
    @Expose
    private String shortBio;
    @SerializedName("full_bio")
    @Expose
    private String fullBio;
    /**
     * The HTML is kept exactly as received. Nothing here parses, escapes or checks it against
     * full_bio.
     */
    @SerializedName("full_bio_html")
    @Expose
    private String fullBioHtml;

    /**
     * Reads the seven values in the same order writeToParcel writes them. Each readValue takes one
     * type tag plus its value, so a reordering on either side puts text in the wrong field.
     */
    protected SFRosterGSON(Parcel in) {
        categoryName = (String) in.readValue(String.class.getClassLoader());
        cardId = (String) in.readValue(String.class.getClassLoader());
        cardName = (String) in.readValue(String.class.getClassLoader());
        photo = (String) in.readValue(String.class.getClassLoader());
        shortBio = (String) in.readValue(String.class.getClassLoader());
        fullBio = (String) in.readValue(String.class.getClassLoader());
        fullBioHtml = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson needs this constructor to create an instance before it fills the fields reflectively.
     */
    public SFRosterGSON() {
    }

    /**
     * Sets all seven fields at once without JSON. The parameters follow field declaration order.
     */
    public SFRosterGSON(String categoryName, String cardId, String cardName, String photo, String shortBio, String fullBio, String fullBioHtml) {
        super();
        this.categoryName = categoryName;
        this.cardId = cardId;
        this.cardName = cardName;
        this.photo = photo;
        this.shortBio = shortBio;
        this.fullBio = fullBio;
        this.fullBioHtml = fullBioHtml;
    }

    /**
     * Android reads this static field by name to recreate an instance, and createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<SFRosterGSON> CREATOR = new Creator<SFRosterGSON>() {
        @Override
        public SFRosterGSON createFromParcel(Parcel in) {
            return new SFRosterGSON(in);
        }

        @Override
        public SFRosterGSON[] newArray(int size) {
            return new SFRosterGSON[size];
        }
    };

    /**
     * 
     * @return
     *     The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 
     * @param categoryName
     *     The category_name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 
     * @return
     *     The cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * 
     * @param cardId
     *     The card_id
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * 
     * @return
     *     The cardName
     */
    public String getCardName() {
        return cardName;
    }

    /**
     * 
     * @param cardName
     *     The card_name
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * 
     * @return
     *     The photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * 
     * @param photo
     *     The photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * 
     * @return
     *     The shortBio
     */
    public String getShortBio() {
        return shortBio;
    }

    /**
     * 
     * @param shortBio
     *     The short_bio
     */
    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    /**
     * 
     * @return
     *     The fullBio
     */
    public String getFullBio() {
        return fullBio;
    }

    /**
     * 
     * @param fullBio
     *     The full_bio
     */
    public void setFullBio(String fullBio) {
        this.fullBio = fullBio;
    }

    /**
     * 
     * @return
     *     The fullBioHtml
     */
    public String getFullBioHtml() {
        return fullBioHtml;
    }

    /**
     * 
     * @param fullBioHtml
     *     The full_bio_html
     */
    public void setFullBioHtml(String fullBioHtml) {
        this.fullBioHtml = fullBioHtml;
    }

    @Override
    public String toString() {
        // The default ToStringBuilder style yields the class name, an identity hash and name=value
        // pairs in brackets, with <null> for missing values.
        return new ToStringBuilder(this)
                .append("categoryName", categoryName)
                .append("cardId", cardId)
                .append("cardName", cardName)
                .append("photo", photo)
                .append("shortBio", shortBio)
                .append("fullBio", fullBio)
                .append("fullBioHtml", fullBioHtml)
                .toString();
    }

    /**
     * Zero means that no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the parcel layout that the Parcel constructor reads back. flags is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(categoryName);
        dest.writeValue(cardId);
        dest.writeValue(cardName);
        dest.writeValue(photo);
        dest.writeValue(shortBio);
        dest.writeValue(fullBio);
        dest.writeValue(fullBioHtml);
    }
}
