/*
 * Holds one editable profile field, with its metadata, choices and current value, as filled by
 * Gson. Unlike the other holders it has setters, so the value can be changed in place. The
 * Parcelable methods write and read the six fields in one fixed order, name through value.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.List;

/**
 * Editable profile field. Like SFRegistrationMetaGSON plus the current value; options is the list
 * of choices of a "select" or "multiple_select" field.
 */
public class SFUserMetaGSON implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("field_type")
    @Expose
    private String fieldType;
    /**
     * Null when the JSON has no options key. It is the only field whose parceled form is a List
     * rather than a single string.
     */
    @SerializedName("options")
    @Expose
    private List<String> options;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    @SerializedName("value")
    @Expose
    private String value;

    public final static Parcelable.Creator<SFUserMetaGSON> CREATOR = new Creator<SFUserMetaGSON>() {

        public SFUserMetaGSON createFromParcel(Parcel in) {
            return new SFUserMetaGSON(in);
        }

        public SFUserMetaGSON[] newArray(int size) {
            return (new SFUserMetaGSON[size]);
        }

    };

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    @SuppressWarnings("unchecked")
    protected SFUserMetaGSON(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.fieldType = ((String) in.readValue((String.class.getClassLoader())));
        // The cast is unchecked: readValue returns a List, and its elements are Strings only if
        // the written list held Strings. setOptions declares List<String> for that reason.
        this.options = ((List<String>) in.readValue((String.class.getClassLoader())));
        this.placeholder = ((String) in.readValue((String.class.getClassLoader())));
        this.value = ((String) in.readValue((String.class.getClassLoader())));
    }

    public SFUserMetaGSON() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object's
     * options.
     */
    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the new value without checking it against options or fieldType.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(label);
        dest.writeValue(fieldType);
        // writeValue tags the list and each of its elements, so the Parcel constructor can rebuild
        // the list, or restore null.
        dest.writeValue(options);
        dest.writeValue(placeholder);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The options list is printed through its own toString.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("name", name)
                .append("label", label)
                .append("fieldType", fieldType)
                .append("options", options)
                .append("placeholder", placeholder)
                .append("value", value)
                .toString();
    }
}
