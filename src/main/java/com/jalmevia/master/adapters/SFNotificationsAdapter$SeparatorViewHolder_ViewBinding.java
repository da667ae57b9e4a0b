/*
 * Binds a separator row's holder to its single text view, found by the textSeparator id, and
 * unbind() nulls that field and the held reference, throwing if the bindings were already cleared.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFNotificationsAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFNotificationsAdapter.SeparatorViewHolder target;

  public SFNotificationsAdapter$SeparatorViewHolder_ViewBinding(
      SFNotificationsAdapter.SeparatorViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the header layout has no TextView with this id.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFNotificationsAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
