/*
 * Binds a notification row's holder to its child views: the constructor looks up one image view
 * and two text views in the given row by id and assigns them to the holder's fields, and unbind()
 * clears those fields and its own reference so the row's views are no longer held.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFNotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private SFNotificationsAdapter.NotificationViewHolder target;

  public SFNotificationsAdapter$NotificationViewHolder_ViewBinding(
      SFNotificationsAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name appears in that error.
    target.notificationImageView = Utils.findRequiredViewAsType(source, R.id.notificationImageView, "field 'notificationImageView'", ImageView.class);
    target.notificationContentTextView = Utils.findRequiredViewAsType(source, R.id.notificationContentTextView, "field 'notificationContentTextView'", TextView.class);
    target.notificationDateTextView = Utils.findRequiredViewAsType(source, R.id.notificationDateTextView, "field 'notificationDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFNotificationsAdapter.NotificationViewHolder target = this.target;
    // A second unbind() finds the reference already cleared and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationImageView = null;
    target.notificationContentTextView = null;
    target.notificationDateTextView = null;
  }
}
