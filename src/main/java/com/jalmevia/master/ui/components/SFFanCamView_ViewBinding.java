/*
 * Binds SFFanCamView's three annotated fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the target itself.
 */
package com.jalmevia.master.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalmevia.master.R;

public class SFFanCamView_ViewBinding implements Unbinder {
  private SFFanCamView target;

  public SFFanCamView_ViewBinding(SFFanCamView target) {
    this(target, target);
  }

  public SFFanCamView_ViewBinding(SFFanCamView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail, and the quoted field name
    // labels that error.
    target.mFanCamImageView = Utils.findRequiredViewAsType(source, R.id.fanCamImageView, "field 'mFanCamImageView'", SFSquareImageView.class);
    target.mFanCamVideoView = Utils.findRequiredViewAsType(source, R.id.fanCamVideoView, "field 'mFanCamVideoView'", PlayerView.class);
    target.mFanCamGradientView = Utils.findRequiredView(source, R.id.fanCamGradientView, "field 'mFanCamGradientView'");
  }

  @Override
  public void unbind() {
    SFFanCamView target = this.target;
    // Each binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFanCamImageView = null;
    target.mFanCamVideoView = null;
    target.mFanCamGradientView = null;
  }
}
