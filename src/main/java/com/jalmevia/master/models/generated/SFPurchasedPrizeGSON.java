/*
 * Holds one record that Gson decodes from keys such as "ps_title" and "used_tx_formatted", and
 * makes it Parcelable so it can be put into a Bundle or Intent. Gson populates the seven String
 * fields. writeToParcel flattens them in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFPurchasedPrizeGSON implements Parcelable
{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ps_title")
    @Expose
    private String psTitle;
    /**
     * Stays a String even when the JSON sends a number or boolean, because Gson's String adapter
     * accepts those tokens and stores their text; for example, true becomes "true". Any test on it
     * must compare or parse that text.
     */
    @SerializedName("used")
    @Expose
    private String used;
    @SerializedName("used_tx")
    @Expose
    private String usedTx;
    @SerializedName("tx")
    @Expose
    private String tx;
    @SerializedName("purchased_tx_formatted")
    @Expose
    private String purchasedTxFormatted;
    @SerializedName("used_tx_formatted")
    @Expose
    private String usedTxFormatted;
    /**
     * Android finds this field by the name CREATOR. Its method delegates to the protected Parcel
     * constructor, so the reading logic lives in one place.
     */
    public final static Parcelable.Creator<SFPurchasedPrizeGSON> CREATOR = new Creator<SFPurchasedPrizeGSON>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SFPurchasedPrizeGSON createFromParcel(Parcel in) {
            return new SFPurchasedPrizeGSON(in);
        }

        public SFPurchasedPrizeGSON[] newArray(int size) {
            return (new SFPurchasedPrizeGSON[size]);
        }

    }
            ;

    /**
     * Reads the seven values in the order id, psTitle, used, usedTx, tx, purchasedTxFormatted,
     * usedTxFormatted, matching writeToParcel. Swapping two reads, say used and usedTx, would
     * silently exchange their contents, because both are Strings and no cast fails.
     */
    protected SFPurchasedPrizeGSON(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.psTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.used = ((String) in.readValue((String.class.getClassLoader())));
        this.usedTx = ((String) in.readValue((String.class.getClassLoader())));
        this.tx = ((String) in.readValue((String.class.getClassLoader())));
        this.purchasedTxFormatted = ((String) in.readValue((String.class.getClassLoader())));
        this.usedTxFormatted = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves all fields null for Gson to fill; keys missing from the JSON stay null.
     */
    public SFPurchasedPrizeGSON() {
    }

    public SFPurchasedPrizeGSON(String id, String psTitle, String used, String usedTx, String tx, String purchasedTxFormatted, String usedTxFormatted) {
        super();
        this.id = id;
        this.psTitle = psTitle;
        this.used = used;
        this.usedTx = usedTx;
        this.tx = tx;
        this.purchasedTxFormatted = purchasedTxFormatted;
        this.usedTxFormatted = usedTxFormatted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPsTitle() {
        return psTitle;
    }

    public void setPsTitle(String psTitle) {
        this.psTitle = psTitle;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getUsedTx() {
        return usedTx;
    }

    public void setUsedTx(String usedTx) {
        this.usedTx = usedTx;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getPurchasedTxFormatted() {
        return purchasedTxFormatted;
    }

    public void setPurchasedTxFormatted(String purchasedTxFormatted) {
        this.purchasedTxFormatted = purchasedTxFormatted;
    }

    public String getUsedTxFormatted() {
        return usedTxFormatted;
    }

    public void setUsedTxFormatted(String usedTxFormatted) {
        this.usedTxFormatted = usedTxFormatted;
    }

    @Override
    public String toString() {
        return new StrBuilder()
                .append("id", id)
                .append("psTitle", psTitle)
                .append("used", used)
                .append("usedTx", usedTx)
                .append("tx", tx)
                .append("purchasedTxFormatted", purchasedTxFormatted)
                .append("usedTxFormatted", usedTxFormatted)
                .toString();
    }

    /**
     * Each writeValue records a type tag with the value, so null fields are written and later read
     * back as null rather than as empty strings.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(psTitle);
        dest.writeValue(used);
        dest.writeValue(usedTx);
        dest.writeValue(tx);
        dest.writeValue(purchasedTxFormatted);
        dest.writeValue(usedTxFormatted);
    }

    /**
     * No file descriptors are written, so the flag stays 0.
     */
    public int describeContents() {
        return 0;
    }

}
