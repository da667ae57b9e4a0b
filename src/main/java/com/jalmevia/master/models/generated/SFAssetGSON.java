/*
 * Describes one asset as twelve strings: identifiers, package version in full and condensed form,
 * dimensions, size, source directory, name, an md5 value and media links. Gson fills them from
 * JSON keys such as package_version and src_dir. The object moves between Android components as a
 * Parcelable: writeToParcel writes the twelve fields in declaration order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the same order. No field is
 * converted or validated here, so callers that need numbers or a checksum comparison must parse
 * the strings themselves.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFAssetGSON implements Parcelable {
    /**
     * Gson's string adapter also accepts JSON numbers and booleans for these fields, so an id sent
     * as 42 is stored as "42".
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("nid")
    private String nid;
    /**
     * Kept apart from packageVersionCondensed; nothing here derives one from the other, so both
     * must be set when building an asset by hand.
     */
    @Expose
    @SerializedName("package_version")
    private String packageVersion;
    @Expose
    @SerializedName("package_version_condensed")
    private String packageVersionCondensed;
    /**
     * height, width and size may arrive as JSON numbers but are stored as text, e.g. a width of
     * 640 becomes "640" and must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("height")
    private String height;
    @Expose
    @SerializedName("width")
    private String width;
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("src_dir")
    private String srcDir;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Holds the md5 text only; no hashing or comparison happens in this class.
     */
    @Expose
    @SerializedName("md5")
    private String md5;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("media_url")
    private String mediaUrl;

    /**
     * Reads twelve values in the order writeToParcel wrote them. Because every field is a String,
     * a mismatch would not fail but would put, for example, height into width.
     */
    protected SFAssetGSON(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.nid = ((String) in.readValue((String.class.getClassLoader())));
        this.packageVersion = ((String) in.readValue((String.class.getClassLoader())));
        this.packageVersionCondensed = ((String) in.readValue((String.class.getClassLoader())));
        this.height = ((String) in.readValue((String.class.getClassLoader())));
        this.width = ((String) in.readValue((String.class.getClassLoader())));
        this.size = ((String) in.readValue((String.class.getClassLoader())));
        this.srcDir = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.md5 = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.mediaUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson uses this no-argument constructor, leaving any field whose key is missing at null.
     */
    public  SFAssetGSON() {
    }

    /**
     * Twelve String parameters in parcel order; swapped arguments still compile, so pass them in
     * the field order above.
     */
    public  SFAssetGSON(String id, String nid, String packageVersion, String packageVersionCondensed, String height, String width, String size, String srcDir, String name, String md5, String image, String mediaUrl) {
        this.id = id;
        this.nid = nid;
        this.packageVersion = packageVersion;
        this.packageVersionCondensed = packageVersionCondensed;
        this.height = height;
        this.width = width;
        this.size = size;
        this.srcDir = srcDir;
        this.name = name;
        this.md5 = md5;
        this.image = image;
        this.mediaUrl = mediaUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getPackageVersionCondensed() {
        return packageVersionCondensed;
    }

    public void setPackageVersionCondensed(String packageVersionCondensed) {
        this.packageVersionCondensed = packageVersionCondensed;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSrcDir() {
        return srcDir;
    }

    public void setSrcDir(String srcDir) {
        this.srcDir = srcDir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    //region DEBUG
    @Override
    public String toString() {
        return new StrBuilder("")
                .append("id", id)
                .append("nid", nid)
                .append("packageVersion", packageVersion)
                .append("packageVersionCondensed", packageVersionCondensed)
                .append("height", height)
                .append("width", width)
                .append("size", size)
                .append("srcDir", srcDir)
                .append("name", name)
                .append("md5", md5)
                .append("image", image)
                .append("mediaUrl", mediaUrl)
                .toString();
    }

    //endregion DEBUG

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, which lets null fields round-trip and lets
        // readValue return them as null.
        dest.writeValue(id);
        dest.writeValue(nid);
        dest.writeValue(packageVersion);
        dest.writeValue(packageVersionCondensed);
        dest.writeValue(height);
        dest.writeValue(width);
        dest.writeValue(size);
        dest.writeValue(srcDir);
        dest.writeValue(name);
        dest.writeValue(md5);
        dest.writeValue(image);
        dest.writeValue(mediaUrl);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this CREATOR field to rebuild an asset from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<SFAssetGSON> CREATOR = new Parcelable.Creator<SFAssetGSON>() {
        @Override
        public SFAssetGSON createFromParcel(Parcel in) {
            return new SFAssetGSON(in);
        }

        @Override
        public SFAssetGSON[] newArray(int size) {
            return new SFAssetGSON[size];
        }
    };
}
