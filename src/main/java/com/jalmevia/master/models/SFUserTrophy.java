/*
 * Holds one trophy record (media name, unlock flag text, title and message), which Gson fills from
 * JSON keys of the same names and which passes between Android components as a Parcelable. Gson
 * sets the private fields by reflection through the annotations. writeToParcel and the Parcel
 * constructor copy the same four values out and back in one fixed order. The setters and the
 * four-argument constructor let other code build or change a trophy by hand, and the constants
 * give fixed image file names for the trophy kinds.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFUserTrophy implements Parcelable {
    /**
     * Public image file names, one per trophy kind; the class itself stores media as free text and
     * never checks it against these.
     */
    public static final String TROPHY_NAME_CAPTAIN = "CAPTAIN_trophy.png";
    public static final String TROPHY_NAME_EVENTS = "EVENTS_trophy.png";
    public static final String TROPHY_NAME_EVENTS_LIKE = "event_like_achievement.png";
    public static final String TROPHY_NAME_FANCAM = "FANCAM_trophy.png";
    public static final String TROPHY_NAME_FANPOLL = "FANPOLL_trophy.png";
    public static final String TROPHY_NAME_FANPOLL_LIKE = "fanpoll_like.png";
    public static final String TROPHY_NAME_GAMEDAY = "gameday_achievement.png";
    public static final String TROPHY_NAME_LEADERS = "LEADERS_trophy.png";
    public static final String TROPHY_NAME_LIKE = "LIKE_trophy.png";
    public static final String TROPHY_NAME_PROFILE = "profile_achievement.png";
    public static final String TROPHY_NAME_QUESTION = "question_achievement.png";
    public static final String TROPHY_NAME_REWARDS = "REWARDSACHIEVMENT_trophy.png";
    public static final String TROPHY_NAME_REWARDS_LIKE = "rewards_likes_achievement.png";
    public static final String TROPHY_NAME_SHARE = "share_achievement.png";
    public static final String TROPHY_NAME_SOCIAL = "SOCIAL_trophy.png";

    @SerializedName("media")
    @Expose
    private String media;
    /**
     * Kept as the raw string from JSON; nothing here turns it into a boolean, so callers must
     * parse it themselves.
     */
    @SerializedName("unlocked")
    @Expose
    private String unlocked;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Reads the four values in the exact order writeToParcel wrote them, and readValue consumes
     * the type tag that writeValue put before each, so a null written comes back as null. Adding
     * or reordering a field means changing both methods together.
     */
    protected SFUserTrophy(Parcel in) {
        this.media = ((String) in.readValue((String.class.getClassLoader())));
        this.unlocked = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Lets Gson and callers make an empty trophy with all four fields null.
     */
    public SFUserTrophy(){}

    public SFUserTrophy(String media, String unlocked, String title, String message) {
        this.media = media;
        this.unlocked = unlocked;
        this.title = title;
        this.message = message;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(String unlocked) {
        this.unlocked = unlocked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    //region DEBUG
    @Override
    public String toString() {
        return new StrBuilder()
                .append("media", media)
                .append("unlocked", unlocked)
                .append("title", title)
                .append("message", message)
                .toString();
    }
    //endregion DEBUG

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(media);
        dest.writeValue(unlocked);
        dest.writeValue(title);
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild trophies and trophy
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<SFUserTrophy> CREATOR = new Parcelable.Creator<SFUserTrophy>() {
        @Override
        public SFUserTrophy createFromParcel(Parcel in) {
            return new SFUserTrophy(in);
        }

        @Override
        public SFUserTrophy[] newArray(int size) {
            return new SFUserTrophy[size];
        }
    };
}
