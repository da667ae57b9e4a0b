/*
 * Network info model that adds a home image path, a dynamic home screen image, a dynamic home
 * touch URL and a list of modules to SFNetworkInfoGSON. All four values are parcelled after the
 * parent state, in declaration order, and read back in that same order. The modules list is
 * parcelled element by element, so each SFModule goes through its own writeToParcel and CREATOR.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFNetworkInfoGSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;

public class SFNetworkInfo extends SFNetworkInfoGSON implements Parcelable {

    private String homeImagePath;
    private String dynamicHomescreenImage;
    private String dynamicHomeTouchUrl;
    /**
     * Holds the modules for this network; it is null until set or unparcelled.
     */
    private List<SFModule> modules = null;

    public String getHomeImagePath() {
        return homeImagePath;
    }

    public void setHomeImagePath(String homeImagePath) {
        this.homeImagePath = homeImagePath;
    }

    public String getDynamicHomescreenImage() {
        return dynamicHomescreenImage;
    }

    public void setDynamicHomescreenImage(String dynamicHomescreenImage) {
        this.dynamicHomescreenImage = dynamicHomescreenImage;
    }

    public String getDynamicHomeTouchUrl() {
        return dynamicHomeTouchUrl;
    }

    public void setDynamicHomeTouchUrl(String dynamicHomeTouchUrl) {
        this.dynamicHomeTouchUrl = dynamicHomeTouchUrl;
    }

    public List<SFModule> getModules() {
        return modules;
    }

    public void setModules(List<SFModule> modules) {
        this.modules = modules;
    }

    /**
     * Appends the parent description first, then each added field including the modules list.
     */
    @Override
    public String toString() {
        StrBuilder builder = new StrBuilder();
        builder.append(super.toString());
        builder.append("homeImagePath", homeImagePath);
        builder.append("dynamicHomescreenImage", dynamicHomescreenImage);
        builder.append("dynamicHomeTouchUrl", dynamicHomeTouchUrl);
        builder.append("modules", modules);
        return builder.toString();
    }

    public SFNetworkInfo() {
    }

    /**
     * Sets only the three strings; modules is not set here and remains null.
     */
    public SFNetworkInfo(String homeImagePath, String dynamicHomescreenImage, String dynamicHomeTouchUrl) {
        this.homeImagePath = homeImagePath;
        this.dynamicHomescreenImage = dynamicHomescreenImage;
        this.dynamicHomeTouchUrl = dynamicHomeTouchUrl;
    }

    protected SFNetworkInfo(Parcel in) {
        super(in);
        this.homeImagePath = (String) in.readValue(String.class.getClassLoader());
        this.dynamicHomescreenImage = (String) in.readValue(String.class.getClassLoader());
        this.dynamicHomeTouchUrl = (String) in.readValue(String.class.getClassLoader());
        // An empty list is created first because readList appends into the list it is given.
        this.modules = new ArrayList<>();
        in.readList(this.modules, SFModule.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue keeps a type tag for each value, so null strings survive the round trip.
        dest.writeValue(this.homeImagePath);
        dest.writeValue(this.dynamicHomescreenImage);
        dest.writeValue(this.dynamicHomeTouchUrl);
        dest.writeList(this.modules);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SFNetworkInfo> CREATOR = new Parcelable.Creator<SFNetworkInfo>() {
        @Override
        public SFNetworkInfo createFromParcel(Parcel in) {
            return new SFNetworkInfo(in);
        }

        @Override
        public SFNetworkInfo[] newArray(int size) {
            return new SFNetworkInfo[size];
        }
    };
}
