/*
 * Binds an SFEventRsvpView to its layout. The constructor that takes a source view looks up two
 * text views, two containers and three buttons by id and stores the views on the target. It also
 * wires each button's clicks to the target's matching handler, and unbind later reverses all of
 * it. If a required view is missing from the layout, the lookup fails at once, and the message
 * names the quoted field or method.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFEventRsvpView_ViewBinding implements Unbinder {
  private SFEventRsvpView target;

  /**
   * The button views are kept here, not on the target, so unbind can detach their click listeners.
   */
  private View rsvpChangeButton;

  private View rsvpYesButton;

  private View rsvpNoButton;

  /**
   * Uses the view itself as the root that the ids are searched under.
   */
  public SFEventRsvpView_ViewBinding(SFEventRsvpView target) {
    this(target, target);
  }

  public SFEventRsvpView_ViewBinding(final SFEventRsvpView target, View source) {
    this.target = target;

    View view;
    target.mRsvpStatusTextView = Utils.findRequiredViewAsType(source, R.id.rsvpResponseTextView, "field 'mRsvpStatusTextView'", TextView.class);
    target.mRsvpPromptTextView = Utils.findRequiredViewAsType(source, R.id.rsvpPromptTextView, "field 'mRsvpPromptTextView'", TextView.class);
    target.mRsvpResponseContainer = Utils.findRequiredView(source, R.id.rsvpResponseContainer, "field 'mRsvpResponseContainer'");
    target.mRsvpPromptContainer = Utils.findRequiredView(source, R.id.rsvpPromptContainer, "field 'mRsvpPromptContainer'");
    view = Utils.findRequiredView(source, R.id.rsvpChangeButton, "method 'rsvpChangeButtonClicked'");
    rsvpChangeButton = view;
    // The debouncing listener ignores clicks that follow too closely on one another, so a quick
    // double tap reaches rsvpChangeButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rsvpChangeButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rsvpYesButton, "method 'rsvpYesButtonClicked'");
    rsvpYesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rsvpYesButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rsvpNoButton, "method 'rsvpNoButtonClicked'");
    rsvpNoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rsvpNoButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFEventRsvpView target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRsvpStatusTextView = null;
    target.mRsvpPromptTextView = null;
    target.mRsvpResponseContainer = null;
    target.mRsvpPromptContainer = null;

    rsvpChangeButton.setOnClickListener(null);
    rsvpChangeButton = null;
    rsvpYesButton.setOnClickListener(null);
    rsvpYesButton = null;
    rsvpNoButton.setOnClickListener(null);
    rsvpNoButton = null;
  }
}
