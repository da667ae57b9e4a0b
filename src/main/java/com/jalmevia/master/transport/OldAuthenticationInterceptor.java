/*
 * Sends the same network id, platform, device uuid and login key as AuthenticationInterceptor, but
 * as a form-encoded body that turns each request it handles into a POST. The network and login key
 * are read from preferences once, at construction; the uuid is read on each request.
 */
package com.jalmevia.master.transport;

import android.content.Context;

import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.util.SFPreferences;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 SFApiInterface client authentication interceptor
 */
public class OldAuthenticationInterceptor implements Interceptor {

    private SFNetwork mCurrentNetwork;
    private String mLoginKey;
    private Context mContext;

    public OldAuthenticationInterceptor(Context context) {
        mContext = context;
        mCurrentNetwork = SFPreferences.getCurrentNetwork(context);
        mLoginKey = SFPreferences.getLoginKey(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        if (mCurrentNetwork != null && mLoginKey != null) {

            // A network with no nid sends 0, as the header-based interceptor does.
            FormBody params = new FormBody.Builder()
                    .add("nid", mCurrentNetwork.getNid() != null ? mCurrentNetwork.getNid() : "0")
                    .add("platform", "Android")
                    .add("uuid", SFPreferences.getUUID(mContext))
                    .add("login_key", mLoginKey)
                    .build();

            // post replaces the original method and body, so any body the caller built is dropped
            // and a GET becomes a POST that carries only these four fields.
            Request request = original.newBuilder()
                    .post(params)
                    .build();

            return chain.proceed(request);

        } else {
            return chain.proceed(original);
        }
    }
}
