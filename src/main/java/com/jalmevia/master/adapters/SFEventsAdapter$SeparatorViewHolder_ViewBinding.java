/*
 * Binds the header row's single text view to its holder, and releases it on the one unbind call
 * that is allowed.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFEventsAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFEventsAdapter.SeparatorViewHolder target;

  public SFEventsAdapter$SeparatorViewHolder_ViewBinding(SFEventsAdapter.SeparatorViewHolder target,
      View source) {
    this.target = target;

    // The layout id is textSeparator, but the holder field is headerTextView, so a rename on
    // either side must update this lookup.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFEventsAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
