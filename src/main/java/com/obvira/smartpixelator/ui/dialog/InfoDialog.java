/*
 * Shows a fixed title and message with an OK button, taking all three texts from StringsHelper.
 * The views are bound in onViewCreated and released in onDestroyView. The OK handler records a
 * click through AnalyticsTracker before calling a().
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.y;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;

public class InfoDialog extends BaseDialog {

    /* Views */

    @BindView(R.id.tv_assemble_battery_title)
    TextView batteryTitle;
    @BindView(R.id.tv_assemble_battery_message)
    TextView batteryMessage;
    @BindView(R.id.btn_info_ok)
    Button okButton;

    /* Logic */

    private Unbinder unbinder;

    /* View Model */

    private AnalyticsTracker viewModel;

    /* Constructor */

    public static InfoDialog newInstance() {
        // Needs no arguments, since every text the dialog shows comes from StringsHelper.
        return new InfoDialog();
    }

    /* Lifecycle */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned here, so onOkClick relies on onActivityCreated having run before the button can
        // be pressed.
        viewModel = y.b(getActivity()).a(AnalyticsTracker.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_battery_info, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.b(this, view);
    }

    @Override
    public void onDestroyView() {
        // Guards against onDestroyView running when onViewCreated never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /* Functional */

    @Override
    protected void initStrings() {
        super.initStrings();

        // Writes straight into the bound views, so this must only run while they are bound.
        batteryTitle.setText(StringsHelper.getString("ass_step_2_battery_title"));
        batteryMessage.setText(StringsHelper.getString("ass_step_2_battery_message"));
        okButton.setText(StringsHelper.getString("ok_got"));
    }

    @OnClick(R.id.btn_info_ok)
    public void onOkClick() {
        // The click is recorded first and a() is called after it.
        viewModel.track(AnalyticsTracker.Action.CLICK);
        a();
    }


}
