/*
 * Links the viewer's image view and two buttons to views looked up by id, and routes each button's
 * clicks to confirmButtonClicked or cancelButtonClicked on the activity. The clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. The button views are also kept
 * in their own fields so that unbind can detach the listeners after it clears the activity's
 * fields. Each findRequired lookup fails when the view is missing or has the wrong type. unbind
 * works once, because the target is cleared first; a second call throws IllegalStateException.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFBackgroundViewerActivity_ViewBinding implements Unbinder {
  private SFBackgroundViewerActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View confirmButtonView;
  private View cancelButtonView;

  public SFBackgroundViewerActivity_ViewBinding(SFBackgroundViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFBackgroundViewerActivity_ViewBinding(final SFBackgroundViewerActivity target,
      View source) {
    this.target = target;

    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'mConfirmButton' and method 'confirmButtonClicked'");
    target.mConfirmButton = Utils.castView(view, R.id.confirmButton, "field 'mConfirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'mCancelButton' and method 'cancelButtonClicked'");
    target.mCancelButton = Utils.castView(view, R.id.cancelButton, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFBackgroundViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mConfirmButton = null;
    target.mCancelButton = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
