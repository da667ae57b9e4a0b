/*
 * Finds SFFanCamVideoEditActivity's edit controls container by id on creation and clears that
 * field on unbind, which may run only once.
 */
package com.jalmevia.master.ui.fancam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanCamVideoEditActivity_ViewBinding implements Unbinder {
  private SFFanCamVideoEditActivity target;

  public SFFanCamVideoEditActivity_ViewBinding(SFFanCamVideoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFFanCamVideoEditActivity_ViewBinding(SFFanCamVideoEditActivity target, View source) {
    this.target = target;

    // This is a required lookup, so a layout without editControlsContainer fails here.
    target.mEditControlsContainer = Utils.findRequiredView(source, R.id.editControlsContainer, "field 'mEditControlsContainer'");
  }

  @Override
  public void unbind() {
    SFFanCamVideoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditControlsContainer = null;
  }
}
