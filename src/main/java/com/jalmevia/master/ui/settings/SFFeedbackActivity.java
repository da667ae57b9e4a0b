/*
 * Lets the user send free-text feedback to the server. Submitting requires non-empty text, hides
 * the keyboard and calls sendFeedbackRequest. That method sends the text together with device and
 * app details, and swaps the submit button for a progress indicator until a callback ends. On a
 * 2xx reply the field is cleared and the server's data.message appears in a dialog unless it is
 * "ok". On an error status the top-level message from the error body is handled the same way. A
 * network failure shows a toast.
 */
package com.jalmevia.master.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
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
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFFeedbackActivity extends SFBaseActivity {

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;

    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    @BindView(R.id.feedbackEditText)
    EditText mFeedbackEditText;

    @BindView(R.id.submitButton)
    Button mSubmitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede bind, and both must precede setupUI, which reads the bound
        // button and indicator.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        setupUI();
    }

    private void setupUI() {
        // Tint submit button background
        GradientDrawable submitDrawable = (GradientDrawable) mSubmitButton.getBackground().getCurrent();
        int primaryColor = SFBrand.getPrimaryColor(mContext);
        submitDrawable.setColor(primaryColor);

        // Tint progress indicator
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //region Validation
    private boolean checkFieldsProvided() {

        // Check that a value exists
        if (mFeedbackEditText.getText().toString().length() == 0) {
            Toast.makeText(mContext, "Please enter content.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    //endregion

    private void sendFeedbackRequest() {

        // Show progress bar
        showProgress(true);

        // Input fields
        String recipient = mFeedbackEditText.getText().toString();
        // MODEL is the device model name and RELEASE is the user-visible OS version string.
        String model = android.os.Build.MODEL;
        String deviceInfo = android.os.Build.VERSION.RELEASE;
        String appVersion = SFUtils.getCurrentVersionString(mContext);
        String platform = "Android";
        // Latitude and longitude are always sent as "0".
        String latitude = "0";
        String longitude = "0";
        String message = mFeedbackEditText.getText().toString();

        // This thank-you toast appears before the request is sent, so it shows whatever the
        // outcome.
        Toast.makeText(mContext, "We appreciate your feedback!", Toast.LENGTH_SHORT).show();

        // Arguments are positional and must follow sendFeedback's parameter order: recipient,
        // model, device info, app version, platform, latitude, longitude, message. Both recipient
        // and message carry the feedback text.
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).sendFeedback(recipient, model, deviceInfo, appVersion, platform, latitude, longitude, message);
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             Logger.d("onResponse call", call.toString());
                             Logger.d("onResponse response", response.toString());

                             if (response.isSuccessful()) {

                                 // Reset input field
                                 mFeedbackEditText.setText("");

                                 try {
                                     // Convert response to string
                                     String responseString = response.body().string();

                                     // Convert response string to JSON
                                     JSONObject jsonObject = new JSONObject(responseString);

                                     // Parse response
                                     if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                         // optJSONObject returns null when "data" is not an
                                         // object, such as a string. The next line then throws,
                                         // and the catch below only prints the exception.
                                         JSONObject data = jsonObject.optJSONObject("data");

                                         // A missing "message" gives an empty string. That is not
                                         // "ok", so a dialog with no text is shown.
                                         String message = data.optString("message");
                                         // The match ignores case, so "OK" or "Ok" also suppresses
                                         // the dialog.
                                         if (!message.equalsIgnoreCase("ok")) {

                                             AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                             builder.setMessage(message);
                                             // The click listener is empty; pressing OK just
                                             // dismisses the dialog.
                                             builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int id) {

                                                 }
                                             });
                                             AlertDialog dialog = builder.create();
                                             dialog.show();
                                         }
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 try {
                                     // Error replies are read from the error body with "message"
                                     // at the top level, unlike success replies where it sits
                                     // under "data". An unreadable error body shows the failure
                                     // message that onFailure shows.
                                     String errorResponse = response.errorBody().string();
                                     // An error body that is not valid JSON, or one that is
                                     // missing, throws here and falls through to the toast in the
                                     // catch.
                                     JSONObject errorJson = new JSONObject(errorResponse);

                                     String message = errorJson.optString("message");

                                     // As with success replies, a message of "ok" in any case
                                     // shows nothing. A missing message shows an empty dialog.
                                     if (!message.equalsIgnoreCase("ok")) {

                                         AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                         builder.setMessage(message);
                                         builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                             public void onClick(DialogInterface dialog, int id) {

                                             }
                                         });
                                         AlertDialog dialog = builder.create();
                                         dialog.show();
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                                 }
                             }

                             // Hide progress bar
                             showProgress(false);
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {
                             Logger.d("onFailure call", call.toString());
                             Logger.d("onFailure response", t.toString());

                             // After a network failure the feedback text is kept in the field so
                             // the user can resend it.
                             Toast.makeText(mActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();

                             // Hide progress bar
                             showProgress(false);
                         }
                     }

        );
    }

    //region Click Listeners
    @OnClick(R.id.submitButton)
    public void submitButtonClicked(View view) {

        // Validate field input
        if (!checkFieldsProvided())
            return;

        // Dismiss keyboard
        hideSoftKeyboard(mFeedbackEditText);

        // Send feedback request
        sendFeedbackRequest();
    }
    //endregion


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows the progress UI and hides the submit button.
     */
    public void showProgress(final boolean show) {
        // While a request runs, the invisible submit button receives no clicks, which blocks
        // duplicate submissions until showProgress(false).
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);


        // Visibility is set now and again in onAnimationEnd while alpha fades, and the progress
        // container is driven the opposite way.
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
}
