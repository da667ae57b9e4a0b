/*
 * Looks up the picture ImageView and the name TextView in a search row and assigns them to a
 * SFSearchAdapter user holder. unbind() nulls both fields, so the holder no longer references the
 * row's views.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFSearchAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private SFSearchAdapter.UserViewHolder target;

  public SFSearchAdapter$UserViewHolder_ViewBinding(SFSearchAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.leaderImageView = Utils.findRequiredViewAsType(source, R.id.leaderImageView, "field 'leaderImageView'", ImageView.class);
    target.leaderNameTextView = Utils.findRequiredViewAsType(source, R.id.leaderNameTextView, "field 'leaderNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFSearchAdapter.UserViewHolder target = this.target;
    // The holder reference is cleared before the fields, so calling unbind() twice throws instead
    // of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderImageView = null;
    target.leaderNameTextView = null;
  }
}
