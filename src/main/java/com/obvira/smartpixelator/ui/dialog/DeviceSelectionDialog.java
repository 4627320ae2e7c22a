/*
 * Shows a horizontal list of the Bluetooth devices passed in through the fragment arguments and
 * hands back the one the user confirms. newInstance packs the list into the arguments, onCreate
 * unpacks it and preselects the first entry, and onViewCreated gives the list and selectionSubject
 * to DeviceListAdapter. Each device that reaches the lambda in subscribeToSelection becomes
 * selectedDevice. The select button's handler records a click and passes selectedDevice to
 * resultSubject, which callers reach through getSelectedDeviceObservable.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.y;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.view.decoration.SpacingItemDecoration;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.ui.adapter.DeviceListAdapter;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

import f.a.e0.b;
import f.a.o;

import i.a.a;

import java.util.List;

public class DeviceSelectionDialog extends BaseDialog {
    /* Class */

    public static final String TAG = DeviceSelectionDialog.class.getSimpleName();

    /* Views */

    @BindView(R.id.rv_ble_devices_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ble_select_title)
    TextView titleText;
    @BindView(R.id.tv_ble_select_message)
    TextView messageText;
    @BindView(R.id.btn_ble_select)
    ShadowButton selectButton;

    /* Data */

    private List<BluetoothDevice> devices;

    /* Logic */

    private b<BluetoothDevice> selectionSubject = b.a0();

    /**
     * Callers get this through getSelectedDeviceObservable, and selectDevice passes the confirmed
     * device to it.
     */
    private b<BluetoothDevice> resultSubject = b.a0();

    /**
     * Assigned only in onActivityCreated, so it is null before then, and selectDevice depends on
     * it to record the click.
     */
    private AnalyticsTracker viewModel;

    private Unbinder unbinder;
    /**
     * Starts as the first entry of devices and is then overwritten by each device the selection
     * lambda receives. If the user never taps an item, the button returns that first device.
     */
    private BluetoothDevice selectedDevice;

    private void setSelectedDevice(BluetoothDevice selectedDevice) throws Exception {
        this.selectedDevice = selectedDevice;
    }

    /* Constructors */

    public static DeviceSelectionDialog newInstance(List<BluetoothDevice> devices) {
        Bundle bundle = new Bundle();
        // The list is stored under KEY_BLE_DEVICES, the same key onCreate reads it back from, so
        // the two must stay in step.
        bundle.putParcelable("KEY_BLE_DEVICES", org.parceler.d_2.c(devices));

        DeviceSelectionDialog dialog = new DeviceSelectionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /* Lifecycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        a.a(arguments);

        devices = org.parceler.d_2.a(arguments.getParcelable("KEY_BLE_DEVICES"));
        // devices must hold at least one entry, because get(0) on an empty list throws
        // IndexOutOfBoundsException. Preselecting it gives the select button a device to return
        // even when no item is tapped.
        selectedDevice = devices.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        h(false);
        e().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.dialog_ble_device_selecttion, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.b(this, view);

        // The adapter gets the same selectionSubject that subscribeToSelection listens to, which
        // is what links a tap in the list to selectedDevice.
        recyclerView.setAdapter(new DeviceListAdapter(devices, selectionSubject));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = y.b(getActivity()).a(AnalyticsTracker.class);
    }

    @Override
    public void onDestroyView() {
        // unbinder is assigned only in onViewCreated, so this check covers a view that is
        // destroyed before binding ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection lambda is registered again on every resume and added to disposables.
        subscribeToSelection();
    }

    /* Functional */

    @Override
    protected void initStrings() {
        super.initStrings();

        // The texts come from StringsHelper keys, so the title, message and button must already be
        // bound when this runs.
        titleText.setText(StringsHelper.getString("ble_select_device_title"));
        messageText.setText(StringsHelper.getString("ble_select_device_message"));

        selectButton.setText(StringsHelper.getString("select"));
    }

    private void subscribeToSelection() {
        // Only onCreate and this lambda write selectedDevice; each device received replaces the
        // previous one.
        disposables.c(selectionSubject.S(bluetoothDevice -> setSelectedDevice(bluetoothDevice)));
    }

    public o<BluetoothDevice> getSelectedDeviceObservable() {
        return resultSubject;
    }

    @OnClick(R.id.btn_ble_select)
    public void selectDevice(){
        viewModel.track(AnalyticsTracker.Action.CLICK);
        // The device sent here is selectedDevice as of this click: either the preselected first
        // entry or the last one the selection lambda stored.
        resultSubject.e(selectedDevice);
        a();
    }
}
