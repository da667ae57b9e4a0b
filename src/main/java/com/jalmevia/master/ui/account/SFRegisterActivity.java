/*
 * Registration screen. It builds the sign-up form, including extra fields taken from the current
 * network's registration metadata, checks that every field is filled, and sends the values to the
 * register endpoint. setupUI runs once from onCreate after binding and reads the current network
 * into mCurrentNetwork, which the terms links and the request use later. A register click runs
 * checkFieldsProvided and then sendRegisterRequest. The asynchronous callback either logs the user
 * in and finishes with RESULT_OK, or shows the server's error message. showProgress swaps the
 * register button and the spinner for the duration of the request.
 */
package com.jalmevia.master.ui.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFRegistrationMeta;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFRegisterFieldView;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFRegisterActivity extends SFBaseActivity {
    @BindView(R.id.emailRegisterView)
    SFRegisterFieldView mEmailRegisterView;
    @BindView(R.id.usernameRegisterView)
    SFRegisterFieldView mUsernameRegisterView;
    @BindView(R.id.passwordRegisterView)
    SFRegisterFieldView mPasswordRegisterView;
    @BindView(R.id.metaFieldsLayout)
    LinearLayout mMetaFieldsLayoutContainer;
    @BindView(R.id.registerButton)
    Button mRegisterButton;
    @BindView(R.id.termsTextView)
    TextView mTermsTextView;

    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

    /**
     * Read in setupUI. Later supplies the nid sent with the registration and appended to both
     * terms links.
     */
    private SFNetwork mCurrentNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, because the lookups search the window's decor view.
        // Every @BindView field is null before this call.
        ButterKnife.bind(this);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        int primaryColor = SFBrand.getPrimaryColor(mContext);
        // Tints the spinner's indeterminate drawable with the brand colour. SRC_ATOP keeps the
        // drawable's shape and replaces only its colour.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        setupUI();
    }

    private void setupUI() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        mCurrentNetwork = SFPreferences.getCurrentNetwork(mContext);
        // Extra fields are added only when the network, its info and a non-empty meta list are all
        // present. Otherwise the container stays empty, so checkFieldsProvided and
        // sendRegisterRequest loop over zero children.
        if (mCurrentNetwork != null
                && mCurrentNetwork.getNetworkInfo() != null
                && mCurrentNetwork.getRegistrationMetaFields() != null
                && mCurrentNetwork.getRegistrationMetaFields().size() > 0) {
            mMetaFieldsLayoutContainer.setVisibility(View.VISIBLE);
            int fields = mCurrentNetwork.getRegistrationMetaFields().size();
            int index = 0;
            for (SFRegistrationMeta regMeta : mCurrentNetwork.getRegistrationMetaFields()) {
                SFRegisterFieldView regFieldView = new SFRegisterFieldView(mContext);
                regFieldView.setMeta(regMeta);
                regFieldView.setHeaderText(regMeta.getLabel());
                // Hides the separator under the last added field only. With 3 meta fields, index 2
                // equals fields - 1, so only the third view hides it.
                regFieldView.setIsSeparatorHidden((index == fields - 1));
                // Views are appended in the list's order. Later loops cast every child to
                // SFRegisterFieldView, so this container must hold nothing else.
                mMetaFieldsLayoutContainer.addView(regFieldView);
                index++;
            }
        }
        mEmailRegisterView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mPasswordRegisterView.setIsTextHidden(true);

        // getCurrent returns the drawable for the button's current state. The cast expects a
        // GradientDrawable, and recolouring it gives the button shape the brand colour.
        GradientDrawable drawable = (GradientDrawable) mRegisterButton.getBackground().getCurrent();
        drawable.setColor(SFBrand.getPrimaryColor(mContext));

        // Two ranges of the terms string become links. Characters 33 up to 47 open the privacy
        // page, and 52 up to 68 open the terms of service page, each with the network's nid as a
        // query parameter. These offsets depend on the exact wording of terms_text.
        SpannableString ss = new SpannableString(mContext.getString(R.string.terms_text));
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "http://sportsclub.example/mobile/privacy?nid=" + mCurrentNetwork.getNid();
                SFUtils.openExternalUrl(mActivity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.BLACK);
            }
        };
        ClickableSpan termsOfServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "http://sportsclub.example/mobile/tos?nid=" + mCurrentNetwork.getNid();
                SFUtils.openExternalUrl(mActivity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.BLACK);
            }
        };
        ss.setSpan(privacySpan, 33, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(termsOfServiceSpan, 52, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTermsTextView.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps. The transparent
        // highlight hides the colour block that would otherwise show on the pressed link.
        mTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTermsTextView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks fields in a fixed order: email, username, password, then each meta field from top to
     * bottom. It stops at the first empty one and shows a toast naming it, and returns true only
     * when none is empty. Only length is tested, so a single space passes.
     */
    private boolean checkFieldsProvided() {
        String email = mEmailRegisterView.getFieldValue();
        String username = mUsernameRegisterView.getFieldValue();
        String password = mPasswordRegisterView.getFieldValue();

        if (email.length() == 0) {
            Toast.makeText(mContext, "Please provide a email address.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (username.length() == 0) {
            Toast.makeText(mContext, "Please enter a username.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.length() == 0) {
            Toast.makeText(mContext, "Please enter a password.", Toast.LENGTH_SHORT).show();
            return false;
        }
        int childCount = mMetaFieldsLayoutContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SFRegisterFieldView regFieldView = (SFRegisterFieldView) mMetaFieldsLayoutContainer.getChildAt(i);
            if (regFieldView.getFieldValue().length() == 0) {
                // The message uses the field's meta label. For example, a label of City gives
                // Please enter a City.
                Toast.makeText(mContext, "Please enter a " + regFieldView.getMeta().getLabel() + ".", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void sendRegisterRequest() {
        // The spinner shown here is hidden again in both callbacks below.
        showProgress(true);
        String email = mEmailRegisterView.getFieldValue();
        String username = mUsernameRegisterView.getFieldValue();
        String password = mPasswordRegisterView.getFieldValue();
        String nid = mCurrentNetwork.getNid();
        String uuid = SFPreferences.getUUID(mContext);
        int childCount = mMetaFieldsLayoutContainer.getChildCount();
        JSONObject regFields = new JSONObject();
        // Collects the meta fields into a JSON object keyed by each meta's name. A null value, or
        // the literal text null in any case, becomes an empty string. Children without meta are
        // skipped. A failed put is only printed, which leaves that key out. A repeated name
        // overwrites the earlier value.
        for (int i = 0; i < childCount; i++) {
            SFRegisterFieldView regFieldView = (SFRegisterFieldView) mMetaFieldsLayoutContainer.getChildAt(i);
            SFRegistrationMeta regMeta = regFieldView.getMeta();
            if (regMeta != null) {
                String fieldValue = (regFieldView.getFieldValue() != null && !regFieldView.getFieldValue().equalsIgnoreCase("null")) ?
                        regFieldView.getFieldValue() : "";
                try {
                    regFields.put(regMeta.getName(), fieldValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String platform = "Android";
        String deviceId = "";
        String deviceToken = "";
        // The meta fields travel as one JSON string argument, for example {"city":"Rome"}.
        // deviceId and deviceToken are sent empty.
        String jsonString = regFields.toString();

        Call<ResponseBody> call = SFApiUtils.getUnsecureService(mActivity).register(email, username, password,
                nid, platform, uuid, deviceId, deviceToken, jsonString);
        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread, which is why they can touch views directly.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so it is read into a string before
                        // parsing. Only the first element of data goes to the session manager. An
                        // empty array skips login but still finishes with RESULT_OK.
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        JSONArray dataArray = object.optJSONArray("data");

                        if (dataArray.length() > 0) {
                            JSONObject userData = dataArray.optJSONObject(0);
                            SFApplication.getSessionManager().handleLogin(userData);
                        }

                        // Register successful, return the result and finish activity.
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK, returnIntent);
                        finish();

                    } catch (Exception ex) {
                        // Any failure while reading or parsing leaves the activity open. The
                        // spinner is still hidden further down.
                        ex.printStackTrace();
                    }

                } else {
                    try {
                        // For an unsuccessful response, the message field of the error body is
                        // shown in a dialog unless it equals ok in any case. optString returns an
                        // empty string when message is absent.
                        String error = response.errorBody().string();
                        JSONObject errorObj = new JSONObject(error);
                        String errorDesc = errorObj.optString("message");

                        if (!errorDesc.equalsIgnoreCase("ok")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setMessage(errorDesc);
                            // The button's listener does nothing, so pressing OK only dismisses
                            // the dialog.
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Runs after both branches, so the spinner is hidden whatever the outcome. On
                // success, finish has already been called, so this only updates views of an
                // activity that is closing.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());

                // Network and conversion failures are only logged. The user sees the register
                // button return with no message.
                showProgress(false);
            }
        });
    }

    @OnClick(R.id.registerButton)
    public void registerButtonClicked(View view) {
        // Nothing is sent while any field is empty.
        boolean fieldsValid = checkFieldsProvided();
        if (fieldsValid) {
            sendRegisterRequest();
        }
    }

    @OnClick(R.id.facebookButton)
    public void facebookButtonClicked(View view) {
        // 102 tells the login screen to start the Facebook login.
        setResult(102, new Intent());
        finish();
    }

    @OnClick(R.id.helpButton)
    public void helpButtonClicked(View view) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The recipient and
        // subject are filled in, and the body starts empty.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@sportsclub.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Support Request");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
        mActivity.startActivity(Intent.createChooser(sendIntent, "CONTACT SUPPORT"));
    }

    /**
     * Shows the progress animation for the register call.
     *
     * @param show flag to decide whether to need to show the progress animation.
     */
    public void showProgress(final boolean show) {
        // Visibility is set at once and set again when the alpha animation ends, so each view
        // finishes in the state that matches show. Alpha goes to 0 when a view is hidden and back
        // to 1 when it is shown, so a later call restores full opacity.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mRegisterButton.setVisibility(show ? View.GONE : View.VISIBLE);
        mRegisterButton.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRegisterButton.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });

        // The spinner container takes the opposite state of the button, so exactly one of the two
        // is visible for either value of show.
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressIndicatorContainer.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
