/*
 * Keeps one bitmap plus an offset and a scale that onDraw applies and that touch input changes: a
 * pinch multiplies mArtScale, and a one-finger move adds the finger's travel to the offset. setArt
 * blanks the view at once and fills it later, when Glide delivers the bitmap, recentring it at
 * that moment. getCanvasBitmap renders the whole view, so it captures the art exactly as it is
 * placed when called.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalmevia.master.models.SFArt;

/**
 * Sticker layer of the photo editor: one piece of art that a finger moves and a pinch scales.
 */
public class SFArtView extends View {

    /**
     * Null until a load completes and again after Glide clears the target; onDraw draws nothing
     * while it is null.
     */
    private Bitmap mArtBitmap;
    /**
     * Top-left corner of the unscaled bitmap in view coordinates. onDraw scales around the
     * bitmap's own centre, so changing the scale leaves that centre in place.
     */
    private float mArtX;
    private float mArtY;
    private float mArtScale = 1f;
    private float mLastX;
    private float mLastY;
    private final ScaleGestureDetector mScaleDetector;

    public SFArtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors compound: two pinch steps of 1.1 and 1.2 take the scale from 1 to 1.32.
                mArtScale *= detector.getScaleFactor();
                invalidate();
                return true;
            }
        });
    }

    /** Loads the art's media and puts it in the middle of the view. */
    public void setArt(SFArt art) {
        mArtBitmap = null;
        invalidate();
        Glide.with(getContext()).asBitmap().load(art.getMedia()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mArtBitmap = resource;
                mArtScale = 1f;
                // Centres with the view size at delivery time: a 1080 px wide view and a 400 px
                // wide bitmap give mArtX = 340.
                mArtX = (getWidth() - resource.getWidth()) / 2f;
                mArtY = (getHeight() - resource.getHeight()) / 2f;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                mArtBitmap = null;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mArtBitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(mArtX, mArtY);
        canvas.scale(mArtScale, mArtScale, mArtBitmap.getWidth() / 2f, mArtBitmap.getHeight() / 2f);
        canvas.drawBitmap(mArtBitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // Dragging is skipped while a pinch is running or more than one finger is down, so a pinch
        // only scales.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !mScaleDetector.isInProgress()) {
            mArtX += x - mLastX;
            mArtY += y - mLastY;
            invalidate();
        }
        // Updated on every event, ACTION_DOWN included, so the first move of a new touch measures
        // from where the finger landed, not from where the last touch ended.
        mLastX = x;
        mLastY = y;
        return true;
    }

    /** The layer drawn at the view's size, to lay over the photo. */
    public Bitmap getCanvasBitmap() {
        // Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
