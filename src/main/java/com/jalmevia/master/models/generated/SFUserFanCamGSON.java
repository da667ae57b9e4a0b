/*
 * Holds the metadata Gson decodes for one fan camera media item: its id, media type, file
 * extension, directory, filename, orig and sizes, all kept as Strings. It can be passed between
 * Android components as a Parcelable. Gson builds the object through the no-argument constructor
 * and sets the fields by their @SerializedName keys, while the full constructor and the setters
 * serve code that assembles an item itself. writeToParcel and the Parcel constructor move the
 * seven fields in the same order, so the two must be changed together.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Any field can be null, because Gson skips absent keys and a null passes through a parcel intact.
 */
public class SFUserFanCamGSON implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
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
     * sizes is declared as a String, so Gson expects a JSON string or number here and stores a
     * number as its text form.
     */
    @SerializedName("sizes")
    @Expose
    private String sizes;

    /**
     * Gson creates an instance through this constructor and then sets the fields reflectively.
     */
    public SFUserFanCamGSON() {
    }

    /**
     * Sets all seven fields in declaration order, for code that builds an item without JSON.
     */
    public SFUserFanCamGSON(String id, String mediaType, String extension, String directory, String filename, String orig, String sizes) {
        this.id = id;
        this.mediaType = mediaType;
        this.extension = extension;
        this.directory = directory;
        this.filename = filename;
        this.orig = orig;
        this.sizes = sizes;
    }

    /**
     * Reads the seven values in exactly the order writeToParcel writes them. Each readValue
     * consumes one type tag and its value, so a mismatch shifts every later field.
     */
    protected SFUserFanCamGSON(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        mediaType = (String) in.readValue(String.class.getClassLoader());
        extension = (String) in.readValue(String.class.getClassLoader());
        directory = (String) in.readValue(String.class.getClassLoader());
        filename = (String) in.readValue(String.class.getClassLoader());
        orig = (String) in.readValue(String.class.getClassLoader());
        sizes = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android finds this static field by name. createFromParcel passes the parcel to the protected
     * constructor, and newArray gives a typed array of null slots.
     */
    public static final Creator<SFUserFanCamGSON> CREATOR = new Creator<SFUserFanCamGSON>() {
        @Override
        public SFUserFanCamGSON createFromParcel(Parcel in) {
            return new SFUserFanCamGSON(in);
        }

        @Override
        public SFUserFanCamGSON[] newArray(int size) {
            return new SFUserFanCamGSON[size];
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
     *     The mediaType
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * 
     * @param mediaType
     *     The media_type
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 
     * @return
     *     The extension
     */
    public String getExtension() {
        return extension;
    }

    /**
     * 
     * @param extension
     *     The extension
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * 
     * @return
     *     The directory
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * 
     * @param directory
     *     The directory
     */
    public void setDirectory(String directory) {
        this.directory = directory;
    }

    /**
     * 
     * @return
     *     The filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * 
     * @param filename
     *     The filename
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * 
     * @return
     *     The orig
     */
    public String getOrig() {
        return orig;
    }

    /**
     * 
     * @param orig
     *     The orig
     */
    public void setOrig(String orig) {
        this.orig = orig;
    }

    /**
     * 
     * @return
     *     The sizes
     */
    public String getSizes() {
        return sizes;
    }

    /**
     * 
     * @param sizes
     *     The sizes
     */
    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return new StrBuilder("")
                .append("id", id)
                .append("mediaType", mediaType)
                .append("extension", extension)
                .append("directory", directory)
                .append("filename", filename)
                .append("orig", orig)
                .append("sizes", sizes)
                .toString();
    }

    /**
     * Zero means that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the layout that the Parcel constructor reads back. The flags argument
     * has no effect on the output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(mediaType);
        dest.writeValue(extension);
        dest.writeValue(directory);
        dest.writeValue(filename);
        dest.writeValue(orig);
        dest.writeValue(sizes);
    }
}
