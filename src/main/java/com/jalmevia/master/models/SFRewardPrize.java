package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmevia.master.models.generated.SFRewardPrizeGSON;
import com.jalmevia.master.transport.SFApiListener;

/**
 * Parcelable wrapper over SFRewardPrizeGSON. The parcel holds only superclass fields.
 */
public class SFRewardPrize extends SFRewardPrizeGSON implements Parcelable
{
	// Local values
	private String progressText;
	/**
	 * Local values are never parcelled: after unparcelling, progressText is null, progressPercent
	 * is 0 and the listener is null. Nothing here keeps progressPercent within 0 to 100.
	 */
	private int progressPercent;
	private SFApiListener mOnPrizePickedUpListener;


	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFRewardPrize(Parcel in)
	{
		super(in);
	}

	/**
	 * Constructor
	 */
	public SFRewardPrize() { }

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
	 * For some reason Android needs this too, despite implementing Parcelable
	 * so here you go
	 */
	public static final Parcelable.Creator<SFRewardPrize> CREATOR = new Parcelable.
		Creator<SFRewardPrize>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFRewardPrize createFromParcel(Parcel in)
		{
			return new SFRewardPrize(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFRewardPrize[] newArray(int size)
		{
			return new SFRewardPrize[size];
		}
	};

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
	 * Get the local progress value field
	 *
	 * @return the local progress value field
	 */
	public String getProgressText()
	{
		return progressText;
	}

	/**
	 * Set the local progress value field
	 *
	 * @param progressText the local progress value field
	 */
	public void setProgressText(String progressText)
	{
		this.progressText = progressText;
	}

	/**
	 * Get the local progress percent field
	 *
	 * @return the local progress percent field
	 */
	public int getProgressPercent()
	{
		return progressPercent;
	}

	/**
	 * Set the local progress percent field
	 *
	 * @param progressPercent the local progress percent field
	 */
	public void setProgressPercent(int progressPercent)
	{
		this.progressPercent = progressPercent;
	}

	/**
	 * The listener is held only in memory, since a Parcel cannot carry it.
	 */
	public void setOnPrizePickedUpListener(SFApiListener onPrizePickedUpListener)
	{
		this.mOnPrizePickedUpListener = onPrizePickedUpListener;
	}

	/**
	 * Create this object into a string
	 *
	 * @return a string representation of this object
	 */
	@Override
	public String toString()
	{
		return "SFRewardPrize{" +
			"progressText='" + progressText + '\'' +
			", progressPercent=" + progressPercent +
			"} " + super.toString();
	}
}
