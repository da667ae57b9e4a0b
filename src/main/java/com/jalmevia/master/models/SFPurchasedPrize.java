package com.jalmevia.master.models;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.generated.SFPurchasedPrizeGSON;
import com.jalmevia.master.transport.SFApiListener;
import com.jalmevia.master.transport.SFApiUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds no fields of its own, so its parcel layout is exactly that of SFPurchasedPrizeGSON. Reading
 * and writing both defer to the superclass.
 */
public class SFPurchasedPrize extends SFPurchasedPrizeGSON implements Parcelable
{
	/**
	 * Construction of Parcelable Object
	 *
	 * @param in Parcel object holding the values we are unmarshalling
	 */
	protected SFPurchasedPrize(Parcel in)
	{
		super(in);
	}

	/**
	 * Constructor
	 */
	public SFPurchasedPrize() { }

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
	public static final Parcelable.Creator<SFPurchasedPrize> CREATOR = new Parcelable.
		Creator<SFPurchasedPrize>() {
		/**
		 * Unmarshall the object
		 *
		 * @param in Parcel of data
		 *
		 * @return the unmarshalled data
		 */
		@Override
		public SFPurchasedPrize createFromParcel(Parcel in)
		{
			return new SFPurchasedPrize(in);
		}

		/**
		 * Create a set of entries
		 *
		 * @param size Size of the array
		 *
		 * @return an initialised array
		 */
		@Override
		public SFPurchasedPrize[] newArray(int size)
		{
			return new SFPurchasedPrize[size];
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
	 * Create this object into a string
	 *
	 * @return a string representation of this object
	 */
	@Override
	public String toString()
	{
		return "SFRewardPrize{} " + super.toString();
	}

	/**
	 * Asks the server to mark this prize as picked up. The button stays locked until the call
	 * ends. Any server message other than "ok" is shown in a dialog. The listener, when given, is
	 * told on every outcome, including network failure.
	 */
	public void pickupPrize(final Activity activity, final Button prizePickUpButton, final
	SFApiListener onPickUpClickListener)
	{
		// A null id still sends a request, with claim id "0".
		String sfPrizeClaimID = "0";

		if(getId() != null)
		{
			sfPrizeClaimID = getId();
		}

		// The button is disabled and dimmed while the call is in flight, so repeated taps can't
		// send duplicate pickups.
		prizePickUpButton.setEnabled(false);
		prizePickUpButton.setAlpha(0.7f);

		Call<ResponseBody> call = SFApiUtils.getSecureService(activity).pickupPrize(sfPrizeClaimID);

		call.enqueue(new Callback<ResponseBody>()
		{
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
			{
				Logger.d("onResponse call", call.toString());
				Logger.d("onResponse response", response.toString());

				if(response.isSuccessful())
				{
					try
					{
						String jsonString = response.body().string();
						JSONObject jsonObject = new JSONObject(jsonString);
						// optString gives "" when the key is absent, so any reply without an "ok"
						// message shows the dialog.
						String message = jsonObject.optString("message");

						if(!message.equalsIgnoreCase("ok"))
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setMessage(message);
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									// Do nothing
								}
							});

							AlertDialog alert = builder.create();
							alert.show();
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

					// Runs for every successful status, even when the body could not be read or
					// parsed.
					GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable
						.btn_small_normal).mutate();
					shape.setColor(Color.parseColor("#545454"));
					shape.setStroke(0, 0);
					prizePickUpButton.setBackground(shape);
					prizePickUpButton.setTextColor(Color.parseColor("#8a8a8a"));
					prizePickUpButton.setText("PICKED UP");
					// The button is styled as picked up, then hidden.
					prizePickUpButton.setVisibility(View.GONE);
				}
				else
				{
					try
					{
						String jsonString = response.errorBody().string();
						JSONObject jsonObject = new JSONObject(jsonString);
						String message = jsonObject.optString("message");

						if(!message.equalsIgnoreCase("ok"))
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setMessage(message);
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									// Do nothing
								}
							});

							AlertDialog alert = builder.create();
							alert.show();
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}

				// The button is restored after both success and error statuses; onFailure below
				// does the same for network errors.
				prizePickUpButton.setEnabled(true);
				prizePickUpButton.setAlpha(1f);
				if(onPickUpClickListener != null)
				{
					onPickUpClickListener.onCompletion();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t)
			{
				Logger.d("onFailure call", call.toString());
				Logger.d("onFailure response", t.toString());
				prizePickUpButton.setEnabled(true);
				prizePickUpButton.setAlpha(1f);

				if(onPickUpClickListener != null)
				{
					onPickUpClickListener.onCompletion();
				}
			}
		});
	}
}
