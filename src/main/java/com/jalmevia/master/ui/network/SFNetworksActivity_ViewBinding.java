/*
 * Fills SFNetworksActivity's list and progress fields from a root view, and unbind clears them.
 * This binding installs no click listener, because the activity attaches its list listener itself.
 */
package com.jalmevia.master.ui.network;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Binds SFNetworksActivity's list and progress views.
 */
public class SFNetworksActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which nulls it so that a repeated call throws.
   */
  private SFNetworksActivity target;

  public SFNetworksActivity_ViewBinding(SFNetworksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFNetworksActivity_ViewBinding(final SFNetworksActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails when binding.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFNetworksActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields read null after this point.
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
