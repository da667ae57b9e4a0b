/*
 * Frame model that adds no fields of its own to SFFrameGSON; parcelling and toString only pass
 * through to the parent.
 */
package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFFrameGSON;

import org.apache.commons.text.StrBuilder;

public class SFFrame extends SFFrameGSON implements Parcelable {

    public SFFrame() {
    }


    @Override
    public String toString() {
        StrBuilder builder = new StrBuilder();
        builder.append(super.toString());
        return builder.toString();
    }


    protected SFFrame(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @SuppressWarnings("unused")
    public static final Creator<SFFrame> CREATOR = new Creator<SFFrame>() {
        @Override
        public SFFrame createFromParcel(Parcel in) {
            return new SFFrame(in);
        }

        @Override
        public SFFrame[] newArray(int size) {
            return new SFFrame[size];
        }
    };

    /**
     * Builds a frame with both media URL and media type set to null, for callers that need an
     * entry without any media.
     */
    public static SFFrame createEmptyFrame(){
        final SFFrame emptyFrame=new SFFrame();
        emptyFrame.setMediaUrl(null);
        emptyFrame.setMediaType(null);
        return emptyFrame;
    }
}
