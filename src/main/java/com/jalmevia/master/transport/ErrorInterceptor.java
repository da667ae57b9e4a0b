package com.jalmevia.master.transport;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.jalmevia.master.SFApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 Client error interceptor
 */
public class ErrorInterceptor implements Interceptor {

    private final String TAG = ErrorInterceptor.class.getSimpleName();
    private final int MILLISECONDS_BETWEEN_RETRIES = 5*1000; // 5sec
    private final int MAX_RETRIES = 1;
    private Context context;

    /**
     * Holds the application context so the interceptor never keeps an Activity alive; a null
     * context stays null.
     */
    public ErrorInterceptor(Context context) {
        this.context = (context != null) ? context.getApplicationContext() : null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());

        // if user tries to hit an endpoint and needs to be logged in
        if (response.code() == 401 && context != null){
            // Every 401 shows the toast and logs out again, including several parallel requests
            // failing together.
            showToast(context, "Sorry! Your session has ended. Please log back into your device.");
            SFApplication.getSessionManager().logOut();
        }

        // The 401 response is still returned, so callers see the failure as well.
        return response;
    }

    private void showToast(Context context, final String message){
        if (context == null)
            return;

        // Interceptors run on OkHttp worker threads, so the toast must be posted to the main
        // looper.
        Handler mainHandler = new Handler(context.getMainLooper());

        Runnable myRunnable = () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        mainHandler.post(myRunnable);
    }

}
