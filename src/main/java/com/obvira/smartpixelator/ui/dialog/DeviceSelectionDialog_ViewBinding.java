/*
 * Assigns DeviceSelectionDialog's four annotated view fields from source and routes clicks on the
 * select button to its selectDevice method. unbind reverses both steps, so the fields hold views
 * only between this constructor and unbind.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class DeviceSelectionDialog_ViewBinding implements Unbinder {
    private DeviceSelectionDialog target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View selectButtonView;

    public DeviceSelectionDialog_ViewBinding(final DeviceSelectionDialog target, View source) {
        this.target = target;

        View view;
        target.recyclerView = c_2.d(source, R.id.rv_ble_devices_list, "field 'recyclerView'", RecyclerView.class);
        target.titleText = c_2.d(source, R.id.tv_ble_select_title, "field 'titleText'", TextView.class);
        target.messageText = c_2.d(source, R.id.tv_ble_select_message, "field 'messageText'", TextView.class);
        view = c_2.c(source, R.id.btn_ble_select, "field 'selectButton' and method 'selectDevice'");
        target.selectButton = c_2.b(view, R.id.btn_ble_select, "field 'selectButton'", ShadowButton.class);
        selectButtonView = view;
        // The anonymous listener captures target, so the button keeps the dialog reachable until
        // unbind detaches it.
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                target.selectDevice();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSelectionDialog target = this.target;
        // target is cleared before anything else, so a second call finds it null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.titleText = null;
        target.messageText = null;
        target.selectButton = null;

        // Detaching the listener drops the button's reference to the dialog that the listener
        // captured.
        selectButtonView.setOnClickListener(null);
        selectButtonView = null;
    }
}
