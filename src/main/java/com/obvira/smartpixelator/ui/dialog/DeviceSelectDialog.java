/*
 * Lets the user pick one Bluetooth device from a list and reports the pick to observers of
 * observeSelection. newInstance stores the list under KEY_BLE_DEVICES through Parceler, onCreate
 * unwraps it and preselects the first device, and onViewCreated hands the list and deviceSubject
 * to a horizontal DeviceListAdapter. While the dialog is resumed, devices emitted on deviceSubject
 * replace selectedDevice. The select button then emits selectedDevice on selectionSubject and
 * calls a().
 */
package com.obvira.smartpixelator.ui.dialog;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.localization.LocalizedStrings;
import com.obvira.smartpixelator.view.decoration.SpacingItemDecoration;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.ui.adapter.DeviceListAdapter;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

import dagger.android.e.a;

import f.a.e0.b;
import f.a.o;

import java.util.List;

import org.parceler.Parcels;

public class DeviceSelectDialog extends BaseDialog {
    public static final String TAG = DeviceSelectDialog.class.getSimpleName();
    @BindView(R.id.rv_ble_devices_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ble_select_title)
    TextView deviceSelectTitle;
    @BindView(R.id.tv_ble_select_message)
    TextView deviceSelectMessage;
    @BindView(R.id.btn_ble_select)
    ShadowButton selectButton;
    private List<BluetoothDevice> devices;
    LocalizedStrings stringLocalizer;
    private BluetoothDevice selectedDevice;
    private AnalyticsTracker analyticsTracker;
    private Unbinder unbinder;
    /**
     * Shared with DeviceListAdapter; devices it emits become the current selection while
     * subscribeToDevices is subscribed.
     */
    private b<BluetoothDevice> deviceSubject = b.a0();
    /**
     * Exposed through observeSelection and fed one device per press of the select button.
     */
    private b<BluetoothDevice> selectionSubject = b.a0();
    private f.a.y.b disposables = new f.a.y.b();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        analyticsTracker = ViewModelProviders.of(getActivity())
                .get(AnalyticsTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a.b(this);
        super.onCreate(savedInstanceState);
        Bundle params = getArguments();
        i.a.a.a(params);
        // The list must have been stored under this key by newInstance; an empty list makes
        // devices.get(0) below throw IndexOutOfBoundsException.
        devices = (List<BluetoothDevice>) Parcels.unwrap(params.getParcelable("KEY_BLE_DEVICES"));
        // Because of this preselection, pressing select without tapping any list item reports the
        // first device.
        selectedDevice = devices.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        h(false);
        // Touches outside the dialog do not cancel it.
        e().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.dialog_ble_device_selecttion, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The adapter gets deviceSubject, the same subject that subscribeToDevices listens to.
        recyclerView.setAdapter(new DeviceListAdapter(devices, deviceSubject));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setHasFixedSize(true);
        // Called after bind because it writes into the bound text views.
        initStrings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taps in the adapter update selectedDevice only between this subscription and onPause,
        // where d() is called on disposables.
        subscribeToDevices();
    }

    @Override
    public void onPause() {
        disposables.d();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Assumes onViewCreated already set unbinder, unlike the null checks in the other dialogs.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected void initStrings() {
        deviceSelectTitle.setText(stringLocalizer.getString("ble_select_device_title"));
        deviceSelectMessage.setText(stringLocalizer.getString("ble_select_device_message"));
        selectButton.setText(stringLocalizer.getString("select"));
    }

    private void subscribeToDevices() {
        disposables.c(deviceSubject.S(device -> onDeviceSelected(device)));

    }

    private void onDeviceSelected(BluetoothDevice bluetoothDevice) throws Exception {
        this.selectedDevice = bluetoothDevice;
    }

    @OnClick(R.id.btn_ble_select)
    public void selectDevice() {
        // The click is tracked on every press, and the device emitted is whatever selectedDevice
        // holds at that moment.
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);
        selectionSubject.e(selectedDevice);
        a();
    }

    public o<BluetoothDevice> observeSelection() {
        return selectionSubject;
    }

    /**
     * Wraps the list with Parceler so it fits in the arguments bundle; onCreate unwraps it from
     * the same key.
     */
    public static DeviceSelectDialog newInstance(List<BluetoothDevice> devices) {
        DeviceSelectDialog deviceSelectDialog = new DeviceSelectDialog();
        Bundle args = new Bundle();
        args.putParcelable("KEY_BLE_DEVICES", Parcels.wrap(devices));
        deviceSelectDialog.setArguments(args);
        return deviceSelectDialog;
    }
}
