/*
 * Holds one module entry: url, module name, display name, image path and a numeric identifier,
 * filled by Gson from the annotated JSON keys. It is parcelable, with writeToParcel and the
 * protected Parcel constructor handling the five fields in one shared order, and CREATOR joining
 * Android to that constructor. Unlike its sibling models it carries a non-String value, so the
 * parcel round trip and the getters must respect the boxed Integer type.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFModuleGSON implements Parcelable
{

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("module_name")
    @Expose
    private String moduleName;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("imagepath")
    @Expose
    private String imagepath;
    /**
     * Boxed Integer, not int, so an absent or null module_identifier stays null rather than
     * becoming 0; callers that unbox it must check for null first.
     */
    @SerializedName("module_identifier")
    @Expose
    private Integer moduleIdentifier;
    /**
     * The name CREATOR is required for Android to find this factory.
     */
    public final static Parcelable.Creator<SFModuleGSON> CREATOR = new Creator<SFModuleGSON>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SFModuleGSON createFromParcel(Parcel in) {
            return new SFModuleGSON(in);
        }

        public SFModuleGSON[] newArray(int size) {
            return (new SFModuleGSON[size]);
        }

    }
    ;

    protected SFModuleGSON(Parcel in) {
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.moduleName = ((String) in.readValue((String.class.getClassLoader())));
        this.displayName = ((String) in.readValue((String.class.getClassLoader())));
        this.imagepath = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue stored an integer tag for this value, so readValue returns an Integer and the
        // cast holds; a null written here comes back as null.
        this.moduleIdentifier = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public SFModuleGSON() {
    }

    /**
     * Stores the arguments unchecked; passing null for moduleIdentifier is allowed and is kept
     * through parcelling.
     */
    public SFModuleGSON(String url, String moduleName, String displayName, String imagepath, Integer moduleIdentifier) {
        super();
        this.url = url;
        this.moduleName = moduleName;
        this.displayName = displayName;
        this.imagepath = imagepath;
        this.moduleIdentifier = moduleIdentifier;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    /**
     * Returns the boxed value, possibly null; assigning it straight to an int throws
     * NullPointerException in that case.
     */
    public Integer getModuleIdentifier() {
        return moduleIdentifier;
    }

    public void setModuleIdentifier(Integer moduleIdentifier) {
        this.moduleIdentifier = moduleIdentifier;
    }

    public String toString() {
        return new ToStringBuilder(this)
            .append("url", url)
            .append("moduleName", moduleName)
            .append("displayName", displayName)
            .append("imagepath", imagepath)
            .append("moduleIdentifier", moduleIdentifier)
            .toString();
    }

    /**
     * Order here must mirror the constructor's reads: four strings, then the Integer.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(moduleName);
        dest.writeValue(displayName);
        dest.writeValue(imagepath);
        dest.writeValue(moduleIdentifier);
    }

    /**
     * Zero, as no file descriptors are written.
     */
    public int describeContents() {
        return  0;
    }

}
