/*
 * Adds the stored network id, the platform, the device uuid and the login key as headers to each
 * outgoing request. The network and login key are read from preferences once, when the interceptor
 * is built, so a later login change applies only to interceptors created afterwards. The uuid is
 * read again on each request.
 */
package com.jalmevia.master.transport;

import android.content.Context;

import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.util.SFPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 SFApiInterface client authentication interceptor
 */
public class AuthenticationInterceptor implements Interceptor {

    private SFNetwork mCurrentNetwork;
    private String mLoginKey;
    private Context mContext;

    public AuthenticationInterceptor(Context context) {
        mContext = context;
        mCurrentNetwork = SFPreferences.getCurrentNetwork(context);
        mLoginKey = SFPreferences.getLoginKey(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // only if user is logged in
        if (mCurrentNetwork != null && mLoginKey != null) {

            // fall back to nid 0 when the network has none
            String nid = "0";
            if (mCurrentNetwork.getNid() != null) {
                nid = mCurrentNetwork.getNid();
            }

            // header replaces any existing value with the same name, so these four headers
            // overwrite any values the caller already set.
            Request request = original.newBuilder()
                    .header("nid", nid)
                    .header("platform", "Android")
                    .header("uuid", SFPreferences.getUUID(mContext))
                    .header("login_key", mLoginKey)
                    .build();

            return chain.proceed(request);

        } else {
            // With no stored network or login key, the request passes through without credentials.
            return chain.proceed(original);
        }
    }
}
