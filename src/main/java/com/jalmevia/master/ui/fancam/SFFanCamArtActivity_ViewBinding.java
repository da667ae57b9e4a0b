/*
 * Binds three views of the art activity to its fields and clears them again on unbind. The
 * constructor looks up a list view, a progress container and a circular progress indicator under a
 * root view and assigns them to the activity. Unbind nulls its own target reference first, so it
 * can run only once.
 */
package com.jalmevia.master.ui.fancam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFFanCamArtActivity_ViewBinding implements Unbinder {
  private SFFanCamArtActivity target;

  public SFFanCamArtActivity_ViewBinding(SFFanCamArtActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public SFFanCamArtActivity_ViewBinding(SFFanCamArtActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", PinnedHeaderListView.class);
    target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    SFFanCamArtActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressIndicatorContainer = null;
    target.mProgressIndicator = null;
  }
}
