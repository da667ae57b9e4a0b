/*
 * Fills the edit-profile activity's fields for its list, progress container, progress bar and save
 * button from a root view, and routes taps on the save button to the activity's saveButtonClicked
 * method through a debouncing click listener. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup is required, so a view id missing from the layout
 * fails at bind time. unbind nulls the fields and detaches the click listener, and it may run only
 * once.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFEditProfileActivity_ViewBinding implements Unbinder {
  private SFEditProfileActivity target;

  /**
   * Holds the save button itself so unbind can remove the click listener set in the constructor.
   */
  private View view7f0a04ea;

  public SFEditProfileActivity_ViewBinding(SFEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFEditProfileActivity_ViewBinding(final SFEditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // One lookup serves both the field and the click binding, so the same view is cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'saveButtonClicked'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    view7f0a04ea = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before its pending click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFEditProfileActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mSaveButton = null;

    view7f0a04ea.setOnClickListener(null);
    view7f0a04ea = null;
  }
}
