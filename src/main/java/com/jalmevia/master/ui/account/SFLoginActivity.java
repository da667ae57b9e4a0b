/*
 * Runs the account sign-in screen: a username/password form, a Facebook sign-in started from the
 * register screen's result, and a hand-off to single sign-on when the stored network enables it.
 * onCreate binds the views and registers the Facebook callback. setupUI then loads the network and
 * a background image, and a tiny copy of that image decides whether text is drawn white or black.
 * Both login paths post to the API through SFApiUtils, pass the first user in the reply's data
 * array to the session manager, set RESULT_OK and finish. showProgress swaps the form for the
 * spinner while a request or Facebook sign-in is in flight.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFLoginActivity extends SFBaseActivity {
	@BindView(R.id.usernameEditText)
	EditText mUsernameEditText;
	
	@BindView(R.id.passwordEditText)
	EditText mPasswordEditText;
	
	@BindView(R.id.backgroundImageView)
	ImageView mBackgroundImageView;
	
	@BindView(R.id.loginButton)
	Button mLoginButton;
	
	@BindView(R.id.forgotPasswordButton)
	TextView mForgotPasswordButton;
	
	@BindView(R.id.registerButton)
	TextView mRegisterButton;
	
	@BindView(R.id.termsTextView)
	TextView mTermsTextView;
	
	@BindView(R.id.progressIndicatorContainer)
	View mProgressIndicatorContainer;
	
	@BindView(R.id.progressIndicator)
	CircularProgressBar mProgressIndicator;
	
	@BindView(R.id.contentContainer)
	View mContentContainer;
	
	/**
	 * Refreshed from the SDK's current token in onResume and replaced by the token from a
	 * successful Facebook login.
	 */
	private AccessToken mFacebookAccessToken;
	/**
	 * Graph API "me" reply, set just before sendFacebookLoginRequest reads it, so that method must
	 * only run after the Graph callback.
	 */
	private JSONObject mFacebookUserObject;
	/**
	 * Loaded in setupUI and read by onResume, the terms links and both login requests, so setupUI
	 * has to run first, which onCreate guarantees.
	 */
	private SFNetwork mCurrentNetwork;
	/**
	 * False until a background bitmap is measured, so text starts black and is recoloured when
	 * checkBackgroundBrightness finishes.
	 */
	private boolean mIsDark;
	
	private boolean mIsFacebookLoggedIn;
	/**
	 * Set only when the SSO activity returns RESULT_OK.
	 */
	boolean mIsSSOLoggedIn;
	/**
	 * Created in onCreate and consulted first in onActivityResult so the Facebook SDK can consume
	 * its own login results.
	 */
	private CallbackManager mCallbackManager;
	
	/**
	 * Receives the outcome of logInWithReadPermissions started in onActivityResult; every path
	 * that does not reach the server hides the spinner shown there.
	 */
	private FacebookCallback<LoginResult> mFacebookCallback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			mFacebookAccessToken = loginResult.getAccessToken();
			// A token counts only if present and not expired; otherwise the spinner is dismissed
			// and nothing is sent.
			mIsFacebookLoggedIn = (mFacebookAccessToken != null) && !mFacebookAccessToken.isExpired();
			
			if (mIsFacebookLoggedIn) {
				GraphRequest request = GraphRequest.newMeRequest(mFacebookAccessToken, new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						mFacebookUserObject = object;
						sendFacebookLoginRequest();
					}
				});
				
				Bundle parameters = new Bundle();
				// Only these profile fields are requested; sendFacebookLoginRequest reads id,
				// name, first_name, last_name and email from the reply, falling back to empty
				// strings.
				parameters.putString("fields", "id,name,first_name,last_name,email,age_range,link,gender,locale,timezone,updated_time,verified");
				request.setParameters(parameters);
				// The Graph call is asynchronous, so the spinner stays visible until the server
				// login's callback hides it.
				request.executeAsync();
				
			} else {
				showProgress(false);
			}
		}
		
		@Override
		public void onCancel() {
			showProgress(false);
		}
		
		@Override
		public void onError(FacebookException error) {
			showProgress(false);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Binding must precede setupUI, which reads the bound views.
		ButterKnife.bind(this);
		changeStatusBarColor(android.R.color.black, android.R.color.black);
		
		mCallbackManager = CallbackManager.Factory.create();
		// Registering with the shared LoginManager routes later Facebook results through
		// mCallbackManager to mFacebookCallback.
		LoginManager.getInstance().registerCallback(mCallbackManager, mFacebookCallback);
		setupUI();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Picks up a token the SDK already holds from an earlier session.
		mFacebookAccessToken = AccessToken.getCurrentAccessToken();
		
		// A stored user means someone is already signed in, so the screen closes before any SSO
		// redirect.
		if (SFPreferences.getCurrentUser(mContext) != null) {
			finish();
			return;
		}
		
		if (mCurrentNetwork != null && mCurrentNetwork.getNetworkInfo() != null) {
			String sso = mCurrentNetwork.getNetworkInfo().getSso();
			// Case-insensitive match on two spellings: "TRUE" or "1" enables SSO, while "yes" or
			// an empty value does not.
			boolean isSsoEnabled = sso != null && (sso.equalsIgnoreCase("true") || sso.equalsIgnoreCase("1"));
			
			if (isSsoEnabled) {
				Intent intent = new Intent(mContext, SFSSOLoginActivity.class);
				// Request code 15 routes the result to the SSO branch of onActivityResult. Because
				// onResume runs again after that result, a cancelled SSO screen is opened again
				// while no user is stored.
				startActivityForResult(intent, 15);
			}
		}
	}
	
	private void setupUI() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		
		mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);
		
		// getCurrent picks the drawable for the button's current state; the cast requires that
		// layer to be a GradientDrawable, and the fill and 1dp white border are set on it
		// directly.
		GradientDrawable background = (GradientDrawable) mLoginButton.getBackground().getCurrent();
		background.setColor(SFBrand.getSecondaryColor(mContext));
		background.setStroke(SFUtils.dp2px(mContext, 1.0F), Color.WHITE);
		
		// Exact string compare: "#FFFFFF" gives black text, but "#fff" or a near-white colour
		// keeps white text.
		if (SFBrand.getSecondaryColorString(mContext).equalsIgnoreCase("#ffffff")) {
			mLoginButton.setTextColor(Color.BLACK);
		}
		else {
			mLoginButton.setTextColor(Color.WHITE);
		}
		
		// getIdentifier returns 0 when no drawable named login_image exists in the package, which
		// the check below uses to skip the bundled image.
		int loginImageId = mContext.getResources().getIdentifier("login_image", "drawable", mContext.getPackageName());
		Log.d("LOGIN", "AppType is " + SFPreferences.getAppType(mContext));
		Log.d("LOGIN", "loginImageId is " + loginImageId);
		
		// Background priority is the bundled image for app type 1, then the network's login image,
		// then its home screen image; with none, no image loads and text stays black.
		if (SFPreferences.getAppType(mContext) == 1 && loginImageId != 0) {
			Glide.with(mContext).load(loginImageId).apply(RequestOptions.centerCropTransform()).into(mBackgroundImageView);
			checkBackgroundBrightness(null, loginImageId);
		}
		else if (mCurrentNetwork != null && mCurrentNetwork.getNetworkInfo() != null) {
			String loginImageUrl = mCurrentNetwork.getNetworkInfo().getLoginImage();
			String homescreenImageUrl = mCurrentNetwork.getNetworkInfo().getHomescreenImage();
			
			if (loginImageUrl != null && loginImageUrl.length() > 0) {
				Glide.with(mContext).load(loginImageUrl).apply(RequestOptions.centerCropTransform()).into(mBackgroundImageView);
				checkBackgroundBrightness(loginImageUrl, -1);
			}
			else if (homescreenImageUrl != null && homescreenImageUrl.length() > 0) {
				Glide.with(mContext).load(homescreenImageUrl).apply(RequestOptions.centerCropTransform()).into(mBackgroundImageView);
				checkBackgroundBrightness(homescreenImageUrl, -1);
			}
		}
		
		// Runs once now with the current mIsDark and again from checkBackgroundBrightness when the
		// bitmap arrives.
		setupTextUI();
	}
	
	/**
	 * Rebuilds every colour and the whole spannable from mIsDark, so calling it again after a
	 * brightness check fully repaints the text.
	 */
	private void setupTextUI()
	{
		int primaryColor = SFBrand.getPrimaryColor(mContext);
		mForgotPasswordButton.setTextColor(mIsDark ? Color.WHITE : Color.BLACK);
		mRegisterButton.setTextColor(mIsDark ? Color.WHITE : Color.BLACK);
		mTermsTextView.setTextColor(mIsDark ? Color.WHITE : Color.BLACK);
		// On a light background the spinner uses the brand primary colour instead of black.
		mProgressIndicator.getIndeterminateDrawable().setColorFilter(mIsDark ? Color.WHITE : primaryColor, PorterDuff.Mode.SRC_ATOP);
		
		SpannableString spannable = new SpannableString(mContext.getString(R.string.terms_text));
		ClickableSpan privacyClick = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Reads mCurrentNetwork at tap time, so the links depend on a network having been
				// stored.
				String url = "http://campus-app.example/mobile/privacy?nid=" + mCurrentNetwork.getNid();
				SFUtils.openExternalUrl(mActivity, url);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Set the underline flag
				ds.setUnderlineText(true);
				ds.setColor(mIsDark ? Color.WHITE : Color.BLACK);
			}
		};
		// Spans use fixed character offsets into terms_text (33 to 47 and 52 to 68), so the string
		// must keep those phrases at those positions in every translation; setSpan throws if the
		// text is shorter than 68 characters.
		spannable.setSpan(privacyClick, 33, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		ClickableSpan termsOfServiceClick = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url = "http://campus-app.example/mobile/tos?nid=" + mCurrentNetwork.getNid();
				SFUtils.openExternalUrl(mActivity, url);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Set the underline flag
				ds.setUnderlineText(true);
				ds.setColor(mIsDark ? Color.WHITE : Color.BLACK);
			}
		};
		spannable.setSpan(termsOfServiceClick, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		mTermsTextView.setText(spannable);
		// LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
		// highlight hides the selection tint on press.
		mTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
		mTermsTextView.setHighlightColor(Color.TRANSPARENT);
	}
	
	/**
	 * Loads a 10x10 copy of the same image, small enough to judge brightness quickly, stores the
	 * verdict in mIsDark and reapplies the text colours. A non-null URL wins; otherwise imageId is
	 * used unless it is -1, in which case nothing happens.
	 */
	private void checkBackgroundBrightness(String imageUrlString, int imageId) {
		if (imageUrlString != null) {
			Glide.with(mActivity).asBitmap().apply(new RequestOptions().override(10, 10)).load(imageUrlString).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					mIsDark = SFUtils.isDark(resource);
					setupTextUI();
					Log.d("isDark", "The background is dark? " + mIsDark);
				}
			});
		}
		else if (imageId != -1) {
			Glide.with(mActivity).asBitmap().apply(new RequestOptions().override(10, 10)).load(imageId).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
					mIsDark = SFUtils.isDark(bitmap);
					setupTextUI();
					Log.d("isDark", "The background is dark? " + mIsDark);
				}
			});
		}
	}
	
	/**
	 * Only empty strings are rejected, so a username of spaces passes; the username is checked
	 * first, so at most one toast appears.
	 */
	private boolean checkFieldsProvided() {
		if (mUsernameEditText.getText().toString().length() == 0) {
			Toast.makeText(mContext, "Please enter a username.", Toast.LENGTH_SHORT).show();
			return false;
		}
		else if (mPasswordEditText.getText().toString().length() == 0) {
			Toast.makeText(mContext, "Please enter a password.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	private void sendLoginRequest() {
		// The spinner is hidden by both callbacks, whatever the outcome.
		showProgress(true);
		String uuid = SFPreferences.getUUID(mContext);
		
		// Sends the raw field text, the network id, a fixed platform string and the device UUID
		// from preferences.
		SFApiUtils.getUnsecureService(mActivity).login(mUsernameEditText.getText().toString(), mPasswordEditText.getText().toString(), mCurrentNetwork.getNid(), "Android", uuid).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				Logger.d("onResponse call", call.toString());
				Logger.d("onResponse response", response.toString());
				if (response.isSuccessful()) {
					try {
						String jsonString = response.body().string();
						JSONObject json = new JSONObject(jsonString);

						JSONArray data = json.optJSONArray("data");
						// Only the first element of data is used; an empty array leaves the screen
						// open with no message.
						if (data.length() > 0) {
							JSONObject user = data.optJSONObject(0);
							SFApplication.getSessionManager().handleLogin(user);

							Intent returnIntent = new Intent();
							SFLoginActivity.this.setResult(Activity.RESULT_OK, returnIntent);
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					int statusCode = response.code();
					Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
				}
				// Runs even after finish, hiding the spinner in every response case.
				showProgress(false);
			}
			
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				showProgress(false);
				Logger.d("onFailure call", call.toString());
				Logger.d("onFailure response", t.toString());
			}
		});
	}
	
	/**
	 * Builds the server request from mFacebookUserObject, so it must run only after the Graph
	 * callback has set it.
	 */
	private void sendFacebookLoginRequest() {
		String uuid = SFPreferences.getUUID(mContext);
		String fan_id = mFacebookUserObject.optString("id", "");
		String first_name = mFacebookUserObject.optString("first_name", "");
		String last_name = mFacebookUserObject.optString("last_name", "");
		String email = mFacebookUserObject.optString("email", "");
		String name = mFacebookUserObject.optString("name", "");
		String fbpicture = "";
		if (mFacebookUserObject.has("picture")) {
			fbpicture = mFacebookUserObject.optJSONObject("picture").toString();
		}

		String loginKey = SFPreferences.getLoginKey(mContext);
		// A missing or empty stored login key is sent as "0".
		if (loginKey == null || loginKey.length() == 0) {
			loginKey = "0";
		}

		SFApiUtils.getUnsecureService(mActivity).loginViaFacebook(mCurrentNetwork.getNid(), "Android", uuid, loginKey, fan_id, name, first_name, last_name, email, fbpicture).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				Logger.d("onResponse call", call.toString());
				Logger.d("onResponse response", response.toString());
				if (response.isSuccessful()) {
					try {
						String jsonString = response.body().string();
						JSONObject json = new JSONObject(jsonString);
						JSONArray data = json.optJSONArray("data");

						if (data.length() > 0) {
							JSONObject user = data.optJSONObject(0);
							SFApplication.getSessionManager().handleLogin(user);

							Intent returnIntent = new Intent();
							SFLoginActivity.this.setResult(Activity.RESULT_OK, returnIntent);
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					int statusCode = response.code();
					Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
				}
				showProgress(false);
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				Logger.d("onFailure call", call.toString());
				Logger.d("onFailure response", t.toString());
				showProgress(false);
			}
		});
	}
	
	/**
	 * Validation runs before any network work, so empty fields never show the spinner.
	 */
	@OnClick(R.id.loginButton)
	public void loginButtonClicked(View view) {
		if (!checkFieldsProvided()) {
			return;
		}
		
		sendLoginRequest();
	}
	
	@OnClick(R.id.forgotPasswordButton)
	public void forgotPasswordButtonClicked(View view) {
		Intent intent = new Intent(mActivity, SFForgotPasswordActivity.class);
		// Request code 4 has no branch in onActivityResult, so this screen's result is ignored.
		startActivityForResult(intent, 4);
	}
	
	@OnClick(R.id.registerButton)
	public void registerButtonClicked(View view) {
		Intent intent = new Intent(mActivity, SFRegisterActivity.class);
		// Request code 3 leads to the register branch, where result code 102 starts Facebook
		// sign-in.
		startActivityForResult(intent, 3);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Facebook SDK results are consumed here first and go to mFacebookCallback instead of the
		// branches below.
		if (mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		
		// Results without an Intent are dropped, so even an SSO RESULT_OK is ignored unless it
		// carries data.
		if (data == null) {
			return;
		}
		
		if (requestCode == 3) {
			//Called result from Register
			if (resultCode == 102)
			{
				//User wants to login via Facebook
				showProgress(true);
				// The spinner is shown first; mFacebookCallback hides it on cancel, on error or
				// for an invalid token.
				LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "email"));
			}
		}
		else if (requestCode == 15) {
			//Result from SSO
			if (resultCode == Activity.RESULT_OK) {
				mIsSSOLoggedIn = true;
				finish();
			}
		}
	}
	
	/**
	 * Cross-fades the form and the spinner over the platform's short animation time. Visibility is
	 * applied at once and again in onAnimationEnd, so the end state matches show once the fade
	 * completes; setListener replaces the previous listener, so a later call supersedes an earlier
	 * fade's end handler.
	 */
	public void showProgress(final boolean show) {
		int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		
		mContentContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		mContentContainer.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mContentContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
			}
		});
		
		mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}
}
