/*
 * Fills SFWebActivity's WebView field from a root view, and unbind clears it again. The binding
 * holds the activity only between those two calls.
 */
package com.jalmevia.master.ui.misc;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

/**
 * Fills SFWebActivity's web view field. The lookup is required.
 */
public class SFWebActivity_ViewBinding implements Unbinder {
  private SFWebActivity target;

  public SFWebActivity_ViewBinding(SFWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SFWebActivity_ViewBinding(SFWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SFWebActivity target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's web view field reads null from this point on.
    target.mWebView = null;
  }
}
