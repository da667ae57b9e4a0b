/*
 * Shows a full-screen dialog with a grid of app modules and starts the screen for whichever module
 * is tapped. onCreateView loads the modules into SFMenuAdapter. They come from the current network
 * stored in SFPreferences or, when that gives none, from a built-in JSON list. A tap goes through
 * menuGridItemClicked, which picks a launcher by the item's exact class; for plain modules it
 * finds a string resource named after the module and maps it to an activity class. After a launch,
 * and on back, closeMenuDialog plays an exit animation and dismisses the dialog when it ends. The
 * host activity must be an SFBaseActivity, held from onAttach to onDetach.
 */
package com.jalmevia.master.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrodor.live.CUEActivity;
import com.selrodor.live.CUEController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.adapters.SFMenuAdapter;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.models.SFExperienceModule;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFNetwork;
import com.jalmevia.master.models.SFTicketmasterModule;
import com.jalmevia.master.ui.account.SFProfileActivity;
import com.jalmevia.master.ui.events.SFEventsActivity;
import com.jalmevia.master.ui.fancam.SFFanCamActivity;
import com.jalmevia.master.ui.fanpoll.SFFanPollActivity;
import com.jalmevia.master.ui.misc.SFLeadersActivity;
import com.jalmevia.master.ui.misc.SFListsActivity;
import com.jalmevia.master.ui.misc.SFOffersActivity;
import com.jalmevia.master.ui.misc.SFPagesActivity;
import com.jalmevia.master.ui.misc.SFQRCodeActivity;
import com.jalmevia.master.ui.misc.SFQRScannerActivity;
import com.jalmevia.master.ui.misc.SFRewardsActivity;
import com.jalmevia.master.ui.misc.SFRostersActivity;
import com.jalmevia.master.ui.misc.SFSocialFeedActivity;
import com.jalmevia.master.ui.misc.SFWebActivity;
import com.jalmevia.master.ui.settings.SFFaqActivity;
import com.jalmevia.master.ui.ticketmaster.SFTMDiscoveryActivity;
import com.jalmevia.master.ui.ticketmaster.SFTicketMasterActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings ({
        "unused",
        "RawUseOfParameterizedType"
})
public class SFMenuFragment extends DialogFragment {

    public static final String TAG = "SFMenuFragment";
    // Keys are string resource ids (R.string.module_name_*), which menuGridItemClicked derives
    // from a module's name. The map is built once at class init and wrapped unmodifiable, so the
    // shared static map cannot change afterwards.
    private static final Map<Integer, Class> mGoToMap = initGoToMap();
    // Passed to requestPermissions with the host activity, so the answer arrives in that
    // activity's onRequestPermissionsResult under this code, not in this fragment.
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    // Set in onAttach and cleared in onDetach, so it is null outside that window. It serves as the
    // Context for intents, preferences, permission checks and the adapter.
    protected SFBaseActivity mActivity;
    // Set to this fragment in onCreateView before setupModules runs, because setupModules and
    // startModuleActivity read string resources through it.
    protected DialogFragment mContext;
    @BindView(R.id.menuGridView)
    GridView mMenuGridView;
    private SFMenuAdapter mAdapter;
    private SFNetwork mCurrentNetwork;
    private List<SFModule> mModules;
    private Unbinder unbinder;

    // Fallback list that setupModules parses only when the current network supplies no module
    // list. It holds thirteen entries with identifiers 0 to 12; the first carries api_params, and
    // two are external_link entries with a url, display name and image path.
    private String modulesString = "[" +
            "{\"api_params\":{\"list\":\"athletics\"},\"module_name\":\"events\"," +
            "\"module_identifier\":0}," +
            "{\"module_name\":\"rewards\",\"module_identifier\":1}," +
            "{\"module_name\":\"account\",\"module_identifier\":2}," +
            "{\"module_name\":\"leaders\",\"module_identifier\":3}," +
            "{\"module_name\":\"social_feed\",\"module_identifier\":4}," +
            "{\"module_name\":\"fancam\",\"module_identifier\":5}," +
            "{\"module_name\":\"fanpoll\",\"module_identifier\":6}," +
            "{\"url\":\"fanapp-test-url\",\"module_name\":\"external_link\"," +
            "\"display_name\":\"Website\",\"imagepath\":\"audio_cutout.png\"," +
            "\"module_identifier\":7}," +
            "{\"url\":\"http://fanapp.example\",\"module_name\":\"external_link\"," +
            "\"display_name\":\"Popsicle\",\"imagepath\":\"audio_cutout.png\"," +
            "\"module_identifier\":8}," +
            "{\"module_name\":\"offers\",\"module_identifier\":9}," +
            "{\"module_name\":\"rosters\",\"module_identifier\":10}," +
            "{\"module_name\":\"lists\",\"module_identifier\":11}," +
            "{\"module_name\":\"pages\",\"module_identifier\":12}]";

