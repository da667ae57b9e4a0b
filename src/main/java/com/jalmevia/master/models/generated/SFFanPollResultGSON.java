/*
 * Holds a poll result: an Integer response count and an answers value whose shape is not fixed.
 * Gson fills both from JSON, and Android's Parcel carries them, reading back in the same order
 * they are written.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFFanPollResultGSON implements Parcelable {

    /**
     * Integer rather than int, so a missing key leaves null. Unboxing that null into an int
     * throws.
     */
    @SerializedName("responses")
    @Expose
    private Integer responses;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a map, list, Double,
     * String or Boolean. Callers must check the runtime type.
     */
    @SerializedName("answers")
    @Expose
    private Object answers;

    public final static Parcelable.Creator<SFFanPollResultGSON> CREATOR = new Creator<SFFanPollResultGSON>() {


        public SFFanPollResultGSON createFromParcel(Parcel in) {
            return new SFFanPollResultGSON(in);
        }

        public SFFanPollResultGSON[] newArray(int size) {
            return (new SFFanPollResultGSON[size]);
        }

    };

    /**
     * answers is read back without a cast, so whatever type writeValue accepted returns as an
     * Object.
     */
    protected SFFanPollResultGSON(Parcel in) {
        this.responses = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.answers = in.readValue((String.class.getClassLoader()));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public SFFanPollResultGSON() {
    }

    public SFFanPollResultGSON(Integer responses, Object answers) {
        this.responses = responses;
        this.answers = answers;
    }

    public Integer getResponses() {
        return responses;
    }

    public void setResponses(Integer responses) {
        this.responses = responses;
    }

    public Object getAnswers() {
        return answers;
    }

    public void setAnswers(Object answers) {
        this.answers = answers;
    }

    /**
     * writeValue throws a RuntimeException if answers holds a type that Parcel cannot write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(responses);
        dest.writeValue(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public java.lang.String toString() {
        return new StrBuilder()
                .append("responses", responses)
                .append("answers", answers)
                .toString();
    }

}
