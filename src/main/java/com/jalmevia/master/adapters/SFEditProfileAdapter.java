/*
 * Displays editable profile fields grouped into sections, each row bound to one SFUserMeta item.
 * getItemView recycles row views through holders kept in tags and copies label, placeholder and
 * value onto the row. It then attaches a text watcher that writes typed text back into the item,
 * so the lists passed in are the edited data. Rows with options show read-only text in place of
 * the editable field. Section headers come from getHeaderTextForSection, which here yields empty
 * text.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFUserMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("ALL")
public class SFEditProfileAdapter extends SectionedBaseAdapter {

    /**
     * The outer list indexes sections and each inner list holds the fields of one section; a null
     * inner list counts as an empty section.
     */
    private ArrayList<List<SFUserMeta>> mUserMetaListItems;
    private View editProfileItemView = null;
    private View separatorItemView = null;
    /**
     * Field texts keyed by a field-type string, filled by GenericTextWatcher and read by
     * getValueFromEditText.
     */
    private HashMap<String, String> textValues = new HashMap<String, String>();
    private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public SFEditProfileAdapter(Activity activity, ArrayList<List<SFUserMeta>> userMetaListItems) {
        super(activity);
        this.mUserMetaListItems = userMetaListItems;
    }

    @Override
    public Object getItem(int section, int position) {
        // Throws IndexOutOfBoundsException for a section or position outside the lists; the count
        // methods read the same lists, so they agree with it.
        return mUserMetaListItems.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getSectionCount() {
        return mUserMetaListItems != null ? mUserMetaListItems.size() : 0;
    }

    @Override
    public int getCountForSection(int section) {
        List<SFUserMeta> userMetaListItem = mUserMetaListItems.get(section);
        return userMetaListItem != null ? userMetaListItem.size() : 0;
    }

    public View getItemView(int section, final int position, View convertView, ViewGroup parent) {
        editProfileItemView = convertView;
        if (editProfileItemView == null) {
            editProfileItemView = mActivity.getLayoutInflater().inflate(R.layout.list_item_edit_profile, parent, false);
            editProfileViewHolder = new EditProfileViewHolder(editProfileItemView);
            editProfileViewHolder.editProfileContentEditText = editProfileItemView.findViewById(R.id.editProfileContentEditText);
            editProfileItemView.setTag(editProfileViewHolder);
        } else {
            editProfileViewHolder = (EditProfileViewHolder)editProfileItemView.getTag();
        }

        //text change listener
        if(editProfileViewHolder.editProfileContentEditText.getTag() instanceof TextWatcher){
            editProfileViewHolder.editProfileContentEditText.removeTextChangedListener((TextWatcher)editProfileViewHolder.editProfileContentEditText.getTag());
        }

        final SFUserMeta userMeta = (SFUserMeta)getItem(section, position);
        //configure items
        String field = userMeta.getLabel() != null && !userMeta.getLabel().equalsIgnoreCase("null") ? userMeta.getLabel().toUpperCase() : "";
        String fieldPlaceholder = userMeta.getPlaceholder() != null && !userMeta.getPlaceholder().equalsIgnoreCase("null") ? userMeta.getPlaceholder() : "";
        String fieldValue = userMeta.getValue() != null && !userMeta.getValue().equalsIgnoreCase("null") ? userMeta.getValue() : "";

        Log.d("EditProfile", field + " " + fieldPlaceholder + " " + fieldValue);

        //assign text
        editProfileViewHolder.editProfileContentEditText.setHint(fieldPlaceholder);

        // Focus follows the item's flag, so a recycled view does not keep the focus of the row it
        // showed before.
        if (userMeta.isFocus()) {
            if (!editProfileViewHolder.editProfileContentEditText.isFocused()) {
                editProfileViewHolder.editProfileContentEditText.requestFocus();
            }
        } else {
            if (editProfileViewHolder.editProfileContentEditText.isFocused()) {
                editProfileViewHolder.editProfileContentEditText.clearFocus();
            }
        }

        editProfileViewHolder.editProfileHeaderTextView.setText(field);
        if (fieldValue != null && fieldValue.length() > 0 && !fieldValue.equalsIgnoreCase("null")) {
            // A bracketed list value is shown one entry per line. For example, "[a,b]" becomes
            // "a\nb", while "[a, b]" keeps the leading space as "a\n b". A value without the closing
            // bracket is shown as typed.
            if (fieldValue.startsWith("[") && fieldValue.endsWith("]")) {
                fieldValue = fieldValue.substring(1, fieldValue.length() - 1);
                String[] items = fieldValue.split(",");
                fieldValue = StringUtils.join(items, "\n");
            }
            // Both calls run while no watcher is attached yet, so neither of them changes the
            // item's value.
            editProfileViewHolder.editProfileContentEditText.setTextKeepState(fieldValue);
            editProfileViewHolder.editProfileContentEditText.setText(fieldValue);
            editProfileViewHolder.editProfileContentTextView.setText(fieldValue);
        } else {
            //clear text, clear edittext
            editProfileViewHolder.editProfileContentEditText.setText("");
            editProfileViewHolder.editProfileContentEditText.setTextKeepState("");
            editProfileViewHolder.editProfileContentTextView.setText(fieldPlaceholder);
        }

        // A non-empty options list means the value is chosen, not typed, so the read-only text is
        // shown and the editable field hidden. INVISIBLE, unlike GONE, keeps both views' layout
        // space, so the row keeps the same layout in either mode.
        if (userMeta.getOptions() != null && userMeta.getOptions().size() > 0) {
            editProfileViewHolder.editProfileContentEditText.setVisibility(View.INVISIBLE);
            editProfileViewHolder.editProfileContentTextView.setVisibility(View.VISIBLE);
        } else {
            editProfileViewHolder.editProfileContentEditText.setVisibility(View.VISIBLE);
            editProfileViewHolder.editProfileContentTextView.setVisibility(View.INVISIBLE);
        }

        // Returning false leaves each touch to the field's normal handling.
        editProfileViewHolder.editProfileContentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();

                return false;
            }
        });

        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            // Each edit stores the current text in the item captured for this binding, with empty
            // text stored as "". Because that item is fixed per binding, the watcher has to be
            // swapped whenever the view is rebound.
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    userMeta.setValue("");
                } else {
                    userMeta.setValue(String.valueOf(s));
                }
            }
        };
        editProfileViewHolder.editProfileContentEditText.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next binding of this view can find and remove it.
        editProfileViewHolder.editProfileContentEditText.setTag(watcher);

        return editProfileItemView;
    }

    /**
     * Looks up by fieldType only and ignores section and position; returns "default" when nothing
     * was stored under that key.
     */
    public String getValueFromEditText(int section, int position, String fieldType) {
        String value = textValues.get(fieldType);
        if (value != null) {
            return value;
        }
        return "default";
    }

    protected EditProfileViewHolder editProfileViewHolder;

    static class EditProfileViewHolder {
        @BindView(R.id.editProfileHeaderTextView)
        TextView editProfileHeaderTextView;
        @BindView(R.id.editProfileContentEditText)
        TextView editProfileContentEditText;
        @BindView(R.id.editProfileContentTextView)
        TextView editProfileContentTextView;

        public EditProfileViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Header rows recycle the same way as item rows, using their own holder type in the tag.
        separatorItemView = convertView;
        if (separatorItemView == null) {
            separatorItemView = mActivity.getLayoutInflater().inflate(R.layout.list_header_layout, parent, false);
            separatorViewHolder = new SeparatorViewHolder(separatorItemView);
            separatorItemView.setTag(separatorViewHolder);
        } else {
            separatorViewHolder = (SeparatorViewHolder)separatorItemView.getTag();
        }

        String headerForSection = getHeaderTextForSection(section);
        // Upper-cases the section text; with the empty default, every header shows blank.
        separatorViewHolder.headerTextView.setText(getHeaderTextForSection(section).toUpperCase());
        return separatorItemView;
    }

    protected String getHeaderTextForSection(int section) {
        return "";
    }

    protected SeparatorViewHolder separatorViewHolder;

    static class SeparatorViewHolder {
        @BindView(R.id.textSeparator)
        TextView headerTextView;

        public SeparatorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Records a view's text under that view's tag string on each change, feeding textValues.
     */
    private class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // The watched view must carry a tag, and the tag's string form becomes the key.
            String fieldType = view.getTag().toString();
            Log.d("afterTextChanged", fieldType + " " + text);
            textValues.put(fieldType, s.toString());
        }

    }
}
