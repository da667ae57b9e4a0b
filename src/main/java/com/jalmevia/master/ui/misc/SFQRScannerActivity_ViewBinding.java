/*
 * Looks up the scanner activity's camera, message, button and progress views in a given view tree
 * and sends scan button clicks to scanButtonClicked. The button view is also kept in its own
 * field, so unbind can detach the listener after the activity's fields are nulled.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.wonderkiln.camerakit.CameraView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Binds the camera preview, message, scan button and progress views of SFQRScannerActivity. Every
 * lookup is required, so a missing or wrongly typed view throws at bind time.
 */
public class SFQRScannerActivity_ViewBinding implements Unbinder {
  private SFQRScannerActivity target;

  /**
   * Used only by unbind; the activity's mScanButton points at the same view but is nulled first.
   */
  private View scanButtonView;

  public SFQRScannerActivity_ViewBinding(SFQRScannerActivity target) {
    // With no source given, the decor view is searched, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SFQRScannerActivity_ViewBinding(final SFQRScannerActivity target, View source) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'mMessageTextView'", TextView.class);
    // The description names both the field and the method, so a missing button reports both uses
    // of the id.
    View view = Utils.findRequiredView(source, R.id.scanButton, "field 'mScanButton' and method 'scanButtonClicked'");
    target.mScanButton = Utils.castView(view, R.id.scanButton, "field 'mScanButton'", Button.class);
    scanButtonView = view;
    // The debouncing wrapper drops repeated clicks that arrive before the main thread's next
    // cycle, in addition to the button disabling itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanButtonClicked(p0);
      }
    });
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFQRScannerActivity target = this.target;
    // Because target is cleared just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mMessageTextView = null;
    target.mScanButton = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    // Removing the listener drops the reference to the activity held by the anonymous class.
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
  }
}
