/*
 * Binds the single header TextView of SFRostersAdapter.SeparatorViewHolder, found by the
 * textSeparator id, and clears it on unbind. unbind works once; a second call throws because the
 * stored target is already null.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFRostersAdapter$SeparatorViewHolder_ViewBinding implements Unbinder {
  private SFRostersAdapter.SeparatorViewHolder target;

  public SFRostersAdapter$SeparatorViewHolder_ViewBinding(
      SFRostersAdapter.SeparatorViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.textSeparator, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFRostersAdapter.SeparatorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
