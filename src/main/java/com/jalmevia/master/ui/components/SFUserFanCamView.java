/*
 * Switches one tile between its VideoView and its SFSquareImageView by the item's media type,
 * showing one and hiding the other. It feeds the item's orig value to whichever view is shown.
 * Videos start once prepared and loop silently; images go through Glide with a placeholder.
 * onMeasure makes the tile square using its width.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFUserFanCam;

/**
 * Square tile of the user's gallery: a muted, looping video or a center-cropped image, both from
 * the item's orig URL.
 */
public class SFUserFanCamView extends LinearLayout {
    /**
     * Kept for the Glide call; it is the context passed to the constructor.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    @BindView(R.id.fanCamImageView) SFSquareImageView mFanCamImageView;
    @BindView(R.id.fanCamVideoView) VideoView mFanCamVideoView;
    @BindView(R.id.fanCamGradientView) View mFanCamGradientView;

    public SFUserFanCamView(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    public SFUserFanCamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    public SFUserFanCamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    public void init() {
        mInflater.inflate(R.layout.container_user_fan_cam_item, this, true);
        ButterKnife.bind(this);
    }

    public void setUserFanCamItem(SFUserFanCam fanCamItem) {
        String mediaPath = fanCamItem.getOrig();
        // Returns before touching any view, so the tile keeps showing whatever it showed before.
        if (mediaPath == null || mediaPath.length() == 0)
            return;

        // The type is compared ignoring case; any other type, null included, is treated as an
        // image.
        if ("video".equalsIgnoreCase(fanCamItem.getMediaType())) {
            mFanCamVideoView.setVisibility(View.VISIBLE);
            mFanCamImageView.setVisibility(View.GONE);
            mFanCamVideoView.setVideoURI(Uri.parse(mediaPath));
            // Looping and volume are set on the MediaPlayer, which exists only once preparation
            // finishes, so they are applied here, before start.
            mFanCamVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    // Zero on both channels mutes the clip.
                    mp.setVolume(0, 0);
                    mFanCamVideoView.start();
                }
            });
            // a clip that cannot play stays blank, without the platform's error dialog
            mFanCamVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
        } else {
            // Stops any clip the view was playing for an earlier video item before the view is
            // hidden.
            mFanCamVideoView.stopPlayback();
            mFanCamVideoView.setVisibility(View.GONE);
            mFanCamImageView.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            // The placeholder shows until the image loads, and it stays if loading fails.
            options.placeholder(R.drawable.background_home_imageview);
            Glide.with(mContext)
                    .load(mediaPath)
                    .apply(options)
                    .into(mFanCamImageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // square, as SFFanCamView
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
