/*
 * Builds its pager from mFrames. updateFrameOptions refills that list with a blank first entry
 * followed by the stored frames, then swaps in a fresh adapter; until that call the pager has no
 * adapter. updateFanCamFrame selects a page by media type. getCanvasBitmap renders the selected
 * page by finding it through the position tag that instantiateItem set, so the list, the pager
 * positions and the tags must stay in step.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFFanCam;
import com.jalmevia.master.models.SFFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the network's frames over the camera preview. The first page is "no frame"; the
 * frames are those the fan cam feed stored.
 */
public class SFFanCamFrameView extends FrameLayout {
    private LayoutInflater mInflater;

    @BindView(R.id.fanCamFrameViewPager) ViewPager mFanCamFrameViewPager;

    /**
     * Indexes match pager positions; after updateFrameOptions, index 0 is always the empty frame.
     */
    private List<SFFrame> mFrames = new ArrayList<>();

    public SFFanCamFrameView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFFanCamFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFFanCamFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public void init() {
        mInflater.inflate(R.layout.container_fan_cam_frame, this, true);
        ButterKnife.bind(this);
    }

    /** Reloads the pages from the stored frames. */
    public void updateFrameOptions() {
        // Setting a new adapter makes the pager drop its pages and build them again from the new
        // list.
        mFrames = new ArrayList<>();
        mFrames.add(SFFrame.createEmptyFrame());
        mFrames.addAll(SFFanCam.getFrames(getContext()));
        mFanCamFrameViewPager.setAdapter(new FramePagerAdapter());
    }

    public ViewPager getFanCamFrameViewPager() {
        return mFanCamFrameViewPager;
    }

    /** Turns to the first frame of the given media type. */
    public void updateFanCamFrame(String mediaType) {
        for (int i = 0; i < mFrames.size(); i++) {
            // The match ignores case and the first match wins. mediaType must not be null, since
            // the method is called on it. With no match, the current page stays.
            if (mediaType.equalsIgnoreCase(mFrames.get(i).getMediaType())) {
                mFanCamFrameViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * The page shown, drawn at the view's size; null before layout.
     */
    public Bitmap getCanvasBitmap() {
        // The int position is boxed to an Integer and compared with equals against each tag, so
        // only a page the pager currently holds can be found.
        View page = mFanCamFrameViewPager.findViewWithTag(mFanCamFrameViewPager.getCurrentItem());
        // A page of zero size would make createBitmap throw, so null is returned instead.
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    private class FramePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mFrames.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView frameImageView = new ImageView(getContext());
            // FIT_XY stretches each frame to the page edges without keeping its aspect ratio.
            frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // the tag finds the page again in getCanvasBitmap
            frameImageView.setTag(position);
            String mediaUrl = mFrames.get(position).getMediaUrl();
            // A frame without a url gets a blank page, so its rendered bitmap is transparent.
            if (mediaUrl != null && mediaUrl.length() > 0) {
                Glide.with(getContext()).load(mediaUrl).into(frameImageView);
            }
            container.addView(frameImageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameImageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
