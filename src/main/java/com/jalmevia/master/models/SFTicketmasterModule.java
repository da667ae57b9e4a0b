/*
 * Holds seven text settings that Gson fills from JSON (the fields marked with @Expose and
 * @SerializedName), on top of whatever SFModule carries, and carries them between Android
 * components inside a Parcel. Writing and reading must stay in lockstep. writeToParcel lets
 * SFModule write first and then writes the seven values in a fixed order. The Parcel constructor
 * lets SFModule read first and then reads the values back in that same order. CREATOR is the hook
 * the platform calls to rebuild instances from a Parcel.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Every field is kept as the String sent in the JSON, with no parsing or defaults here, so any key
 * missing from the JSON leaves its field null.
 */
public class SFTicketmasterModule extends SFModule implements Parcelable {

    // JSON body values
    @Expose
    @SerializedName("consumer_key_ios")
    private String consumerKeyIos;
    @Expose
    @SerializedName("consumer_key_android")
    private String consumerKeyAndroid;
    @Expose
    @SerializedName("team_name")
    private String teamName;
    @Expose
    @SerializedName("use_new_account_manager")
    private String useNewAccountManager;
    @Expose
    @SerializedName("branding_color")
    private String brandingColor;
    @Expose
    @SerializedName("branding_logo")
    private String brandingLogo;
    @Expose
    @SerializedName("branding_theme")
    private String brandingTheme;


    /**
     * Constructor
     */
    public SFTicketmasterModule() {
    }

    /**
     * Construction of Parcelable Object
     *
     * @param in Parcel object holding the values we are unmarshalling
     */

    protected SFTicketmasterModule(Parcel in) {
        // Must come first because SFModule's values sit ahead of this class's values in the
        // Parcel, matching super.writeToParcel in writeToParcel.
        super(in);
        // readValue gives back null for a value written as null, so null fields survive the round
        // trip.
        this.consumerKeyIos = (String) in.readValue(String.class.getClassLoader());
        this.consumerKeyAndroid = (String) in.readValue(String.class.getClassLoader());
        this.teamName = (String) in.readValue(String.class.getClassLoader());
        this.useNewAccountManager = (String) in.readValue(String.class.getClassLoader());
        this.brandingColor = (String) in.readValue(String.class.getClassLoader());
        this.brandingLogo = (String) in.readValue(String.class.getClassLoader());
        this.brandingTheme = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Sets only this class's fields and leaves SFModule's fields to its no-argument constructor.
     */
    public SFTicketmasterModule(String consumerKeyIos, String consumerKeyAndroid, String teamName, String useNewAccountManager, String brandingColor, String brandingLogo, String brandingTheme) {
        super();
        this.consumerKeyIos = consumerKeyIos;
        this.consumerKeyAndroid = consumerKeyAndroid;
        this.teamName = teamName;
        this.useNewAccountManager = useNewAccountManager;
        this.brandingColor = brandingColor;
        this.brandingLogo = brandingLogo;
        this.brandingTheme = brandingTheme;
    }

    public String getConsumerKeyIos() {
        return consumerKeyIos;
    }

    public void setConsumerKeyIos(String consumerKeyIos) {
        this.consumerKeyIos = consumerKeyIos;
    }

    public String getConsumerKeyAndroid() {
        return consumerKeyAndroid;
    }

    public void setConsumerKeyAndroid(String consumerKeyAndroid) {
        this.consumerKeyAndroid = consumerKeyAndroid;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getUseNewAccountManager() {
        return useNewAccountManager;
    }

    public void setUseNewAccountManager(String useNewAccountManager) {
        this.useNewAccountManager = useNewAccountManager;
    }

    public String getBrandingColor() {
        return brandingColor;
    }

    public void setBrandingColor(String brandingColor) {
        this.brandingColor = brandingColor;
    }

    public String getBrandingLogo() {
        return brandingLogo;
    }

    public void setBrandingLogo(String brandingLogo) {
        this.brandingLogo = brandingLogo;
    }

    public String getBrandingTheme() {
        return brandingTheme;
    }

    public void setBrandingTheme(String brandingTheme) {
        this.brandingTheme = brandingTheme;
    }

    /**
     * Create this object into a string
     *
     * @return a string representation of this object
     */
    @Override
    public String toString() {
        return new StrBuilder().append(super.toString()).append("consumerKeyIos", consumerKeyIos).append("consumerKeyAndroid", consumerKeyAndroid).append("teamName", teamName).append("useNewAccountManager", useNewAccountManager).append("brandingColor", brandingColor).append("brandingLogo", brandingLogo).append("brandingTheme", brandingTheme).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call and the seven writes must match the constructor's reads one to one. For
        // example, adding an eighth field means writing it after brandingTheme and reading it
        // after brandingTheme, or every later value shifts into the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeValue(consumerKeyIos);
        dest.writeValue(consumerKeyAndroid);
        dest.writeValue(teamName);
        dest.writeValue(useNewAccountManager);
        dest.writeValue(brandingColor);
        dest.writeValue(brandingLogo);
        dest.writeValue(brandingTheme);
    }

    /**
     * Describe the contents of this object
     *
     * @return the content description as returned by serialisation of the
     * parcelable interface
     */
    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Handle static data for marshalling the object
     */
    public static final Parcelable.Creator<SFTicketmasterModule> CREATOR = new Parcelable.
            Creator<SFTicketmasterModule>() {
        /**
         * Unmarshall the object
         *
         * @param in Parcel of data
         *
         * @return the unmarshalled data
         */
        @Override
        public SFTicketmasterModule createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which performs the reads that mirror
            // writeToParcel.
            return new SFTicketmasterModule(in);
        }

        /**
         * Create a set of entries
         *
         * @param size Size of the array
         *
         * @return an initialised array
         */
        @Override
        public SFTicketmasterModule[] newArray(int size) {
            // The slots of the new array start as null, and the caller fills them.
            return new SFTicketmasterModule[size];
        }
    };


}
