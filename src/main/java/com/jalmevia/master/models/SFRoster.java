package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFRosterGSON;

import org.apache.commons.text.StrBuilder;

public class SFRoster extends SFRosterGSON implements Parcelable
{
	/**
	 * Set only through the constructor or the setter.
	 */
	private String mediaUrlString;

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFRoster(Parcel in)
	{
		super(in);
		this.mediaUrlString = (String) in.readValue(String.class.getClassLoader());
	}

	/**
	 * Constructor
	 */
	public SFRoster() { }

	/**
	 * Constructor
	 *
	 * @param mediaUrlString the media url string field
	 */
	public SFRoster(final String mediaUrlString)
	{
		this.mediaUrlString = mediaUrlString;
	}

	/**
	 * Get the media url string field
	 *
	 * @return the media url string field
	 */
	public String getMediaUrlString()
	{
		return mediaUrlString;
	}

	/**
	 * Set the media url string field
	 *
	 * @param mediaUrlString the media url string field
	 */
	public void setMediaUrlString(String mediaUrlString)
	{
		this.mediaUrlString = mediaUrlString;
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
		sb.append("mediaUrlString", mediaUrlString);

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
		// Written after all superclass fields, so any reader must consume those first.
		dest.writeValue(mediaUrlString);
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
	public static final Parcelable.Creator<SFRoster> CREATOR = new Parcelable.
		Creator<SFRoster>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFRoster createFromParcel(Parcel in)
		{
			return new SFRoster(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFRoster[] newArray(int size)
		{
			return new SFRoster[size];
		}
	};
}
