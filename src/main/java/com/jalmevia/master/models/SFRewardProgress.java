package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.text.StrBuilder;

/**
 * Progress as the API sends it: display text and a percent, both as Strings. SFRewardAward holds
 * it only in memory.
 */
public class SFRewardProgress implements Parcelable
{

	// API values
	@Expose
	@SerializedName("text")
	private String text;
	/**
	 * Stored as a String, not a number. Parse it before numeric use, and expect null when the key
	 * is absent.
	 */
	@Expose
	@SerializedName("percent")
	private String percent;

	/**
	 * For some reason Android needs this too, despite implementing Parcelable
	 * so here you go
	 */
	public static final Parcelable.Creator<SFRewardProgress> CREATOR = new Parcelable.
		Creator<SFRewardProgress>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFRewardProgress createFromParcel(Parcel in)
		{
			return new SFRewardProgress(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFRewardProgress[] newArray(int size)
		{
			return new SFRewardProgress[size];
		}
	};

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFRewardProgress(Parcel in)
	{
		// Same order as writeToParcel: text, then percent.
		this.text = (String) in.readValue(String.class.getClassLoader());
		this.percent = (String) in.readValue(String.class.getClassLoader());
	}

	/**
	 * Constructor
	 */
	public SFRewardProgress() { }

	/**
	 * Constructor
	 *
	 * @param text		Progress text
	 * @param percent	Progress percent
	 */

	public SFRewardProgress(String text, String percent)
	{
		super();
		this.text = text;
		this.percent = percent;
	}

	/**
	 * Gets text
	 *
	 * @return value of text
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * Sets text
	 *
	 * @param text the new value for text
	 */
	public void setText(String text)
	{
		this.text = text;
	}

	/**
	 * Gets percent
	 *
	 * @return value of percent
	 */
	public String getPercent()
	{
		return percent;
	}

	/**
	 * Sets percent
	 *
	 * @param percent the new value for percent
	 */
	public void setPercent(String percent)
	{
		this.percent = percent;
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
			.append("text", text)
			.append("percent", percent)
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
		dest.writeValue(text);
		dest.writeValue(percent);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
