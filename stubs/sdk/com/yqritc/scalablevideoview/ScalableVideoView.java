// Stand-in for ScalableVideoView (not served by any registry here): a plain View that keeps its
// data source, scale type and play state. It decodes and draws no video.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class ScalableVideoView extends View {
    private String dataSource;
    private boolean looping;
    private ScalableType scalableType;
    private boolean playing;

    public ScalableVideoView(Context context) {
        super(context);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Nothing is opened, so no IOException is thrown here.
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        playing = false;
    }

    public void setLooping(boolean looping) {
        // The value is only kept and changes nothing, since nothing plays, whereas
        // ScalableVideoView passes it to its MediaPlayer.
        this.looping = looping;
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
    }

    // There is nothing to decode: the listener is told at once (with no MediaPlayer).
    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        listener.onPrepared(null);
    }

    public void start() {
        playing = dataSource != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
