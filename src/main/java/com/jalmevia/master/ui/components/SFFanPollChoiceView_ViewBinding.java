/*
 * Binds SFFanPollChoiceView's answer text field to the view with id answerTextView, and sets it
 * back to null on unbind.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanPollChoiceView_ViewBinding implements Unbinder {
  private SFFanPollChoiceView target;

  public SFFanPollChoiceView_ViewBinding(SFFanPollChoiceView target) {
    this(target, target);
  }

  public SFFanPollChoiceView_ViewBinding(SFFanPollChoiceView target, View source) {
    this.target = target;

    // The lookup fails if the id is absent from the source or is not a TextView.
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answerTextView, "field 'mAnswerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFFanPollChoiceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.mAnswerTextView = null;
  }
}
