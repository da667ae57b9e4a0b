package com.jalmevia.master.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalmevia.master.models.generated.SFUserGSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StrBuilder;

/**
 * Adds JSON lists of trophies and meta entries, plus local stats and follow state. Parcel layout
 * after the superclass is stats, trophies, userMeta, then isFollowing.
 */
public class SFUser extends SFUserGSON implements Parcelable
{
	@Expose
	@SerializedName("trophies")
	private List<SFUserTrophy> trophies = null;
	@Expose
	@SerializedName("userMeta")
	private List<SFUserMeta> userMeta = null;

	/**
	 * Not read from JSON; set by callers.
	 */
	private SFUserStats stats;
	private boolean isFollowing;

	public SFUser() { }

	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFUser(Parcel in)
	{
		super(in);
		this.stats = in.readParcelable(SFUserStats.class.getClassLoader());
		this.trophies = new ArrayList<>();
		in.readList(this.trophies, SFUserTrophy.class.getClassLoader());
		this.userMeta = new ArrayList<>();
		in.readList(this.userMeta, SFUserMeta.class.getClassLoader());
		this.isFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Handle static data for marshalling the object
	 */
	public static final Parcelable.Creator<SFUser> CREATOR = new Parcelable.
		Creator<SFUser>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFUser createFromParcel(Parcel in)
		{
			return new SFUser(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFUser[] newArray(int size)
		{
			return new SFUser[size];
		}
	};

	public SFUser(SFUserMeta userMeta)
	{
	}

	public SFUserStats getStats()
	{
		return stats;
	}

	public void setStats(SFUserStats stats)
	{
		this.stats = stats;
	}

	public boolean isFollowing()
	{
		return isFollowing;
	}

	public void setFollowing(boolean following)
	{
		isFollowing = following;
	}

	public List<SFUserTrophy> getTrophies()
	{
		return trophies;
	}

	public void setTrophies(List<SFUserTrophy> trophies)
	{
		this.trophies = trophies;
	}

	public List<SFUserMeta> getUserMeta()
	{
		return userMeta;
	}

	public void setUserMeta(List<SFUserMeta> userMeta)
	{
		this.userMeta = userMeta;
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
		// Nested parts are appended only when present, so a partly filled user still prints.
		if(stats != null)
		{
			sb.append(stats.toString());
		}
		if(trophies != null)
		{
			sb.append(trophies.toString());
		}
		if(userMeta != null)
		{
			sb.append(userMeta.toString());
		}
		sb.append("isFollowing", isFollowing);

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
		dest.writeParcelable(stats, flags);
		// A null list is written as a null marker rather than failing.
		dest.writeList(trophies);
		dest.writeList(userMeta);
		dest.writeValue(isFollowing);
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
}
