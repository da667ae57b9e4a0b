/*
 * Keeps the app's signed-in session. It turns server login answers into a stored user and network
 * configuration, tracks login state from a stored login key, and notifies registered listeners of
 * login, logout, profile, badge and beacon changes. handleLogin is the core: checkLogInAction and
 * checkLogInOnStartup pass it JSON, it writes the user and network through SFPreferences, and a
 * nonempty login_key leads to a login event and push registration. A successful startup check then
 * starts async profile and beacon fetches, whose callbacks update stored state and notify the same
 * listener list.
 */
package com.jalmevia.master.transport;

import android.content.Context;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFBeacon;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.models.SFExperienceModule;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFNetworkInfo;
import com.jalmevia.master.models.SFRegistrationMeta;
import com.jalmevia.master.models.SFTicketmasterModule;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.SFUserMeta;
import com.jalmevia.master.models.SFUserStats;
import com.jalmevia.master.models.deserializers.SFUserMetaDeserializer;
import com.jalmevia.master.util.SFPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners hear only events raised after they register, because each send walks the list as it
 * stands at that moment.
 */
public class SFSessionManager {
    static final String TAG = "SFSessionManager";

    /**
     * Stays null until a beacon fetch returns a nonempty data array or setBeacons is called.
     */
    private List<SFBeacon> mBeacons = null;

    /**
     * Written by isLoggedIn from the stored login key and forced to false by logOut, so callers
     * should ask isLoggedIn rather than trust an older value.
     */
    private boolean mUserIsLoggedIn;
    private SFUser mCurrentUser;
    private Context mContext;
    /**
     * Holds the last JSON given to handleLogin; logOut resets it to null.
     */
    private JSONObject mLoginJsonObj;
    /**
     * An ArrayList, so listeners are notified in the order they registered.
     */
    private List<SFSessionListener> listeners;

    public SFSessionManager(Context context) {
        // Keeping the application context rather than the one passed in means this long-lived
        // manager does not hold an Activity in memory.
        mContext = context.getApplicationContext();
        listeners = new ArrayList<>();
    }

    public void registerListener(SFSessionListener listener) {
        // A listener already in the list, by equals, is not added again, so no listener is
        // notified twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(SFSessionListener listener) {
        if (listener != null && listeners.contains(listener)) {
            // Removes the first equal entry; a null or unregistered listener is a no-op.
            listeners.remove(listeners.indexOf(listener));
        }
    }

