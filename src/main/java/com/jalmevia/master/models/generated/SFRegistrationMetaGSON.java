/*
 * Describes one registration field as decoded by Gson: name, label, field type, placeholder and a
 * free-form options value. It is Parcelable. Four fields are Strings, but options is declared
 * Object, so Gson fills it with whatever generic structure the JSON holds. writeToParcel and the
 * Parcel constructor move the five values in the same fixed order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFRegistrationMetaGSON implements Parcelable
{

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
     * Because this is declared Object, Gson builds its own generic values here: a JSON object
     * becomes a Map, an array a List, a number a Double, a boolean a Boolean and a string a
     * String, while null stays null.
     */
    @SerializedName("options")
    @Expose
    private Object options;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    public final static Parcelable.Creator<SFRegistrationMetaGSON> CREATOR = new Creator<SFRegistrationMetaGSON>() {


        @SuppressWarnings({
                "unchecked"
        })
        public SFRegistrationMetaGSON createFromParcel(Parcel in) {
            return new SFRegistrationMetaGSON(in);
        }

        public SFRegistrationMetaGSON[] newArray(int size) {
            return (new SFRegistrationMetaGSON[size]);
        }

    }
            ;

    protected SFRegistrationMetaGSON(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.fieldType = ((String) in.readValue((String.class.getClassLoader())));
        // Uses Object's class loader because the stored type is not fixed. readValue rebuilds the
        // value from the type tag written with it, so a Map or List comes back as a Map or List,
        // though not necessarily of the same concrete class Gson produced.
        this.options = in.readValue((Object.class.getClassLoader()));
        this.placeholder = ((String) in.readValue((String.class.getClassLoader())));
    }

    public SFRegistrationMetaGSON() {
    }

    public SFRegistrationMetaGSON(String name, String label, String fieldType, Object options, String placeholder) {
        super();
        this.name = name;
        this.label = label;
        this.fieldType = fieldType;
        this.options = options;
        this.placeholder = placeholder;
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

    public Object getOptions() {
        return options;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public String toString() {
        return new StrBuilder()
                .append("name", name)
                .append("label", label)
                .append("fieldType", fieldType)
                .append("options", options)
                .append("placeholder", placeholder)
                .toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(label);
        dest.writeValue(fieldType);
        // Parcel.writeValue accepts only types it knows, such as String, boxed numbers, Boolean,
        // Map and List, and throws for anything else. options must therefore hold only such values
        // for parcelling to succeed.
        dest.writeValue(options);
        dest.writeValue(placeholder);
    }

    public int describeContents() {
        return 0;
    }

}
