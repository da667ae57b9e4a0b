package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFUserMetaGSON;

import org.apache.commons.text.StrBuilder;

/**
 * Parcelable wrapper over SFUserMetaGSON, with three field type constants and a local focus flag.
 */
public class SFUserMeta extends SFUserMetaGSON implements Parcelable
{
	/**
	 * Shared spellings of the field type values, so callers compare against one text.
	 */
	public static final String FIELD_TYPE_SELECT = "select";
	public static final String FIELD_TYPE_MULTIPLE_SELECT = "multiple_select";
	public static final String FIELD_TYPE_DEFAULT = "default";
	/**
	 * Package-private and never parcelled, so an unparcelled copy always starts unfocused.
	 */
	boolean isFocus;

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFUserMeta(Parcel in)
	{
		super(in);
	}

	/**
	 * Constructor
	 */
	public SFUserMeta() { }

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
	public static final Parcelable.Creator<SFUserMeta> CREATOR = new Parcelable.
		Creator<SFUserMeta>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFUserMeta createFromParcel(Parcel in)
		{
			return new SFUserMeta(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFUserMeta[] newArray(int size)
		{
			return new SFUserMeta[size];
		}
	};

	public boolean isFocus()
	{
		return isFocus;
	}

	public void setFocus(boolean focus)
	{
		isFocus = focus;
	}
}
