/*
 * Holds a fan-cam media item with four alternative image paths and a list of actions on top of the
 * fields of SFFanCamGSON. It can flatten itself into an Android Parcel and be rebuilt from one.
 * getMediaPath picks a single usable path by a fixed priority. Separately, static helpers store
 * sticker and frame catalogues as JSON strings in one private SharedPreferences file under two
 * keys, and read them back through Gson as typed lists. The set, get and clear helpers for each
 * key work independently, so stickers and frames can be replaced or cleared without touching each
 * other.
 */
package com.jalmevia.master.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.master.models.generated.SFFanCamGSON;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;
import org.json.JSONArray;

public class SFFanCam extends SFFanCamGSON implements Parcelable {


    /**
     * Preference keys for the sticker and frame JSON arrays; both entries live in the same
     * preferences file.
     */
    public static final String KEY_STICKERS_KEY = "KEY_STICKERS_KEY";
    public static final String KEY_FRAMES_KEY = "KEY_FRAMES_KEY";

    private String mediaFullImagePath;
    private String mediaPreferImagePath;
    private String mediaMediumImagePath;
    private String mediaSmallImagePath;
    /**
     * Stays null until it is set; when the object is read from a Parcel it becomes a list instead.
     */
    private List<SFAction> actions = null;
    /**
     * Name of the private SharedPreferences file that every sticker and frame helper below opens.
     */
    private static final String KEY_FANCAM_STORE_NAME = "com.jalmevia.master.fancam.";

    public String getMediaFullImagePath() {
        return mediaFullImagePath;
    }

    public void setMediaFullImagePath(String mediaFullImagePath) {
        this.mediaFullImagePath = mediaFullImagePath;
    }

    public String getMediaPreferImagePath() {
        return mediaPreferImagePath;
    }

    public void setMediaPreferImagePath(String mediaPreferImagePath) {
        this.mediaPreferImagePath = mediaPreferImagePath;
    }

    public String getMediaMediumImagePath() {
        return mediaMediumImagePath;
    }

    public void setMediaMediumImagePath(String mediaMediumImagePath) {
        this.mediaMediumImagePath = mediaMediumImagePath;
    }

    public String getMediaSmallImagePath() {
        return mediaSmallImagePath;
    }

    public void setMediaSmallImagePath(String mediaSmallImagePath) {
        this.mediaSmallImagePath = mediaSmallImagePath;
    }

    public List<SFAction> getActions() {
        return actions;
    }

    public void setActions(List<SFAction> actions) {
        this.actions = actions;
    }

    /**
     * Returns the first path that is non-null and non-empty, checking in the order preferred,
     * small, medium, full. If all four are null or empty, it returns an empty string. For example,
     * a preferred path of "" with small "s.jpg" and full "f.jpg" yields "s.jpg".
     */
    public String getMediaPath() {
        String path = "";

        if (getMediaPreferImagePath() != null && getMediaPreferImagePath().length() > 0) {
            path = getMediaPreferImagePath();
        } else if (getMediaSmallImagePath() != null && getMediaSmallImagePath().length() > 0) {
            path = getMediaSmallImagePath();
        } else if (getMediaMediumImagePath() != null && getMediaMediumImagePath().length() > 0) {
            path = getMediaMediumImagePath();
        } else if (getMediaFullImagePath() != null && getMediaFullImagePath().length() > 0) {
            path = getMediaFullImagePath();
        }

        return path;
    }

    @Override
    public String toString() {
        StrBuilder builder = new StrBuilder();
        builder.append(super.toString());
        builder.append("mediaFullImagePath", mediaFullImagePath);
        builder.append("mediaPreferImagePath", mediaPreferImagePath);
        builder.append("actions", actions);
        return builder.toString();
    }

    public SFFanCam() {
    }

    public SFFanCam(String mediaFullImagePath, String mediaPreferImagePath, String mediaMediumImagePath, String mediaSmallImagePath, List<SFAction> actions) {
        this.mediaFullImagePath = mediaFullImagePath;
        this.mediaPreferImagePath = mediaPreferImagePath;
        this.mediaMediumImagePath = mediaMediumImagePath;
        this.mediaSmallImagePath = mediaSmallImagePath;
        this.actions = actions;
    }

