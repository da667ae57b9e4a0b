/*
 * Turns one JSON object into an SFUserMeta, reading name, label, field_type and placeholder as
 * text, options as a string list and value as a single string. Missing keys and JSON nulls become
 * empty strings for the text fields but null for options, and an array value is flattened by
 * joining, e.g. ["red","blue"] gives "red, blue".
 */
package com.jalmevia.master.models.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalmevia.master.models.SFUserMeta;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds an SFUserMeta from json, turning null fields into empty strings and joining array values with ", ".
 */
public class SFUserMetaDeserializer implements JsonDeserializer<SFUserMeta> {
    @Override
    public SFUserMeta deserialize(final JsonElement json, final Type typeOfT,
                                   final JsonDeserializationContext context)
            throws JsonParseException {

        // Throws IllegalStateException when the JSON is not an object, such as an array or a bare
        // string.
        final JsonObject jsonObject = json.getAsJsonObject();

        String name = getNullAsEmptyString(jsonObject.get("name"));
        String label = getNullAsEmptyString(jsonObject.get("label"));
        String fieldType = getNullAsEmptyString(jsonObject.get("field_type"));

        JsonElement jsonArrayOptions = jsonObject.get("options");
        List<String > options;
        // Any non-array options value, such as a single string, is dropped to null rather than
        // wrapped in a list.
        if(jsonArrayOptions == null || jsonArrayOptions.isJsonNull() || !jsonArrayOptions.isJsonArray()){
            options = null;
        }else {
            // A fresh Gson is used, so adapters registered on the calling Gson do not apply to
            // these list elements.
            Gson gson = new Gson();
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            options = gson.fromJson(jsonObject.get("options").getAsJsonArray(), listType);
        }


        String placeholder = getNullAsEmptyString(jsonObject.get("placeholder"));

        String value;
        JsonElement jsonArrayValue = jsonObject.get("value");
        if(jsonArrayValue == null || jsonArrayValue.isJsonNull()){
            value = "";
        }else{
            if(!jsonArrayValue.isJsonArray()){
                // A scalar comes back as its text form, e.g. 42 becomes "42" and true becomes
                // "true"; a JSON object here makes getAsString throw.
                value = jsonObject.get("value").getAsString();
            }else {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> valuesList = gson.fromJson(jsonObject.get("value").getAsJsonArray(), listType);

                // An empty array yields "" and a null element adds an empty piece, so ["a", null]
                // gives "a, ".
                value = StringUtils.join(valuesList, ", ");
            }
        }

        SFUserMeta userMeta = new SFUserMeta();
        userMeta.setName(name);
        userMeta.setLabel(label);
        userMeta.setFieldType(fieldType);
        userMeta.setOptions(options);
        userMeta.setPlaceholder(placeholder);
        userMeta.setValue(value);

        return userMeta;
    }

    /**
     * A missing key (get returns null) and an explicit JSON null both map to "", while strings and
     * numbers return their text.
     */
    private String getNullAsEmptyString(JsonElement jsonElement){
        if(jsonElement == null || jsonElement.isJsonNull()){
            return "";
        }
        return jsonElement.getAsString();
    }
}
