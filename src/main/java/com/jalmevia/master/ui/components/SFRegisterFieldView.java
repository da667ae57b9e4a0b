/*
 * Compound input row that inflates a header label, a text field and a separator into itself and
 * exposes the typed text. Each constructor funnels into init. init inflates the layout, binds the
 * children, reads the XML attributes and then applies them, and each step uses the result of the
 * one before. Afterwards, callers change the header, input type, masking and separator through the
 * setters. They may also attach a SFRegistrationMeta, which the view only stores and returns.
 */
package com.jalmevia.master.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.master.R;
import com.jalmevia.master.models.SFRegistrationMeta;

public class SFRegisterFieldView extends LinearLayout {

    @BindView(R.id.headerTextView)
    TextView mHeaderTextView;

    @BindView(R.id.registerEditText)
    EditText mRegisterEditText;

    @BindView(R.id.separatorView)
    View mSeparatorView;

    private String mHeaderText = "";
    private boolean mIsSeparatorHidden = false;

    private Context mContext;
    private LayoutInflater mInflater;
    private SFRegistrationMeta meta;

    public SFRegisterFieldView(Context context) {
        super(context);
        mContext = context;
        mInflater =  LayoutInflater.from(context);
        init(context, null);
    }

    public SFRegisterFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater =  LayoutInflater.from(context);
        init(context, attrs);
    }

    public SFRegisterFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater =  LayoutInflater.from(context);
        init(context, attrs);
    }

    /**
     * The layout is attached to this view before binding because binding looks the three children
     * up inside this view. setupView runs last since it needs both the bound views and the
     * attribute values.
     */
    public void init(Context context, AttributeSet attrs) {
        mInflater.inflate(R.layout.container_register_field, this, true);
        ButterKnife.bind(this);
        applyStyleAttributes(context, attrs);
        setupView();
    }

    /**
     * With attrs null, as from the one-argument constructor, the typed array yields defaults: a
     * null header, which the label shows as empty, and a visible separator. recycle sits in
     * finally so the array is returned even if a read throws.
     */
    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SFRegisterFieldView, 0, 0);
        try {
            mHeaderText = typedArray.getString(R.styleable.SFRegisterFieldView_sfHeaderText);
            mIsSeparatorHidden = typedArray.getBoolean(R.styleable.SFRegisterFieldView_sfSeparatorHidden, false);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Forces plain text input over whatever the inflated layout set, and setInputType can change
     * it later. The XML header is shown as written, while setHeaderText shows it in upper case.
     */
    private void setupView() {
        mRegisterEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mHeaderTextView.setText(mHeaderText);
        mSeparatorView.setVisibility(mIsSeparatorHidden ? View.GONE : View.VISIBLE);
    }

    // Actions
    public String getFieldValue() {
        return mRegisterEditText.getText().toString();
    }

    /**
     * Null or empty clears the label. Anything else is upper-cased with the default locale, so
     * "email" shows as "EMAIL", while mHeaderText keeps the raw value.
     */
    public void setHeaderText(String header) {
        mHeaderText = header;
        if(mHeaderText != null && mHeaderText.length() > 0) {
            mHeaderTextView.setText(mHeaderText.toUpperCase());
        } else {
            mHeaderTextView.setText("");
        }
    }

    public void setInputType(int type) {
        mRegisterEditText.setInputType(type);
    }

    public void setIsTextHidden(boolean isHidden) {
        if(isHidden) {
            mRegisterEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * GONE also frees the separator's space in the layout, unlike INVISIBLE.
     */
    public void setIsSeparatorHidden(boolean isHidden) {
        mIsSeparatorHidden = isHidden;
        mSeparatorView.setVisibility(mIsSeparatorHidden ? View.GONE : View.VISIBLE);
    }

    public SFRegistrationMeta getMeta() {
        return meta;
    }

    public void setMeta(SFRegistrationMeta meta) {
        this.meta = meta;
    }
}
