/*
 * Copies the two FAQ text views of an inflated item view into a FaqViewHolder, then clears those
 * fields on unbind; the stored target is the only state and is cleared first.
 */
package com.jalmevia.master.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFaqsAdapter$FaqViewHolder_ViewBinding implements Unbinder {
  private SFFaqsAdapter.FaqViewHolder target;

  public SFFaqsAdapter$FaqViewHolder_ViewBinding(SFFaqsAdapter.FaqViewHolder target,
      View source) {
    this.target = target;

    target.faqHeaderTextView = Utils.findRequiredViewAsType(source, R.id.faqHeaderTextView, "field 'faqHeaderTextView'", TextView.class);
    target.faqContentTextView = Utils.findRequiredViewAsType(source, R.id.faqContentTextView, "field 'faqContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFFaqsAdapter.FaqViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqHeaderTextView = null;
    target.faqContentTextView = null;
  }
}
