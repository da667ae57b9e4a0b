/*
 * Fills the select activity's fields for its header label, list, progress container and progress
 * bar from a root view, taking the window's decor view when no root is given. Each lookup is
 * required, so a missing or mistyped view fails at bind time. No click handlers are bound here.
 * unbind nulls all four fields, and a second call throws.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFEditProfileSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; it doubles as the flag that stops a repeated unbind.
   */
  private SFEditProfileSelectActivity target;

  public SFEditProfileSelectActivity_ViewBinding(SFEditProfileSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFEditProfileSelectActivity_ViewBinding(SFEditProfileSelectActivity target, View source) {
    this.target = target;

    target.mListHeaderTextView = Utils.findRequiredViewAsType(source, R.id.listHeaderLabel, "field 'mListHeaderTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFEditProfileSelectActivity target = this.target;
    // A second unbind call finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListHeaderTextView = null;
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
