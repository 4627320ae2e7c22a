/*
 * Shows a frameless dialog that cannot be cancelled and tells the user a projector is being
 * located and should be switched on. onCreate injects stringResolver. onCreateView then inflates
 * the layout, binds the two text views and fills them through initStrings, so the texts are set
 * only after the views exist.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.strings.LocalizedStrings;

import dagger.android.support.AndroidSupportInjection;

public class ProjectorSearchingDialog extends BaseDialog {

    public static final String TAG = ProjectorSearchingDialog.class.getSimpleName();

    @Inject
    LocalizedStrings stringResolver;

    @BindView(R.id.tv_projector_searching_title)
    TextView projectorSearchingTitle;
    @BindView(R.id.tv_projector_make_sure)
    TextView makeSureText;


    public static ProjectorSearchingDialog newInstance() {
        return new ProjectorSearchingDialog();
    }

    @Override
    protected void initStrings() {
        // Both labels come from stringResolver by key, not from Android string resources, so they
        // show whatever LocalizedStrings returns for these keys.
        projectorSearchingTitle.setText(stringResolver.getString("ble_locating"));
        makeSureText.setText(stringResolver.getString("ble_make_sure_on"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so stringResolver is already set when onCreateView
        // later reads it through initStrings.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // setCancelable(false) stops the back button from closing the dialog, and
        // setCanceledOnTouchOutside(false) stops outside taps, so the dialog closes only when code
        // dismisses it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        View v = inflater.inflate(R.layout.dialog_projector_searching, container, false);
        ButterKnife.bind(this, v);

        // This must follow ButterKnife.bind, because before binding both text view fields are
        // still null.
        initStrings();

        return v;
    }

}
