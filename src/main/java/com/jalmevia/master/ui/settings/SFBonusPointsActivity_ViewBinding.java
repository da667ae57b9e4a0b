/*
 * Looks up the activity's views by id under a root view, assigns them to the target's fields and
 * wires the submit button to submitButtonClicked; unbind reverses all of this. Every lookup is
 * required, so a layout missing one of the ids fails at construction with an error naming the
 * field. The one-argument constructor uses the window's decor view as the root.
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

/**
 * Binds SFBonusPointsActivity's code field, submit button and progress views.
 */
public class SFBonusPointsActivity_ViewBinding implements Unbinder {
  private SFBonusPointsActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View submitButtonView;

  public SFBonusPointsActivity_ViewBinding(SFBonusPointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFBonusPointsActivity_ViewBinding(final SFBonusPointsActivity target, View source) {
    this.target = target;

    target.mBonusCodeEditText = Utils.findRequiredViewAsType(source, R.id.bonusCodeEditText, "field 'mBonusCodeEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'submitButtonClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops clicks that repeat too quickly, which adds to the guard
    // against double submits.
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
    SFBonusPointsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBonusCodeEditText = null;
    target.mSubmitButton = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
