/*
 * Hands out SFApiInterface services from SFClient: the secure one passes no activity and asks for
 * authentication, the unsecure one passes the activity and its application context without it, and
 * the old one goes through createOldService with the activity alone.
 */
package com.jalmevia.master.transport;

import android.app.Activity;
import android.content.Context;

/**
 * Services over SFClient. A new service is built on every call, because the interceptors read the
 * login key and the network once, when they are made.
 */
public class SFApiUtils {

    /**
     * Sends the session headers when a network and login key are stored.
     */
    public static SFApiInterface getSecureService(Context context) {
        return SFClient.createService(null, context, SFApiInterface.class, true);
    }

    public static SFApiInterface getUnsecureService(Activity activity) {
        // Only the unsecure and old services receive an activity; the secure one gets just a
        // context.
        return SFClient.createService(activity, activity.getApplicationContext(), SFApiInterface.class, false);
    }

    /**
     * The old service without authentication: no interceptor at all.
     */
    public static SFApiInterface getOldUnsecureService(Activity activity) {
        return SFClient.createOldService(activity, SFApiInterface.class, false);
    }
}
