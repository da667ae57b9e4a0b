/*
 * Fills an SFPagesActivity's scroll view, content container, progress container and progress
 * indicator from a view tree, and nulls them again in unbind. The one-argument constructor
 * searches the activity's window decor view, so the layout must already be set when it runs.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Fills SFPagesActivity's view fields. Every lookup is required.
 */
public class SFPagesActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected.
   */
  private SFPagesActivity target;

  public SFPagesActivity_ViewBinding(SFPagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFPagesActivity_ViewBinding(SFPagesActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainerView, "field 'mContentContainer'", LinearLayout.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFPagesActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mContentContainer = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
