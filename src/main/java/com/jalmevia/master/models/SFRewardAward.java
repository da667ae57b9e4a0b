package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.generated.SFRewardAwardGSON;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Adds two enum fields read from JSON and a local progress value. Parcel layout is the superclass
 * fields, then awardType, then unlockType. progress is never parcelled, so an unparcelled copy has
 * a null progress.
 */
public class SFRewardAward extends SFRewardAwardGSON implements Parcelable
{

	// API values
	@Expose
	@SerializedName("ud4")
	private SFAwardType awardType;
	@Expose
	@SerializedName("type")
	private SFAwardUnlockType unlockType;

	// Local values
	private SFRewardProgress progress;

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFRewardAward(Parcel in)
	{
		super(in);
		// The read order must match writeToParcel. Enums pass through readValue and writeValue as
		// Serializable values.
		this.awardType = (SFAwardType) in.readValue(SFAwardType.class.getClassLoader());
		this.unlockType = (SFAwardUnlockType) in.readValue(SFAwardUnlockType.class.getClassLoader());
	}

	/**
	 * For some reason Android needs this too, despite implementing Parcelable
	 * so here you go
	 */
	public static final Parcelable.Creator<SFRewardAward> CREATOR = new Parcelable.Creator<SFRewardAward>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFRewardAward createFromParcel(Parcel in)
		{
			return new SFRewardAward(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFRewardAward[] newArray(int size)
		{
			return new SFRewardAward[size];
		}
	};

	/**
	 * Constructor
	 */
	public SFRewardAward() { }

	/**
	 * Constructor
	 *
	 * @param awardType the award type
	 * @param unlockType the award unlock type
	 */
	public SFRewardAward(SFAwardType awardType, SFAwardUnlockType unlockType)
	{
		// Leaves every superclass field at its default.
		this.awardType = awardType;
		this.unlockType = unlockType;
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
		dest.writeValue(awardType);
		dest.writeValue(unlockType);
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
	 * Get the award progress field
	 *
	 * @return the award progress field
	 */
	public SFRewardProgress getProgress()
	{
		return progress;
	}

	/**
	 * Set the award progress field
	 *
	 * @param progress the award progress field
	 */
	public void setProgress(SFRewardProgress progress)
	{
		this.progress = progress;
	}

	/**
	 * Get the award type field
	 *
	 * @return the award type field
	 */
	public SFAwardType getAwardType()
	{
		return awardType;
	}

	/**
	 * Set the award type field
	 *
	 * @param awardType the award type field
	 */
	public void setAwardType(SFAwardType awardType)
	{
		this.awardType = awardType;
	}

	/**
	 * Get the award unlock type field
	 *
	 * @return the award unlock type field
	 */
	public SFAwardUnlockType getUnlockType()
	{
		return unlockType;
	}

	/**
	 * Set the award unlock type field
	 *
	 * @param unlockType the award unlock type field
	 */
	public void setUnlockType(SFAwardUnlockType unlockType)
	{
		this.unlockType = unlockType;
	}

	/**
	 * Create this object into a string
	 *
	 * @return a string representation of this object
	 */
	@Override
	public String toString()
	{
		return new ToStringBuilder(this)
			.append(super.toString())
			.append("awardType", awardType)
			.append("unlockType", unlockType)
			.toString();
	}

	public enum SFAwardType
	{
		@SerializedName("")
		STANDARD,

		@SerializedName("skin")
		BACKGROUND_SKIN,
	}

	/**
	 * Gson leaves the field null when the JSON value matches none of these names; the same holds
	 * for SFAwardType.
	 */
	public enum SFAwardUnlockType
	{
		@SerializedName("points")
		POINT,

		@SerializedName("event")
		EVENT,
	}
}
