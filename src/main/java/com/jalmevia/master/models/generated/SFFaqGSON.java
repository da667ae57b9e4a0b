/*
 * Holds one question-and-answer pair that Gson reads from the "question" and "answer_text" keys.
 * It round-trips through Android's Parcel by writing and reading both strings in the same order.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

public class SFFaqGSON implements Parcelable {

    @SerializedName("question")
    @Expose
    private String question;
    /**
     * The JSON key "answer_text" differs from the field name. Renaming the key in the payload
     * leaves this field null.
     */
    @SerializedName("answer_text")
    @Expose
    private String answerText;

    public final static Parcelable.Creator<SFFaqGSON> CREATOR = new Creator<SFFaqGSON>() {


        public SFFaqGSON createFromParcel(Parcel in) {
            return new SFFaqGSON(in);
        }

        public SFFaqGSON[] newArray(int size) {
            return (new SFFaqGSON[size]);
        }

    };

    /**
     * Reads question first and then answerText, matching writeToParcel. Swapping the order on
     * either side would exchange the two fields.
     */
    protected SFFaqGSON(Parcel in) {
        this.question = ((String) in.readValue((String.class.getClassLoader())));
        this.answerText = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public SFFaqGSON() {
    }

    /**
     * Stores both arguments as given; null is accepted.
     */
    public SFFaqGSON(String question, String answerText) {
        this.question = question;
        this.answerText = answerText;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    /**
     * writeValue tags each string, so a null question or answer comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(question);
        dest.writeValue(answerText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so this returns 0.
        return 0;
    }

    @Override
    public java.lang.String toString() {
        return new StrBuilder()
                .append("question", question)
                .append("answerText", answerText)
                .toString();
    }

}
