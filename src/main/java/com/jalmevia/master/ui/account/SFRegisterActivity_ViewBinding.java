/*
 * Each bound view goes through a required lookup under the root view, so the layout must contain
 * all ten ids. Fields get typed assignments, and the three clickable views get debounced listeners
 * that call the matching handler methods.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFRegisterFieldView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Binds SFRegisterActivity's fields by id and routes clicks on the register, Facebook and help
 * buttons.
 * unbind may run only once.
 */
public class SFRegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, which makes a repeated call throw.
   */
  private SFRegisterActivity target;

  /**
   * The three View fields keep the click-bound views for unbind. The Facebook and help views are
   * held only here, because the activity has no fields for them.
   */
  private View view7f0a04c4;

  private View view7f0d0195;

  private View view7f0a01da;

  public SFRegisterActivity_ViewBinding(SFRegisterActivity target) {
    // Uses the decor view, so setContentView must already have run. SFRegisterActivity's onCreate
    // calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SFRegisterActivity_ViewBinding(final SFRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailRegisterView = Utils.findRequiredViewAsType(source, R.id.emailRegisterView, "field 'mEmailRegisterView'", SFRegisterFieldView.class);
    target.mUsernameRegisterView = Utils.findRequiredViewAsType(source, R.id.usernameRegisterView, "field 'mUsernameRegisterView'", SFRegisterFieldView.class);
    target.mPasswordRegisterView = Utils.findRequiredViewAsType(source, R.id.passwordRegisterView, "field 'mPasswordRegisterView'", SFRegisterFieldView.class);
    target.mMetaFieldsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.metaFieldsLayout, "field 'mMetaFieldsLayoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'mRegisterButton' and method 'registerButtonClicked'");
    target.mRegisterButton = Utils.castView(view, R.id.registerButton, "field 'mRegisterButton'", Button.class);
    view7f0a04c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerButtonClicked(p0);
      }
    });
    target.mTermsTextView = Utils.findRequiredViewAsType(source, R.id.termsTextView, "field 'mTermsTextView'", TextView.class);
    // The progress container is used as a plain View, so no cast is needed.
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // Found only to attach a handler. The description names just the method, because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.facebookButton, "method 'facebookButtonClicked'");
    view7f0d0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpButton, "method 'helpButtonClicked'");
    view7f0a01da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind nulls the eight activity fields and detaches the three listeners. The views
    // themselves stay untouched.
    SFRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailRegisterView = null;
    target.mUsernameRegisterView = null;
    target.mPasswordRegisterView = null;
    target.mMetaFieldsLayoutContainer = null;
    target.mRegisterButton = null;
    target.mTermsTextView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    view7f0a04c4.setOnClickListener(null);
    view7f0a04c4 = null;
    view7f0d0195.setOnClickListener(null);
    view7f0d0195 = null;
    view7f0a01da.setOnClickListener(null);
    view7f0a01da = null;
  }
}
