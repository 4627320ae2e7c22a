/*
 * Shows a full-screen dialog saying that a BLE scan found no projector, with a hint and a
 * try-again button; taps outside the dialog do not close it. onCreateView binds the views and
 * fills three texts from LocalizedStrings. onActivityCreated takes ScanViewModel and
 * AnalyticsTracker from the activity. Pressing try again records a click and asks ScanViewModel to
 * start a new scan.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.localization.LocalizedStrings;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.ScanViewModel;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

import dagger.android.e.a;

import javax.inject.Inject;

/**
 * Shows that the ble scan could not locate a projector
 */
public class ProjectorNotFoundDialog extends BaseDialog {
    public static final String TAG = ProjectorNotFoundDialog.class.getSimpleName();
    /**
     * Read by initStrings for the title, hint and button keys.
     */
    @Inject
    LocalizedStrings stringProvider;
    @BindView(R.id.tv_projector_not_found_title)
    TextView projectorNotFoundTitle;
    @BindView(R.id.tv_projector_make_sure)
    TextView makeSureText;
    @BindView(R.id.btn_try_again)
    ShadowButton tryAgainButton;


    private AnalyticsTracker analyticsTracker;
    private ScanViewModel scanViewModel;
    /**
     * Held so onDestroyView can release the binding.
     */
    private Unbinder unbinder;


    /**
     * Creates instance of projector not found dialog
     *
     * @return projector not found dialog
     */
    public static ProjectorNotFoundDialog newInstance() {

        return new ProjectorNotFoundDialog();
    }

    @Override
    protected void initStrings() {
        projectorNotFoundTitle.setText(stringProvider.getString("ble_couldnt_locate"));
        makeSureText.setText(stringProvider.getString("ble_make_sure_on_fail"));
        tryAgainButton.setText(stringProvider.getString("try_again"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Create ViewModel scoped to activity we are attached to
        scanViewModel = ViewModelProviders.of(getActivity())
                .get(ScanViewModel.class);
        // Both come from the activity's provider, so the rescan goes to the ScanViewModel instance
        // the activity shares.
        analyticsTracker = ViewModelProviders.of(getActivity())
                .get(AnalyticsTracker.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        a.b(this);
        super.onCreate(savedInstanceState);
        i(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Holo_Light);


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,
                container,
                savedInstanceState);
        h(false);
        // Taps outside the dialog window do not cancel it.
        e().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.dialog_projector_not_found,
                container,
                false);
        unbinder = ButterKnife.bind(this,
                rootView);
        // Texts are set right after binding because initStrings writes to the bound views.
        initStrings();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        //Release view binding
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Rescans for projector
     */
    @OnClick(R.id.btn_try_again)
    public void onTryAgainClick() {
        // The click is tracked before the scan restarts; 6000 is passed to startScan unchanged.
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);
        scanViewModel.startScan(6000);
    }
}
