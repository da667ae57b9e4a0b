/*
 * Attaches SFForgotPasswordActivity's annotated fields to views in its layout and sends button
 * clicks to forgotPasswordButtonClicked. The one-argument constructor searches the window's decor
 * view. A required view that is missing or of the wrong type makes a lookup throw. unbind clears
 * every field and the click listener and works only once.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFForgotPasswordActivity_ViewBinding implements Unbinder {
  private SFForgotPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View view2131230790;

  public SFForgotPasswordActivity_ViewBinding(SFForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFForgotPasswordActivity_ViewBinding(final SFForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mForgotPasswordEditText = Utils.findRequiredViewAsType(source, R.id.forgotPasswordEditText, "field 'mForgotPasswordEditText'", EditText.class);
    // One lookup serves both the button field and its click handler.
    view = Utils.findRequiredView(source, R.id.forgotPasswordButton, "field 'mForgotPasswordButton' and method 'forgotPasswordButtonClicked'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.forgotPasswordButton, "field 'mForgotPasswordButton'", Button.class);
    view2131230790 = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so one tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordButtonClicked(p0);
      }
    });
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    target.mContentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'mContentContainer'");
  }

  @Override
  public void unbind() {
    SFForgotPasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgotPasswordEditText = null;
    target.mForgotPasswordButton = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mContentContainer = null;

    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
