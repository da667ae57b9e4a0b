/*
 * Keeps the app's session state in one private SharedPreferences file: the current network and
 * user as JSON, the login key, a device id, an install flag and an app type. Every setter writes
 * with commit, so the value is on disk when the call returns. Every getter reads from the store
 * again, so objects come back as new copies that must be saved again after a change. Storing a
 * network also pushes its colours into SFBrand. clearCurrentUser drops the user and the login key
 * together.
 */
package com.jalmevia.master.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFUser;
import com.jalmevia.master.models.deserializers.SFModuleDeserializer;

import java.util.UUID;

/**
 * Stores the current network, user, login key and device id in one private SharedPreferences
 * file. Objects are kept as JSON.
 */
public class SFPreferences {

    /**
     * The store's file name; with another name the app would read an empty store.
     */
    private static final String KEY_PREFERENCES_STORE_NAME = "com.jalmevia.master.preferences.";
    private static final String KEY_CURRENT_NETWORK_KEY = "KEY_CURRENT_NETWORK_KEY";
    private static final String KEY_CURRENT_USER_KEY = "KEY_CURRENT_USER_KEY";
    private static final String KEY_LOGIN_KEY = "KEY_LOGIN_KEY";
    private static final String KEY_UUID_KEY = "KEY_UUID_KEY";
    private static final String KEY_SHOULD_INSTALL_NETWORK_KEY = "KEY_SHOULD_INSTALL_NETWORK_KEY";
    private static final String KEY_APP_TYPE_KEY = "KEY_APP_TYPE_KEY";

    private static SharedPreferences getStore(Context context) {
        return context.getSharedPreferences(KEY_PREFERENCES_STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Written with a plain Gson so fields without @Expose (network info, modules, apiParams,
     * registration fields) and the module subclasses' fields are all kept.
     */
    public static void setCurrentNetwork(Context context, SFNetwork network) {
        getStore(context).edit().putString(KEY_CURRENT_NETWORK_KEY, new Gson().toJson(network)).commit();
        // The network's colours are the brand every tint reads.
        if (network.getNetworkInfo() != null) {
            // Skipped when network info is absent, so the brand keeps its earlier colours.
            SFBrand.setPrimaryColor(context, network.getNetworkInfo().getPrimaryColor());
            SFBrand.setSecondaryColor(context, network.getNetworkInfo().getSecondaryColor());
        }
    }

    /**
     * Null when no network is stored. Modules are read back into their subclasses by
     * SFModuleDeserializer.
     */
    public static SFNetwork getCurrentNetwork(Context context) {
        String json = getStore(context).getString(KEY_CURRENT_NETWORK_KEY, null);
        if (json == null) {
            return null;
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(SFModule.class, new SFModuleDeserializer())
                .create();
        // Returns a new object on every call; changes to it take effect only when it is passed
        // back to setCurrentNetwork, as MenuTest does.
        return gson.fromJson(json, SFNetwork.class);
    }

    public static void setCurrentUser(Context context, SFUser user) {
        // A plain Gson stores every non-transient field of the user.
        getStore(context).edit().putString(KEY_CURRENT_USER_KEY, new Gson().toJson(user)).commit();
    }

    /**
     * Null when no user is stored.
     */
    public static SFUser getCurrentUser(Context context) {
        String json = getStore(context).getString(KEY_CURRENT_USER_KEY, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, SFUser.class);
    }

    /**
     * Removes the user and the login key, so the session reads as logged out.
     */
    public static void clearCurrentUser(Context context) {
        // One editor and one commit, so both removals are written together.
        getStore(context).edit()
                .remove(KEY_CURRENT_USER_KEY)
                .remove(KEY_LOGIN_KEY)
                .commit();
    }

    public static void setLoginKey(Context context, String loginKey) {
        // In SharedPreferences a null value removes the entry, so getLoginKey then returns null.
        getStore(context).edit().putString(KEY_LOGIN_KEY, loginKey).commit();
    }

    /**
     * Null when no key is stored.
     */
    public static String getLoginKey(Context context) {
        return getStore(context).getString(KEY_LOGIN_KEY, null);
    }

    /**
     * Generated on first use and kept, so it never returns null.
     */
    public static String getUUID(Context context) {
        SharedPreferences store = getStore(context);
        String uuid = store.getString(KEY_UUID_KEY, null);
        // Example: on a fresh store the first call creates a random UUID and stores it, and every
        // later call returns that same string until the app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            store.edit().putString(KEY_UUID_KEY, uuid).commit();
        }
        return uuid;
    }

    public static void setShouldInstallNetwork(Context context, boolean shouldInstall) {
        getStore(context).edit().putBoolean(KEY_SHOULD_INSTALL_NETWORK_KEY, shouldInstall).commit();
    }

    /**
     * False when never set.
     */
    public static boolean getShouldInstallNetwork(Context context) {
        return getStore(context).getBoolean(KEY_SHOULD_INSTALL_NETWORK_KEY, false);
    }

    public static void setAppType(Context context, int appType) {
        getStore(context).edit().putInt(KEY_APP_TYPE_KEY, appType).commit();
    }

    /**
     * 0 when never set.
     */
    public static int getAppType(Context context) {
        return getStore(context).getInt(KEY_APP_TYPE_KEY, 0);
    }
}
