/*
 * Inflates its layout into itself and binds the two containers, of which setRsvp shows exactly
 * one. Yes and No taps only report the answer through OnRsvpListener. The view stores no answer of
 * its own; it changes when the caller passes a new RSVP state, or when Change flips it back to the
 * prompt locally.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFEvent;

/**
 * RSVP row of the event details screen: a "going?" prompt with Yes/No, or the given answer with a
 * Change button. The caller sends the answer and shows the server's reply with setRsvp.
 */
public class SFEventRsvpView extends LinearLayout {

    /**
     * Told the answer the user picked, "Yes" or "No".
     */
    public interface OnRsvpListener {
        void onRsvp(String response);
    }

    @BindView(R.id.rsvpResponseTextView)
    TextView mRsvpStatusTextView;

    @BindView(R.id.rsvpPromptTextView)
    TextView mRsvpPromptTextView;

    @BindView(R.id.rsvpResponseContainer)
    View mRsvpResponseContainer;

    @BindView(R.id.rsvpPromptContainer)
    View mRsvpPromptContainer;

    private LayoutInflater mInflater;

    /**
     * Optional; with no listener set, a tap does nothing.
     */
    private OnRsvpListener mOnRsvpListener;

    public SFEventRsvpView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFEventRsvpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public SFEventRsvpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become this view's children, and
     * then binds the fields. Every constructor runs this, so the bound views exist once
     * construction ends.
     */
    public void init() {
        mInflater.inflate(R.layout.container_event_rsvp, this, true);
        ButterKnife.bind(this);
    }

    public void setOnRsvpListener(OnRsvpListener onRsvpListener) {
        mOnRsvpListener = onRsvpListener;
    }

    /**
     * A Yes or No answer shows the answer; no answer (or none yet) shows the prompt.
     */
    public void setRsvp(SFEvent.RSVP rsvp) {
        // Any other value, NoAnswer or null included, falls to the prompt branch.
        if (rsvp == SFEvent.RSVP.YesRSVP || rsvp == SFEvent.RSVP.NoRSVP) {
            mRsvpStatusTextView.setText(rsvp == SFEvent.RSVP.YesRSVP ? "You're going!" : "You're not going.");
            mRsvpResponseContainer.setVisibility(VISIBLE);
            mRsvpPromptContainer.setVisibility(GONE);
        } else {
            mRsvpResponseContainer.setVisibility(GONE);
            mRsvpPromptContainer.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.rsvpYesButton)
    public void rsvpYesButtonClicked(View view) {
        if (mOnRsvpListener != null) {
            // SFEventDetailsActivity sends this string as the response value of its RSVP request.
            mOnRsvpListener.onRsvp("Yes");
        }
    }

    @OnClick(R.id.rsvpNoButton)
    public void rsvpNoButtonClicked(View view) {
        if (mOnRsvpListener != null) {
            mOnRsvpListener.onRsvp("No");
        }
    }

    /**
     * Shows the prompt again; nothing is sent until Yes or No is tapped.
     */
    @OnClick(R.id.rsvpChangeButton)
    public void rsvpChangeButtonClicked(View view) {
        // NoAnswer only selects the prompt branch here; the listener is not called.
        setRsvp(SFEvent.RSVP.NoAnswer);
    }
}
