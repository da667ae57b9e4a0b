/*
 * Fills the three view fields of SFRegisterFieldView by looking up their ids inside a source view,
 * and clears them again on unbind. A missing id or a view of the wrong type makes the lookup
 * throw, with the quoted field name in the message.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFRegisterFieldView_ViewBinding implements Unbinder {
  private SFRegisterFieldView target;

  /**
   * The field view is its own root, so it serves as both target and source.
   */
  public SFRegisterFieldView_ViewBinding(SFRegisterFieldView target) {
    this(target, target);
  }

  public SFRegisterFieldView_ViewBinding(SFRegisterFieldView target, View source) {
    this.target = target;

    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'mHeaderTextView'", TextView.class);
    target.mRegisterEditText = Utils.findRequiredViewAsType(source, R.id.registerEditText, "field 'mRegisterEditText'", EditText.class);
    target.mSeparatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'mSeparatorView'");
  }

  @Override
  public void unbind() {
    SFRegisterFieldView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mRegisterEditText = null;
    target.mSeparatorView = null;
  }
}
