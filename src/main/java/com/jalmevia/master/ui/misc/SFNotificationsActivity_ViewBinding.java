/*
 * Binding is a single pass at construction: each field is looked up by id under the root view and
 * cast to its declared type. unbind only nulls those fields, because this screen has no click
 * bindings to detach.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Fills SFNotificationsActivity's three view fields. Every lookup is required, so a missing or
 * wrongly typed view throws at bind time.
 */
public class SFNotificationsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SFNotificationsActivity target;

  public SFNotificationsActivity_ViewBinding(SFNotificationsActivity target) {
    // Searches the whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root view that contains all three ids, such as the decor view passed by the
   * one-argument constructor.
   */
  public SFNotificationsActivity_ViewBinding(SFNotificationsActivity target, View source) {
    this.target = target;

    // android.R.id.list is the platform id, so the layout must declare the list with
    // @android:id/list.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFNotificationsActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
