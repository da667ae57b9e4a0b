/*
 * Advertisement model that adds a full-size media image path and a list of actions to the
 * generated superclass, and can be passed through an Android Parcel. writeToParcel writes the
 * superclass state, then the image path, then the actions. The Parcel constructor, which CREATOR
 * calls, reads them back in that same order, so both sides must change together.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFAdvertisementGSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFAdvertisement extends SFAdvertisementGSON implements Parcelable
{

    private String mediaFullImagePath;
    /**
     * Null until it is set or unparceled; after unparceling it always holds a list, possibly an
     * empty one.
     */
    private List<SFAction> actions = null;

    public SFAdvertisement(){
        super();
    }


    protected SFAdvertisement(Parcel in) {
        super(in);
        // readValue pairs with writeValue, so a null path survives the round trip as null.
        this.mediaFullImagePath = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into the given list, so it must not be null
        this.actions = new ArrayList<>();
        in.readList(this.actions, (SFAction.class.getClassLoader()));
    }


    public SFAdvertisement(String mediaFullImagePath, List<SFAction> actions) {
        this.mediaFullImagePath = mediaFullImagePath;
        this.actions = actions;
    }


    public String getMediaFullImagePath() {
        return mediaFullImagePath;
    }

    public void setMediaFullImagePath(String mediaFullImagePath) {
        this.mediaFullImagePath = mediaFullImagePath;
    }

    public List<SFAction> getActions() {
        return actions;
    }

    public void setActions(List<SFAction> actions) {
        this.actions = actions;
    }

    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder(this);
        // The superclass text goes in as an unnamed value, and each field after it is added as
        // name=value.
        ts.append(super.toString());
        ts.append("mediaFullImagePath", mediaFullImagePath);

        ts.append("actions", actions);

        return ts.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(mediaFullImagePath);
        dest.writeList(actions);
    }

    public static final Parcelable.Creator<SFAdvertisement> CREATOR = new Parcelable.Creator<SFAdvertisement>() {
        @Override
        public SFAdvertisement createFromParcel(Parcel in) {
            return new SFAdvertisement(in);
        }

        @Override
        public SFAdvertisement[] newArray(int i) {
            return new SFAdvertisement[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
