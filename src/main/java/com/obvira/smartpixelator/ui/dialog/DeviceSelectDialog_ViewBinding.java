/*
 * Binds the device list, title, message and select button of the device selection layout to
 * DeviceSelectDialog's fields, and routes taps on the select button to selectDevice. The dialog
 * binds it in onViewCreated and unbinds it in onDestroyView, after which its view fields and this
 * class's listener reference are null. A lookup whose id is missing or whose view has another type
 * fails with the quoted description.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class DeviceSelectDialog_ViewBinding implements Unbinder {
    private DeviceSelectDialog target;

    private View selectButtonView;

    public DeviceSelectDialog_ViewBinding(DeviceSelectDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ble_devices_list, "field 'recyclerView'", RecyclerView.class);
        target.deviceSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_ble_select_title, "field 'deviceSelectTitle'", TextView.class);
        target.deviceSelectMessage = Utils.findRequiredViewAsType(source, R.id.tv_ble_select_message, "field 'deviceSelectMessage'", TextView.class);
        View view;
        // One lookup feeds both the selectButton field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_ble_select, "field 'selectButton' and method 'selectDevice'");
        target.selectButton = Utils.castView(view, R.id.btn_ble_select, "field 'selectButton'", ShadowButton.class);
        selectButtonView = view;
        // With the debouncing listener a quick double tap calls selectDevice once, so one tap
        // feeds selectionSubject once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDevice();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSelectDialog target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.deviceSelectTitle = null;
        target.deviceSelectMessage = null;
        target.selectButton = null;

        selectButtonView.setOnClickListener(null);
        selectButtonView = null;
    }
}
