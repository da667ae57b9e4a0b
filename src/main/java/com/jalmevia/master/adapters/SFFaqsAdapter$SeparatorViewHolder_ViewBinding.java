/*
 * Copies the separator label of an inflated header view into an SFFaqsAdapter.SeparatorViewHolder
 * and releases it on unbind.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFaqsAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFFaqsAdapter.SeparatorViewHolder target;

  public SFFaqsAdapter$SeparatorViewHolder_ViewBinding(SFFaqsAdapter.SeparatorViewHolder target,
      View source) {
    this.target = target;

    // The id textSeparator must exist in source as a TextView, or this lookup throws while the
    // holder is being built.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFFaqsAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
