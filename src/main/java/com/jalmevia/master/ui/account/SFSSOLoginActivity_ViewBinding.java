/*
 * Connects SFSSOLoginActivity's mWebView to the view with id ssoWebView, failing at once if it is
 * missing or not a WebView, and unbind clears the field.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

public class SFSSOLoginActivity_ViewBinding implements Unbinder {
	private SFSSOLoginActivity target;

	public SFSSOLoginActivity_ViewBinding(SFSSOLoginActivity target) {
		// The window's decor view is the root of the whole layout, so the WebView is found
		// wherever it sits in it.
		this(target, target.getWindow().getDecorView());
	}

	public SFSSOLoginActivity_ViewBinding(SFSSOLoginActivity target, View source) {
		this.target = target;
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.ssoWebView, "field 'mWebView'", WebView.class);
	}

	@Override
	public void unbind() {
		SFSSOLoginActivity target = this.target;
		// A second unbind finds target cleared and throws rather than passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mWebView = null;
	}
}
