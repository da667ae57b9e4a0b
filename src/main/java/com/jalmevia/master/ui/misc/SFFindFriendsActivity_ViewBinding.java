/*
 * Fills SFFindFriendsActivity's fields with views found under a root view and sends search button
 * taps to searchButtonClicked. The button is looked up only for its listener, so it has no field
 * in the activity. unbind clears the four fields and that listener, and throws if it is called
 * twice.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Binds SFFindFriendsActivity's search field, list and progress views and its search button.
 */
public class SFFindFriendsActivity_ViewBinding implements Unbinder {
  private SFFindFriendsActivity target;

  private View searchButtonView;

  /**
   * The window's decor view is the lookup root, so setContentView must already have run.
   */
  public SFFindFriendsActivity_ViewBinding(SFFindFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFFindFriendsActivity_ViewBinding(final SFFindFriendsActivity target, View source) {
    this.target = target;

    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'mSearchEditText'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // A layout without searchButton throws here, and the message names the method that needed it.
    View view = Utils.findRequiredView(source, R.id.searchButton, "method 'searchButtonClicked'");
    searchButtonView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so one tap starts one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFFindFriendsActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;

    // Detaching the listener removes the button's reference to the activity, which the anonymous
    // listener holds.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
