/*
 * Model type with no fields; its JSON and copy constructors store nothing.
 */
package com.jalmevia.master.models;

import org.json.JSONObject;

public class SFModel {

    public SFModel(){

    }

    public SFModel(JSONObject json) {
    }

    public SFModel(SFModel another){
    }
}
