/*
 * Shows the current network's fan cam art as a full-screen dialog list grouped into category
 * sections. On view creation it binds its views, colours the host activity's system bars, tints
 * the spinner with the brand colour and starts the request. The response is parsed into an ordered
 * category map, which queryAdapterView hands to an SFArtAdapter. showProgress swaps the spinner
 * and the list when the request starts and when it ends. mActivity comes from onAttach and is read
 * during view creation, so the fragment must be attached to an SFBaseActivity first.
 */
package com.jalmevia.master.ui.fancam;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFArtAdapter;
import com.jalmevia.master.models.SFArt;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.SFPreferences;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFStickerFragment extends DialogFragment {

    public static final String TAG = "SFStickerFragment";
    @BindView(android.R.id.list)
    PinnedHeaderListView mListView;
    /**
     * Holds the fragment itself; it is set at the start of onCreateView.
     */
    protected DialogFragment mContext;
    @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;
    @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it is the context for the request,
     * colours, toasts and the adapter.
     */
    protected SFBaseActivity mActivity;
    private Unbinder unbinder;
    private SFArtAdapter mAdapter;
    private SFNetwork mCurrentNetwork;
    /**
     * Arts grouped by category; the LinkedHashMap keeps categories in the order they first appear
     * in the response.
     */
    private LinkedHashMap<String, List<SFArt>> mArtItems;
    /**
     * Kept so onDestroyView can cancel the request if it is still running.
     */
    private Call<ResponseBody> mArtCall;

    public SFStickerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full-screen white dialog theme; onStart then forces the window to fill the
        // screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_FullScreenDialog_White);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The dialog exists only while the fragment is shown as a dialog, so the resize is skipped
        // when it is embedded as a plain fragment.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext = this;
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with the activity's inflater; the view returned by super is discarded.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sticker, container,
                false);

        unbinder = ButterKnife.bind(this, view);

        // Colours the host activity's window bars, not the dialog's own window.
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        int primaryColor = SFBrand.getPrimaryColor(mActivity);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);
        getFanCamArt();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key release dismisses; the key-down event returns false and passes
                    // on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                        // To dismiss the fragment when the back-button is pressed.
                        closeMenuDialog();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void closeMenuDialog() {
        Logger.d("onBackPressed");
        // Dismisses through the dialog, so this must only be called while getDialog() is non-null.
        getDialog().dismiss();
    }

    @Override
    public void onDestroyView() {
        // A request still running when the dialog closes is cancelled, so its answer never
        // reaches the cleared views.
        if (mArtCall != null) mArtCall.cancel();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (SFBaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    protected void queryAdapterView() {
        // An empty or missing map leaves the list with no adapter, so the list stays empty.
        if (mArtItems == null || mArtItems.size() == 0) return;

        mAdapter = new SFArtAdapter(mActivity, mArtItems);
        mListView.setAdapter(mAdapter);
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Counts the remaining elements by advancing the iterator, which is used up afterwards; for an
     * object with keys 1, 2 and 3 it returns 3.
     */
    private int getIteratorLength(Iterator i) {
        int length = 0;
        while (i.hasNext()) {
            length++;
            i.next();
        }
        return length;
    }

    /*
     * Http request to api to get the fan cam arts of the current network
     * */
    private void getFanCamArt() {

        // The spinner shows and the list fades out until one of the callbacks ends the request.
        showProgress(true);

        // Asks for the art of the current network for the Android platform; the body is read as
        // raw text and parsed by hand below.
        Call<ResponseBody> call = SFApiUtils.getOldUnsecureService(mActivity).getFanCamArt(mCurrentNetwork.getNid(), "Android");
        mArtCall = call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());

                if (response.isSuccessful()) {

                    mArtItems = new LinkedHashMap<String, List<SFArt>>();

                    try {

                        String jsonLine = response.body().string();

                        JSONObject obj = new JSONObject(jsonLine);

                        // The body must be an object whose keys are exactly "1" to "n": the keys
                        // are counted and then fetched as numbers, so a missing number makes
                        // optJSONObject return null and the resulting exception ends parsing in
                        // the catch below without an adapter being set.
                        int artLength = getIteratorLength(obj.keys());

                        // Example: {"1": art in A, "2": art in B, "3": art in A} yields A -> [1,
                        // 3] followed by B -> [2].
                        for (int i = 1; i <= artLength; i++) {

                            Gson gson = new Gson();
                            SFArt art = gson.fromJson(obj.optJSONObject(Integer.toString(i)).toString(), SFArt.class);

                            String category = art.getCategory();

                            boolean categoryExist = mArtItems.containsKey(category);

                            if (categoryExist) {

                                mArtItems.get(category).add(art);

                            } else {

                                List<SFArt> arts = new ArrayList<SFArt>();
                                arts.add(art);
                                mArtItems.put(category, arts);

                            }
                        }
                        // Reached only when every numbered entry parsed; any exception skips it,
                        // but the spinner is still hidden below.
                        queryAdapterView();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    int statusCode = response.code();

                    // A non-2xx status shows a toast with the code and leaves the list as it was.
                    Toast.makeText(mActivity, "An error has occurred with status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }

                // Runs after either branch, so the spinner hides even when parsing fails.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // A call cancelled with the closed dialog has no views left to update.
                if (call.isCanceled()) return;

                // A failed, uncancelled request only hides the spinner, with no message.
                showProgress(false);
            }
        });
    }

    /**
     * Cross-fades the list and the progress container over the system short animation time; true
     * hides the list and shows the spinner, false does the opposite.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        // setListener replaces any earlier listener on this view's animator, so only the latest
        // call's state is reapplied when the fade ends.
        mListView.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 0 : 1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }
                });

        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mProgressIndicatorContainer.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                    }
                });
    }

    /**
     * Takes colour resource ids, resolved through the activity; below Android 5.0 nothing changes,
     * as these setters need API 21.
     */
    public void changeStatusBarColor(int statusColor, int navigationColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();

            // Bail out early if no window is available.
            if (window == null) {
                return;
            }

            // Ensure that we have enabled the system bars so that they're drawn and
            // transparency will work on them.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status would draw over the colour set below, so it is cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Change the color of the system bars.

            window.setStatusBarColor(ContextCompat.getColor(mActivity, statusColor));
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, navigationColor));
        }
    }
}
