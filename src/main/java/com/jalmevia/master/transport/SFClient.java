/*
 * Builds Retrofit service proxies against one base URL and chooses, per call, whether requests
 * carry login credentials. Every call shares one static OkHttp builder and one static Retrofit
 * builder. Each create method clears the interceptor list, adds its own interceptors, sets
 * 60-second timeouts, builds a new client and Retrofit from the shared builders, and creates the
 * service from that Retrofit. createService adds header authentication when secure and always adds
 * error handling; createOldService adds only form-body authentication, and only when secure.
 */
package com.jalmevia.master.transport;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 Authenticated Retrofit Client
 */
public class SFClient {

    /**
     * The base URL comes from the fanapi.url system property when that is set, otherwise from the
     * built-in default, and is fixed once the class loads.
     */
    public final static String API_BASE_URL = System.getProperty("fanapi.url", "https://api.fanapp.example");
    public final static String IS_DEV = "";

    private static final String KEY_TRANSPORT_STORE_NAME = "com.jalmevia.master.transport.";

    /**
     * Shared by every create call; each call changes it before building, so its interceptors
     * reflect only the most recent call.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL + IS_DEV)
                    .addConverterFactory(GsonConverterFactory.create());

    /**
     * Built once at class load with no custom client, then replaced by each create call.
     */
    private static Retrofit retrofit = builder.build();


    /**
     * Passes the activity's application context, or null when the activity is null, to the full
     * overload.
     */
    public static <S> S createOldService(Activity activity, Class<S> serviceClass, boolean isSecure) {
        return createOldService(activity, (activity != null) ? activity.getApplicationContext() : null, serviceClass, isSecure);
    }
    public static <S> S createOldService(final Activity activity, final Context context, Class<S> serviceClass, boolean isSecure) {
        // clean interceptor
        if (httpClient.interceptors() != null) {
            // Clearing first stops interceptors from piling up on the shared builder across calls.
            httpClient.interceptors().clear();
        }

        // Add auth interceptor for auth secured services
        if (isSecure) {
            OldAuthenticationInterceptor interceptor = new OldAuthenticationInterceptor(context);
            httpClient.addInterceptor(interceptor);
        }

        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);

        // add the new interceptors et al
        builder.client(httpClient.build());
        retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    public static <S> S createService(Activity activity, Class<S> serviceClass, boolean isSecure) {
        return createService(activity, (activity != null) ? activity.getApplicationContext() : null, serviceClass, isSecure);
    }
    public static <S> S createService(final Activity activity, final Context context, Class<S> serviceClass, boolean isSecure) {
        // clean interceptor
        if (httpClient.interceptors() != null) {
            httpClient.interceptors().clear();
        }

        // Add auth interceptor for auth secured services
        if (isSecure) {
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(context);
            httpClient.addInterceptor(interceptor);
        }
        // Added after the authentication interceptor, so OkHttp calls it second: it receives the
        // request with credentials already attached and sees each response, such as a 401, before
        // the authentication interceptor returns it.
        ErrorInterceptor interceptor = new ErrorInterceptor(context);
        httpClient.addInterceptor(interceptor);

        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);

        // add the new interceptors et al
        builder.client(httpClient.build());
        retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    /**
     * Returns false both when there is no active network and when the active one is not connected.
     */
    private static boolean isInternetAvailable(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        //should check null because in airplane mode it will be null
        return (activeNetwork != null && activeNetwork.isConnected());
    }
}
