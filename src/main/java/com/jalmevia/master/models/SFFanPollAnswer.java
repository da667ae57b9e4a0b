/*
 * Holds one poll choice as two strings that Gson fills and carries them across parcels. The Parcel
 * constructor and writeToParcel must keep the same field order, answer then type, or the two
 * values swap places.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One choice of a fan poll. The answer text is also the key into the poll's results and the vote
 * value; type is handed to the result view (e.g. "correct").
 */
public class SFFanPollAnswer implements Parcelable {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("type")
    @Expose
    private String type;

    public SFFanPollAnswer() {
    }

    /**
     * Reads answer and then type, matching writeToParcel. Each value carries the type tag
     * writeValue gave it, so a field that was null when written comes back null.
     */
    protected SFFanPollAnswer(Parcel in) {
        this.answer = ((String) in.readValue((String.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getAnswer() {
        return answer;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue is read back by the matching line of the Parcel constructor, so adding a
        // field here means adding a read there at the same position.
        dest.writeValue(answer);
        dest.writeValue(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SFFanPollAnswer> CREATOR = new Creator<SFFanPollAnswer>() {
        @Override
        public SFFanPollAnswer createFromParcel(Parcel in) {
            return new SFFanPollAnswer(in);
        }

        @Override
        public SFFanPollAnswer[] newArray(int size) {
            return new SFFanPollAnswer[size];
        }
    };

    @Override
    public String toString() {
        // Names both fields for logging; ToStringBuilder prints a null field as <null>.
        return new ToStringBuilder(this)
                .append("answer", answer)
                .append("type", type)
                .toString();
    }
}
