/*
 * Connects the capture activity's four view fields and three buttons to views found under a root
 * view. The capture button gets click, long-click and touch listeners, and the flash and camera
 * toggles each get a click listener. Each listener forwards to the matching activity method. The
 * button views are kept in fields so unbind can detach their listeners after it clears the
 * activity's fields.
 */
package com.jalmevia.master.ui.fancam;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.CirclePageIndicator;
import com.jalmevia.master.ui.components.SFFanCamCaptureView;
import com.jalmevia.master.ui.components.SFRecordingCircleView;

public class SFFanCamCaptureActivity_ViewBinding implements Unbinder {
  private SFFanCamCaptureActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View captureButtonView;
  private View toggleFlashView;
  private View toggleCameraView;

  public SFFanCamCaptureActivity_ViewBinding(SFFanCamCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFFanCamCaptureActivity_ViewBinding(final SFFanCamCaptureActivity target, View source) {
    this.target = target;

    target.mFramePageIndicator = Utils.findRequiredViewAsType(source, R.id.framePageIndicator, "field 'mFramePageIndicator'", CirclePageIndicator.class);
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.captureView, "field 'mCaptureView'", SFFanCamCaptureView.class);
    target.mFlashImageView = Utils.findRequiredViewAsType(source, R.id.flashImageView, "field 'mFlashImageView'", ImageView.class);
    target.mRecordingCircleView = Utils.findRequiredViewAsType(source, R.id.recordingCircle, "field 'mRecordingCircleView'", SFRecordingCircleView.class);
    View view;
    // The text lists all three handler methods so that a missing button is reported against each
    // of them.
    view = Utils.findRequiredView(source, R.id.captureButton, "method 'captureButtonClicked', method 'captureButtonLongClicked', and method 'captureButtonTouched'");
    captureButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureButtonClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's return value is passed through, so its true keeps the click from firing
        // after a long press.
        return target.captureButtonLongClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.captureButtonTouched(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleFlashView, "method 'toggleFlashButtonClicked'");
    toggleFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlashButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleCameraView, "method 'toggleCameraButtonClicked'");
    toggleCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCameraButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFFanCamCaptureActivity target = this.target;
    // Calling unbind twice throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFramePageIndicator = null;
    target.mCaptureView = null;
    target.mFlashImageView = null;
    target.mRecordingCircleView = null;

    // The anonymous listeners hold the activity, so removing them lets it be released after
    // unbind.
    captureButtonView.setOnClickListener(null);
    captureButtonView.setOnLongClickListener(null);
    captureButtonView.setOnTouchListener(null);
    captureButtonView = null;
    toggleFlashView.setOnClickListener(null);
    toggleFlashView = null;
    toggleCameraView.setOnClickListener(null);
    toggleCameraView = null;
  }
}
