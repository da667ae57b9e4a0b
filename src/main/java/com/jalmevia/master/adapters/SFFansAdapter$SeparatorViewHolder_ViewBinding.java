/*
 * Binds the separator holder's header text view to the view with id textSeparator, and clears it
 * on unbind. Calling unbind a second time throws.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFansAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFFansAdapter.SeparatorViewHolder target;

  public SFFansAdapter$SeparatorViewHolder_ViewBinding(SFFansAdapter.SeparatorViewHolder target,
      View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFFansAdapter.SeparatorViewHolder target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
