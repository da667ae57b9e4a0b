/*
 * Binds the fragment's single calendar view from the inflated layout and nulls it again on unbind.
 */
package com.jalmevia.master.ui.events;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.jalmevia.master.R;

public class SFCalendarFilterFragment_ViewBinding implements Unbinder {
  private SFCalendarFilterFragment target;

  /**
   * Only a source-taking constructor exists because a fragment has no view of its own, so the
   * fragment passes the view it inflated. A missing or mistyped calendarView throws here.
   */
  public SFCalendarFilterFragment_ViewBinding(SFCalendarFilterFragment target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    SFCalendarFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
  }
}
