/*
 * Holds one home-screen entry as five text values that Gson fills from the JSON keys named in each
 * @SerializedName, and that Android can pass between components as a Parcelable. writeToParcel
 * writes type, subType, weight, module and cellname in that order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so both lists must
 * change together. Every value stays a String, weight included, so any numeric use must parse it
 * first.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Home response object
 *
 */
public class SFHomeGSON implements Parcelable
{

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("module")
    @Expose
    private String module;
    @SerializedName("cellname")
    @Expose
    private String cellname;
    /**
     * Android finds this public static field by the name CREATOR to rebuild instances; newArray
     * returns an array of the given size filled with nulls.
     */
    public final static Parcelable.Creator<SFHomeGSON> CREATOR = new Creator<SFHomeGSON>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SFHomeGSON createFromParcel(Parcel in) {
            return new SFHomeGSON(in);
        }

        public SFHomeGSON[] newArray(int size) {
            return (new SFHomeGSON[size]);
        }

    }
    ;

    protected SFHomeGSON(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null field returns as
        // null; reading out of order would hand one field's text to another.
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.subType = ((String) in.readValue((String.class.getClassLoader())));
        this.weight = ((String) in.readValue((String.class.getClassLoader())));
        this.module = ((String) in.readValue((String.class.getClassLoader())));
        this.cellname = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Used by Gson, which leaves a field null when its key is absent from the JSON.
     */
    public SFHomeGSON() {
    }

    public SFHomeGSON(String type, String subType, String weight, String module, String cellname) {
        super();
        this.type = type;
        this.subType = subType;
        this.weight = weight;
        this.module = module;
        this.cellname = cellname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getCellname() {
        return cellname;
    }

    public void setCellname(String cellname) {
        this.cellname = cellname;
    }

    /**
     * Renders as class name, identity hash and the five name=value pairs in brackets, with a null
     * shown as <null>.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("type", type)
            .append("subType", subType)
            .append("weight", weight)
            .append("module", module)
            .append("cellname", cellname)
            .toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(subType);
        dest.writeValue(weight);
        dest.writeValue(module);
        dest.writeValue(cellname);
    }

    /**
     * Zero declares no file descriptors in the parcelled data, which holds only strings.
     */
    public int describeContents() {
        return  0;
    }

}
