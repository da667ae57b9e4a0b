/*
 * Binds SFFanCamCaptureView's camera view and frame view by id when constructed, failing at once
 * if either is absent, and unbind clears both fields again.
 */
package com.jalmevia.master.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.wonderkiln.camerakit.CameraView;

public class SFFanCamCaptureView_ViewBinding implements Unbinder {
  private SFFanCamCaptureView target;

  /**
   * Searches for the ids inside the target view itself.
   */
  public SFFanCamCaptureView_ViewBinding(SFFanCamCaptureView target) {
    this(target, target);
  }

  public SFFanCamCaptureView_ViewBinding(SFFanCamCaptureView target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'mFrameView'", SFFanCamFrameView.class);
  }

  @Override
  public void unbind() {
    SFFanCamCaptureView target = this.target;
    // Clearing target first means a second unbind throws here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mFrameView = null;
  }
}
