/*
 * Connects the section header holder's single text field to the textSeparator view, and clears it
 * on unbind. Unbinding a second time throws.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFHomeAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFHomeAdapter.SeparatorViewHolder target;

  public SFHomeAdapter$SeparatorViewHolder_ViewBinding(SFHomeAdapter.SeparatorViewHolder target,
      View source) {
    this.target = target;

    // The field name headerTextView differs from the layout id textSeparator. The lookup throws if
    // that id is missing or its view is not a TextView.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFHomeAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
