/*
 * Inflates a single-text layout into itself and exposes only setAnswer; it has no click handling
 * of its own.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;

/**
 * One answer button of a fan poll. The caller sets the tag and click listener.
 */
public class SFFanPollChoiceView extends LinearLayout {
    private LayoutInflater mInflater;

    @BindView(R.id.answerTextView) TextView mAnswerTextView;

    public SFFanPollChoiceView(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanPollChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    public SFFanPollChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mInflater = LayoutInflater.from(context);

        init();
    }

    /**
     * All three constructors end here, so the text view is bound however the view is created, from
     * code or from XML.
     */
    public void init() {
        mInflater.inflate(R.layout.container_fan_poll_choice, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Works once init has run, which every constructor does; a null answer is passed straight to
     * setText.
     */
    public void setAnswer(String answer) {
        mAnswerTextView.setText(answer);
    }
}
