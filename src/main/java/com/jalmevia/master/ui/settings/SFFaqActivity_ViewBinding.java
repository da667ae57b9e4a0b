/*
 * Fills SFFaqActivity's three view fields by id from a root view. A required view that is missing
 * or of the wrong type throws during binding. The one-argument constructor uses the window's decor
 * view as the root, and unbind clears the fields again.
 */
package com.jalmevia.master.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFFaqActivity_ViewBinding implements Unbinder {
  private SFFaqActivity target;

  public SFFaqActivity_ViewBinding(SFFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFFaqActivity_ViewBinding(SFFaqActivity target, View source) {
    this.target = target;

    // The description string only feeds the error message raised when the id is absent or the view
    // is not a PinnedHeaderListView.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFFaqActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
