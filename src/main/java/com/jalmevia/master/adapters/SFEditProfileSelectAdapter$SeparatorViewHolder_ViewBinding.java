/*
 * Binds a header holder of the selection list to its separator text by id and throws if the layout
 * lacks it. Unbind nulls that field, and a second unbind is rejected by the check on the stored
 * target.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFEditProfileSelectAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFEditProfileSelectAdapter.SeparatorViewHolder target;

  public SFEditProfileSelectAdapter$SeparatorViewHolder_ViewBinding(
      SFEditProfileSelectAdapter.SeparatorViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFEditProfileSelectAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
