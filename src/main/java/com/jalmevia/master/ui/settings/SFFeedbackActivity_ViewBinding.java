/*
 * Binds SFFeedbackActivity's four views by id from a root view and routes submit-button clicks to
 * submitButtonClicked through a debouncing listener. unbind nulls the fields and detaches that
 * listener, and the binding can be cleared only once.
 */
package com.jalmevia.master.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFFeedbackActivity_ViewBinding implements Unbinder {
  private SFFeedbackActivity target;

  private View submitButtonView;

  public SFFeedbackActivity_ViewBinding(SFFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFFeedbackActivity_ViewBinding(final SFFeedbackActivity target, View source) {
    this.target = target;

    target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedbackEditText, "field 'mFeedbackEditText'", EditText.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'submitButtonClicked'");
    // Throws during binding if the submitButton view is not a Button.
    target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    // The view is kept so unbind can remove the click listener after the target reference is
    // cleared.
    submitButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches submitButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClicked(p0);
      }
    });
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFFeedbackActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackEditText = null;
    target.mSubmitButton = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    // Removing the listener drops the click handler's reference to the activity held through the
    // final target.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
