// Stand-in for the Ticketmaster Presence SDK (not served by any registry here): no network. It
// keeps the config it is given; start() puts a plain view in the container saying it is the
// stand-in, with a "Log in" button that signs in and tells the login listener.
package com.ticketmaster.presencesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ticketmaster.presencesdk.login.PresenceSdkConfigListener;
import com.ticketmaster.presencesdk.login.PresenceSimpleLoginListener;
import com.ticketmaster.presencesdk.login.TMLoginApi;

public class PresenceSDK {
    private static PresenceSDK instance;

    private PresenceSdkConfigListener configListener;
    private String consumerKey;
    private String teamName;
    private int brandingColor = Color.BLACK;
    private boolean loggedIn;

    // Where start() last showed the SDK view, and who hears about login and logout.
    private Activity activity;
    private int containerId;
    private PresenceSimpleLoginListener loginListener;

    // The context may be null; one instance serves every caller.
    public static PresenceSDK getPresenceSDK(Context context) {
        if (instance == null) instance = new PresenceSDK();
        return instance;
    }

    public void registerConfigListener(PresenceSdkConfigListener listener) {
        configListener = listener;
    }

    // Accepted when a consumer key is given.
    public void setConfig(String consumerKey, String teamName, boolean option) {
        this.consumerKey = consumerKey;
        this.teamName = teamName;
        if (configListener == null) return;
        if (consumerKey == null || consumerKey.isEmpty()) {
            configListener.onPresenceSdkConfigFailed("No consumer key");
        } else {
            configListener.onPresenceSdkConfigSuccessful();
        }
    }

    public void setBrandingColor(int color) {
        brandingColor = color;
    }

    public void start(Activity activity, int containerId, PresenceSimpleLoginListener listener) {
        this.activity = activity;
        this.containerId = containerId;
        loginListener = listener;
        show();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void logOut() {
        loggedIn = false;
        show();
        if (loginListener != null) loginListener.onLogoutSuccessful(TMLoginApi.BackendName.HOST);
    }

    // Shows the login screen again.
    public void loginToHost() {
        show();
    }

    private void logIn() {
        loggedIn = true;
        show();
        if (loginListener != null) loginListener.onLoginSuccessful(TMLoginApi.BackendName.HOST, "stand-in-token");
    }

    private void show() {
        if (activity == null) return;
        ViewGroup container = activity.findViewById(containerId);
        container.removeAllViews();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(activity);
        title.setTextColor(brandingColor);
        title.setText("Ticketmaster Presence SDK stand-in");
        layout.addView(title);
        TextView status = new TextView(activity);
        status.setText(loggedIn ? "Logged in to " + teamName : "Not logged in (consumer key " + consumerKey + ")");
        layout.addView(status);
        if (!loggedIn) {
            Button login = new Button(activity);
            login.setText("Log in");
            login.setOnClickListener(v -> logIn());
            layout.addView(login);
        }
        container.addView(layout);
    }
}
