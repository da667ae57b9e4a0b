/*
 * A square tile that shows one fan-cam item either as a muted, looping, auto-playing video or as a
 * center-cropped image loaded with Glide. The constructors inflate the tile's layout and bind its
 * views. setFanCamItem stores the item and picks a mode from its media type: video mode builds a
 * player through initializeVideoPlayer, while image mode releases any player and loads the image.
 * The single player in mVideoPlayer is freed by releaseVideoPlayer on a switch to image mode and
 * when the tile leaves the window. onMeasure keeps the tile square and sizes the video and
 * gradient from its width.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFFanCam;

public class SFFanCamView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    @BindView(R.id.fanCamImageView) SFSquareImageView mFanCamImageView;
    @BindView(R.id.fanCamVideoView) PlayerView mFanCamVideoView;
    @BindView(R.id.fanCamGradientView) View mFanCamGradientView;
    /**
     * Null while no video is bound; initializeVideoPlayer sets it and releaseVideoPlayer clears
     * it.
     */
    protected SimpleExoPlayer mVideoPlayer;

    /**
     * initializeVideoPlayer reads this field, so setFanCamItem must store it before calling that
     * method.
     */
    private SFFanCam mFanCamItem;

    public SFFanCamView(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanCamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanCamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public void init() {
        // Inflating with attachToRoot true makes the layout's views children of this tile, and
        // binding must follow because it looks up their ids.
        mInflater.inflate(R.layout.container_fan_cam_item, this, true);
        ButterKnife.bind(this);
    }

    public void setFanCamItem(SFFanCam fanCamItem) {
        mFanCamItem = fanCamItem;

        String mediaPath = mFanCamItem.getMediaPath();
        // With no media path the item is still stored, but the views and any running player stay
        // as the previous item left them.
        if (mediaPath == null)
            return;

        // The match ignores case, so "Video" also selects this branch; a null media type throws
        // here.
        if (mFanCamItem.getMediaType().equalsIgnoreCase("video")) {
            mFanCamVideoView.setVisibility(View.VISIBLE);
            mFanCamImageView.setVisibility(View.GONE);

            initializeVideoPlayer();
        } else {
            // A tile that showed a video before is reused for an image, so its player is stopped
            // and freed first.
            releaseVideoPlayer();

            mFanCamVideoView.setVisibility(View.GONE);
            mFanCamImageView.setVisibility(View.VISIBLE);
            // An empty path skips the Glide load, so the image view keeps its earlier content.
            if (mediaPath != null && mediaPath.length() > 0) {
                RequestOptions options = new RequestOptions();
                options.transform(new CenterCrop());
                options.placeholder(R.drawable.background_home_imageview);

                Glide.with(mContext)
                        .load(mediaPath)
                        .apply(options)
                        .into(mFanCamImageView);
            }
        }
    }

    protected void initializeVideoPlayer() {
        // The video URL comes from getMediaFullImagePath, not from the getMediaPath value checked
        // by setFanCamItem.
        String mediaVideoPath = mFanCamItem.getMediaFullImagePath();
        if (mediaVideoPath == null)
            return;

        if (mFanCamItem.getMediaType().equalsIgnoreCase("video")) {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(mContext);
            // Each call builds a new player, so the old one is released first; otherwise its
            // decoders and network resources would stay held.
            if (mVideoPlayer != null)
                releaseVideoPlayer();
            mVideoPlayer = builder.build();
            mFanCamVideoView.setPlayer(mVideoPlayer);
            mFanCamVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // Playback starts once preparation has buffered, repeat-all loops the single clip, and
            // volume 0 mutes it.
            mVideoPlayer.setPlayWhenReady(true);
            mFanCamVideoView.setUseController(false);
            mVideoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            mVideoPlayer.setVolume(0);
            ConcatenatingMediaSource mediaSource = buildMediaSource(new String[] {Uri.parse(mediaVideoPath).toString()});
            // In this ExoPlayer API the two false flags mean prepare neither resets the playback
            // position nor clears the player state.
            mVideoPlayer.prepare(mediaSource, false, false);
        }
    }

    /**
     * A tile leaving the window, e.g. when its screen is destroyed, frees its player; a rebind
     * builds a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        releaseVideoPlayer();
        super.onDetachedFromWindow();
    }

    private void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            // stop is needed only while playing; release always runs, and setting the field to
            // null makes later calls no-ops.
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.stop();
            }
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredWidth has a value, and the height is then overridden
        // to match it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        setMeasuredDimension(width, width);

        if (mFanCamVideoView != null) {
            mFanCamVideoView.getLayoutParams().width = width;
            mFanCamVideoView.getLayoutParams().height = width;
        }

        // Integer division: a 360 px wide tile gets a 90 px gradient, and a 362 px tile also gets
        // 90.
        mFanCamGradientView.getLayoutParams().height = width / 4;
    }

    /**
     * Builds one progressive source per URL and adds them in array order. An empty array gives an
     * empty playlist.
     */
    private ConcatenatingMediaSource buildMediaSource(String[] playList) {
        // Each call creates a new data source factory whose user agent string is built from
        // "fanapp".
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "fanapp"));

        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        for (String url : playList) {
            MediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(url));
            concatenatingMediaSource.addMediaSource(mediaSource);
        }

        return concatenatingMediaSource;
    }
}