    /**
     * Expects a non-null login answer. The user is parsed and stored first, then the network is
     * parsed and stored only if config.network.config exists as nested objects. The login_key then
     * decides between a login event and a logout event.
     */
    public void handleLogin(JSONObject jsonObj) {
        int status = jsonObj.optInt("status");
        String message = jsonObj.optString("message");
        String _goto = jsonObj.optString("goto");
        String gotoType = jsonObj.optString("goto_type");

        mLoginJsonObj = jsonObj;

        // Only fields marked with Gson's Expose annotation are filled, so other keys in the JSON
        // are ignored.
        final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        SFUser user = gson.fromJson(jsonObj.optString("profile"), SFUser.class);
        // Stats are read from the top-level answer, not from profile, so counters beside profile
        // in the answer fill SFUserStats.
        SFUserStats stats = gson.fromJson(jsonObj.toString(), SFUserStats.class);
        // An answer without a profile (a failed login) has no user.
        if (user != null) user.setStats(stats);

        JSONObject profile = jsonObj.optJSONObject("profile");
        // A profile whose meta is absent or JSON null gets no meta list at all, so any existing
        // list is left untouched.
        if (profile != null && !profile.isNull("meta")) {
            ArrayList<SFUserMeta> userMeta = new ArrayList<>();
            JSONObject meta = profile.optJSONObject("meta");
            if (meta != null) {
                Iterator<String> keys = meta.keys();
                while (keys.hasNext()) {
                    String key = keys.next();

                    try {
                        // Only two keys are kept, matched case-insensitively. For meta
                        // {"class":"A","Major":"B"}, one SFUserMeta is made with name and label
                        // "class" and value "A".
                        if (key.equalsIgnoreCase("Class") || key.equalsIgnoreCase("Student ID#")) {
                            SFUserMeta um = new SFUserMeta();
                            um.setValue(meta.getString(key));
                            um.setName(key);
                            um.setLabel(key);
                            userMeta.add(um);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            user.setUserMeta(userMeta);
        }

        // The user is stored before any config handling, so it is saved even when the network part
        // below is skipped.
        SFPreferences.setCurrentUser(mContext, user);

        JSONObject configObj = null;
        JSONObject networkObj = null;
        JSONObject networkConfigObj = null;

        boolean hasConfig = false;
        String configObjStr = "";

        // Each level must be a real object. For {"config":{"network":{"config":{...}}}}, hasConfig
        // stays true through all three checks. If network is a string, the check at 124 turns it
        // false and nothing under it is read.
        if (!jsonObj.isNull("config")) {
            if (jsonObj.optJSONObject("config") instanceof JSONObject) {
                configObj = jsonObj.optJSONObject("config");
                hasConfig = true;
            }
        }

        if (hasConfig && !configObj.isNull("network")) {
            if (configObj.optJSONObject("network") instanceof JSONObject) {
                networkObj = configObj.optJSONObject("network");
                hasConfig = true;
            } else {
                hasConfig = false;
            }
        } else {
            hasConfig = false;
        }

        if (hasConfig && !networkObj.isNull("config")) {
            if (networkObj.optJSONObject("config") instanceof JSONObject) {
                networkConfigObj = networkObj.optJSONObject("config");
                hasConfig = true;
                // The string form of network.config is kept so it can be parsed twice, once as
                // SFNetwork and once as SFNetworkInfo.
                configObjStr = networkObj.optString("config");
            } else {
                hasConfig = false;
            }
        } else {
            hasConfig = false;
        }

        if (hasConfig) {

            SFNetwork network;
            SFNetworkInfo networkInfo;

            // Modules are built only when menu_config is present and not null.
            if (!networkConfigObj.isNull("menu_config")) {
                network = gson.fromJson(configObjStr, SFNetwork.class);
                networkInfo = gson.fromJson(configObjStr, SFNetworkInfo.class);

                ArrayList<SFModule> modules = new ArrayList<>();

                JSONArray menuConfigArray = networkConfigObj.optJSONArray("menu_config");
                for (int i=0; i<menuConfigArray.length(); i++) {
                    JSONObject menuConfigObj = menuConfigArray.optJSONObject(i);
                    // Each entry is first parsed as a plain SFModule only to read its module name.
                    // The subclass branches below parse the same JSON again into a new object, which
                    // then takes the plain module's api_params.
                    SFModule module = gson.fromJson(menuConfigArray.optString(i), SFModule.class);
                    // api_params is copied only when it is a JSON object; a string or array value
                    // there is ignored.
                    if (!menuConfigObj.isNull("api_params") && menuConfigObj.optJSONObject("api_params") instanceof  JSONObject) {
                        module.setApiParams(menuConfigObj.optJSONObject("api_params").toString());
                    }

                    // The module name picks the subclass, compared case-insensitively against
                    // string resources. For example, a name equal to
                    // R.string.module_name_tm_presence gives an SFTicketmasterModule. Any other
                    // name keeps the plain module.
                    if (module.getModuleName().equalsIgnoreCase(mContext.getString(R.string.module_name_tm_presence))) {
                        modules.add(gson.fromJson(menuConfigArray.optString(i), SFTicketmasterModule.class));
                    } else if (module.getModuleName().equalsIgnoreCase(mContext.getString(R.string.module_name_experience_sdk))) {
                        modules.add(gson.fromJson(menuConfigArray.optString(i), SFExperienceModule.class));
                    } else if (module.getModuleName().equalsIgnoreCase(mContext.getString(R.string.module_display_name_cue_audio))) {
                        modules.add(gson.fromJson(menuConfigArray.optString(i), SFSelroDorModule.class));
                    } else {
                        modules.add(module);
                    }
                    // The last element is the module just added. This gives a subclass instance
                    // the api_params string read from the plain parse, which the fresh parse did
                    // not set.
                    modules.get(modules.size() - 1).setApiParams(module.getApiParams());
                }

                networkInfo.setModules(modules);
            } else {
                // Without menu_config, the network is built from a fixed JSON with an empty
                // menu_config, and the info object is a bare SFNetworkInfo with no modules.
                network = gson.fromJson("{\"config\":{\"menu_config\":\"\"}}", SFNetwork.class);
                networkInfo = new SFNetworkInfo();
            }

            // dynamic sits at the outer config level, beside network. Each of its two keys is
            // copied only when present, so a missing key leaves the info field unset.
            if (configObj != null) {
                if (!configObj.isNull("dynamic")) {
                    JSONObject jsonObject = configObj.optJSONObject("dynamic");
                    if (jsonObject != null) {
                        if (jsonObject.has("homescreen")) networkInfo.setDynamicHomescreenImage(jsonObject.optString("homescreen"));
                        if (jsonObject.has("home_touch")) networkInfo.setDynamicHomeTouchUrl(jsonObject.optString("home_touch"));
                    }
                }
            }

            // Info, including modules and dynamic values, is attached before the extra fields
            // below and before the network is stored.
            network.setNetworkInfo(networkInfo);

            // Only these two network ids read gameday_array, and only when it is present and not
            // null. The first entry of its meta.ads array becomes the gameday ad; an empty array
            // sets nothing.
            if ((network.getNid().equalsIgnoreCase("259") || network.getNid().equalsIgnoreCase("547")) && networkConfigObj.has("gameday_array") && !networkConfigObj.isNull("gameday_array")) {
                JSONObject gameDayArray = networkConfigObj.optJSONObject("gameday_array");
                JSONArray ads = gameDayArray.optJSONObject("meta").optJSONArray("ads");
                if (ads != null && ads.length() > 0) {
                    network.setGamedayAd(ads.optString(0));
                }
            }

            // Registration fields are set only for a nonempty array, parsed as a whole list
            // through a TypeToken.
            if (networkConfigObj.has("registration_meta") && !networkConfigObj.isNull("registration_meta")) {
                JSONArray registrationMetaArray = networkConfigObj.optJSONArray("registration_meta");
                if (registrationMetaArray != null && registrationMetaArray.length() > 0) {
                    List<SFRegistrationMeta> registrationMeta = gson.fromJson(registrationMetaArray.toString(), new TypeToken<List<SFRegistrationMeta>>(){}.getType());
                    network.setRegistrationMetaFields(registrationMeta);
                }
            }

            // The network is stored only on this path, so an answer without the full config
            // nesting writes no network.
            SFPreferences.setCurrentNetwork(mContext, network);
        }

        // Cleared after every login answer, whether or not a network was stored.
        SFPreferences.setShouldInstallNetwork(mContext, false);

        // optString gives "" for a missing key, so an answer without login_key takes the logout
        // branch. Note that the user was already stored above.
        String key = jsonObj.optString("login_key");
        if (key.length() > 0) {
            SFPreferences.setLoginKey(mContext, key);
            // Called for its side effect of refreshing the cached flag from the key just saved;
            // the return value is not used.
            isLoggedIn(true);

            sendUserLogInEvent();

            // The push token comes back asynchronously. A failed task or empty token skips
            // registration, while the login event has already been sent.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            if (token != null && token.length() > 0) {
                                registerPush(mContext, token);
                            }
                        }
                    });
        } else {
            sendUserLogOutEvent();
        }
    }

