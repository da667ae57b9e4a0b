/*
 * Receives the broadcast sent after the user picks a target in a share chooser, and reports that
 * share of an event to the server. onReceive acts only when both the event id extra and the chosen
 * component are present. It shortens a target whose package name contains facebook or twitter to a
 * plain label, then passes it to markShared, which starts an asynchronous socialShared call whose
 * outcome is only logged.
 */
package com.jalmevia.master.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.transport.SFApiUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareReceiver extends BroadcastReceiver {

    private static final String TAG = "ShareReceiver";

    public ShareReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("EXTRA_EVENT_ID") && intent.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT)) {
            ComponentName clickedComponent = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);
            String componentPackage = clickedComponent.getPackageName();
            String eventId = intent.getStringExtra("EXTRA_EVENT_ID");
            // The match ignores case, so any package name containing twitter in any case is sent
            // as Twitter; every other target is sent as its full package name.
            if (componentPackage.toLowerCase().contains("facebook")) {
                componentPackage = "Facebook";
            } else if (componentPackage.toLowerCase().contains("twitter")) {
                componentPackage = "Twitter";
            }
            // The source argument is always the fixed label event-details.
            markShared(context, eventId, componentPackage, "event-details");
        }
    }

    private void markShared(Context context, String eventID, String type, String source) {
        // enqueue returns at once and runs the request on OkHttp's dispatcher threads, so
        // onReceive finishes before the server answers.
        Call<ResponseBody> call = SFApiUtils.getSecureService(context).socialShared(eventID, type, source);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", throwable.toString());
            }
        });
    }
}
