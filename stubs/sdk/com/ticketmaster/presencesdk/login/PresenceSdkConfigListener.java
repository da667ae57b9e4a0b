// Stand-in for the Ticketmaster Presence SDK (not served by any registry here): told whether
// setConfig was accepted.
package com.ticketmaster.presencesdk.login;

public interface PresenceSdkConfigListener {
    void onPresenceSdkConfigSuccessful();

    void onPresenceSdkConfigFailed(String error);
}
