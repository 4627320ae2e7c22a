/*
 * Lists Bluetooth devices, highlights one as selected and reports the device the user picks. Each
 * holder sends the position it was last bound to into an internal subject. The adapter listens to
 * that subject, records the new selection, redraws every row so only that row gets the selected
 * background, and then pushes the matching device to the subject supplied by the caller. The
 * device list is fixed at construction.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {

    private List<BluetoothDevice> devices;
    private PublishSubject<Integer> selectionSubject = PublishSubject.create();
    /**
     * Starts at 0, so the first device is drawn as selected before any click, although nothing is
     * sent to the caller's subject until the user taps a row.
     */
    private int selectedPosition = 0;

    @SuppressLint("CheckResult")
    public BluetoothDeviceAdapter(List<BluetoothDevice> devices, PublishSubject<BluetoothDevice> selectedSubject) {
        this.devices = devices;
        // With no devices there are no rows to click, so no subscription is made.
        if (devices.size() == 0) return;
        selectionSubject.subscribe((position) -> selectDevice(devices, selectedSubject, position));
    }

    private void selectDevice(List devices, PublishSubject selectedSubject, Integer position) throws Exception {
        // Positions at or beyond the list size are dropped without changing the selection.
        if (position >= devices.size()) return;
        selectedPosition = position;
        // A full redraw is needed so the previously selected row also loses its highlight.
        notifyDataSetChanged();
        selectedSubject.onNext(devices.get(position));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        holder.bind(devices.get(position), position, selectedPosition);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bluetooth_device, parent, false);
        return new DeviceViewHolder(view, selectionSubject);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText = itemView.findViewById(R.id.name_text);
        private final TextView addressText = itemView.findViewById(R.id.address_text);
        private final ViewGroup itemBackground = itemView.findViewById(R.id.item_background);
        private final String addressFormat = itemView.getContext().getString(R.string.mac_address_format);
        /**
         * Position from the last bind rather than a live adapter position; it is what a click
         * reports.
         */
        private int position;

        DeviceViewHolder(View itemView, PublishSubject<Integer> subject) {
            super(itemView);
            itemView.setOnClickListener(v -> onItemClicked(subject, v));
        }

        private void onItemClicked(PublishSubject<Integer> subject, View v) {
            subject.onNext(position);
        }

        void bind(BluetoothDevice device, int position, int selectedPosition) {
            this.position = position;
            if (position == selectedPosition) {
                itemBackground.setBackgroundResource(R.drawable.drawa_bt_item_selected);
            } else {
                itemBackground.setBackgroundResource(R.drawable.drawa_bt_item);
            }
            // String.valueOf turns a null address into text instead of passing null into the
            // format.
            addressText.setText(String.format(addressFormat, String.valueOf(device.getAddress())));
            nameText.setText(device.getName());
        }
    }
}
