/*
 * Binds SFFeedTypeImageView's icon and container fields to views found by id and clears both on
 * unbind. The one-argument constructor searches the view itself.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFeedTypeImageView_ViewBinding implements Unbinder {
  private SFFeedTypeImageView target;

  public SFFeedTypeImageView_ViewBinding(SFFeedTypeImageView target) {
    this(target, target);
  }

  public SFFeedTypeImageView_ViewBinding(SFFeedTypeImageView target, View source) {
    this.target = target;

    target.mTypeImageView = Utils.findRequiredViewAsType(source, R.id.typeImageView, "field 'mTypeImageView'", ImageView.class);
    // Both views must exist with these types before init runs, because init uses them right after
    // binding.
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'mContainerView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SFFeedTypeImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.mTypeImageView = null;
    target.mContainerView = null;
  }
}
