/*
 * Network model that adds a nested SFNetworkInfo, a gameday ad string and a list of registration
 * meta fields to SFNetworkGSON. writeToParcel and the Parcel constructor must handle the same
 * three values in the same order after the parent state: info, then gamedayAd, then the meta field
 * list. toString appends only the fields that are non-null.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFNetworkGSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;

public class SFNetwork extends SFNetworkGSON implements Parcelable {

    private SFNetworkInfo info;
    private String gamedayAd;
    private List<SFRegistrationMeta> registrationMetaFields = null;

    /**
     * @return informations about the network as {@link SFNetworkInfo}
     */
    public SFNetworkInfo getNetworkInfo() {
        return info;
    }

    /**
     * @param info which represents informations about the network
     */
    public void setNetworkInfo(SFNetworkInfo info)
    {
        this.info=info;
    }

    /**
     * @return current gameday ad
     */
    public String getGamedayAd() {
        return gamedayAd;
    }

    /**
     * @param gamedayAd which represents current gameday ad
     */
    public void setGamedayAd(String gamedayAd) {
        this.gamedayAd = gamedayAd;
    }

    /**
     * @return the list of form meta fields as {@link SFRegistrationMeta}
     */
    public List<SFRegistrationMeta> getRegistrationMetaFields() {
        return registrationMetaFields;
    }

    /**
     * @param fields to be saved as {@link SFRegistrationMeta}
     */
    public void setRegistrationMetaFields(List<SFRegistrationMeta> fields)
    {
        this.registrationMetaFields=fields;
    }

    @Override
    public String toString() {
        StrBuilder builder = new StrBuilder();
        builder.append(super.toString());
        // info is appended through its own toString, without a field label.
        if(info!=null)
            builder.append(info.toString());
        if(gamedayAd!=null)
            builder.append("gamedayAd", gamedayAd);
        if(registrationMetaFields!=null)
            builder.append("registrationMetaFields", registrationMetaFields);
        return builder.toString();
    }

    public SFNetwork() {
    }

    public SFNetwork(SFNetworkInfo networkInfo, String gamedayAd, List<SFRegistrationMeta> registrationMetaFields) {
        this.info = networkInfo;
        this.gamedayAd = gamedayAd;
        this.registrationMetaFields = registrationMetaFields;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue on a Parcelable records its class name and contents, so info is restored
        // through the CREATOR of SFNetworkInfo. A null info stays null.
        dest.writeValue(this.info);
        dest.writeValue(this.gamedayAd);
        dest.writeList(registrationMetaFields);
    }

    protected SFNetwork(Parcel in) {
        super(in);
        // Passing the SFNetworkInfo class loader lets readValue find that class when unparcelling
        // info.
        this.info = (SFNetworkInfo) in.readValue(SFNetworkInfo.class.getClassLoader());
        this.gamedayAd = (String) in.readValue(String.class.getClassLoader());
        // readList adds into an existing list, so an empty one is created first.
        this.registrationMetaFields = new ArrayList<>();
        in.readList(this.registrationMetaFields, SFRegistrationMeta.class.getClassLoader());
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SFNetwork> CREATOR = new Parcelable.Creator<SFNetwork>() {
        @Override
        public SFNetwork createFromParcel(Parcel in) {
            return new SFNetwork(in);
        }

        @Override
        public SFNetwork[] newArray(int size) {
            return new SFNetwork[size];
        }
    };
}
