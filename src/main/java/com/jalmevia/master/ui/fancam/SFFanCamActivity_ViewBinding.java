/*
 * Connects the activity's view fields to views found by id under a root view, and sends clicks on
 * the ad image to bannerAdClicked through a debouncing listener. unbind clears those fields and
 * removes the listener, and it may be called only once.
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

public class SFFanCamActivity_ViewBinding implements Unbinder {
  private SFFanCamActivity target;

  private View adImageView;

  public SFFanCamActivity_ViewBinding(SFFanCamActivity target) {
    // With only an activity, its window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SFFanCamActivity_ViewBinding(final SFFanCamActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
    target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
    // The ad view is kept so that unbind can remove its click listener.
    adImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerAdClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFFanCamActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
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
