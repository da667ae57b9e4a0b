/*
 * Settings screen that opens the bonus points, invite friends, find friends, FAQ, feedback and
 * network switching screens, opens an external admin page, and logs out. Results from the bonus
 * points and network screens are passed up to the activity that launched settings as result codes,
 * and so is logout. The switch-networks row is shown or hidden according to the stored app type.
 */
package com.jalmevia.master.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmevia.master.R;
import com.jalmevia.master.SFApplication;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.misc.SFFindFriendsActivity;
import com.jalmevia.master.ui.network.SFNetworksActivity;
import com.jalmevia.master.util.SFPreferences;
import com.jalmevia.master.util.SFUtils;

public class SFSettingsActivity extends SFBaseActivity {

  @BindView(R.id.appVersionTextView)
    TextView appVersionTextView;
  @BindView(R.id.settingsSwitchNetworksContainer)
    View switchNetworksContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    changeStatusBarColor(android.R.color.black, android.R.color.black);

    // An app type of 1 hides the switch-networks row, and any other value shows it.
    if (SFPreferences.getAppType(mContext) == 1) {
      switchNetworksContainer.setVisibility(View.GONE);
    } else {
      switchNetworksContainer.setVisibility(View.VISIBLE);
    }

    setupVersionNumber();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void setupVersionNumber() {
    String version = SFUtils.getCurrentVersionString(mContext);
    // The version is shown with a "v" prefix, so "1.4.2" appears as "v1.4.2".
    appVersionTextView.setText("v" + version);
  }

  @OnClick(R.id.settingsBonusPointsButton)
  public void bonusPointsButtonClicked(View view) {
    Intent intent = new Intent(mActivity, SFBonusPointsActivity.class);
    // Request code 8 is matched in onActivityResult.
    startActivityForResult(intent, 8);
  }

  @OnClick(R.id.settingsInviteFriendsButton)
  public void inviteFriendsButtonClicked(View view) {
    Intent intent = new Intent(mActivity, SFInviteFriendsActivity.class);
    startActivity(intent);
  }

    @OnClick(R.id.settingsFindFriendsButton)
    public void findFriendsButtonClicked(View view) {
        Intent intent = new Intent(mActivity, SFFindFriendsActivity.class);
        startActivity(intent);
    }
  @OnClick(R.id.settingsAdminButton)
  public void adminButtonClicked(View view) {
    SFUtils.openExternalUrl(mActivity, "https://app.example");
  }

  @OnClick(R.id.settingsFaqButton)
  public void faqButtonClicked(View view) {
    Intent intent = new Intent(mActivity, SFFaqActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.settingsFeedbackButton)
  public void feedbackButtonClicked(View view) {
    Intent intent = new Intent(mActivity, SFFeedbackActivity.class);
    // Request code 9 has no branch in onActivityResult, so nothing is done with this screen's
    // result.
    startActivityForResult(intent, 9);
  }

  @OnClick(R.id.settingsSwitchNetworksButton)
  public void switchNetworksButtonClicked(View view) {
    Intent intent = new Intent(mContext, SFNetworksActivity.class);
    // Tells the networks screen it was opened from settings.
    intent.putExtra("EXTRA_NETWORK_SETTINGS", true);
    // Request code 14 is matched in onActivityResult, which then closes settings.
    startActivityForResult(intent, 14);
  }

  @OnClick(R.id.settingsLogOutButton)
  public void logOutButtonClicked(View view) {
    // The session ends before the result is set. The caller then receives result code 100 with an
    // empty intent.
    SFApplication.getSessionManager().logOut();

    Intent intent = new Intent();
    setResult(100, intent);
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results that carry no data intent are dropped, whatever their request code.
    if (data == null) return;

    if (requestCode == 8) {
      Intent intent = new Intent();
      // The bonus points result only sets this screen's own result to OK, and settings stays open.
      mActivity.setResult(Activity.RESULT_OK, intent);
    }

    if (requestCode == 14) {
      Intent intent = new Intent();
      // After network switching, settings closes at once and hands result code 103 to its caller.
      mActivity.setResult(103, intent);
      finish();
    }
  }
}
