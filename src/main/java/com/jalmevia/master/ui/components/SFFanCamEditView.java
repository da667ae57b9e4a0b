/*
 * Holds a captured photo with three editing layers stacked over it in a square: free drawing, art
 * and typed text. Each editing action calls setCurrentCanvasState, which shows the layer being
 * worked on and hides the others. The text layer stays visible whenever it holds text.
 * finishedEditing flattens the active art or drawing layer into the photo view and returns to the
 * default state. Typed text stays separate until getEditedBitmap adds it to a snapshot of the
 * photo view.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFArt;

public class SFFanCamEditView extends LinearLayout {

    /**
     * Canvas states; setCurrentCanvasState maps each one to which layers are visible and whether
     * the text field takes input.
     */
    private static final int CANVAS_STATE_DEFAULT = 0;
    private static final int CANVAS_STATE_TYPE = 1;
    private static final int CANVAS_STATE_DRAW = 2;
    private static final int CANVAS_STATE_ART = 3;
    private static final int CANVAS_STATE_UPLOAD = 4;

    private int mCurrentCanvasState = CANVAS_STATE_DEFAULT;

    private LayoutInflater mInflater;
    private Context       mContext;

    /**
     * Layers stacked in the inflated layout; onMeasure sizes all four to the same square.
     */
    @BindView(R.id.capturedImageView) SFSquareImageView mCapturedImageView;
    @BindView(R.id.drawingView)       SFDrawingView     mDrawingView;
    @BindView(R.id.artView)           SFArtView         mArtView;
    @BindView(R.id.typeView)          SFFanCamTypeView  mTypeView;

    private Bitmap mCapturedBitmap;


    public SFFanCamEditView(Context context) {
        super(context);
        mContext  = context;
        mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanCamEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext  = context;
        mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanCamEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext  = context;
        mInflater = LayoutInflater.from(context);

        init();
    }

    public void init() {
        mInflater.inflate(R.layout.container_fan_cam_edit, this, true);

        // Setup ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each layer's height is set to the measured width, so a 720-pixel width makes the view
        // and all four layers 720x720, and layer pixels line up with the photo.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // SFFanCamEditView uses an aspect ratio of 1:1 (w:h)
        int newWidth = getMeasuredWidth();
        setMeasuredDimension(newWidth, newWidth);

        ViewGroup.LayoutParams capturedImageViewParams = mCapturedImageView.getLayoutParams();
        capturedImageViewParams.height = newWidth;

        ViewGroup.LayoutParams drawingViewParams = mDrawingView.getLayoutParams();
        drawingViewParams.height = newWidth;

        ViewGroup.LayoutParams artViewParams = mArtView.getLayoutParams();
        artViewParams.height = newWidth;

        ViewGroup.LayoutParams typeViewParams = mTypeView.getLayoutParams();
        typeViewParams.height = newWidth;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mCapturedBitmap = bitmap;
        mCapturedImageView.setImageBitmap(bitmap);
    }

    /*
        switches to art mode and shows the given art
     */
    public void setArt(SFArt art) {
        setCurrentCanvasState(CANVAS_STATE_ART);
        mArtView.setArt(art);
    }

    /*
        switches to drawing mode with the picked color (passed by parameter)
     */
    public void handleColorPick(String hexColor) {
        setCurrentCanvasState(CANVAS_STATE_DRAW);
        // A color pick always ends erase mode.
        mDrawingView.setErase(false);
        // Color.parseColor accepts forms like "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException on others.
        mDrawingView.setColor(Color.parseColor(hexColor));
    }

    /*
        switches the drawing view to erase mode
     */
    public void handleEraseButton() {
        setCurrentCanvasState(CANVAS_STATE_DRAW);
        mDrawingView.setErase(true);
    }

    public void startNewDrawing() {
        setCurrentCanvasState(CANVAS_STATE_DRAW);
        // Switching state first makes the drawing layer visible before startNew runs.
        mDrawingView.startNew();
    }

    public void startTyping() {
        setCurrentCanvasState(CANVAS_STATE_TYPE);
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so calling this while the keyboard is already
        // showing hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public int getCurrentCanvasState() {
        return mCurrentCanvasState;
    }

    /*
        sets proper state of canvas and disables components of the views not being used
     */
    public void setCurrentCanvasState(int state) {

        mCurrentCanvasState     = state;
        // This is read before the switch, so states other than typing keep the text layer visible
        // only if it holds text. For example, DRAW with "Go" typed shows the text and drawing
        // layers and hides art.
        boolean shouldShowType  = mTypeView.mTypeEditText.getText().length() > 0;

        switch(state) {
            case CANVAS_STATE_TYPE: {
                mTypeView.setVisibility(VISIBLE);
                // Only this state lets the text field take input; every other branch disables it.
                mTypeView.mTypeEditText.setEnabled(true);
                mDrawingView.setVisibility(INVISIBLE);
                mArtView.setVisibility(INVISIBLE);
                break;
            }
            case CANVAS_STATE_DRAW: {
                if(shouldShowType) mTypeView.setVisibility(VISIBLE);
                else               mTypeView.setVisibility(INVISIBLE);
                mTypeView.mTypeEditText.setEnabled(false);
                mDrawingView.setVisibility(VISIBLE);
                mArtView.setVisibility(INVISIBLE);
                break;
            }
            case CANVAS_STATE_ART: {
                if(shouldShowType) mTypeView.setVisibility(VISIBLE);
                else               mTypeView.setVisibility(INVISIBLE);
                mTypeView.mTypeEditText.setEnabled(false);
                mDrawingView.setVisibility(INVISIBLE);
                mArtView.setVisibility(VISIBLE);
                break;
            }
            // Upload hides drawing and art, leaving only non-empty text over the photo.
            case CANVAS_STATE_UPLOAD: {
                if(shouldShowType) mTypeView.setVisibility(VISIBLE);
                else               mTypeView.setVisibility(INVISIBLE);
                mTypeView.mTypeEditText.setEnabled(false);
                mDrawingView.setVisibility(INVISIBLE);
                mArtView.setVisibility(INVISIBLE);
                break;
            }
            // Covers DEFAULT and any unlisted value, laid out the same as upload.
            default:
                if (shouldShowType) mTypeView.setVisibility(VISIBLE);
                else                mTypeView.setVisibility(INVISIBLE);
                mTypeView.mTypeEditText.setEnabled(false);
                mDrawingView.setVisibility(INVISIBLE);
                mArtView.setVisibility(INVISIBLE);
                break;
        }
    }

    /*
        merges the active art or drawing layer into the base imageview and returns to the default state
     */
    public void finishedEditing() {

        // Takes a snapshot of what the image view shows, including edits merged earlier. The copy
        // is ARGB_8888 and immutable, and it is a separate bitmap that outlives
        // destroyDrawingCache.
        mCapturedImageView.setDrawingCacheEnabled(true);
        mCapturedImageView.buildDrawingCache();
        Bitmap bmp = mCapturedImageView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        mCapturedImageView.destroyDrawingCache();

        // Only the current state's layer is merged. In TYPE nothing is merged and only the
        // keyboard is hidden, since getEditedBitmap adds the text later.
        if(mCurrentCanvasState == CANVAS_STATE_ART) {
            Bitmap updatedBmp = overlay(bmp, mArtView.getCanvasBitmap());
            mCapturedImageView.setImageBitmap(updatedBmp);
        }else if(mCurrentCanvasState == CANVAS_STATE_DRAW) {
            Bitmap updatedBmp = overlay(bmp, mDrawingView.getCanvasBitmap());
            mCapturedImageView.setImageBitmap(updatedBmp);
        }else if(mCurrentCanvasState == CANVAS_STATE_TYPE) {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mTypeView.mTypeEditText.getWindowToken(), 0);
        }

        // Returning to DEFAULT hides the drawing and art layers, whose content is now part of the
        // photo view.
        setCurrentCanvasState(CANVAS_STATE_DEFAULT);
    }

    private Bitmap overlay(Bitmap baseBitmap, Bitmap layerBitmap) {
        // The output takes baseBitmap's size and config. layerBitmap is drawn unscaled at the
        // origin, so it lines up only if it matches baseBitmap's size.
        Bitmap bmOverlay = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas canvas    = new Canvas(bmOverlay);

        if(baseBitmap != null) {
            // An identity matrix draws the base unscaled at the origin, filling the output
            // exactly.
            canvas.drawBitmap(baseBitmap, new Matrix(), null);
        }

        if(layerBitmap != null ) {
            canvas.drawBitmap(layerBitmap, 0, 0, null);
        }

        return bmOverlay;
    }

    /**
     * The snapshot is taken at the image view's on-screen size, so the result matches the square
     * view, not the original captured bitmap.
     */
    public Bitmap getEditedBitmap() {

        mCapturedImageView.setDrawingCacheEnabled(true);
        mCapturedImageView.buildDrawingCache();
        Bitmap bmp = mCapturedImageView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        mCapturedImageView.destroyDrawingCache();

        // If the user has typed something, overlay it
        boolean shouldShowType  = mTypeView.mTypeEditText.getText().length() > 0;
        // Empty text skips the overlay, so the returned bitmap is the bare snapshot.
        if (shouldShowType) bmp = overlay(bmp, mTypeView.getCanvasBitmap());

        return bmp;
    }
}
