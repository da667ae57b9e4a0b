/*
 * Binds SFNavBar's four annotated fields (profile image, points text, badge text and badge
 * container) to views found by id in a source view, and sets all four to null on unbind.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFNavBar_ViewBinding implements Unbinder {
  private SFNavBar target;

  public SFNavBar_ViewBinding(SFNavBar target) {
    this(target, target);
  }

  public SFNavBar_ViewBinding(SFNavBar target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is not of the expected type.
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'mProfileImageView'", ImageView.class);
    target.mPointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'mPointsTextView'", TextView.class);
    target.mBadgeTextView = Utils.findRequiredViewAsType(source, R.id.badgeTextView, "field 'mBadgeTextView'", TextView.class);
    // The badge container must be a RelativeLayout here, because setBadgeCount toggles its
    // visibility.
    target.mBadgeContainerView = Utils.findRequiredViewAsType(source, R.id.badgeContainerView, "field 'mBadgeContainerView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SFNavBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mProfileImageView = null;
    target.mPointsTextView = null;
    target.mBadgeTextView = null;
    target.mBadgeContainerView = null;
  }
}
