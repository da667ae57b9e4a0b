/*
 * Binds a section header holder to its separator text view by id and releases that reference on
 * unbind; the lookup throws if the header layout lacks the id, and a second unbind throws as well.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFEditProfileAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFEditProfileAdapter.SeparatorViewHolder target;

  public SFEditProfileAdapter$SeparatorViewHolder_ViewBinding(
      SFEditProfileAdapter.SeparatorViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFEditProfileAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