    /**
     * Reads the fields after the parent state, in exactly the order writeToParcel writes them.
     * Changing the order on only one side shifts every later value.
     */
    protected SFFanCam(Parcel in) {
        super(in);
        this.mediaFullImagePath = (String) in.readValue(String.class.getClassLoader());
        this.mediaPreferImagePath = (String) in.readValue(String.class.getClassLoader());
        this.mediaMediumImagePath = (String) in.readValue(String.class.getClassLoader());
        this.mediaSmallImagePath = (String) in.readValue(String.class.getClassLoader());
        // The list must exist before readList is called, because readList adds into the given list
        // rather than creating one.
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
        // writeValue tags each value with its type, so a null path is restored as null instead of
        // failing.
        dest.writeValue(mediaFullImagePath);
        dest.writeValue(mediaPreferImagePath);
        dest.writeValue(mediaMediumImagePath);
        dest.writeValue(mediaSmallImagePath);
        dest.writeList(actions);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SFFanCam> CREATOR = new Parcelable.Creator<SFFanCam>() {
        @Override
        public SFFanCam createFromParcel(Parcel in) {
            return new SFFanCam(in);
        }

        @Override
        public SFFanCam[] newArray(int size) {
            return new SFFanCam[size];
        }
    };


    /**
     * Serialises the array with JSONArray.toString and stores it, replacing any earlier value. The
     * array must not be null. commit writes synchronously before it returns.
     */
    public static void setStickers(Context context, JSONArray stickerArray) {
        SharedPreferences fancamStore = context.getSharedPreferences(KEY_FANCAM_STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = fancamStore.edit();
        editor.putString(KEY_STICKERS_KEY, stickerArray.toString());
        editor.commit();
    }

    public static List<SFArt> getStickers(Context context) {
        SharedPreferences fancamStore = context.getSharedPreferences(KEY_FANCAM_STORE_NAME, Context.MODE_PRIVATE);
        // The default "[]" makes a missing key parse to an empty list instead of null.
        String stickersJSONString = fancamStore.getString(KEY_STICKERS_KEY, "[]");

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds SFArt
        // objects rather than untyped maps.
        Type type = new TypeToken<List<SFArt>>() {
        }.getType();

        return gson.fromJson(stickersJSONString, type);
    }

    /**
     * Removes only the sticker key; after this, getStickers returns an empty list.
     */
    public static void clearStickers(Context context) {
        SharedPreferences fancamStore = context.getSharedPreferences(KEY_FANCAM_STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = fancamStore.edit();
        editor.remove(KEY_STICKERS_KEY);
        editor.commit();
    }


    /**
     * Same steps as setStickers, but the array is stored under KEY_FRAMES_KEY.
     */
    public static void setFrames(Context context, JSONArray frameArray) {
        SharedPreferences fancamStore = context.getSharedPreferences(KEY_FANCAM_STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = fancamStore.edit();
        editor.putString(KEY_FRAMES_KEY, frameArray.toString());
        editor.commit();
    }

    public static List<SFFrame> getFrames(Context context) {
        SharedPreferences fancamStore = context.getSharedPreferences(KEY_FANCAM_STORE_NAME, Context.MODE_PRIVATE);
        // A missing key falls back to "[]", which gives an empty frame list.
        String framesJSONString = fancamStore.getString(KEY_FRAMES_KEY, "[]");

        Gson gson = new Gson();
        Type type = new TypeToken<List<SFFrame>>() {
        }.getType();

        return gson.fromJson(framesJSONString, type);
    }

    /**
     * Removes only the frame key and leaves the stored stickers in place.
     */
    public static void clearFrames(Context context) {
        SharedPreferences fancamStore = context.getSharedPreferences(KEY_FANCAM_STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = fancamStore.edit();
        editor.remove(KEY_FRAMES_KEY);
        editor.commit();
    }
}
