/*
 * Holds one notification record that Gson decodes from JSON keys such as "full_message" and
 * "readtx", and lets it move between Android components as a Parcelable. Gson fills the private
 * fields through the no-arg constructor. CREATOR and the protected Parcel constructor rebuild an
 * instance from the stream that writeToParcel produced. Values carry no names on that stream, so
 * the read order and the write order must match field for field.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFNotificationGSON implements Parcelable
{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("full_message")
    @Expose
    private String fullMessage;
    @SerializedName("full_message_image")
    @Expose
    private String fullMessageImage;
    @SerializedName("full_message_image_alignment")
    @Expose
    private String fullMessageImageAlignment;
    @SerializedName("tx")
    @Expose
    private String tx;
    @SerializedName("readtx")
    @Expose
    private String readtx;
    @SerializedName("tx_formatted")
    @Expose
    private String txFormatted;
    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so renaming it
     * breaks reading from a Parcel. Because it is static, Gson skips it by default.
     */
    public final static Parcelable.Creator<SFNotificationGSON> CREATOR = new Creator<SFNotificationGSON>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SFNotificationGSON createFromParcel(Parcel in) {
            return new SFNotificationGSON(in);
        }

        // Returns an array of the requested length with every slot null; Parcel uses it when
        // reading typed arrays.
        public SFNotificationGSON[] newArray(int size) {
            return (new SFNotificationGSON[size]);
        }

    }
            ;

    /**
     * Reads the eight values in exactly the order writeToParcel wrote them, and readValue returns
     * null wherever a null was written. If a read were added or removed here alone, every later
     * field would take its neighbour's value; for example, message would receive fullMessage's
     * text.
     */
    protected SFNotificationGSON(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.fullMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.fullMessageImage = ((String) in.readValue((String.class.getClassLoader())));
        this.fullMessageImageAlignment = ((String) in.readValue((String.class.getClassLoader())));
        this.tx = ((String) in.readValue((String.class.getClassLoader())));
        this.readtx = ((String) in.readValue((String.class.getClassLoader())));
        this.txFormatted = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null so Gson can fill them reflectively; any key missing from the JSON
     * stays null.
     */
    public SFNotificationGSON() {
    }

    public SFNotificationGSON(String id, String message, String fullMessage, String fullMessageImage, String fullMessageImageAlignment, String tx, String readtx, String txFormatted) {
        super();
        this.id = id;
        this.message = message;
        this.fullMessage = fullMessage;
        this.fullMessageImage = fullMessageImage;
        this.fullMessageImageAlignment = fullMessageImageAlignment;
        this.tx = tx;
        this.readtx = readtx;
        this.txFormatted = txFormatted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    public String getFullMessageImage() {
        return fullMessageImage;
    }

    public void setFullMessageImage(String fullMessageImage) {
        this.fullMessageImage = fullMessageImage;
    }

    public String getFullMessageImageAlignment() {
        return fullMessageImageAlignment;
    }

    public void setFullMessageImageAlignment(String fullMessageImageAlignment) {
        this.fullMessageImageAlignment = fullMessageImageAlignment;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getReadtx() {
        return readtx;
    }

    public void setReadtx(String readtx) {
        this.readtx = readtx;
    }

    public String getTxFormatted() {
        return txFormatted;
    }

    public void setTxFormatted(String txFormatted) {
        this.txFormatted = txFormatted;
    }

    /**
     * Uses the default ToStringBuilder style, giving output like
     * SFNotificationGSON@hash[id=7,message=<null>,...], with <null> for unset fields.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("message", message)
                .append("fullMessage", fullMessage)
                .append("fullMessageImage", fullMessageImage)
                .append("fullMessageImageAlignment", fullMessageImageAlignment)
                .append("tx", tx)
                .append("readtx", readtx)
                .append("txFormatted", txFormatted)
                .toString();
    }

    /**
     * writeValue tags each value with its type before the data, which lets the constructor's
     * readValue restore both null and the String type. The order here is the contract with the
     * Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(message);
        dest.writeValue(fullMessage);
        dest.writeValue(fullMessageImage);
        dest.writeValue(fullMessageImageAlignment);
        dest.writeValue(tx);
        dest.writeValue(readtx);
        dest.writeValue(txFormatted);
    }

    /**
     * 0 means none of the flattened contents are file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
