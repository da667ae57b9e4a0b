package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Plain model for one prize option, filled by Gson from the three exposed keys. The parcel holds
 * id, optionName and availableInt, in that order.
 */
public class SFRewardPrizeOption implements Parcelable
{

	// API values
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("option_name")
	private String optionName;
	/**
	 * "available_int" arrives and is stored as a String. Callers must parse it before using it as
	 * a number, and may get null when the key is absent.
	 */
	@Expose
	@SerializedName("available_int")
	private String availableInt;


	/**
	 * For some reason Android needs this too, despite implementing Parcelable
	 * so here you go
	 */
	public static final Parcelable.Creator<SFRewardPrizeOption> CREATOR = new Parcelable.
		Creator<SFRewardPrizeOption>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFRewardPrizeOption createFromParcel(Parcel in)
		{
			return new SFRewardPrizeOption(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFRewardPrizeOption[] newArray(int size)
		{
			return new SFRewardPrizeOption[size];
		}
	};

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFRewardPrizeOption(Parcel in)
	{
		// The read order must match writeToParcel. readValue returns null for fields written as
		// null.
		this.id = (String) in.readValue(String.class.getClassLoader());
		this.optionName = (String) in.readValue(String.class.getClassLoader());
		this.availableInt = (String) in.readValue(String.class.getClassLoader());
	}

	/**
	 * Constructor
	 */
	public SFRewardPrizeOption() { }


	/**
	 * Constructor
	 *
	 * @param id				Prize option ID
	 * @param optionName		Prize option name
	 * @param availableInt		Prize option availability value
	 */
	public SFRewardPrizeOption(String id, String optionName, String availableInt)
	{
		super();
		this.id 			= id;
		this.optionName 	= optionName;
		this.availableInt 	= availableInt;
	}

	/**
	 * Gets Id
	 *
	 * @return value of Id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets Id
	 *
	 * @param id the new value for Id
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Gets optionName
	 *
	 * @return value of optionName
	 */
	public String getOptionName()
	{
		return optionName;
	}

	/**
	 * Sets optionName
	 *
	 * @param optionName the new value for optionName
	 */
	public void setOptionName(String optionName)
	{
		this.optionName = optionName;
	}

	/**
	 * Gets availableInt
	 *
	 * @return value of availableInt
	 */
	public String getAvailableInt()
	{
		return availableInt;
	}

	/**
	 * Sets availableInt
	 *
	 * @param availableInt the new value for availableInt
	 */
	public void setAvailableInt(String availableInt)
	{
		this.availableInt = availableInt;
	}

	/**
	 * Create this object into a string
	 *
	 * @return a string representation of this object
	 */
	@Override
	public String toString()
	{
		return new StrBuilder()
			.append("id", id)
			.append("optionName", optionName)
			.append("availableInt", availableInt)
			.toString();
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
		// Keep this order in step with the Parcel constructor; a swap would silently exchange
		// field values.
		dest.writeValue(id);
		dest.writeValue(optionName);
		dest.writeValue(availableInt);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
