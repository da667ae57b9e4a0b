/*
 * Links the select activity's three view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each
 * findRequired lookup fails when a view with that id is missing or has the wrong type, and its
 * string names the field for that error. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFBackgroundSelectActivity_ViewBinding implements Unbinder {
  private SFBackgroundSelectActivity target;

  public SFBackgroundSelectActivity_ViewBinding(SFBackgroundSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFBackgroundSelectActivity_ViewBinding(SFBackgroundSelectActivity target, View source) {
    this.target = target;

    target.mBackgroundGridView = Utils.findRequiredViewAsType(source, R.id.backgroundGridView, "field 'mBackgroundGridView'", GridView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFBackgroundSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call reaches the throw
    // above.
    this.target = null;

    target.mBackgroundGridView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
