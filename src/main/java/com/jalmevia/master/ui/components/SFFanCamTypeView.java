/*
 * Inflates a layout holding an EditText into itself and renders the whole view on request. The
 * exported bitmap therefore shows whatever text or hint the field displays at that moment.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;

/**
 * Text layer of the photo editor: a line of text typed over the photo.
 */
public class SFFanCamTypeView extends FrameLayout {
    private LayoutInflater mInflater;

    @BindView(R.id.type_edit_text) EditText mTypeEditText;

    public SFFanCamTypeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFFanCamTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFFanCamTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Attaches the inflated children to this layout, then binds mTypeEditText, which must exist in
     * that layout or binding fails.
     */
    public void init() {
        mInflater.inflate(R.layout.container_fan_cam_type, this, true);
        ButterKnife.bind(this);
    }

    /** The layer drawn at its own size, to lay over the photo. */
    public Bitmap getCanvasBitmap() {
        // Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
