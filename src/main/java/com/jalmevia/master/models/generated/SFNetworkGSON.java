/*
 * Holds one network record of ten text values, covering ids and names, registration fields, a
 * type, an image and a location given as latitude, longitude and address, filled by Gson from the
 * annotated JSON keys. It travels between Android components as a Parcelable: writeToParcel writes
 * the ten fields in declared order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order. No value is parsed or checked here, so coordinates and
 * registration fields stay raw text until a caller converts them.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Network object
 * 
 */
public class SFNetworkGSON implements Parcelable
{

    @SerializedName("nid")
    @Expose
    private String nid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("network_name")
    @Expose
    private String networkName;
    /**
     * One String holding whatever the key carries; any structure inside it is left unparsed here.
     */
    @SerializedName("registration_fields")
    @Expose
    private String registrationFields;
    /**
     * Java field nType maps to the key n_type; its accessors are named getNType and setNType.
     */
    @SerializedName("n_type")
    @Expose
    private String nType;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Kept as text, so a value such as "40.7" needs Double.parseDouble before use as a coordinate,
     * and that throws NumberFormatException on a malformed or empty value.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Android looks this field up by the name CREATOR; newArray returns ten-field objects only
     * after createFromParcel fills each slot, as it starts as nulls.
     */
    public final static Parcelable.Creator<SFNetworkGSON> CREATOR = new Creator<SFNetworkGSON>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SFNetworkGSON createFromParcel(Parcel in) {
            return new SFNetworkGSON(in);
        }

        public SFNetworkGSON[] newArray(int size) {
            return (new SFNetworkGSON[size]);
        }

    }
    ;

    /**
     * All ten reads follow writeToParcel's order; inserting a field in one list and not the other
     * shifts every later field by one without any error.
     */
    protected SFNetworkGSON(Parcel in) {
        this.nid = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.appName = ((String) in.readValue((String.class.getClassLoader())));
        this.networkName = ((String) in.readValue((String.class.getClassLoader())));
        this.registrationFields = ((String) in.readValue((String.class.getClassLoader())));
        this.nType = ((String) in.readValue((String.class.getClassLoader())));
        this.img = ((String) in.readValue((String.class.getClassLoader())));
        this.latitude = ((String) in.readValue((String.class.getClassLoader())));
        this.longitude = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No-argument form used by Gson; fields whose keys are missing remain null.
     */
    public SFNetworkGSON() {
    }

    /**
     * Ten positional String arguments, so the compiler cannot catch a swapped pair such as
     * latitude and longitude; callers must follow this exact order.
     */
    public SFNetworkGSON(String nid, String name, String appName, String networkName, String registrationFields, String nType, String img, String latitude, String longitude, String address) {
        super();
        this.nid = nid;
        this.name = name;
        this.appName = appName;
        this.networkName = networkName;
        this.registrationFields = registrationFields;
        this.nType = nType;
        this.img = img;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getRegistrationFields() {
        return registrationFields;
    }

    public void setRegistrationFields(String registrationFields) {
        this.registrationFields = registrationFields;
    }

    public String getNType() {
        return nType;
    }

    public void setNType(String nType) {
        this.nType = nType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Lists all ten fields by their Java names, not their JSON keys.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("nid", nid)
            .append("name", name)
            .append("appName", appName)
            .append("networkName", networkName)
            .append("registrationFields", registrationFields)
            .append("nType", nType)
            .append("img", img)
            .append("latitude", latitude)
            .append("longitude", longitude)
            .append("address", address)
            .toString();
    }

    /**
     * Each writeValue writes a type tag before the value, which is what allows readValue to
     * restore nulls; keep this sequence identical to the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(nid);
        dest.writeValue(name);
        dest.writeValue(appName);
        dest.writeValue(networkName);
        dest.writeValue(registrationFields);
        dest.writeValue(nType);
        dest.writeValue(img);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(address);
    }

    /**
     * Zero, since only strings are parcelled.
     */
    public int describeContents() {
        return  0;
    }

}
