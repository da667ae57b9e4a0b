/*
 * Holds one poll record: its pid, question, answer and vote text, plus sharing and flag strings.
 * Gson fills it by SerializedName key, and Android's Parcel passes it between components. The
 * Parcel constructor must mirror writeToParcel's order field for field. toString prints every
 * field through ToStringBuilder.
 */
package com.jalmevia.master.models.generated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SFFanPollGSON implements Parcelable {

    /**
     * The JSON key here is "pid", not "id". A payload that sends "id" instead leaves this field
     * null.
     */
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * questionAnswer and vote are single strings. If the JSON holds an array or object under these
     * keys, Gson's string adapter throws a syntax error instead of converting it.
     */
    @SerializedName("question_answer")
    @Expose
    private String questionAnswer;
    @SerializedName("vote")
    @Expose
    private String vote;
    @SerializedName("share_message")
    @Expose
    private String shareMessage;
    @SerializedName("hearted")
    @Expose
    private String hearted;
    @SerializedName("hkey")
    @Expose
    private String hkey;
    @SerializedName("hvalue")
    @Expose
    private String hvalue;

    /**
     * CREATOR is the name Android requires for unparceling. It delegates to the protected
     * constructor.
     */
    public final static Parcelable.Creator<SFFanPollGSON> CREATOR = new Creator<SFFanPollGSON>() {


        public SFFanPollGSON createFromParcel(Parcel in) {
            return new SFFanPollGSON(in);
        }

        public SFFanPollGSON[] newArray(int size) {
            return (new SFFanPollGSON[size]);
        }

    };

    /**
     * Reads the eight values in writeToParcel's order. Changing the order on only one side puts
     * each later value into the wrong field.
     */
    protected SFFanPollGSON(Parcel in) {
        this.pid = ((String) in.readValue((String.class.getClassLoader())));
        this.question = ((String) in.readValue((String.class.getClassLoader())));
        this.questionAnswer = ((String) in.readValue((String.class.getClassLoader())));
        this.vote = ((String) in.readValue((String.class.getClassLoader())));
        this.shareMessage = ((String) in.readValue((String.class.getClassLoader())));
        this.hearted = ((String) in.readValue((String.class.getClassLoader())));
        this.hkey = ((String) in.readValue((String.class.getClassLoader())));
        this.hvalue = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public SFFanPollGSON() {
    }

    /**
     * Copies all eight arguments unchecked, in field declaration order.
     */
    public SFFanPollGSON(String pid, String question, String questionAnswer, String vote, String shareMessage, String hearted, String hkey, String hvalue) {
        this.pid = pid;
        this.question = question;
        this.questionAnswer = questionAnswer;
        this.vote = vote;
        this.shareMessage = shareMessage;
        this.hearted = hearted;
        this.hkey = hkey;
        this.hvalue = hvalue;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getHearted() {
        return hearted;
    }

    public void setHearted(String hearted) {
        this.hearted = hearted;
    }

    public String getHkey() {
        return hkey;
    }

    public void setHkey(String hkey) {
        this.hkey = hkey;
    }

    public String getHvalue() {
        return hvalue;
    }

    public void setHvalue(String hvalue) {
        this.hvalue = hvalue;
    }

    /**
     * writeValue writes a type tag before each value, so nulls round-trip as null. flags is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pid);
        dest.writeValue(question);
        dest.writeValue(questionAnswer);
        dest.writeValue(vote);
        dest.writeValue(shareMessage);
        dest.writeValue(hearted);
        dest.writeValue(hkey);
        dest.writeValue(hvalue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Output has the form fully qualified class name, '@', an identity hash in hex, then
     * [pid=...,question=...], with <null> for null fields.
     */
    @Override
    public java.lang.String toString() {
        return new ToStringBuilder(this)
                .append("pid", pid)
                .append("question", question)
                .append("questionAnswer", questionAnswer)
                .append("vote", vote)
                .append("shareMessage", shareMessage)
                .append("hearted", hearted)
                .append("hkey", hkey)
                .append("hvalue", hvalue)
                .toString();
    }
}
