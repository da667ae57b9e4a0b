/*
 * Holds one reward record that Gson decodes from JSON keys such as "receive_text", "qr_hash" and
 * "expires_unix", and makes it Parcelable. All twenty-three mapped fields are Strings, so numeric
 * or boolean JSON values arrive as text. Gson fills the fields through the no-arg constructor,
 * while the full constructor sets them all at once. writeToParcel and the protected Parcel
 * constructor, reached through CREATOR, flatten and restore them in one fixed order. The
 * SFRewardProgress import is used only as a constructor parameter type.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.SFRewardProgress;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFRewardAwardGSON implements Parcelable
{

    /**
     * Like every field here, this is read from JSON as text, so a numeric JSON value arrives as,
     * for example, "7", and equality checks must use String.equals rather than ==.
     */
    @SerializedName("cid")
    @Expose
    private String cid;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("aid")
    @Expose
    private String aid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("receive_text")
    @Expose
    private String receiveText;
    @SerializedName("fine_print")
    @Expose
    private String finePrint;
    /**
     * Kept separately from expiresUnix; nothing here keeps the two consistent, so setting one
     * leaves the other unchanged.
     */
    @SerializedName("expires")
    @Expose
    private String expires;
    /**
     * Gson's String adapter stores a JSON number here as its text; for example, 42 becomes "42".
     * Arithmetic needs Long.parseLong first, and a missing key leaves null, which parseLong
     * rejects with NumberFormatException.
     */
    @SerializedName("expires_unix")
    @Expose
    private String expiresUnix;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("tx")
    @Expose
    private String tx;
    /**
     * A JSON true or false is kept as the text "true" or "false". Testing it needs equals or
     * Boolean.parseBoolean, and parseBoolean treats null as false.
     */
    @SerializedName("redeemable")
    @Expose
    private String redeemable;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("qr_hash")
    @Expose
    private String qrHash;
    /**
     * Uses the same text storage as redeemable. used and usedTx are independent fields, and
     * nothing here ties one to the other.
     */
    @SerializedName("used")
    @Expose
    private String used;
    @SerializedName("used_tx")
    @Expose
    private String usedTx;
    /**
     * ud1, ud2 and ud3 are parcelled in that order, between usedTx and shareMessage.
     */
    @SerializedName("ud1")
    @Expose
    private String ud1;
    @SerializedName("ud2")
    @Expose
    private String ud2;
    @SerializedName("ud3")
    @Expose
    private String ud3;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
    /**
     * Like redeemable, this is kept as text. setHearted changes only this object.
     */
    @SerializedName("hearted")
    @Expose
    private String hearted;
    /**
     * hkey and hvalue are separate Strings with no pairing enforced, so either may be null
     * independently of the other.
     */
    @SerializedName("hkey")
    @Expose
    private String hkey;
    @SerializedName("hvalue")
    @Expose
    private String hvalue;

    /**
     * Android locates this field by the exact name CREATOR. Both methods delegate, so the reading
     * order lives only in the Parcel constructor.
     */
    public final static Parcelable.Creator<SFRewardAwardGSON> CREATOR = new Creator<SFRewardAwardGSON>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SFRewardAwardGSON createFromParcel(Parcel in) {
            return new SFRewardAwardGSON(in);
        }

        // Returns an array whose slots are all null; Parcel fills them when reading typed arrays.
        public SFRewardAwardGSON[] newArray(int size) {
            return (new SFRewardAwardGSON[size]);
        }

    }
            ;

    /**
     * Reads the twenty-three values in the order writeToParcel wrote them, cid first and hvalue
     * last. Every cast is to String, so reading one value too few or too many would not fail but
     * would shift values between fields; for example, cid's text could land in uid.
     */
    protected SFRewardAwardGSON(Parcel in) {
        this.cid = ((String) in.readValue((String.class.getClassLoader())));
        this.uid = ((String) in.readValue((String.class.getClassLoader())));
        this.aid = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.receiveText = ((String) in.readValue((String.class.getClassLoader())));
        this.finePrint = ((String) in.readValue((String.class.getClassLoader())));
        this.expires = ((String) in.readValue((String.class.getClassLoader())));
        this.expiresUnix = ((String) in.readValue((String.class.getClassLoader())));
        this.icon = ((String) in.readValue((String.class.getClassLoader())));
        this.tx = ((String) in.readValue((String.class.getClassLoader())));
        this.redeemable = ((String) in.readValue((String.class.getClassLoader())));
        this.barcode = ((String) in.readValue((String.class.getClassLoader())));
        this.qrHash = ((String) in.readValue((String.class.getClassLoader())));
        this.used = ((String) in.readValue((String.class.getClassLoader())));
        this.usedTx = ((String) in.readValue((String.class.getClassLoader())));
        this.ud1 = ((String) in.readValue((String.class.getClassLoader())));
        this.ud2 = ((String) in.readValue((String.class.getClassLoader())));
        this.ud3 = ((String) in.readValue((String.class.getClassLoader())));
        this.shareMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.hearted = ((String) in.readValue((String.class.getClassLoader())));
        this.hkey = ((String) in.readValue((String.class.getClassLoader())));
        this.hvalue = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null; Gson uses it and then sets only the keys present in the JSON.
     */
    public SFRewardAwardGSON() {
    }

    // progress is accepted but not stored
    public SFRewardAwardGSON(String cid, String uid, String aid, String name, String description, String receiveText, String finePrint, String expires, String expiresUnix, String icon, String tx, String redeemable, String barcode, String qrHash, String used, String usedTx, String ud1, String ud2, String ud3, SFRewardProgress progress, String shareMessage, String hearted, String hkey, String hvalue) {
        // The assignments below follow field declaration order, which is also the parcel order. A
        // new field therefore needs a line here, in writeToParcel and in the Parcel constructor,
        // each at the same position.
        super();
        this.cid = cid;
        this.uid = uid;
        this.aid = aid;
        this.name = name;
        this.description = description;
        this.receiveText = receiveText;
        this.finePrint = finePrint;
        this.expires = expires;
        this.expiresUnix = expiresUnix;
        this.icon = icon;
        this.tx = tx;
        this.redeemable = redeemable;
        this.barcode = barcode;
        this.qrHash = qrHash;
        this.used = used;
        this.usedTx = usedTx;
        this.ud1 = ud1;
        this.ud2 = ud2;
        this.ud3 = ud3;

        this.shareMessage = shareMessage;
        this.hearted = hearted;
        this.hkey = hkey;
        this.hvalue = hvalue;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReceiveText() {
        return receiveText;
    }

    public void setReceiveText(String receiveText) {
        this.receiveText = receiveText;
    }

    public String getFinePrint() {
        return finePrint;
    }

    public void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getExpiresUnix() {
        return expiresUnix;
    }

    public void setExpiresUnix(String expiresUnix) {
        this.expiresUnix = expiresUnix;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getRedeemable() {
        return redeemable;
    }

    public void setRedeemable(String redeemable) {
        this.redeemable = redeemable;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getQrHash() {
        return qrHash;
    }

    public void setQrHash(String qrHash) {
        this.qrHash = qrHash;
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

    public String getUd1() {
        return ud1;
    }

    public void setUd1(String ud1) {
        this.ud1 = ud1;
    }

    public String getUd2() {
        return ud2;
    }

    public void setUd2(String ud2) {
        this.ud2 = ud2;
    }

    public String getUd3() {
        return ud3;
    }

    public void setUd3(String ud3) {
        this.ud3 = ud3;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getHearted() {
        return hearted;
    }

    public void setHearted(String hearted) {
        this.hearted = hearted;
    }

    public String getHkey() {
        return hkey;
    }

    public void setHkey(String hkey) {
        this.hkey = hkey;
    }

    public String getHvalue() {
        return hvalue;
    }

    public void setHvalue(String hvalue) {
        this.hvalue = hvalue;
    }

    /**
     * Lists all twenty-three fields in the default ToStringBuilder style,
     * ClassName@hash[cid=...,uid=...], printing <null> for unset ones.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("cid", cid)
                .append("uid", uid)
                .append("aid", aid)
                .append("name", name)
                .append("description", description)
                .append("receiveText", receiveText)
                .append("finePrint", finePrint)
                .append("expires", expires)
                .append("expiresUnix", expiresUnix)
                .append("icon", icon)
                .append("tx", tx)
                .append("redeemable", redeemable)
                .append("barcode", barcode)
                .append("qrHash", qrHash)
                .append("used", used)
                .append("usedTx", usedTx)
                .append("ud1", ud1)
                .append("ud2", ud2)
                .append("ud3", ud3)
                .append("shareMessage", shareMessage)
                .append("hearted", hearted)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }

    /**
     * Each writeValue stores a type tag before the value, so null fields travel as null. The order
     * here, cid to hvalue, is the contract the Parcel constructor reads against.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cid);
        dest.writeValue(uid);
        dest.writeValue(aid);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(receiveText);
        dest.writeValue(finePrint);
        dest.writeValue(expires);
        dest.writeValue(expiresUnix);
        dest.writeValue(icon);
        dest.writeValue(tx);
        dest.writeValue(redeemable);
        dest.writeValue(barcode);
        dest.writeValue(qrHash);
        dest.writeValue(used);
        dest.writeValue(usedTx);
        dest.writeValue(ud1);
        dest.writeValue(ud2);
        dest.writeValue(ud3);

        dest.writeValue(shareMessage);
        dest.writeValue(hearted);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }


}
