/*
 * Holds a fan poll with its answers, results, actions and an answered flag on top of the fields of
 * SFFanPollGSON. Only the answers and actions lists are parcelled, after the parent state. vote
 * sends the poll id and the chosen vote, both taken from parent fields, to the server
 * asynchronously. When the call succeeds, it invokes the listener registered through
 * setOnVoteClickListener. That listener must be registered before the response arrives in order to
 * be called.
 */
package com.jalmevia.master.models;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.models.generated.SFFanPollGSON;
import com.jalmevia.master.transport.SFApiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.builder.ToStringBuilder;

import retrofit2.Callback;
import retrofit2.Response;

public class SFFanPoll extends SFFanPollGSON implements Parcelable {


    private List<SFFanPollAnswer> answers = null;
    /**
     * Results, the listener and the answered flag are not written to the Parcel. A rebuilt poll
     * therefore has null results, no listener and isAnswered false.
     */
    private Object results = null;
    private List<SFAction> actions = null;
    private View.OnClickListener mVoteClickListener;
    private boolean isAnswered=false;

    public List<SFFanPollAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<SFFanPollAnswer> answers) {
        this.answers = answers;
    }

    public Object getResults() {
        return results;
    }

    public void setResults(Object results) {
        this.results = results;
    }

    public List<SFAction> getActions() {
        return actions;
    }

    public void setActions(List<SFAction> actions) {
        this.actions = actions;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append(super.toString());
        builder.append("answers", answers);
        builder.append("actions", actions);
        return builder.toString();
    }

    public SFFanPoll() {
    }

    public SFFanPoll(List<SFFanPollAnswer> answers, List<SFAction> actions) {
        this.answers = answers;
        this.actions = actions;
    }

    /**
     * Reads the two lists after the parent state, in the order writeToParcel writes them.
     */
    protected SFFanPoll(Parcel in) {
        super(in);
        this.answers = new ArrayList<>();
        in.readList(this.answers, SFFanPollAnswer.class.getClassLoader());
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
        dest.writeList(answers);
        dest.writeList(actions);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SFFanPoll> CREATOR = new Parcelable.Creator<SFFanPoll>() {
        @Override
        public SFFanPoll createFromParcel(Parcel in) {
            return new SFFanPoll(in);
        }

        @Override
        public SFFanPoll[] newArray(int size) {
            return new SFFanPoll[size];
        }
    };



    /**
     * Stores the callback that runs after a successful vote; passing null turns that notification
     * off.
     */
    public void setOnVoteClickListener(View.OnClickListener buttonClickListener) {
        this.mVoteClickListener=buttonClickListener;
    }

    /**
     * A null poll id is sent as "0" and a null vote as an empty string. The request is queued with
     * enqueue, so this method returns at once and the callback runs later. Failures are only
     * logged and never reach the listener.
     */
    public void vote(Activity activity) {
        String pid="0";
        if(getPid()!=null)
        {
            pid=getPid();
        }
        String vote="";
        if(getVote()!=null)
        {
            vote=getVote();
        }
        retrofit2.Call<ResponseBody> call = SFApiUtils.getSecureService(activity).voteFanPoll(pid,vote);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                // Non-2xx responses count as unsuccessful and skip the listener. The listener
                // receives a null View because no real click took place.
                if(response.isSuccessful()&&mVoteClickListener!=null)
                {
                    mVoteClickListener.onClick(null);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }
}
