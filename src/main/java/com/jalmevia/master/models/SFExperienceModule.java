/*
 * Module configuration for an experience integration: a subdomain, app id, name and source, an API
 * key, an SSO signing key, a pass URL and a door type. Gson fills these from the @SerializedName
 * keys, and instances are carried between components through a Parcel. writeToParcel writes the
 * eight fields with writeValue in declaration order, and the Parcel constructor, called by
 * CREATOR, reads them back in that order. The parcel layout covers only these eight fields.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFExperienceModule extends SFModule implements Parcelable {
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("subdomain")
    private String subdomain;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("appId")
    private String appId;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("appName")
    private String appName;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("appSource")
    private String appSource;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("apiKey")
    private String apiKey;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("ssoSigningKey")
    private String ssoSigningKey;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("passUrl")
    private String passUrl;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("door")
    private SFExperienceDoorType door;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must be added
     * at the same position on both sides.
     */
    @SuppressWarnings("unchecked")
    protected SFExperienceModule(Parcel in) {
        this.subdomain = ((String) in.readValue((String.class.getClassLoader())));
        this.appId = ((String) in.readValue((String.class.getClassLoader())));
        this.appName = ((String) in.readValue((String.class.getClassLoader())));
        this.appSource = ((String) in.readValue((String.class.getClassLoader())));
        this.apiKey = ((String) in.readValue((String.class.getClassLoader())));
        this.ssoSigningKey = ((String) in.readValue((String.class.getClassLoader())));
        this.passUrl = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue sends an enum as a Serializable, so readValue returns the same constant, or
        // null if none was set.
        this.door = (SFExperienceModule.SFExperienceDoorType) in.readValue((SFExperienceModule.SFExperienceDoorType.class.getClassLoader()));
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<SFExperienceModule> CREATOR = new Creator<SFExperienceModule>() {
        @SuppressWarnings("unchecked")
        @Override
        public SFExperienceModule createFromParcel(Parcel in) {
            return new SFExperienceModule(in);
        }

        @Override
        public SFExperienceModule[] newArray(int size) {
            return new SFExperienceModule[size];
        }
    };

    public SFExperienceModule() {
    }

    /**
     * Sets all eight fields directly with no checks; null is accepted for any of them, door
     * included.
     */
    public SFExperienceModule(String subdomain, String appId, String appName, String appSource, String apiKey, String ssoSigningKey, String passUrl, SFExperienceDoorType door) {
        this.subdomain = subdomain;
        this.appId = appId;
        this.appName = appName;
        this.appSource = appSource;
        this.apiKey = apiKey;
        this.ssoSigningKey = ssoSigningKey;
        this.passUrl = passUrl;
        this.door = door;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSource() {
        return appSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSsoSigningKey() {
        return ssoSigningKey;
    }

    public void setSsoSigningKey(String ssoSigningKey) {
        this.ssoSigningKey = ssoSigningKey;
    }

    public String getPassUrl() {
        return passUrl;
    }

    public void setPassUrl(String passUrl) {
        this.passUrl = passUrl;
    }

    public SFExperienceDoorType getDoor() {
        return door;
    }

    public void setDoor(SFExperienceDoorType door) {
        this.door = door;
    }

    @Override
    public String toString() {
        StrBuilder ts = new StrBuilder();
        ts.append("subdomain", subdomain);
        ts.append("appId", appId);
        ts.append("appName", appName);
        ts.append("appSource", appSource);
        ts.append("apiKey", apiKey);
        ts.append("ssoSigningKey", ssoSigningKey);
        ts.append("passUrl", passUrl);
        ts.append("door", door);
        return ts.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(subdomain);
        dest.writeValue(appId);
        dest.writeValue(appName);
        dest.writeValue(appSource);
        dest.writeValue(apiKey);
        dest.writeValue(ssoSigningKey);
        dest.writeValue(passUrl);
        dest.writeValue(door);
    }

    public enum SFExperienceDoorType {
        @SerializedName("TeamPassRequest")
        teamPass,
        @SerializedName("FanHubRequest")
        fanHub
    }
}
