/*
 * Lets the user ask for a password reset by email. A tap on the button checks the typed address,
 * hides the keyboard, then sends it asynchronously through the service from
 * SFApiUtils.getUnsecureService. The callback reads the JSON reply and shows its "message" in a
 * dialog unless that message equals "ok"; an HTTP error or network failure shows a toast instead.
 * showProgress(true) swaps the button for a spinner before the call, and each callback path swaps
 * them back. Setup tints the button and spinner with the brand's primary color.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFForgotPasswordActivity extends SFBaseActivity {
	/**
	 * Loaded from preferences in setupUI and may be null when none is stored.
	 */
	private SFNetwork mCurrentNetwork;

	@BindView(R.id.forgotPasswordEditText) EditText mForgotPasswordEditText;
	@BindView(R.id.forgotPasswordButton) Button mForgotPasswordButton;
	@BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
	@BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;
	@BindView(R.id.contentContainer) View mContentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		// Must follow setContentView so the annotated views exist; binding also attaches the
		// button click to forgotPasswordButtonClicked.
		ButterKnife.bind(this);
		changeStatusBarColor(android.R.color.black, android.R.color.black);
		
		setupUI();
	}

	private void setupUI() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);
		if (mCurrentNetwork != null) {
			mCurrentNetwork.getNetworkInfo();
		}
		// getCurrent() picks the drawable for the background's current state, and the cast
		// requires that drawable to be a GradientDrawable or it throws ClassCastException.
		GradientDrawable gradientDrawable = (GradientDrawable) mForgotPasswordButton.getBackground().getCurrent();
		int primaryColor = SFBrand.getPrimaryColor(mContext);
		gradientDrawable.setColor(primaryColor);
		// SRC_ATOP paints the color only where the spinner already draws, keeping its shape.
		mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows a toast for the first problem found and returns false: an empty field is checked
	 * before the format check in SFUtils.isValidEmail.
	 */
	private boolean checkFieldsProvided() {
		if (mForgotPasswordEditText.getText().toString().length() == 0) {
			Toast.makeText(mContext, "Please enter an email address.", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (!SFUtils.isValidEmail(mForgotPasswordEditText.getText().toString())) {
			Toast.makeText(mContext, "Please provide a valid email address.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void sendForgotPasswordRequest() {
		// An INVISIBLE button takes no clicks, so no second request starts until a callback calls
		// showProgress(false).
		showProgress(true);
		Call<ResponseBody> call = SFApiUtils.getUnsecureService(mActivity)
				.forgotPassword(mForgotPasswordEditText.getText().toString());
		// Retrofit runs the request off the main thread and on Android posts these callbacks back
		// to it, so they can touch views directly.
		call.enqueue(new Callback<ResponseBody>() {

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				Logger.d("onResponse call", call.toString());
				Logger.d("onResponse response", response.toString());
				if (response.isSuccessful()) {
					try {
						// A null body or text that is not JSON throws here; the catch below
						// swallows it, and no dialog appears.
						String responseString = response.body().string();
						JSONObject jObject = new JSONObject(responseString);
						String message = jObject.optString("message");
						// optString gives "" when the key is absent, so a reply without "message"
						// still opens a dialog with empty text. "ok" in any letter case opens
						// nothing.
						if (!message.equalsIgnoreCase("ok")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
							builder.setMessage(message);
							// The listener is empty; pressing the button simply closes the dialog.
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
							AlertDialog alert = builder.create();
							alert.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					int statusCode  = response.code();
					Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();

				}
				// Reached after either branch and after a caught exception, so the spinner is
				// always removed.
				showProgress(false);
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				Logger.d("onFailure call", call.toString());
				Logger.d("onFailure response", t.toString());
				Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
				showProgress(false);
			}
		});
	}

	@OnClick(R.id.forgotPasswordButton)
	public void forgotPasswordButtonClicked(View v) {
		if (!checkFieldsProvided()) {
			return;
		}
		hideSoftKeyboard(mForgotPasswordEditText);

		sendForgotPasswordRequest();
	}

	/**
	 * Visibility is set at once and again when each fade ends, so the final state holds after the
	 * short platform-length animation.
	 */
	public void showProgress(final boolean show) {
		int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);

		mForgotPasswordButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
		mForgotPasswordButton.animate().setDuration(duration).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mForgotPasswordButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
			}
		});

		mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		mProgressIndicatorContainer.animate().setDuration(duration).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}
}
