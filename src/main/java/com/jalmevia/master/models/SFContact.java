/*
 * Builds a contact from a JSON object, keeping the name parts and the phone; optString gives an
 * empty string for any missing key.
 */
package com.jalmevia.master.models;

import org.json.JSONObject;

/**
 * Phone contact built by SFInviteFriendsActivity from a local JSON object with "firstName" and
 * "lastName", and "p", the phone number an invite is sent to (also "lid", which nothing reads back).
 */
public class SFContact extends SFModel {

    private String firstName;
    private String lastName;
    private String phone;

    public SFContact(JSONObject json) {
        super(json);
        firstName = json.optString("firstName");
        lastName = json.optString("lastName");
        phone = json.optString("p");
    }

    public String getPhone() {
        return phone;
    }

    /**
     * First and last name joined by a space; no trailing space when the last name is empty.
     */
    public String getFullName() {
        // Example: first name "A" with an empty last name gives "A " and trim returns "A".
        return (firstName + " " + lastName).trim();
    }
}
