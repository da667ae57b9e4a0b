/*
 * Fills a rosters screen's view fields from a root view and sends banner taps to the activity's
 * bannerAdClicked. The constructor sets the fields and the listener, and unbind undoes both. After
 * unbind this object holds no views and cannot be unbound again.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Wires SFRostersActivity's views and banner click. Each lookup is required, so a layout
 * missing any of these ids fails at bind time.
 */
public class SFRostersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mean the bindings are already
   * cleared.
   */
  private SFRostersActivity target;

  private View bannerAdView;

  public SFRostersActivity_ViewBinding(SFRostersActivity target) {
    // The decor view is the lookup root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SFRostersActivity_ViewBinding(final SFRostersActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    // One lookup serves both the field and the click handler, so its failure text names both of
    // them.
    View view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
    // castView checks that the found view is an ImageView before the field takes it.
    target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
    // Kept so unbind can detach the click listener.
    bannerAdView = view;
    // Debouncing drops rapid repeat clicks on the banner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerAdClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFRostersActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any repeat call trips the guard above.
    this.target = null;

    // From here on the activity's view fields read null, so its code must not touch them after
    // unbind.
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mAdImageView = null;

    // Clearing the listener drops the view's reference to the activity.
    bannerAdView.setOnClickListener(null);
    // Dropping the view here means a second unbind cannot reach it, because the guard stops that
    // call first.
    bannerAdView = null;
  }
}
