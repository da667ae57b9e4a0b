/*
 * Attaches the action bar of an SFUserFanCamViewerActivity to its mActionBar field and detaches it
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

public class SFUserFanCamViewerActivity_ViewBinding implements Unbinder {
  private SFUserFanCamViewerActivity target;

  @UiThread
  public SFUserFanCamViewerActivity_ViewBinding(SFUserFanCamViewerActivity target) {
    // With only the activity given, lookups start at its window's decor view, so setContentView
    // must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFUserFanCamViewerActivity_ViewBinding(SFUserFanCamViewerActivity target, View source) {
    this.target = target;

    // The lookup is required, so the layout must contain actionBarView or binding fails here.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBarView, "field 'mActionBar'", SFCellActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFUserFanCamViewerActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
  }
}
