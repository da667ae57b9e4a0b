/*
 * Loads the stored network's SSO sign-in page in a WebView and watches every navigation it makes.
 * handleAnswer lets ordinary pages load and catches the first hierarchical URL carrying a
 * login_key: it turns all of that URL's query parameters into a JSON object, hands it to the
 * session manager and closes the screen with RESULT_OK.
 */
package com.jalmevia.master.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in on the network's SSO page. The page answers by going to a URL whose query holds the
 * login_key; that query, as JSON, goes to handleSSOLogin and the screen returns RESULT_OK.
 */
public class SFSSOLoginActivity extends SFBaseActivity {
	@BindView(R.id.ssoWebView)
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sso_login);
		ButterKnife.bind(this);
		changeStatusBarColor(android.R.color.black, android.R.color.black);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the answer URL itself.
				return handleAnswer(Uri.parse(url));
			}
		});

		SFNetwork network = SFPreferences.getCurrentNetwork(mContext);
		// The sign-in URL comes from the network stored in preferences.
		mWebView.loadUrl(network.getNetworkInfo().getSsoSignInUrl());
	}

	/**
	 * True when the URL is the page's answer (it carries a login_key), which ends the screen.
	 */
	private boolean handleAnswer(Uri uri) {
		// Opaque URIs such as mailto: have no query, and asking them for a parameter would throw,
		// so they load normally.
		if (uri.isOpaque() || uri.getQueryParameter("login_key") == null) {
			return false;
		}
		Logger.d("SSO answer", uri.toString());

		JSONObject answer = new JSONObject();
		try {
			// Every query parameter goes into the JSON, not only login_key; for a repeated name
			// getQueryParameter gives the first value.
			for (String name : uri.getQueryParameterNames()) {
				answer.put(name, uri.getQueryParameter(name));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The session is updated before the result is set, so the caller resumes after the login
		// has been handed over.
		SFApplication.getSessionManager().handleSSOLogin(answer);

		setResult(Activity.RESULT_OK, new Intent());
		finish();
		return true;
	}
}
