/*
 * Home feed item that adds a list of actions and an attached module object to SFHomeGSON. It also
 * defines string constants naming each feed type in singular and plural form. Only the actions
 * list is parcelled, after the parent state. moduleObject is kept in memory only and comes back
 * null from a Parcel.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFHomeGSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;

public class SFHome extends SFHomeGSON implements Parcelable {

    /**
     * Each feed type has a singular and a plural spelling, such as "fanpoll" and "fanpolls".
     * Matching a type therefore means comparing against both constants.
     */
    public static final String HOME_FEED_TYPE_FANPOLL = "fanpoll";
    public static final String HOME_FEED_TYPE_FANPOLL_ALT = "fanpolls";
    public static final String HOME_FEED_TYPE_FANCAM = "fancam";
    public static final String HOME_FEED_TYPE_FANCAM_ALT = "fancams";
    public static final String HOME_FEED_TYPE_AWARD = "award";
    public static final String HOME_FEED_TYPE_AWARD_ALT = "awards";
    public static final String HOME_FEED_TYPE_PRIZE = "prize";
    public static final String HOME_FEED_TYPE_PRIZE_ALT = "prizes";
    public static final String HOME_FEED_TYPE_OFFER = "offer";
    public static final String HOME_FEED_TYPE_OFFER_ALT = "offers";
    public static final String HOME_FEED_TYPE_ADVERTISEMENT = "advertisement";
    public static final String HOME_FEED_TYPE_ADVERTISEMENT_ALT = "advertisements";
    public static final String HOME_FEED_TYPE_EVENT = "event";
    public static final String HOME_FEED_TYPE_EVENT_ALT = "events";

    private List<SFAction> actions = null;

    public List<SFAction> getActions() {
        return actions;
    }

    public void setActions(List<SFAction> actions) {
        this.actions = actions;
    }

    /**
     * Typed as Object, so code reading it must know which type was stored.
     */
    private Object moduleObject;

    public Object getModuleObject() {
        return moduleObject;
    }

    public void setModuleObject(Object moduleObject) {
        this.moduleObject = moduleObject;
    }

    @Override
    public String toString() {
        StrBuilder builder = new StrBuilder();
        builder.append(super.toString());
        builder.append("actions", actions);
        return builder.toString();
    }

    public SFHome() {
    }

    /**
     * Only the actions argument is stored here; answers is not kept.
     */
    public SFHome(List<SFFanPollAnswer> answers, List<SFAction> actions) {
        this.actions = actions;
    }

    /**
     * Reads the actions list back after the parent state, in the position where writeToParcel
     * wrote it.
     */
    protected SFHome(Parcel in) {
        super(in);
        this.actions = new ArrayList<>();
        in.readList(this.actions, SFAction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(actions);
    }

    /**
     * Android rebuilds feed items through this field; createFromParcel calls the Parcel
     * constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SFHome> CREATOR = new Parcelable.Creator<SFHome>() {
        @Override
        public SFHome createFromParcel(Parcel in) {
            return new SFHome(in);
        }

        @Override
        public SFHome[] newArray(int size) {
            return new SFHome[size];
        }
    };
}
