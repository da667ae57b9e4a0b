/*
 * Binds SFFanCamTypeView's edit text by id, failing at once if it is missing, and unbind clears
 * it.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFFanCamTypeView_ViewBinding implements Unbinder {
  private SFFanCamTypeView target;

  /**
   * The target view itself is searched for the id.
   */
  public SFFanCamTypeView_ViewBinding(SFFanCamTypeView target) {
    this(target, target);
  }

  public SFFanCamTypeView_ViewBinding(SFFanCamTypeView target, View source) {
    this.target = target;

    target.mTypeEditText = Utils.findRequiredViewAsType(source, R.id.type_edit_text, "field 'mTypeEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    SFFanCamTypeView target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeEditText = null;
  }
}
