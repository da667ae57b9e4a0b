/*
 * Reads the bundled config.json, turns it into a network object with its modules, stores it
 * through SFPreferences, then opens MainActivity. The JSON is parsed twice: org.json walks the raw
 * structure, while Gson maps it into the model classes. Only @Expose fields are mapped. Each
 * menu_config entry becomes a module; a matching name makes it a module-specific subclass. When
 * the config is missing or empty, or a JSONException is thrown, no preferences are written, yet
 * MainActivity still starts.
 */
package com.jalmevia.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.models.SFExperienceModule;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFNetworkInfo;
import com.jalmevia.master.models.SFRegistrationMeta;
import com.jalmevia.master.models.SFTicketmasterModule;
import com.jalmevia.master.util.SFPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Null means the asset could not be opened or read.
        String jsonStr = loadConfigFromJSON(this);

        if (jsonStr != null && jsonStr.length()>0) {

            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Both SFNetwork and SFNetworkInfo are read from the same top-level object, each
                // keeping only its own @Expose fields.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();
                SFNetwork network = gson.fromJson(jsonStr, SFNetwork.class);

                SFNetworkInfo networkInfo = gson.fromJson(jsonStr, SFNetworkInfo.class);

                if (!jsonObj.isNull("menu_config")) {

                    List<SFModule> modulesList = new ArrayList<>();

                    JSONArray menuConfigArr = jsonObj.optJSONArray("menu_config");

                    for(int i=0; i<menuConfigArr.length(); i++) {

                        JSONObject menuConfigObj = menuConfigArr.optJSONObject(i);

                        // optString on an object element returns its JSON text, which Gson parses
                        // into the base module type.
                        SFModule module = gson.fromJson(menuConfigArr.optString(i), SFModule.class);

                        // api_params is stored on the module as a raw JSON string rather than as a
                        // mapped object.
                        if (!menuConfigObj.isNull("api_params")) {
                            JSONObject apiParams = menuConfigObj.optJSONObject("api_params");
                            if (apiParams instanceof JSONObject) {
                                module.setApiParams(menuConfigObj.optJSONObject("api_params").toString());
                            }
                        }

                        // Some modules carry extra fields and are deserialized into their own subclass
                        if(module.getModuleName().equalsIgnoreCase(mContext.getString(R.string.module_name_tm_presence))) {
                            // The subclass is parsed again from the same text, so it lacks the
                            // api_params string that was set only on the base module.
                            SFTicketmasterModule tmModule = gson.fromJson(menuConfigArr.optString(i), SFTicketmasterModule.class);
                            modulesList.add(tmModule);
                        } else if (module.getModuleName().equalsIgnoreCase(mContext.getString(R.string.module_name_experience_sdk))) {
                            SFExperienceModule expModule = gson.fromJson(menuConfigArr.optString(i), SFExperienceModule.class);
                            modulesList.add(expModule);
                        } else if (module.getModuleName().equalsIgnoreCase(mContext.getString(R.string.module_display_name_cue_audio))) {
                            SFSelroDorModule selroDorModule = gson.fromJson(menuConfigArr.optString(i), SFSelroDorModule.class);
                            modulesList.add(selroDorModule);
                        } else {
                            modulesList.add(module);
                        }
                        // Copies api_params onto whichever object was just appended, covering the
                        // re-parsed subclass instances.
                        modulesList.get(modulesList.size() - 1).setApiParams(module.getApiParams());
                    }

                    // Modules are replaced only when menu_config is present; otherwise networkInfo
                    // keeps whatever Gson mapped.
                    networkInfo.setModules(modulesList);
                }

                network.setNetworkInfo(networkInfo);

                // Only for these two network ids, the first string in gameday_array.meta.ads
                // becomes the gameday ad; an empty or missing ads array leaves it unset.
                if ((network.getNid().equalsIgnoreCase("259") || network.getNid().equalsIgnoreCase("547")) && jsonObj.has("gameday_array") && !jsonObj.isNull("gameday_array")) {

                    JSONObject gameDayArray = jsonObj.optJSONObject("gameday_array");
                    JSONObject metaObj = gameDayArray.optJSONObject("meta");
                    JSONArray adsArray = metaObj.optJSONArray("ads");

                    if (adsArray != null && adsArray.length() > 0) {

                        network.setGamedayAd(adsArray.optString(0));
                    }

                }

                if (jsonObj.has("registration_meta") && !jsonObj.isNull("registration_meta")) {

                    JSONArray metaFieldsArray = jsonObj.optJSONArray("registration_meta");

                    if (metaFieldsArray != null && metaFieldsArray.length() > 0) {

                        // The TypeToken keeps the List element type, which erasure would otherwise
                        // drop, so Gson builds SFRegistrationMeta objects.
                        List<SFRegistrationMeta> metaList = gson.fromJson(metaFieldsArray.toString(), new TypeToken<List<SFRegistrationMeta>>(){}.getType());

                        network.setRegistrationMetaFields(metaList);

                    }

                }

                // These writes happen only after every parsing step above succeeds.
                SFPreferences.setCurrentNetwork(mContext, network);
                SFPreferences.setShouldInstallNetwork(mContext, true);
                SFPreferences.setAppType(mContext, 1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Reached on both success and failure, so the splash screen never blocks startup.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the whole asset into a buffer sized from available() with a single read, then decodes
     * it as UTF-8. Returns null after an IOException.
     */
    public static String loadConfigFromJSON(Context context) {

        String json = null;
        try {
            InputStream is = context.getAssets().open("config.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

}
