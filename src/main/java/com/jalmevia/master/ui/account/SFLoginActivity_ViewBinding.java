/*
 * Connects SFLoginActivity's annotated fields and click handlers to the views in its layout, and
 * undoes the connection on unbind. The constructor finds each view by id under a root view, stores
 * it in the activity's fields, and installs click listeners that forward to the activity's handler
 * methods. It keeps the three clickable views so unbind can detach their listeners. unbind nulls
 * every field and listener and may run only once.
 */
package com.jalmevia.master.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevia.master.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SFLoginActivity_ViewBinding implements Unbinder
{
	/**
	 * Cleared by unbind; null afterwards marks the binding as used up.
	 */
	private SFLoginActivity target;
	
	private View loginButtonView;
	private View forgotPasswordButtonView;
	private View registerButtonView;
	
	public SFLoginActivity_ViewBinding(SFLoginActivity target)
	{
		// Without an explicit root, the whole window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}
	
	public SFLoginActivity_ViewBinding(final SFLoginActivity target, View source) {
		this.target = target;
		// The required-view lookups throw if the id is absent or the view has the wrong type, with
		// the quoted field name in the message.
		target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'mUsernameEditText'", EditText.class);
		target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
		target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
		View view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'loginButtonClicked'");
		target.mLoginButton = Utils.castView(view, R.id.loginButton, "field 'mLoginButton'", Button.class);
		
		this.loginButtonView = view;
		// DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
		// double tap calls loginButtonClicked once and only one request is sent.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.loginButtonClicked(p0);
			}
		});
		
		view = Utils.findRequiredView(source, R.id.forgotPasswordButton, "field 'mForgotPasswordButton' and method 'forgotPasswordButtonClicked'");
		target.mForgotPasswordButton = Utils.castView(view, R.id.forgotPasswordButton, "field 'mForgotPasswordButton'", TextView.class);
		this.forgotPasswordButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.forgotPasswordButtonClicked(p0);
			}
		});
		
		view = Utils.findRequiredView(source, R.id.registerButton, "field 'mRegisterButton' and method 'registerButtonClicked'");
		target.mRegisterButton = Utils.castView(view, R.id.registerButton, "field 'mRegisterButton'", TextView.class);
		this.registerButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.registerButtonClicked(p0);
			}
		});
		
		target.mTermsTextView = Utils.findRequiredViewAsType(source, R.id.termsTextView, "field 'mTermsTextView'", TextView.class);
		// The containers are used only through View methods, so no cast is needed.
		target.mProgressIndicatorContainer = Utils.findRequiredView(source, R.id.progressIndicatorContainer, "field 'mProgressIndicatorContainer'");
		target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'mProgressIndicator'", CircularProgressBar.class);
		target.mContentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'mContentContainer'");
	}
	
	@Override
	public void unbind() {
		SFLoginActivity target = this.target;
		if (target == null) {
			// A second unbind fails rather than silently doing nothing.
			throw new IllegalStateException("Bindings already cleared.");
		}
		else {
			this.target = null;
			target.mUsernameEditText = null;
			target.mPasswordEditText = null;
			target.mBackgroundImageView = null;
			target.mLoginButton = null;
			target.mForgotPasswordButton = null;
			target.mRegisterButton = null;
			target.mTermsTextView = null;
			target.mProgressIndicatorContainer = null;
			target.mProgressIndicator = null;
			target.mContentContainer = null;
			// Listeners are removed so the views stop holding references back to the activity.
			this.loginButtonView.setOnClickListener(null);
			this.loginButtonView = null;
			this.forgotPasswordButtonView.setOnClickListener(null);
			this.forgotPasswordButtonView = null;
			this.registerButtonView.setOnClickListener(null);
			this.registerButtonView = null;
		}
	}
}
