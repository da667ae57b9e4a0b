/*
 * Keeps one off-screen ARGB bitmap that touch events draw line segments into and that onDraw
 * copies to the screen. One Paint carries the colour, width and eraser mode for every segment, so
 * setColor and setErase change only strokes drawn afterwards.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmevia.master.util.SFUtils;

/**
 * Finger painting layer of the photo editor. Strokes go into a bitmap of the view's size; the
 * eraser clears them again.
 */
public class SFDrawingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mCanvasBitmap;
    private Canvas mDrawCanvas;
    private float mLastX;
    private float mLastY;

    public SFDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(SFUtils.dp2px(context, 6));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize replaces the bitmap with a blank one, so earlier strokes are lost. A zero size
        // keeps the old bitmap, since createBitmap rejects it.
        if (w > 0 && h > 0) {
            mCanvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mDrawCanvas = new Canvas(mCanvasBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCanvasBitmap != null) {
            canvas.drawBitmap(mCanvasBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so a second finger's pointer events fall to default and return
        // false without drawing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
            // ACTION_UP draws the final segment, up to where the finger lifted.
            case MotionEvent.ACTION_UP:
                // Null until the first non-zero size, so touches before layout only move the last
                // point.
                if (mDrawCanvas != null) {
                    mDrawCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                }
                mLastX = x;
                mLastY = y;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setErase(boolean erase) {
        // With CLEAR, each segment sets its pixels to transparent instead of painting colour.
        mPaint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    /** Clears all strokes. */
    public void startNew() {
        if (mCanvasBitmap != null) {
            mCanvasBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    public Bitmap getCanvasBitmap() {
        // Returns the live bitmap that strokes keep drawing into, not a snapshot, and null before
        // the first layout.
        return mCanvasBitmap;
    }
}
