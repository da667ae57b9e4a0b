/*
 * Shows a single user fan cam passed in as JSON, either as a looping silent video or as a zoomable
 * image, under an action bar with like, share and flag. onCreate decodes the intent extra and a
 * fixed action bar setup, finds the two media views and then calls setupUI. setupUI wires the
 * action bar and picks which view to show from the item's media type. The up button and the back
 * key both just finish the activity.
 */
package com.jalmevia.master.ui.fancam;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.GlideImageViewFactory;
import com.google.gson.Gson;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFUserFanCam;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFCellActionBar;
import com.jalmevia.master.ui.components.SFCellActionBarListener;
import com.jalmevia.master.util.SFUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SFUserFanCamViewerActivity extends SFBaseActivity {

    @BindView(R.id.actionBarView)
    SFCellActionBar mActionBar;
    private SFUserFanCam mFanCamItem;
    private BigImageView mBigImageView;
    private VideoView mVideoView;
    /**
     * Fixed action bar setup: a like_multiple button at zero hearts and not hearted, plus share
     * and flag, all on the left.
     */
    private String actionsFanCamJsonString = "{\"like_multiple\":{\"name\":\"like_multiple\",\"position\":\"left\",\"heart_count\":\"0\",\"hearted\":\"0\"},\"share\":{\"name\":\"share\",\"position\":\"left\"},\"flag\":{\"name\":\"flag\",\"position\":\"left\"}}";

    /**
     * Stays null if the string above fails to parse.
     */
    private JSONObject actionBarFanCamSetupJson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_fan_cam_viewer);
        ButterKnife.bind(this);

        /*
        * Set up back button
        * */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // setupUI reads mFanCamItem without a null check, so the activity relies on this extra
        // being present.
        if (getIntent().hasExtra("EXTRA_FAN_CAM")) {
            String fanCamString = getIntent().getStringExtra(
                    "EXTRA_FAN_CAM");

            Gson gson = new Gson();

            mFanCamItem = gson.fromJson(fanCamString, SFUserFanCam.class);
        }

        try {
            actionBarFanCamSetupJson = new JSONObject(actionsFanCamJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mBigImageView = findViewById(R.id.galleryImageView);
        mBigImageView.setImageViewFactory(new GlideImageViewFactory());

        mVideoView = findViewById(R.id.fanCamVideoView);

        setupUI();
    }

    private void setupUI() {


        // The original URL serves as the flag target and as the media source in both branches.
        String origUrl = mFanCamItem.getOrig();

        // The item has no heart key, so the bar shows the prepared setup as it is; share and
        // flag work as in SFFanCamViewerActivity.
        mActionBar.setupActionBar(null, null, actionBarFanCamSetupJson);
        mActionBar.setOnShareClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View buttonView, int actionType, JSONObject extraData) {
                // Builds the share intent from the fixed "Fan Cam" string and an empty string; the
                // item's URL is not passed.
                startActivity(SFUtils.getShareIntent(mContext, "Fan Cam", ""));
            }
        });
        final String flagUrl = origUrl;
        mActionBar.setOnFlagButtonClickListener(new SFCellActionBarListener() {
            @Override
            public void onActionButtonClicked(View v, int actionType, JSONObject extraData) {
                mActionBar.showFlagDialog(mActivity, flagUrl);
            }
        });

        // Only the media type "video", case ignored, plays in the VideoView; every other type is
        // treated as an image.
        if (mFanCamItem.getMediaType().equalsIgnoreCase("video")) {

            mVideoView.setVisibility(View.VISIBLE);
            mBigImageView.setVisibility(View.INVISIBLE);

            // Without a URL the video view stays visible but has nothing to play.
            if (origUrl == null) return;

            Uri fanCamVideoUri = Uri.parse(origUrl);
            mVideoView.setVideoURI(fanCamVideoUri);
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback loops with both channels at volume 0, so the video plays silently
                    // and without end.
                    mp.setLooping(true);
                    mp.setVolume(0, 0);
                    mVideoView.start();
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own and the view just stays blank.
                    return true;
                }
            });


        } else {

            mVideoView.setVisibility(View.INVISIBLE);
            mBigImageView.setVisibility(View.VISIBLE);

            // With no URL the image view stays visible but empty, as for a video.
            if (origUrl == null) return;

            String thumbUrl = mFanCamItem.getOrig();

            Uri imgUri = null;
            // When the two URLs differ (case ignored), BigImageView shows the thumbnail first and
            // then the original; when they match, it loads the original alone.
            if (!origUrl.equalsIgnoreCase(thumbUrl)) {
                Uri thumbUri = Uri.parse(thumbUrl);
                imgUri = Uri.parse(origUrl);
                mBigImageView.showImage(thumbUri, imgUri);
            } else {
                imgUri = Uri.parse(origUrl);
                mBigImageView.showImage(imgUri);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes directly, so back behaves like the up button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
