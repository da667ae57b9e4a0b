/*
 * Loads the device contacts that have a phone number and lists them, so that tapping one opens a
 * text message inviting that person. onCreate binds the views and calls loadContacts, which either
 * reads contacts at once or asks for the contacts permission. A grant reported to
 * onRequestPermissionsResult starts the same read. GetContactsTask does the read off the main
 * thread: getContactForRecord and getContactPhone turn each row into a JSON object, and
 * onPostExecute wraps those objects as SFContact entries in mContacts. tableDataLoading and
 * tableDataReady bracket that work by swapping the progress spinner with the list, and the list
 * adapter is built only when at least one contact came back.
 */
package com.jalmevia.master.ui.settings;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.adapters.PinnedHeaderListView;
import com.jalmevia.master.adapters.SFInviteFriendsAdapter;
import com.jalmevia.master.models.SFBrand;
import com.jalmevia.master.models.SFContact;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.util.PermissionUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SFInviteFriendsActivity extends SFBaseActivity {

  /**
   * Listener for the pinned-header list. Row taps are passed on with their section and position,
   * and header taps are ignored.
   */
  PinnedHeaderListView.OnItemClickListener mOnItemClickListener = new PinnedHeaderListView.OnItemClickListener() {
    /**
     * 当每项被点击的时候的回调
     */
    public void onItemClick(AdapterView adapterView, View view, int section, int position, long id) {
      // The adapter is read back from the view, so the section-relative lookup goes through the
      // same adapter that drew the row.
      SFInviteFriendsAdapter adapter = (SFInviteFriendsAdapter)adapterView.getAdapter();
      contactsListItemClicked(adapter, section, position);
    }

    /**
     * 当头部被点击时候的回调
     */
    public void onSectionClick(AdapterView adapterView, View view, int section, long id) {

    }
  };

  /**
   * These three views are filled in by ButterKnife.bind in onCreate and are null before that call.
   */
  @BindView(android.R.id.list)
    PinnedHeaderListView mListView;

  @BindView(R.id.progressIndicatorContainer)
    View mProgressIndicatorContainer;
  @BindView(R.id.progressIndicator)
    CircularProgressBar mProgressIndicator;

  /**
   * Created in queryAdapterView only when there is at least one contact, and null until then.
   */
  private SFInviteFriendsAdapter mAdapterView;
  /**
   * Set on the main thread by GetContactsTask.onPostExecute. It holds only contacts that came back
   * with a phone number.
   */
  private List<SFContact> mContacts;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_friends);
    // Binding has to come before the spinner tint and loadContacts, because both use the bound
    // views.
    ButterKnife.bind(this);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    changeStatusBarColor(android.R.color.black, android.R.color.black);

    int primaryColor = SFBrand.getPrimaryColor(mContext);
    // Tints the indeterminate spinner with the brand colour. SRC_ATOP keeps the drawable's shape
    // and replaces its colour.
    mProgressIndicator.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
    
    loadContacts();
  }

  protected void queryAdapterView() {
    // With no contacts no adapter is set, so the list stays empty and has no click handler.
    if (mContacts == null || mContacts.size() == 0) return;

    mAdapterView = new SFInviteFriendsAdapter(mActivity, mContacts);
    mListView.setAdapter(mAdapterView);
    mListView.setOnItemClickListener(mOnItemClickListener);
  }

  protected void contactsListItemClicked(SFInviteFriendsAdapter adapter, int section, int position) {
    // section and position count within a header group, so the adapter's two-argument getItem is
    // used instead of a flat index.
    SFContact contact = (SFContact) adapter.getItem(section, position);
    // The messaging app, addressed to the contact, with the invite typed in.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", contact.getPhone(), null));
    // Messaging apps read "sms_body" to prefill the message text.
    intent.putExtra("sms_body", "Join me on " + getString(R.string.app_name) + "!");
    startActivity(intent);
  }

  /**
   * Set when the user refuses the permission dialog.
   */
  private boolean mPermissionDenied = false;
  private boolean isContactsAuthorized() {
    return (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
  }

  public void loadContacts() {
    if (isContactsAuthorized()) {
      populateFromAddressBook();
    } else {
      // Contacts permission has not been granted yet. Request it directly.
      requestContactsAccess();
    }
  }

  /**
   * Passed to requestPermissions and matched in onRequestPermissionsResult to pick out the answer
   * to this request.
   */
  private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 3;
  private void requestContactsAccess() {
    // When Android reports that a rationale should be shown, only a toast appears and no request
    // is made, so nothing loads during this visit.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {

      Toast.makeText(mContext, "In order to invite friends, we need access to your contacts.\n\nPlease enable access in Settings", Toast.LENGTH_LONG).show();
      Log.i("", "Displaying permission rationale to provide additional context.");

    } else {

      Log.i("", "Requesting permission");
      // The answer arrives later, in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);

    }
  }

  /**
   * True while GetContactsTask runs and cleared in its onPostExecute.
   */
  private boolean _isRefreshingContacts = false;
  private void populateFromAddressBook() {
    // The spinner is shown first, so the list stays hidden for the whole background read.
    tableDataLoading();

    _isRefreshingContacts = true;
    new GetContactsTask().execute();
  }

  /**
   * Turns the cursor's current row into a JSON object with the keys lid, firstName and lastName,
   * plus p when a phone number is found. It returns null when the cursor is null or the row has no
   * display name. The cursor must already sit on a row that carries the _ID, DISPLAY_NAME and
   * HAS_PHONE_NUMBER columns queried in doInBackground.
   */
  private JSONObject getContactForRecord(ContentResolver cr, Cursor cursor) throws JSONException {
    JSONObject jContact = new JSONObject();
    if (cursor == null) {
      return null;
    }

    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
    // getColumnIndex returns -1 for an absent column. A missing column gives a null name, and the
    // row is dropped.
    String name = nameIndex > -1 ? cursor.getString(nameIndex) : null;

    String firstName, lastName, phone;

    if (name == null) { return null; }
    jContact.put("lid", id);

    // The name is split at the first space only: "Mary Ann Lee" gives firstName "Mary" and
    // lastName "Ann Lee". A single word goes wholly into firstName, and lastName is empty.
    if (name.contains(" ")) {
      int firstSpace = name.indexOf(" ");
      firstName = name.substring(0, firstSpace);
      lastName = name.substring(firstSpace + 1);

      jContact.put("firstName", firstName);
      jContact.put("lastName", lastName);
    } else {
      jContact.put("firstName", name);
      jContact.put("lastName", "");
    }

    String hasPhoneString = cursor.getString(
            cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
    );
    // HAS_PHONE_NUMBER is read as text and parsed. A value above zero means at least one phone row
    // exists.
    int hasPhone = Integer.parseInt(hasPhoneString);
    if (hasPhone > 0) {
      /* Query the first phone number of the contact */
      phone = getContactPhone(cr, id);

      if (phone != null) {
        // Keeps only the digits, so "+1 (555) 010-9999" becomes "15550109999".
        phone = phone.replaceAll("[^0-9]", "");
        // Ten digits "5550109999" become "(555) 010-9999", and eleven digits "15550109999" become
        // "+1 (555) 010-9999". Seven digits "0109999" become "010-9999". Any other length is
        // stored as bare digits.
        if (phone.length() == 10) {
          phone = String.format("(%s) %s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, 10));
        } else if (phone.length() == 11) {
          phone = String.format("+%s (%s) %s-%s", phone.substring(0, 1), phone.substring(1, 4), phone.substring(4, 7), phone.substring(7, 11));
        } else if (phone.length() == 7) {
          phone = String.format("%s-%s", phone.substring(0, 3), phone.substring(3, 7));
        }
        // A contact gets "p" only here, and doInBackground keeps only objects that have it.
        jContact.put("p", phone);
      }
    }

    return jContact;
  }

  /**
   * Returns the NUMBER of the first phone row the provider returns for the given contact ID, or
   * null when there is none.
   */
  private String getContactPhone(ContentResolver cr, String contactId) {
    Cursor phoneCursor;
    String phone = null;

    String[] projectionFields = { ContactsContract.CommonDataKinds.Phone.NUMBER };

    // The contact ID is bound to the ? placeholder instead of being pasted into the selection
    // text.
    phoneCursor = cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projectionFields,

            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",

            new String[] { contactId },
            null
    );

    if (phoneCursor.moveToNext()) {
      phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
    }
    // The cursor is closed on both paths, after the value has been read out.
    phoneCursor.close();
    return phone;
  }

  /**
   * doInBackground builds the JSON array off the main thread. onPostExecute then runs on the main
   * thread, where it may touch mContacts and the views.
   */
  private class GetContactsTask extends AsyncTask<Object, Void, JSONArray> {
    @Override
    protected void onPreExecute() {}

    @Override
    protected JSONArray doInBackground(Object... param) {
      JSONArray jContacts = new JSONArray();
      Cursor cursor = null;

      String[] projectionFields = new String[] {
              ContactsContract.Contacts._ID,
              ContactsContract.Contacts.DISPLAY_NAME,
              ContactsContract.Contacts.HAS_PHONE_NUMBER
      };

      ContentResolver cr = mContext.getContentResolver();
      // Rows are sorted by display name, ascending, so contacts reach the adapter in alphabetical
      // order.
      cursor = cr.query(
              ContactsContract.Contacts.CONTENT_URI,
              projectionFields,
              null,
              null,
              "display_name ASC"
      );

      if (cursor.getCount() > 0) {
        while (cursor.moveToNext()) {
          try {
            JSONObject jContact = getContactForRecord(cr, cursor);
            // Rows with no name, or with no phone number, are left out.
            if (jContact != null && jContact.has("p")) {
              jContacts.put(jContact);
            }
          } catch (JSONException e) {
            // A JSONException skips only this contact, and the loop goes on to the next row.
            e.printStackTrace();
          }
        }
      }
      cursor.close();

      return jContacts;
    }

    @Override
    protected void onPostExecute(final JSONArray response) {
      // A fresh list replaces any earlier one, and array entries that are not objects are skipped.
      mContacts = new ArrayList<>();
      for (int i = 0; i < response.length(); i++) {
        JSONObject data = response.optJSONObject(i);
        if (data != null) {
          mContacts.add(new SFContact(data));
        }
      }

      _isRefreshingContacts = false;
      tableDataReady();
    }
  }

  protected void tableDataLoading() {
    showProgress(true);
  }

  protected void tableDataReady() {
    showProgress(false);

    queryAdapterView();
  }

  /**
   * Cross-fades between the list and the spinner over the system short animation time. Visibility
   * is set at the start and again when each fade ends. INVISIBLE, unlike GONE, keeps the layout
   * from shifting.
   */
  public void showProgress(final boolean show) {
    int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

    mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    mListView.animate().setDuration(animTime).alpha(
            show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        mListView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
      }
    });

    mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    mProgressIndicatorContainer.animate().setDuration(animTime).alpha(
            show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        mProgressIndicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {
    // Results for other request codes are ignored.
    if (requestCode != MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
      return;
    }

    // A grant starts the same read as loadContacts. A refusal loads nothing, so the list stays
    // empty.
    if (PermissionUtils.isPermissionGranted(permissions, grantResults,
            Manifest.permission.READ_CONTACTS)) {
      populateFromAddressBook();
    } else {
      // Permission was not granted.
      mPermissionDenied = true;
    }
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
    // Back just finishes the activity, the same as the Up button in onOptionsItemSelected.
    finish();
  }

}
