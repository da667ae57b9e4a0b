/*
 * An icon badge with a bordered background. Its icon drawable comes from the sfTypeDrawable XML
 * attribute and is tinted with the brand primary color. The constructors that take attributes read
 * the drawable before init, because init copies mTypeDrawable onto the icon view once and strokes
 * the container border 1 dp wide in the same color. The context-only constructor skips the
 * attributes, so its icon background is set to null.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.util.SFUtils;

public class SFFeedTypeImageView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    @BindView(R.id.containerView) RelativeLayout mContainerView;
    @BindView(R.id.typeImageView) ImageView mTypeImageView;

    /**
     * init reads this field only once, so a later change does not reach mTypeImageView.
     */
    private Drawable mTypeDrawable = null;

    public SFFeedTypeImageView(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFeedTypeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        // The attributes must be read before init, or the icon view would get the still-null
        // drawable.
        applyStyleAttributes(context, attrs);

        init();
    }

    public SFFeedTypeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        applyStyleAttributes(context, attrs);

        init();
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        // Because the typed array is recycled in finally, it is returned to the pool even when
        // setTypeDrawable throws.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.SFFeedTypeImageView, 0, 0);

        try {
            fetchDrawableFromAttr(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    private void fetchDrawableFromAttr(TypedArray typedArray) {
        Drawable drawable = fetchDrawable(typedArray, R.styleable.SFFeedTypeImageView_sfTypeDrawable);

        setTypeDrawable(drawable);
    }

    /**
     * A null drawable throws, so inflating this view from XML without sfTypeDrawable fails.
     */
    void setTypeDrawable(Drawable d) {
        if (d == null)
            throw new IllegalArgumentException("type drawable can not be null");
        mTypeDrawable = d;

        invalidate();
        requestLayout();
    }

    private Drawable fetchDrawable(TypedArray typedArray, int index) {
        Drawable d = typedArray.getDrawable(index);
        if (d != null) {
            // SRC_ATOP paints the brand color only over the drawable's opaque pixels.
            d.setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);
        }
        return d;
    }

    public void init() {
        mInflater.inflate(R.layout.container_feed_type_imageview, this, true);
        ButterKnife.bind(this);

        mTypeImageView.setBackground(mTypeDrawable);

        // The container background, or its current state for a state list, must be a
        // GradientDrawable, or this cast throws.
        GradientDrawable bgShape = (GradientDrawable) mContainerView.getBackground().getCurrent();
        int strokeColor = SFBrand.getPrimaryColor(mContext);
        bgShape.setStroke(SFUtils.dp2px(mContext, 1), strokeColor);
    }
}
