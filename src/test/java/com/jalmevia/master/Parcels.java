/*
 * Round-trips a Parcelable through a Parcel, so tests can check that its writing and its reading
 * agree.
 */
package com.jalmevia.master;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a model to a parcel and reads it back, as an intent or saved state does. */
public final class Parcels {

    private Parcels() { }

    public static <T extends Parcelable> T throughParcel(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        // Rewinds to the start; without this the read would begin after the written data.
        parcel.setDataPosition(0);
        return parcel.readParcelable(value.getClass().getClassLoader());
    }
}
