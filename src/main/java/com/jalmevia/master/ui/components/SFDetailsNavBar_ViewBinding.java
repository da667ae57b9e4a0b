/*
 * Fills SFDetailsNavBar's three view fields by id from a source view and clears them on unbind.
 * Each lookup throws IllegalStateException if the id is absent or the view has another type, and a
 * second unbind throws too.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFDetailsNavBar_ViewBinding implements Unbinder {
  private SFDetailsNavBar target;

  /**
   * Searches the bar itself, which matches the layout it inflates into itself.
   */
  public SFDetailsNavBar_ViewBinding(SFDetailsNavBar target) {
    this(target, target);
  }

  public SFDetailsNavBar_ViewBinding(SFDetailsNavBar target, View source) {
    this.target = target;

    target.mWeatherImageView = Utils.findRequiredViewAsType(source, R.id.weatherImageView, "field 'mWeatherImageView'", ImageView.class);
    target.mTemperatureTextView = Utils.findRequiredViewAsType(source, R.id.temperatureTextView, "field 'mTemperatureTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SFDetailsNavBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeatherImageView = null;
    target.mTemperatureTextView = null;
    target.mTitleTextView = null;
  }
}
