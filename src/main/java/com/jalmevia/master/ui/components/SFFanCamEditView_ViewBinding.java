/*
 * Binds SFFanCamEditView's four stacked layers (captured image view, drawing view, art view and
 * type view) by id at construction, failing at once if one is missing. unbind sets them back to
 * null.
 */
package com.jalmevia.master.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanCamEditView_ViewBinding implements Unbinder {
  private SFFanCamEditView target;

  /**
   * Searches for the ids within the target view itself.
   */
  public SFFanCamEditView_ViewBinding(SFFanCamEditView target) {
    this(target, target);
  }

  public SFFanCamEditView_ViewBinding(SFFanCamEditView target, View source) {
    this.target = target;

    target.mCapturedImageView = Utils.findRequiredViewAsType(source, R.id.capturedImageView, "field 'mCapturedImageView'", SFSquareImageView.class);
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.drawingView, "field 'mDrawingView'", SFDrawingView.class);
    target.mArtView = Utils.findRequiredViewAsType(source, R.id.artView, "field 'mArtView'", SFArtView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'mTypeView'", SFFanCamTypeView.class);
  }

  @Override
  public void unbind() {
    SFFanCamEditView target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCapturedImageView = null;
    target.mDrawingView = null;
    target.mArtView = null;
    target.mTypeView = null;
  }
}
