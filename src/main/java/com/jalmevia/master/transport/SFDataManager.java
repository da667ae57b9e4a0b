/*
 * Keeps in memory the ids the user has hearted, in one JSONArray each for events, discover items,
 * offers, fan polls, rewards and fan cams, and lets callers test and toggle membership. Ids are
 * stored upper-cased. Each is…Hearted check searches the array's JSON text for the quoted,
 * upper-cased id. Each heart… method, which exists for every list except discover items, toggles
 * the id: one already present is removed by a case-insensitive scan, and otherwise it is appended
 * in upper case. Setters replace a whole list, and every getter except the fan cam one creates an
 * empty list on first use.
 */
package com.jalmevia.master.transport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SFDataManager {

    private JSONArray mEventHearts;
    private JSONArray mDiscoverHearts;
    private JSONArray mOfferHearts;
    private JSONArray mFanPollHearts;
    private JSONArray mRewardHearts;
    private JSONArray mFanCamHearts;

    private Context mContext;
    private List<SFDataListener> listeners;

    /**
     * Keeps only the application context, so the manager does not hold on to the Activity that
     * created it; a null context throws here.
     */
    public SFDataManager(Context context){
        this.mContext = context.getApplicationContext();
        listeners = new ArrayList<>();
    }

    /**
     * A listener that is already registered, by equals, is not added again, so each appears at
     * most once.
     */
    public void registerListener(SFDataListener listener){
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    /**
     * A null or unregistered listener is ignored; removal is by the index of the first equal
     * entry.
     */
    public void unregisterListener(SFDataListener listener){
        if (listener != null && listeners.contains(listener))
            listeners.remove(listeners.indexOf(listener));
    }

    /**
     * Creates and keeps an empty array on the first call, so callers get a non-null list, and
     * anything they append to it is seen by later checks.
     */
    public JSONArray getDiscoverHearts() {
        if (mDiscoverHearts == null)
            mDiscoverHearts = new JSONArray();
        return mDiscoverHearts;
    }

    public void setDiscoverHearts(JSONArray discoverHearts) {
        mDiscoverHearts = discoverHearts;
    }

    /**
     * Searches the whole array's text, so a match needs the value stored as the upper-cased id
     * inside quotes. For example, with ["E12"] the id e12 becomes "E12" and matches, but the same
     * id stored as the number 12 would not match "12", because numbers have no quotes in the text.
     */
    public boolean isDiscoverHearted(String hValue) {
        if (mDiscoverHearts != null && hValue != null)
            return mDiscoverHearts.toString().contains("\"" + hValue.toUpperCase() + "\"");
        else
            return false;
    }

    public JSONArray getEventHearts() {
        if (mEventHearts == null)
            mEventHearts = new JSONArray();
        return mEventHearts;
    }

    public void setEventHearts(JSONArray eventHearts) {
        mEventHearts = eventHearts;
    }

    /**
     * Uses the same quoted, upper-cased text search; a null list or a null id reports not hearted.
     */
    public boolean isEventHearted(String hValue) {
        if (mEventHearts != null && hValue != null)
            return mEventHearts.toString().contains("\"" + hValue.toUpperCase() + "\"");
        else
            return false;
    }

    /**
     * Toggles the id. Example: with ["A1"], heartEvent("a1") finds "A1" in the text check, the
     * backward scan then matches index 0 ignoring case and removes it, leaving []; a second call
     * appends "A1" again.
     */
    public void heartEvent(String hValue) {
        if (mEventHearts == null){
            mEventHearts = new JSONArray();
        }

        if (isEventHearted(hValue)){
            // find the index of the event and remove it
            for (int i = mEventHearts.length() - 1; i >= 0; i--){
                if (hValue.equalsIgnoreCase(mEventHearts.optString(i))){
                    mEventHearts.remove(i);
                    return;
                }
            }
        } else {
            // add the event to the hearted list
            if (hValue != null && !hValue.equalsIgnoreCase("null"))
                mEventHearts.put(hValue.toUpperCase());
        }
    }

    public JSONArray getOfferHearts() {
        if (mOfferHearts == null)
            mOfferHearts = new JSONArray();
        return mOfferHearts;
    }

    public void setOfferHearts(JSONArray offerHearts) {
        mOfferHearts = offerHearts;
    }

    public boolean isOfferHearted(String hValue) {
        if (mOfferHearts != null && hValue != null)
            return mOfferHearts.toString().contains("\"" + hValue.toUpperCase() + "\"");
        else
            return false;
    }

    /**
     * Applies the same toggle as heartEvent to the offer list.
     */
    public void heartOffer(String hValue) {
        if (mOfferHearts == null){
            mOfferHearts = new JSONArray();
        }

        if (isOfferHearted(hValue)){
            // find the index of the offer and remove it
            for (int i = mOfferHearts.length() - 1; i >= 0; i--){
                if (hValue.equalsIgnoreCase(mOfferHearts.optString(i))){
                    mOfferHearts.remove(i);
                    return;
                }
            }
        } else {
            // A null id, or the text null in any case, is never appended.
            if (hValue != null && !hValue.equalsIgnoreCase("null"))
                mOfferHearts.put(hValue.toUpperCase());
        }
    }

    public JSONArray getRewardHearts() {
        if (mRewardHearts == null)
            mRewardHearts = new JSONArray();
        return mRewardHearts;
    }

    public void setRewardHearts(JSONArray rewardHearts) {
        mRewardHearts = rewardHearts;
    }

    public boolean isRewardHearted(String hValue) {
        if (mRewardHearts != null && hValue != null)
            return mRewardHearts.toString().contains("\"" + hValue.toUpperCase() + "\"");
        else
            return false;
    }

    /**
     * Same toggle on the reward list; a null id is not hearted and is not appended, so the call
     * only creates the list.
     */
    public void heartReward(String hValue) {
        if (mRewardHearts == null){
            mRewardHearts = new JSONArray();
        }
        if (isRewardHearted(hValue)){
            // find the index of the reward and remove it
            for (int i = mRewardHearts.length() - 1; i >= 0; i--){
                if (hValue.equalsIgnoreCase(mRewardHearts.optString(i))){
                    mRewardHearts.remove(i);
                    return;
                }
            }
        } else {
            if (hValue != null && !hValue.equalsIgnoreCase("null"))
                mRewardHearts.put(hValue.toUpperCase());
        }
    }

    public JSONArray getFanPollHearts() {
        if (mFanPollHearts == null)
            mFanPollHearts = new JSONArray();
        return mFanPollHearts;
    }

    public void setFanPollHearts(JSONArray fanPollHearts) {
        mFanPollHearts = fanPollHearts;
    }

    public boolean isFanPollHearted(String hValue) {
        if (mFanPollHearts != null && hValue != null)
            return mFanPollHearts.toString().contains("\"" + hValue.toUpperCase() + "\"");
        else
            return false;
    }

    /**
     * Same toggle on the fan poll list, including the removal of only the last matching copy.
     */
    public void heartFanPoll(String hValue) {
        if (mFanPollHearts == null){
            mFanPollHearts = new JSONArray();
        }
        if (isFanPollHearted(hValue)){
            // find the index of the poll and remove it
            for (int i = mFanPollHearts.length() - 1; i >= 0; i--){
                if (hValue.equalsIgnoreCase(mFanPollHearts.optString(i))){
                    mFanPollHearts.remove(i);
                    return;
                }
            }
        } else {
            if (hValue != null && !hValue.equalsIgnoreCase("null"))
                mFanPollHearts.put(hValue.toUpperCase());
        }
    }

    /**
     * Unlike the other getters this one does not create the list, so it returns null until
     * setFanCamHearts or heartFanCam has run.
     */
    public JSONArray getFanCamHearts() {
        return mFanCamHearts;
    }

    public void setFanCamHearts(JSONArray fanCamHearts) {
        mFanCamHearts = fanCamHearts;
    }

    public boolean isFanCamHearted(String hValue) {
        if (mFanCamHearts != null && hValue != null)
            return mFanCamHearts.toString().contains("\"" + hValue.toUpperCase() + "\"");
        else
            return false;
    }

    /**
     * Creates the fan cam list on first use, because its getter does not, and then toggles the id
     * as the other heart methods do.
     */
    public void heartFanCam(String hValue) {
        if (mFanCamHearts == null){
            mFanCamHearts = new JSONArray();
        }
        if (isFanCamHearted(hValue)){
            // find the index of the fan cam and remove it
            for (int i = mFanCamHearts.length() - 1; i >= 0; i--){
                if (hValue.equalsIgnoreCase(mFanCamHearts.optString(i))){
                    mFanCamHearts.remove(i);
                    return;
                }
            }
        } else {
            // An id equal to the text null in any case is skipped, so it is never recorded as
            // hearted.
            if (hValue != null && !hValue.equalsIgnoreCase("null"))
                mFanCamHearts.put(hValue.toUpperCase());
        }
    }

}
