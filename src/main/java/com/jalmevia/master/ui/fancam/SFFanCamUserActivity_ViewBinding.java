/*
 * Assigns SFFanCamUserActivity's view fields by id and sends clicks on the ad image to
 * bannerAdClicked. Every lookup is required, so this must run after the activity's content view is
 * set and fails if any id is missing from the layout. unbind clears the fields and the click
 * listener, and it may run only once.
 */
package com.jalmevia.master.ui.fancam;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFFanCamUserActivity_ViewBinding implements Unbinder {
  private SFFanCamUserActivity target;

  private View adImageView;

  public SFFanCamUserActivity_ViewBinding(SFFanCamUserActivity target) {
    // The one-argument form searches the window's decor view, which covers every view in the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public SFFanCamUserActivity_ViewBinding(final SFFanCamUserActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
    target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
    adImageView = view;
    // The debouncing listener ignores further clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bannerAdClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SFFanCamUserActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mAdImageView = null;

    adImageView.setOnClickListener(null);
    adImageView = null;
  }
}
