/*
 * Holds one record of media-file details, counts and flags for a single item. Gson fills it from
 * JSON by SerializedName key, and Android's Parcel copies it between components. All twelve fields
 * are Strings, even those that hold counts or flags. The Parcel constructor reads values in the
 * same order writeToParcel writes them, and CREATOR is the entry point Android uses to rebuild an
 * instance.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFFanCamGSON implements Parcelable {

    /**
     * Each SerializedName maps a JSON key to a field. Keys absent from the JSON leave the field
     * null, since the no-args constructor assigns nothing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    /**
     * extension, directory, filename and orig are stored separately. This class never joins them
     * into a path or URL; any combining is left to callers.
     */
    @SerializedName("extension")
    @Expose
    private String extension;
    @SerializedName("directory")
    @Expose
    private String directory;
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("orig")
    @Expose
    private String orig;
    /**
     * weight, heartCount and hearted are text. Gson stores a JSON number 12 as "12" and a JSON
     * boolean true as "true", so callers must parse these before counting or comparing.
     */
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("heart_count")
    @Expose
    private String heartCount;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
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
     * Android looks up this exact field name to unparcel. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls.
     */
    public final static Parcelable.Creator<SFFanCamGSON> CREATOR = new Creator<SFFanCamGSON>() {


        public SFFanCamGSON createFromParcel(Parcel in) {
            return new SFFanCamGSON(in);
        }

        public SFFanCamGSON[] newArray(int size) {
            return (new SFFanCamGSON[size]);
        }

    };

    /**
     * Reads the twelve values in the order writeToParcel wrote them. A mismatch in order or count
     * between the two methods moves values into the wrong fields rather than failing.
     */
    protected SFFanCamGSON(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.mediaType = ((String) in.readValue((String.class.getClassLoader())));
        this.extension = ((String) in.readValue((String.class.getClassLoader())));
        this.directory = ((String) in.readValue((String.class.getClassLoader())));
        this.filename = ((String) in.readValue((String.class.getClassLoader())));
        this.orig = ((String) in.readValue((String.class.getClassLoader())));
        this.weight = ((String) in.readValue((String.class.getClassLoader())));
        this.heartCount = ((String) in.readValue((String.class.getClassLoader())));
        this.shareMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.hearted = ((String) in.readValue((String.class.getClassLoader())));
        this.hkey = ((String) in.readValue((String.class.getClassLoader())));
        this.hvalue = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public SFFanCamGSON() {
    }

    /**
     * Assigns every argument directly with no validation. Since all parameters are Strings, the
     * argument order must match the declaration order by hand.
     */
    public SFFanCamGSON(String id, String mediaType, String extension, String directory, String filename, String orig, String weight, String heartCount, String shareMessage, String hearted, String hkey, String hvalue) {
        this.id = id;
        this.mediaType = mediaType;
        this.extension = extension;
        this.directory = directory;
        this.filename = filename;
        this.orig = orig;
        this.weight = weight;
        this.heartCount = heartCount;
        this.shareMessage = shareMessage;
        this.hearted = hearted;
        this.hkey = hkey;
        this.hvalue = hvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeartCount() {
        return heartCount;
    }

    /**
     * Stores whatever text is passed. Nothing here keeps heartCount consistent with hearted.
     */
    public void setHeartCount(String heartCount) {
        this.heartCount = heartCount;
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
     * Each writeValue call records a type tag before the value, so null fields are written as a
     * null marker and read back as null. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(mediaType);
        dest.writeValue(extension);
        dest.writeValue(directory);
        dest.writeValue(filename);
        dest.writeValue(orig);
        dest.writeValue(weight);
        dest.writeValue(heartCount);
        dest.writeValue(shareMessage);
        dest.writeValue(hearted);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public java.lang.String toString() {
        return new StrBuilder()
                .append("id", id)
                .append("mediaType", mediaType)
                .append("extension", extension)
                .append("directory", directory)
                .append("filename", filename)
                .append("orig", orig)
                .append("weight", weight)
                .append("heartCount", heartCount)
                .append("shareMessage", shareMessage)
                .append("hearted", hearted)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }
}
