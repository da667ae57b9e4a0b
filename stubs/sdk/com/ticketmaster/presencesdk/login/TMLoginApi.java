// Stand-in for the Ticketmaster Presence SDK (not served by any registry here): the login API.
package com.ticketmaster.presencesdk.login;

import android.content.Context;

public class TMLoginApi {
    public enum BackendName { HOST }

    private static TMLoginApi instance;

    public static TMLoginApi getInstance(Context context) {
        if (instance == null) instance = new TMLoginApi();
        return instance;
    }

    // The stand-in has no event list: its SDK view already shows the signed-in state.
    public void proceedToEventList() {
    }
}
