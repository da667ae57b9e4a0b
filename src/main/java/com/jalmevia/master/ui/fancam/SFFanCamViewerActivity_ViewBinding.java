/*
 * Attaches the action bar of an SFFanCamViewerActivity to its mActionBar field and detaches it
 * again on unbind.
 */
package com.jalmevia.master.ui.fancam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.ui.components.SFCellActionBar;

public class SFFanCamViewerActivity_ViewBinding implements Unbinder {
  private SFFanCamViewerActivity target;

  @UiThread
  public SFFanCamViewerActivity_ViewBinding(SFFanCamViewerActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFFanCamViewerActivity_ViewBinding(SFFanCamViewerActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'mActionBar'", SFCellActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFFanCamViewerActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
  }
}