    /**
     * Registration is fire-and-forget; both outcomes are only logged and change no state.
     */
    private void registerPush(Context context, String token) {
        Log.d(TAG, token);
        retrofit2.Call<ResponseBody> call = SFApiUtils.getSecureService(context).registerPush(token);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    /**
     * Sets no login key itself, so the cached flag becomes true only if a key is already stored.
     * The login event is sent either way.
     */
    public void handleFacebookLogin() {
        isLoggedIn(true);

        sendUserLogInEvent();
    }

    /**
     * An empty SFUser is stored before the key is checked, so even an answer without login_key
     * replaces the stored user. The first isLoggedIn call reads whatever key was stored before.
     */
    public void handleSSOLogin(JSONObject jsonObj) {
        SFUser user = new SFUser();
        SFPreferences.setCurrentUser(mContext, user);

        isLoggedIn(true);

        String key = jsonObj.optString("login_key");
        if (key.length() > 0) {
            SFPreferences.setLoginKey(mContext, key);
            isLoggedIn(true);

            sendUserLogInEvent();
        } else {
            sendUserLogOutEvent();
        }
    }

    /**
     * Reads the stored key on every call and caches the result; a null or empty key, such as "",
     * gives false.
     */
    public boolean isLoggedIn(boolean refresh) {
        String key = SFPreferences.getLoginKey(mContext);
        mUserIsLoggedIn = key != null && key.length() > 0;

        return mUserIsLoggedIn;
    }

    /**
     * Clears the stored user and the Facebook SDK session, then notifies listeners.
     */
    public void logOut() {
        mUserIsLoggedIn = false;
        mLoginJsonObj = null;
        SFPreferences.clearCurrentUser(mContext);
        LoginManager.getInstance().logOut();

        sendUserLogOutEvent();
    }

    /**
     * Same path as any other login answer.
     */
    public void checkLogInAction(JSONObject jsonObject) {
        handleLogin(jsonObject);
    }

    /**
     * Asks the server whether a session exists. A successful body must carry a data array whose
     * first object is a login answer.
     */
    public void checkLogInOnStartup() {
        retrofit2.Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).checkLogin();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        JSONArray array = json.optJSONArray("data");
                        // Any parse failure, including a body without a data array, lands in the
                        // catch below and changes nothing.
                        if (array.length() > 0) {
                            JSONObject jsonObject = array.optJSONObject(0);
                            // handleLogin runs first so the profile and beacon calls that follow
                            // are made after the login key from this answer is stored.
                            handleLogin(jsonObject);
                            getUserProfile();
                            getBeaconList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    /**
     * Fetches the full profile and replaces the stored user. Unlike handleLogin, this uses a
     * deserializer for SFUserMeta, and meta comes from a top-level userMeta array.
     */
    private void getUserProfile() {
        retrofit2.Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).getUserProfile();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        JSONArray array = json.optJSONArray("data");

                        if (array.length() > 0) {
                            JSONObject jsonObject = array.optJSONObject(0);

                            Gson gson = new GsonBuilder()
                                    .excludeFieldsWithoutExposeAnnotation()
                                    .registerTypeAdapter(SFUserMeta.class, new SFUserMetaDeserializer())
                                    .create();
                            // Stats again come from the top-level object beside profile, matching
                            // handleLogin.
                            SFUser user = gson.fromJson(jsonObject.optString("profile"), SFUser.class);
                            SFUserStats stats = gson.fromJson(jsonObject.toString(), SFUserStats.class);
                            user.setStats(stats);

                            // Each array entry goes through SFUserMetaDeserializer; a missing or
                            // null userMeta leaves the parsed user's meta as Gson left it.
                            if (!jsonObject.isNull("userMeta")) {
                                ArrayList<SFUserMeta> meta = new ArrayList<>();

                                JSONArray jsonArray = jsonObject.optJSONArray("userMeta");
                                for (int i=0; i<jsonArray.length(); i++) {
                                    JSONObject metaObj = jsonArray.optJSONObject(i);
                                    SFUserMeta userMeta = gson.fromJson(metaObj.toString(), SFUserMeta.class);
                                    meta.add(userMeta);
                                }

                                user.setUserMeta(meta);
                            }

                            if (!jsonObject.isNull("follow")) {
                                JSONObject followObj = jsonObject.optJSONObject("follow");
                                String follow = followObj.optString("isFollowing");
                                // Only a string equal to "true" in any case counts. For example,
                                // "TRUE" gives true, while "1" or a missing key gives false.
                                user.setFollowing(follow.equalsIgnoreCase("true"));
                            }

                            SFPreferences.setCurrentUser(mContext, user);

                            // Listeners are told only after the new user is stored, so they can
                            // read it from SFPreferences.
                            sendUserSessionUpdatedEvent();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * A listener that throws is skipped so the rest still get the event; the same holds for every
     * send method below.
     */
    private void sendUserLogInEvent() {
        for (SFSessionListener listener : listeners) {
            try {
                listener.onUserLogIn();
            } catch (Throwable t) {
                continue;
            }
        }
    }

    private void sendUserLogOutEvent() {
        for (SFSessionListener listener : listeners) {
            try {
                listener.onUserLogOut();
            } catch (Throwable t) {
                continue;
            }
        }
    }

    private void sendUserSessionUpdatedEvent() {
        for (SFSessionListener listener : listeners) {
            try {
                listener.onUserSessionUpdated();
            } catch (Throwable t) {
                continue;
            }
        }
    }

    /**
     * Passes the unread count through unchanged.
     */
    private void sendNotificationBadgeUpdatedEvent(int numUnread) {
        for (SFSessionListener listener : listeners) {
            try {
                listener.onNotificationBadgeUpdated(numUnread);
            } catch (Throwable t) {
                continue;
            }
        }
    }

    private void sendBeaconListUpdatedEvent() {
        for (SFSessionListener listener : listeners) {
            try {
                listener.onBeaconListUpdated();
            } catch (Throwable t) {
                continue;
            }
        }
    }

    /**
     * Reads the unread count from the first element of data. optInt gives 0 for a non-numeric
     * entry, so data ["x"] sends 0, while data [3] sends 3.
     */
    public void updateUnreadNotificationNumber() {
        retrofit2.Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).getNotificationsUnreadNumber();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        JSONArray array = json.optJSONArray("data");
                        if (array.length() > 0) {
                            int numUnread = array.optInt(0);

                            sendNotificationBadgeUpdatedEvent(numUnread);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    /**
     * Fetches beacons after the startup login check and stores them in memory only.
     */
    private void getBeaconList() {
        retrofit2.Call<ResponseBody> call = SFApiUtils.getSecureService(mContext).getBeaconList();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        JSONArray array = json.optJSONArray("data");

                        // An empty data array keeps the previous list, yet listeners are still
                        // notified at 502.
                        if (array.length() > 0) {
                            Gson gson = new Gson();
                            mBeacons = gson.fromJson(array.toString(), new TypeToken<List<SFBeacon>>(){}.getType());
                        }

                        sendBeaconListUpdatedEvent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response.code();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
            }
        });
    }

    /**
     * Returns the held list itself, or null before any nonempty fetch or set.
     */
    public List<SFBeacon> getBeacons() {
        return mBeacons;
    }

    /**
     * Replaces the list without notifying listeners.
     */
    public void setBeacons(List<SFBeacon> beacons) {
        mBeacons = beacons;
    }
}
