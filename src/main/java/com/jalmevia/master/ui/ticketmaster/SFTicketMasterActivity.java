/*
 * Hosts the Ticketmaster Presence SDK inside this screen, using a module description that arrives
 * as JSON in the "EXTRA_MODULE" intent extra. onCreate first configures the SDK from that module,
 * which registers this activity for config callbacks and sets the consumer key and team name. It
 * then starts the SDK in presenceSDKView with the shared login listener and sets up the logout
 * button. After that it parses the extra again to put the module's display name in the toolbar.
 * The logout button is shown or hidden from the SDK login state. A confirmed logout relaunches the
 * activity with the same intent, repeating this sequence.
 */
package com.jalmevia.master.ui.ticketmaster;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.GsonBuilder;
import com.jalmevia.master.MainActivity;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFTicketmasterModule;
import com.jalmevia.master.ui.TMBaseActivity;
import com.ticketmaster.presencesdk.PresenceSDK;
import com.ticketmaster.presencesdk.login.PresenceSdkConfigListener;
import com.ticketmaster.presencesdk.login.PresenceSimpleLoginListener;
import com.ticketmaster.presencesdk.login.TMLoginApi;
import com.ticketmaster.presencesdk.login.UserInfoManager;

public class SFTicketMasterActivity extends TMBaseActivity implements PresenceSdkConfigListener {

    private String TAG = SFTicketMasterActivity.class.getSimpleName();
    private SFTicketmasterModule mTmModule;
    /**
     * Consumer key and team name copied from the module, set only when its display name is
     * non-empty; nothing here reads them back for the SDK setup.
     */
    String mKey, mTeamName;
    Boolean login = true;
    Button mButtonLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfticket_master);
        registerToolBar();
        mButtonLogout = findViewById(R.id.logout);
        // Configuring comes before start() so the SDK has its key and team, and setupUI follows
        // start() so the button reflects the resulting login state.
        configurePresenceSDK();
        launchPresenceSDK();
        setupUI();
        // The extra is parsed a second time only to set the toolbar title. The title changes only
        // when the extra is present and the display name is non-empty; otherwise the existing
        // title stays.
        if(getIntent().hasExtra("EXTRA_MODULE")) {
            String moduleJson = getIntent().getStringExtra("EXTRA_MODULE");
            mTmModule = new GsonBuilder().create().fromJson(moduleJson, SFTicketmasterModule.class);
            if (mTmModule != null && mTmModule.getDisplayName() != null && mTmModule.getDisplayName().length() > 0) {
                getSupportActionBar().setTitle(mTmModule.getDisplayName());
            }
        }
    }

    /**
     * Created along with the activity and passed to every start() call, so all login and logout
     * events for this screen arrive here.
     */
    private final PresenceSimpleLoginListener mSimpleLoginListener = new PresenceSimpleLoginListener() {
        @Override
        public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
            super.onLoginSuccessful(backendName, accessToken);


            Log.d(TAG, "onLoginSuccessful() called with: backendName = [" + backendName + "]");
            // runOnUiThread posts the visibility change, so the button view is only touched on the
            // main thread regardless of where the SDK calls back.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mButtonLogout.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public void onLoginCancelled(TMLoginApi.BackendName backendName) {
            super.onLoginCancelled(backendName);

            Log.d(TAG, "onLoginCancelled() called with: backendName = [" + backendName + "]");
        }

        @Override
        public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo member) {
            super.onMemberUpdated(backendName, member);

            Log.d(TAG, "onMemberUpdated() called with: backendName = [" + backendName + "], member = [" + member + "]");
        }

        @Override
        public void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage) {
            super.onLogoutFailed(backendName, errorMessage);

            Log.d(TAG, "onLogoutFailed() called with: backendName = [" + backendName + "], errorMessage = [" + errorMessage + "]");
        }

        @Override
        public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
            // Show the login screen again, or the event list if a session is still active
            if (!PresenceSDK.getPresenceSDK(mContext).isLoggedIn()) {
                PresenceSDK.getPresenceSDK(SFTicketMasterActivity.this).loginToHost();
            }
            else{
                TMLoginApi.getInstance(mContext).proceedToEventList();
            }
            Log.i(TAG, "Inside onLogoutSuccessful");
        }
    };



    @Override
    public void onPresenceSdkConfigSuccessful() {
        // Each successful configuration triggers another start(), in addition to the one onCreate
        // makes directly.
        launchPresenceSDK();
    }

    @Override
    public void onPresenceSdkConfigFailed(String error) {

        // The failure is only logged, and the error text passed in is not included in the log
        // line.
        Log.e(TAG, "Error configuring presence sdk");

    }

    private void configurePresenceSDK() {
        PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(this);
        String moduleJson = getIntent().getStringExtra("EXTRA_MODULE");
        // Gson fills SFTicketmasterModule by matching JSON keys to its field names, so keys that
        // don't match leave those values null.
        mTmModule = new GsonBuilder().create().fromJson(moduleJson, SFTicketmasterModule.class);
        if (mTmModule != null && mTmModule.getDisplayName() != null && mTmModule.getDisplayName().length() > 0) {
            mKey = mTmModule.getConsumerKeyAndroid();
            mTeamName = mTmModule.getTeamName();
        }
        // setConfig uses the module's values directly, even when the display-name check above
        // skipped filling mKey and mTeamName.
        PresenceSDK.getPresenceSDK(getApplicationContext()).setConfig(mTmModule.getConsumerKeyAndroid(), mTmModule.getTeamName(), true);
        PresenceSDK.getPresenceSDK(getApplicationContext()).setBrandingColor(Color.parseColor("#FF" +  "ff0000"));
    }

    private void configureExperienceSDK(){}


    private void launchPresenceSDK() {
        // presenceSDKView is the container the SDK is started in, and mSimpleLoginListener
        // receives its login events.
        PresenceSDK.getPresenceSDK(getApplicationContext()).start(this, R.id.presenceSDKView, mSimpleLoginListener);
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // Without super.onBackPressed or finish(), pressing Back starts MainActivity over this
        // screen, which remains in the back stack.
        startActivity(new Intent(this, MainActivity.class));
    }

    private void setupUI() {
        // Sets only the starting visibility; a later successful login makes the button visible
        // through the listener.
        if (PresenceSDK.getPresenceSDK(mContext).isLoggedIn()) {
            mButtonLogout.setVisibility(View.VISIBLE);
        } else {
            mButtonLogout.setVisibility(View.GONE);
        }

        mButtonLogout.setOnClickListener(v -> {
            // Tapping the button only opens the confirmation dialog; nothing is logged out until
            // "yes" is chosen there.
            confirmLogout(v);
        });
    }

    public void confirmLogout(View view) {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage("Do you want to logout of Ticketmaster?");
        alertbox.setPositiveButton("yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                PresenceSDK.getPresenceSDK(mContext).logOut();
                // Restart the activity so the SDK view reloads in the logged-out state
                finish();
                // getIntent() still carries EXTRA_MODULE, so the relaunched screen rebuilds the
                // SDK config and toolbar title from the same module.
                startActivity(getIntent());

            }
        });

        alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            // Choosing "No" just closes the dialog and leaves the session untouched.
            dialog.dismiss();
            }
        });

        alertbox.create().show();
    }

}
