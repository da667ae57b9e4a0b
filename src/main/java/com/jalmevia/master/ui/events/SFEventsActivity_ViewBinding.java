/*
 * Connects the activity's annotated fields to views found in its layout and wires the banner tap
 * to bannerAdClicked. The constructor assigns each view and throws if a required view is missing
 * or has the wrong type. unbind clears those fields and the click listener, and a second call
 * throws.
 */
package com.jalmevia.master.ui.events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFEventsActivity_ViewBinding implements Unbinder {
  private SFEventsActivity target;

  private View adImageView;

  /**
   * Uses the window's decor view as the root for finding views.
   */
  public SFEventsActivity_ViewBinding(SFEventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFEventsActivity_ViewBinding(final SFEventsActivity target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mEventsTabs = Utils.findRequiredViewAsType(source, R.id.eventsTabs, "field 'mEventsTabs'", TabLayout.class);
    target.mCalendarFilterView = Utils.findRequiredViewAsType(source, R.id.calendarFilterLayout, "field 'mCalendarFilterView'", FrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.adImageView, "field 'mAdImageView' and method 'bannerAdClicked'");
    target.mAdImageView = Utils.castView(view, R.id.adImageView, "field 'mAdImageView'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    adImageView = view;
    // Debouncing drops rapid repeat taps before calling bannerAdClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerAdClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SFEventsActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mEventsTabs = null;
    target.mCalendarFilterView = null;
    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
    target.mAdImageView = null;

    // Removing the listener stops the view from holding a reference to the activity.
    adImageView.setOnClickListener(null);
    adImageView = null;
  }
}
