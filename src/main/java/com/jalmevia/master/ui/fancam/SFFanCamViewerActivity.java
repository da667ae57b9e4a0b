/*
 * Shows one fan cam item full screen, either as a zoomable image or as a muted, looping video,
 * with like, share and flag actions. onCreate decodes the item from the EXTRA_FAN_CAM extra and
 * parses a fixed action bar template. setupUI then picks image or video from the media type,
 * patches the template with the item's heart count and hearted state, and attaches the action
 * listeners. The video player is built in initializeVideoPlayer and released in onPause or onStop
 * depending on the platform level, and onResume builds it again when needed.
 */
package com.jalmevia.master.ui.fancam;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.GlideImageViewFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.util.SFUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SFFanCamViewerActivity extends SFBaseActivity {

    private static final String TAG = SFFanCamViewerActivity.class.getSimpleName();

    @BindView(R.id.actionBarView)
    SFCellActionBar mActionBar;

    private BigImageView mBigImageView;
    private PlayerView mVideoView;
    private View mVideoViewContainerView;
    /**
     * Read from the intent in onCreate; setupUI reads it without a null check, so this screen
     * expects the EXTRA_FAN_CAM extra.
     */
    private SFFanCam mFanCamItem;

    /**
     * A template with three actions, all on the left; the heart_count and hearted values of
     * like_multiple are overwritten in setupUI before the bar is set up.
     */
    private String actionsFanCamJsonString =
            "{\"like_multiple\":{\"name\":\"like_multiple\",\"position\":\"left\",\"heart_count\":\"0\",\"hearted\":\"0\"},\"share\":{\"name\":\"share\",\"position\":\"left\"},\"flag\":{\"name\":\"flag\",\"position\":\"left\"}}";
    /**
     * Parsed once in onCreate and then edited in place by setupUI.
     */
    private JSONObject actionBarFanCamSetupJson = null;

    /**
     * Null whenever the player has been released; onResume checks for null to decide whether to
     * build it again.
     */
    protected SimpleExoPlayer mVideoPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam_viewer);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        if(getIntent().hasExtra("EXTRA_FAN_CAM")) {
            String fanCamJsonString = getIntent().getStringExtra("EXTRA_FAN_CAM");
            mFanCamItem = new Gson().fromJson(fanCamJsonString, SFFanCam.class);
        }

        // generate json object
        try {
            actionBarFanCamSetupJson = new JSONObject(actionsFanCamJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These views are looked up before setupUI, which uses all of them.
        mBigImageView = findViewById(R.id.galleryImageView);

        mVideoViewContainerView = findViewById(R.id.fanCamVideoContainerView);

        mBigImageView.setImageViewFactory(new GlideImageViewFactory());
        mVideoView = findViewById(R.id.fanCamVideoView);

        setupUI();
    }

    private void setupUI() {
        // The loader callback only logs each loading stage.
        ImageLoader.Callback callback = new ImageLoader.Callback() {

            @Override
            public void onCacheHit(int imageType, File image) {
                Log.d(TAG, "onCacheHit");
            }

            @Override
            public void onCacheMiss(int imageType, File image) {
                Log.d(TAG, "onCacheMiss");
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart");
            }

            @Override
            public void onProgress(int progress) {
                Log.d(TAG, "onProgress "+progress);
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "onFinish");
            }

            @Override
            public void onSuccess(File image) {
                Log.d(TAG, "onSuccess");
            }

            @Override
            public void onFail(Exception error) {
                error.printStackTrace();
                Log.d(TAG, "onFail");
            }
        };

        mBigImageView.setImageLoaderCallback(callback);

        final String mediaUrlString = mFanCamItem.getMediaFullImagePath();
        // Any media type other than "video", compared ignoring case, is shown as an image.
        boolean isVideo = mFanCamItem.getMediaType().equalsIgnoreCase("video");
        if(isVideo) {
            mVideoViewContainerView.setVisibility(View.VISIBLE);
            mBigImageView.setVisibility(View.INVISIBLE);
            // For a video the player is built here, before the first onResume.
            initializeVideoPlayer();
        } else {
            mVideoViewContainerView.setVisibility(View.INVISIBLE);
            mBigImageView.setVisibility(View.VISIBLE);

            String thumbnailUrlString = mFanCamItem.getMediaPath();
            // When the thumbnail and full URLs differ, BigImageView shows the thumbnail first and
            // then the full image; equal URLs load only once.
            boolean needThumbnailWindow = !mediaUrlString.equalsIgnoreCase(thumbnailUrlString);
            if(needThumbnailWindow) {
                mBigImageView.showImage(Uri.parse(thumbnailUrlString),
                        Uri.parse(mediaUrlString));
            } else {
                mBigImageView.showImage(Uri.parse(mediaUrlString));
            }

        }

        // A null or empty share message becomes "".
        String shareMessage = mFanCamItem.getShareMessage() != null && mFanCamItem.getShareMessage().length() > 0 ?
                mFanCamItem.getShareMessage() : "";

        // This and the later lookup both fetch the same like_multiple object, so both edits end up
        // in the single template passed to setupActionBar.
        JSONObject likeMultipleJson = actionBarFanCamSetupJson.optJSONObject("like_multiple");
        try {
            likeMultipleJson.put("heart_count", mFanCamItem.getHeartCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String hkey = mFanCamItem.getHkey();
        final String hValue = mFanCamItem.getHvalue();

        // The heart shows as set if the hvalue is recorded in either the fan cam hearted store or
        // the discover hearted store.
        boolean isHearted = SFApplication.getDataManager().isFanCamHearted(hValue) ||
                SFApplication.getDataManager().isDiscoverHearted(hValue);
        JSONObject likeMultipleHeartedJson = actionBarFanCamSetupJson.optJSONObject("like_multiple");
        try {
            likeMultipleHeartedJson.put("hearted", isHearted);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Called after both template edits, so the bar receives the patched count and hearted
        // flag.
        mActionBar.setupActionBar(hkey, hValue, actionBarFanCamSetupJson);

        // like
        mActionBar.setOnLikeClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View buttonView, int actionType, JSONObject extraData) {
                SFApplication.getDataManager().heartFanCam(hValue);
            }
        });
        // share
        final String finalShareMessage = shareMessage;
        mActionBar.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View buttonView, int actionType, JSONObject extraData) {

                // Shares the message under the fixed title "Fan Cam".
                Intent shareIntent = SFUtils.getShareIntent(mContext, "Fan Cam", finalShareMessage);
                mActivity.startActivity(shareIntent);
            }
        });
        // flag
        mActionBar.setOnFlagButtonClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View v, int actionType, JSONObject extraData) {
                // The flag dialog is given the full media URL of this item.
                mActionBar.showFlagDialog(mActivity, mediaUrlString);
            }
        });
    }

    protected void initializeVideoPlayer() {
        String mediaUrlString = mFanCamItem.getMediaFullImagePath();
        // A null media URL leaves the video area with no player.
        if (mediaUrlString == null) {
            return;
        }

        if(mFanCamItem.getMediaType().equalsIgnoreCase("video")) {

            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(mContext);
            // Any earlier player is released before the new one is built, so only one player
            // exists at a time.
            if(mVideoPlayer != null) {
                releaseVideoPlayer();
            }

            mVideoPlayer = builder.build();
            mVideoView.setPlayer(mVideoPlayer);

            mVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // Playback starts as soon as the source is ready; it loops forever, muted and without
            // on-screen controls.
            mVideoPlayer.setPlayWhenReady(true);
            mVideoView.setUseController(false);
            mVideoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            mVideoPlayer.setVolume(0);

            ConcatenatingMediaSource mediaSource = buildMediaSource(new String[] { Uri.parse(mediaUrlString).toString() });
            // ExoPlayer's prepare(source, resetPosition, resetState) with both flags false keeps
            // the position and state the player already has.
            mVideoPlayer.prepare(mediaSource, false, false);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On API 23 and lower the player is built again on every resume, because onPause released
        // it. Above 23 it is rebuilt only when it is null: on the first resume after onCreate a
        // video player already exists and nothing happens, but after onStop released it, the next
        // resume builds a new one.
        if (Util.SDK_INT <= 23 || mVideoPlayer == null)
        {
            initializeVideoPlayer();
            if (mVideoView != null)
            {
                mVideoView.onResume();
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Matches onResume: up to API 23 the player is released on every pause.
        if (Util.SDK_INT <= 23)
        {
            if (mVideoView != null)
            {
                mVideoView.onPause();
            }
            releaseVideoPlayer();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Above API 23 the player survives a pause and is released only on stop.
        if (Util.SDK_INT > 23)
        {
            if (mVideoView != null)
            {
                mVideoView.onPause();
            }
            releaseVideoPlayer();
        }
    }

    private void releaseVideoPlayer() {
        // The null check makes repeated calls harmless, and setting the field to null tells
        // onResume to build the player again.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    private ConcatenatingMediaSource buildMediaSource(String[] urls) {

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "rebel360"));
        ProgressiveMediaSource.Factory progressiveMediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);


        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
        // Each URL becomes a progressive source, and the sources play in array order; here the
        // array always holds a single URL.
        for (String url : urls) {
            mediaSource.addMediaSource(progressiveMediaSourceFactory.createMediaSource(Uri.parse(url)));
        }
        return mediaSource;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            // Home closes the viewer.
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the viewer, the same as home.
        finish();
    }
}
