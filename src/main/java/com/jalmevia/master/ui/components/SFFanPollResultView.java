/*
 * A poll result row showing an answer's text, its share as a percentage, a progress bar, and a
 * mark for the correct answer. init inflates the layout, binds the views, and tints the bar once:
 * grey for the track and the brand primary color for the fill. setResult fills in one answer and
 * can be called again to update the row.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;

import java.text.DecimalFormat;

public class SFFanPollResultView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    @BindView(R.id.resultCorrectImageView) ImageView mResultCorrectImageView;
    @BindView(R.id.resultTitleTextView) TextView mResultTitleTextView;
    @BindView(R.id.resultPercentTextView) TextView mResultPercentTextView;
    @BindView(R.id.progressBar) ProgressBar mResultProgressBar;

    public SFFanPollResultView(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanPollResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanPollResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public void init() {
        mInflater.inflate(R.layout.container_fan_poll_result, this, true);
        ButterKnife.bind(this);

        // The progress drawable must be a LayerDrawable with at least two layers; here layer 0 is
        // the track and layer 1 is the fill.
        LayerDrawable progressDrawable  = (LayerDrawable) mResultProgressBar.getProgressDrawable();
        Drawable backgroundDrawable = progressDrawable.getDrawable(0);
        Drawable progressDrawable2    = progressDrawable.getDrawable(1);
        // SRC_IN replaces each layer's color and keeps its shape and alpha.
        backgroundDrawable.setColorFilter(
                Color.parseColor("#D7D7D7"), PorterDuff
                        .Mode.SRC_IN
        );
        progressDrawable2.setColorFilter(
                SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_IN
        );
    }

    /**
     * result is a fraction: 0.456 shows "45.6%" and sets the progress to 45, because the int cast
     * truncates. A null type throws.
     */
    public void setResult(String answer, double result, String type) {
        mResultTitleTextView.setText(answer);
        DecimalFormat df = new DecimalFormat("0.0");
        String percentString = df.format(result * 100.0f);
        mResultPercentTextView.setText(percentString + "%");
        mResultProgressBar.setProgress((int) (result * 100.0f));

        if (type.equalsIgnoreCase("correct")) {
            mResultCorrectImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the text stays aligned across
            // rows.
            mResultCorrectImageView.setVisibility(View.INVISIBLE);
        }
    }
}
