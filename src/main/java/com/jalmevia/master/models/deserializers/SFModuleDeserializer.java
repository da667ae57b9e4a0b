package com.jalmevia.master.models.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.models.SFExperienceModule;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFTicketmasterModule;

import java.lang.reflect.Type;

/**
 * This class abstracts the job of selecting and parsing through the correct class inside the hierarchy of subclasses.
 */
public class SFModuleDeserializer implements JsonDeserializer<SFModule> {

    /**
     * Determine which class should parse through this json object based on the module_name attribute.
     * The Experience, Ticketmaster and Cue Audio modules get their own classes. The rest are parsed as a plain SFModule.
     * @return the specific class representing the module
     */
    @Override
    public SFModule deserialize(final JsonElement json, final Type  typeOfT,
                                 final JsonDeserializationContext context)
            throws JsonParseException {
        // Only these three module_name values get a dedicated subclass. Any other name, including
        // an unknown one, falls through to a plain SFModule.
        final JsonObject jsonObject = json.getAsJsonObject();
        String moduleName = jsonObject.has("module_name") && !jsonObject.get("module_name").isJsonNull()
                ? jsonObject.get("module_name").getAsString() : null;
        if(moduleName != null) {
            switch (moduleName) {
                case "experience_sdk":
                    return context.deserialize(jsonObject, SFExperienceModule.class);
                case "tm_presence":
                    return context.deserialize(jsonObject, SFTicketmasterModule.class);
                case "cue_audio":
                    return context.deserialize(jsonObject, SFSelroDorModule.class);
            }
        }else{
            return null;
        }
        // A fresh Gson is used instead of context because context would hand SFModule back to this
        // deserializer and recurse. Adapters registered on the calling Gson do not apply to this
        // parse. An IllegalStateException during the parse yields null.
        try {
            return new Gson().fromJson(jsonObject,SFModule.class);
        }catch (IllegalStateException e){
            return null;
        }
    }
}