    // Routes grid taps to menuGridItemClicked. The cast holds because onCreateView sets an
    // SFMenuAdapter on the grid.
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            menuGridItemClicked((SFMenuAdapter) parent.getAdapter(), position);
        }
    };

    // Maps each module-name string resource to the activity class that opens it.
    private static Map<Integer, Class> initGoToMap() {
        Map<Integer, Class> map = new HashMap<>();
        map.put(R.string.module_name_events, SFEventsActivity.class);
        map.put(R.string.module_name_rewards, SFRewardsActivity.class);
        map.put(R.string.module_name_fancam, SFFanCamActivity.class);
        map.put(R.string.module_name_leaders, SFLeadersActivity.class);
        map.put(R.string.module_name_offers, SFOffersActivity.class);
        map.put(R.string.module_name_social_feed, SFSocialFeedActivity.class);
        map.put(R.string.module_name_fanpoll, SFFanPollActivity.class);
        map.put(R.string.module_name_account, SFProfileActivity.class);
        map.put(R.string.module_name_external_link, SFWebActivity.class);
        map.put(R.string.module_name_rosters, SFRostersActivity.class);
        map.put(R.string.module_name_pages, SFPagesActivity.class);
        map.put(R.string.module_name_lists, SFListsActivity.class);
        map.put(R.string.module_name_faq, SFFaqActivity.class);
        map.put(R.string.module_name_tm_presence, SFTicketMasterActivity.class);
        map.put(R.string.module_name_tm_discovery, SFTMDiscoveryActivity.class);
        map.put(R.string.module_name_qr_reader, SFQRScannerActivity.class);
        return Collections.unmodifiableMap(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen dialog theme must be set here, before the dialog is created, or it has
        // no effect.
        setStyle(STYLE_NORMAL, R.style.Theme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill the screen in both directions. This is done in
            // onStart because the dialog and its window exist only after creation.
            dialog.getWindow()
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up, the window draws behind the system bars, the navigation bar
                // becomes transparent (color 0 is fully transparent ARGB) and the layout stays
                // stable as bars show or hide.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().setNavigationBarColor(0);
                dialog.getWindow().getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this;
        super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View v = layoutInflater.inflate(R.layout.dialog_menu, container, false);
        unbinder = ButterKnife.bind(this, v);

        // mActivity is already set here because onAttach runs before onCreateView. A null network
        // sends setupModules to the built-in list.
        mCurrentNetwork = SFPreferences.getCurrentNetwork(mActivity);

        setupModules();

        mAdapter = new SFMenuAdapter(mActivity, mModules);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_item_enter);
        // Column delay 0 and row delay 0.2 make the items in a row start together, with each row
        // starting 20% of the animation's duration after the previous one.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .0f, .2f);
        mMenuGridView.setLayoutAnimation(controller);
        mMenuGridView.setAdapter(mAdapter);
        mMenuGridView.setOnItemClickListener(mOnItemClickListener);
        return v;
    }

    // Chooses a launcher by the item's exact runtime class. A subclass of one of the three special
    // types is not matched and falls through to the plain SFModule path.
    protected void menuGridItemClicked(SFMenuAdapter adapter, int position) {
        Object object = adapter.getItem(position);
        if (object.getClass().equals(SFTicketmasterModule.class)) {
            startModuleActivity((SFTicketmasterModule) object, SFTicketMasterActivity.class);
            closeMenuDialog();
        } else if (object.getClass().equals(SFExperienceModule.class)) {
            startExperienceModule((SFExperienceModule) object);
            closeMenuDialog();
        } else if (object.getClass().equals(SFSelroDorModule.class)) {
            startSelroDorModule((SFSelroDorModule) object);
            closeMenuDialog();
        } else {
            SFModule module = (SFModule) object;
            String moduleName = module.getModuleName();
            // Plain modules are resolved by name: getIdentifier looks up the string
            // module_name_<name> and returns 0 when none exists. Example: if no module_name_event
            // string exists, a module named event misses here, the plural module_name_events is
            // tried next and maps to SFEventsActivity.
            int resourceId = mContext.getResources().
                    getIdentifier("module_name_" + moduleName, "string", mActivity.getPackageName());
            // Stays 0 for names that already end in s, so only the singular lookup applies to
            // them. Resource ids are never 0, so a 0 key never matches the map.
            int pluralResourceId = 0;
            if (!moduleName.endsWith("s")) {
                pluralResourceId = mContext.getResources().
                        getIdentifier("module_name_" + moduleName + "s",
                                "string", mActivity.getPackageName());
            }
            // When neither lookup matches, the tap does nothing and the menu stays open.
            if (mGoToMap.containsKey(resourceId)) {
                startModuleActivity(module, mGoToMap.get(resourceId));
                closeMenuDialog();
            } else if (mGoToMap.containsKey(pluralResourceId)) {
                startModuleActivity(module, mGoToMap.get(pluralResourceId));
                closeMenuDialog();
            }
        }
    }

    // Fetches the CUE theme for the module's API key, then starts CUEActivity with the same key
    // under the extra arg:api_key.
    private void startSelroDorModule(SFSelroDorModule module) {
        Intent intent = new Intent(mActivity,CUEActivity.class);
        String apiKey = module.getApiKey();
        CUEController.fetchCueTheme(mActivity, apiKey);
        intent.putExtra("arg:api_key", apiKey);
        startActivity(intent);
    }

    // mModules is non-null on every path. It is the network's own list when the network, its info
    // and its modules are all present, otherwise a fresh list parsed from modulesString.
    private void setupModules() {
        if (mCurrentNetwork == null || mCurrentNetwork.getNetworkInfo() == null ||
                mCurrentNetwork.getNetworkInfo().getModules() == null) {
            mModules = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(modulesString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    Gson gson = new GsonBuilder().create();
                    SFModule module = gson.fromJson(jsonObject.toString(), SFModule.class);
                    // The nested api_params object is stored as its JSON text through
                    // setApiParams.
                    if (jsonObject.has("api_params")) module.setApiParams(jsonObject.optJSONObject("api_params").toString());
                    // Names equal, ignoring case, to the tm_presence or experience_sdk strings are
                    // parsed again from the same JSON into their subclass, so menuGridItemClicked
                    // can route them by class. Everything else stays a plain SFModule.
                    if (module.getModuleName().equalsIgnoreCase(
                            mContext.getString(R.string.module_name_tm_presence))) {
                        SFTicketmasterModule tmModule = gson.fromJson(jsonObject.toString(),
                                SFTicketmasterModule.class);
                        mModules.add(tmModule);
                    } else if (module.getModuleName().equalsIgnoreCase(
                            mContext.getString(R.string.module_name_experience_sdk))) {
                        SFExperienceModule expModule = gson.fromJson(jsonObject.toString(),
                                SFExperienceModule.class);
                        mModules.add(expModule);
                    } else {
                        mModules.add(module);
                    }
                }
            } catch (JSONException e) {
                // A parse error ends the loop, and mModules keeps only the entries added before
                // it.
                e.printStackTrace();
            }
        } else {
            mModules = mCurrentNetwork.getNetworkInfo().getModules();
        }
    }

    private void startExperienceModule(SFExperienceModule module) {
    }

    // For external links, activityClass is not used. Two specific network ids open the QR code screen when the
    // display name contains "gameday" in any case; every other case opens the module's URL outside
    // the app.
    private void startModuleActivity(SFModule module, Class activityClass) {
        String moduleName = module.getModuleName();

        if (moduleName.equalsIgnoreCase(mContext.getString(R.string.module_name_external_link))) {
            // Stays empty when there is no current network, so neither network id below can match.
            String savedNid = "";
            if (mCurrentNetwork != null) {
                savedNid = mCurrentNetwork.getNid();
            }
            if ((savedNid.equalsIgnoreCase("259") || savedNid.equalsIgnoreCase("547")) &&
                    module.getDisplayName().toLowerCase().contains("gameday")) {
                Gson gson = new GsonBuilder().create();
                // The module is handed to the next screen as Gson JSON under EXTRA_MODULE, the
                // same extra the other branches use.
                String json = gson.toJson(module);
                Intent intent = new Intent(mActivity, SFQRCodeActivity.class);
                intent.putExtra("EXTRA_MODULE", json);
                startActivity(intent);
            } else {
                String url = module.getUrl();
                Logger.d(url);
                SFUtils.openExternalUrl(mActivity, url);
            }
        } else if (moduleName.equalsIgnoreCase(mContext.getString(R.string.module_name_qr_reader))) {
            // Without both permissions, this click only asks for access (with a rationale when one
            // is due). The scanner opens on a later tap once access is granted.
            if (!isCameraAuthorized()) {
                requestCameraAccess();
            } else {
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(module);
                Intent intent = new Intent(mActivity, activityClass);
                intent.putExtra("EXTRA_MODULE", json);
                startActivity(intent);
            }
        } else {
            // Every other module opens the activityClass from mGoToMap with the module as JSON.
            // The qr_reader branch above differs only by its permission check.
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(module);
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtra("EXTRA_MODULE", json);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog is null when the fragment is shown as an embedded view rather than a dialog,
        // and then no key handling is installed.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the up event of back is consumed. The down event still reaches the
                    // dialog, but consuming the up event stops its default cancel, so back plays
                    // the exit animation instead of closing at once.
                    if (keyCode == KeyEvent.KEYCODE_BACK &&
                            event.getAction() == KeyEvent.ACTION_UP) {
                        closeMenuDialog();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    public void closeMenuDialog() {
        Logger.d("onBackPressed");
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_item_exit);
        // Zero delays make every grid item run the exit animation at the same time.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .0f, .0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the exit animation to end so the items are seen leaving
                // first.
                getDialog().dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMenuGridView.setLayoutAnimation(controller);
        mMenuGridView.startLayoutAnimation();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound GridView reference before the view is torn down. A second unbind
        // throws, so this must run once per onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // A host activity that is not an SFBaseActivity fails here with ClassCastException, so
            // the fragment requires that host type.
            mActivity = (SFBaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // From here on the reference is null, so methods that use mActivity must not run after
        // detach.
        mActivity = null;
        super.onDetach();
    }

    // Both colors are resource ids resolved with ContextCompat.getColor. They apply to the host
    // activity's window, not the dialog's, and translucent status is cleared so the status bar
    // color shows. Nothing happens below API 21.
    public void changeStatusBarColor(int statusBarColor, int navigationBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mActivity, statusBarColor));
                window.setNavigationBarColor(ContextCompat.getColor(mActivity, navigationBarColor));
            }
        }
    }

    /**
     * Return the current state of the permissions needed.
     */
    private boolean isCameraAuthorized() {
        // True only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted, the same pair that
        // requestCameraAccess asks for.
        return (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestCameraAccess() {
        // When a rationale is due, a toast is shown as well; the permission request is made in
        // either case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
            Toast.makeText(mActivity, "We need access to your camera to take a profile picture.",
                    Toast.LENGTH_SHORT).show();
            Log.i("", "Displaying permission rationale to provide additional context.");
        }
        Log.i("", "Requesting permission");
        // Asks for both permissions together under REQUEST_PERMISSIONS_REQUEST_CODE. The system
        // prompt runs asynchronously, so this method returns before any answer.
        ActivityCompat.requestPermissions(mActivity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }

}
