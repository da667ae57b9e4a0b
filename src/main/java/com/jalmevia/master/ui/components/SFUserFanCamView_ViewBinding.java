/*
 * Looks up the image, video and gradient children of SFUserFanCamView by id inside a source view
 * and stores them in its fields. unbind nulls them and refuses to run twice.
 */
package com.jalmevia.master.ui.components;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFUserFanCamView_ViewBinding implements Unbinder {
  private SFUserFanCamView target;

  public SFUserFanCamView_ViewBinding(SFUserFanCamView target) {
    // With no separate source, the view searches its own children.
    this(target, target);
  }

  public SFUserFanCamView_ViewBinding(SFUserFanCamView target, View source) {
    this.target = target;

    target.mFanCamImageView = Utils.findRequiredViewAsType(source, R.id.fanCamImageView, "field 'mFanCamImageView'", SFSquareImageView.class);
    target.mFanCamVideoView = Utils.findRequiredViewAsType(source, R.id.fanCamVideoView, "field 'mFanCamVideoView'", VideoView.class);
    // Bound as a plain View, so no type check is made for this one.
    target.mFanCamGradientView = Utils.findRequiredView(source, R.id.fanCamGradientView, "field 'mFanCamGradientView'");
  }

  @Override
  public void unbind() {
    SFUserFanCamView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFanCamImageView = null;
    target.mFanCamVideoView = null;
    target.mFanCamGradientView = null;
  }
}
