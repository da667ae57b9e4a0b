package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFUserStatsGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Parcelable wrapper over SFUserStatsGSON, with one local count.
 */
public class SFUserStats extends SFUserStatsGSON implements Parcelable
{
	/**
	 * Held as a String and never parcelled, so it is null in an unparcelled copy until set again.
	 * toString still includes it.
	 */
	private String unreadNotifications;

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFUserStats(Parcel in)
	{
		super(in);
	}

	/**
	 * Constructor
	 */
	public SFUserStats() { }

	/**
	 * Get the unread notifications field
	 *
	 * @return the unread notifications field
	 */
	public String getUnreadNotifications()
	{
		return unreadNotifications;
	}

	/**
	 * Set the unread notifications field
	 *
	 * @param unreadNotifications the unread notifications field
	 */
	public void setUnreadNotifications(String unreadNotifications)
	{
		this.unreadNotifications = unreadNotifications;
	}

	/**
	 * Create this object into a string
	 *
	 * @return a string representation of this object
	 */
	@Override
	public String toString()
	{
		StrBuilder sb = new StrBuilder();

		sb.append(super.toString());
		sb.append("unreadNotifications", unreadNotifications);

		return sb.toString();
	}

	/**
	 * Flatten the object
	 *
	 * @param dest Parcel object to make the object flat
	 * @param flags Flags for the object
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}

	/**
	 * Describe the contents of this object
	 *
	 * @return the content description as returned by serialisation of the
	 * parcelable interface
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Handle static data for marshalling the object
	 */
	public static final Parcelable.Creator<SFUserStats> CREATOR = new Parcelable.
		Creator<SFUserStats>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFUserStats createFromParcel(Parcel in)
		{
			return new SFUserStats(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFUserStats[] newArray(int size)
		{
			return new SFUserStats[size];
		}
	};
}
