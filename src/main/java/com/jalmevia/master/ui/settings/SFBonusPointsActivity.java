/*
 * Lets the user type a bonus code and redeem it through the secure API service. A tap on the
 * submit button trims the code and rejects an empty one with a toast. Otherwise it hides the
 * keyboard and calls redeemCode, which swaps the button for the spinner with showProgress(true)
 * and enqueues the request. Both callbacks end with showProgress(false). On a 2xx answer the field
 * is cleared and RESULT_OK is set before the body is parsed. Up and Back both just finish,
 * returning whatever result was set by then.
 */
package com.jalmevia.master.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Redeems a bonus code for points. After a redeemed code the result is RESULT_OK with an Intent,
 * which settings passes on.
 */
public class SFBonusPointsActivity extends SFBaseActivity {

    @BindView(R.id.bonusCodeEditText) EditText mBonusCodeEditText;
    @BindView(R.id.submitButton) Button mSubmitButton;
    @BindView(R.id.progressIndicatorContainer) View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator) CircularProgressBar mProgressIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_points);
        // Must follow setContentView, because binding looks the views up in that layout; the
        // @BindView fields stay null until this runs.
        ButterKnife.bind(this);
        // Shows the Up arrow, which onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Tints the spinner with the brand's primary colour, the one
        // SFPreferences.setCurrentNetwork copies from the network info.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(SFBrand.getPrimaryColor(mContext), PorterDuff.Mode.SRC_ATOP);
    }

    @OnClick(R.id.submitButton)
    public void submitButtonClicked(View view) {
        // Trimmed, so a code made only of spaces counts as empty and never reaches the server.
        String code = mBonusCodeEditText.getText().toString().trim();
        if (code.length() == 0) {
            Toast.makeText(mContext, "Please enter a code.", Toast.LENGTH_SHORT).show();
            return;
        }

        hideSoftKeyboard(mBonusCodeEditText);
        redeemCode(code);
    }

    /**
     * A 2xx answer has its message under "data", an error answer at the top level.
     */
    private void redeemCode(String code) {
        // Makes the submit button invisible while the request runs, and an invisible view takes no
        // clicks, so a second request cannot start until this one answers.
        showProgress(true);

        // On Android, Retrofit's enqueue delivers both callbacks on the main thread, so the views
        // can be touched directly inside them.
        SFApiUtils.getSecureService(mActivity).redeemAward(code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                // Stays null when reading or parsing throws, or when a 2xx body has no "data"
                // object; in those cases no dialog is shown.
                String message = null;
                try {
                    if (response.isSuccessful()) {
                        mBonusCodeEditText.setText("");
                        // Set before parsing, so a redeemed code is reported to the caller even if
                        // its body cannot be read.
                        setResult(Activity.RESULT_OK, new Intent());
                        // Example: a body of {"data":{"message":"ok"}} gives "ok", which the check
                        // below then keeps out of the dialog.
                        JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
                        if (data != null)
                            message = data.optString("message");
                    } else {
                        // Error answers carry "message" at the top level, not under "data";
                        // optString gives an empty string when the key is absent.
                        message = new JSONObject(response.errorBody().string()).optString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A message of "ok", in any letter case, is treated as plain success and not
                // shown; any other text, from a success or an error, appears in a dialog.
                if (message != null && !message.equalsIgnoreCase("ok"))
                    new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton("OK", null).show();

                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // The field keeps the code here, so the user can submit it again.
                Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                showProgress(false);
            }
        });
    }

    /**
     * Cross-fades the submit button and the spinner container over the platform's short animation
     * time. Visibility is set at the start and again when each fade ends, and alpha always ends at
     * 0 or 1. A later call with the opposite flag therefore restores both views.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mSubmitButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mSubmitButton.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSubmitButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the result set by a redeemed code is what the caller receives.
        finish();
    }
}
