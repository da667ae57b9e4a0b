/*
 * Stores two brand colours as hex strings in a private SharedPreferences file and reads them back
 * either as raw strings or parsed into packed ARGB ints. Each setter writes one key and each pair
 * of getters reads that same key, so the primary and secondary colours are independent. Anything
 * stored through the setters must be a string Color.parseColor accepts, or the int getters throw
 * IllegalArgumentException.
 */
package com.jalmevia.master.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class SFBrand
{
    /**
     * Name of the preferences file that all six methods share, not a key inside it.
     */
    private static final String KEY_BRAND_STORE_NAME = "com.jalmevia.master.brand.";
    public static final String KEY_PRIMARY_COLOR_KEY = "KEY_PRIMARY_COLOR_KEY";
    public static final String KEY_SECONDARY_COLOR_KEY = "KEY_SECONDARY_COLOR_KEY";

    public static void setPrimaryColor(Context context, String primaryColorHexString)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_BRAND_STORE_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null removes the key, so later reads fall back to the black default.
        editor.putString(KEY_PRIMARY_COLOR_KEY, primaryColorHexString);
        // commit writes synchronously, so a getter called right after sees the new value; its
        // boolean result is ignored.
        editor.commit();

    }

    public static int getPrimaryColor(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_BRAND_STORE_NAME,
                Context.MODE_PRIVATE);

        // With nothing stored, the default "#000000" parses to opaque black, 0xFF000000.
        String primaryColorHexString = sharedPreferences.getString(KEY_PRIMARY_COLOR_KEY,
                "#000000");

        return Color.parseColor(primaryColorHexString);

    }

    public static String getPrimaryColorHexString(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_BRAND_STORE_NAME,
                Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_PRIMARY_COLOR_KEY, "#000000");
    }
    public static void setSecondaryColor(Context context, String secondaryColorHexString)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_BRAND_STORE_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SECONDARY_COLOR_KEY, secondaryColorHexString);
        editor.commit();

    }

    public static int getSecondaryColor(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_BRAND_STORE_NAME,
                Context.MODE_PRIVATE);

        String secondaryColorHexString = sharedPreferences.getString(KEY_SECONDARY_COLOR_KEY,
                "#000000");

        return Color.parseColor(secondaryColorHexString);

    }

    public static String getSecondaryColorString(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_BRAND_STORE_NAME,
                Context.MODE_PRIVATE);

        return sharedPreferences.getString(KEY_SECONDARY_COLOR_KEY, "#000000");
    }
}
