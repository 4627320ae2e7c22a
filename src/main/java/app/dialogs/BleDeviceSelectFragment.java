/*
 * Runs the same device-picking flow as the list dialog. The Parceler-wrapped list from newInstance
 * is unwrapped in onCreate and the first device is preselected. Adapter taps on selectionRelay
 * update selectedDevice, and the Select button emits that device on resultRelay before dismissing.
 * Its strings come from the inherited strings through super.initStrings, and its subscription goes
 * into the inherited disposables; this class does not call initStrings itself.
 */
package app.dialogs;

import org.parceler.Parcels;

import io.reactivex.Observable;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.BluetoothDeviceAdapter;

import app.databinding.RecyclerPanelBinding;

import app.common.ImageUtils;
import decoration.GridSpacingDecoration;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

import app.viewmodel.SoundEffectsViewModel;

import app.check.Checks;

/**
 * BLE device list dialog
 */
public class BleDeviceSelectFragment extends BaseDialogFragment {

    public static final String TAG = "T";

    /**
     * Receives each device the adapter reports as tapped; as a PublishSubject it delivers only to
     * subscribers present at the moment of the tap.
     */
    private final PublishSubject<BluetoothDevice> selectionRelay = PublishSubject.create();
    /**
     * Callers must subscribe via getResultRelay before the Select click, since a PublishSubject
     * replays nothing.
     */
    private final PublishSubject<BluetoothDevice> resultRelay = PublishSubject.create();
    private RecyclerPanelBinding binding;
    private SoundEffectsViewModel viewModel;
    private List<BluetoothDevice> devices;
    private BluetoothDevice selectedDevice;

    public static BleDeviceSelectFragment newInstance(@NonNull final List<BluetoothDevice> devices) {
        final BleDeviceSelectFragment fragment = new BleDeviceSelectFragment();
        final Bundle args = new Bundle();
        args.putParcelable("KEY_BLE_DEVICES", Parcels.wrap(devices));
        fragment.setArguments(args);
        return fragment;
    }

    private void observeSelection() {
        // Adds to the inherited disposables, once on each onResume.
        disposables.add(selectionRelay.subscribe(this::setSelectedDevice));
    }

    private void setSelectedDevice(BluetoothDevice device) throws Exception {
        selectedDevice = device;
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.subtitleView.setText(strings.getTranslatedString("ble_select_device_title"));
        binding.titleView.setText(strings.getTranslatedString("ble_select_device_message"));
        binding.shadowButton.setText(strings.getTranslatedString("select"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain arguments
        Bundle args = getArguments();
        Checks.checkNotNull(args);
        devices = Parcels.unwrap(args.getParcelable("KEY_BLE_DEVICES"));
        // Empty lists are not allowed, because get(0) throws IndexOutOfBoundsException; this
        // default is what Select emits when no tap arrives.
        selectedDevice = devices.get(0);
        // Obtain view model instances with context bound to Activity
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Customize dialog
        setCancelable(false);
        // Together with setCancelable(false), neither back press nor an outside touch closes the
        // dialog, so closing goes through Select.
        requireDialog().setCanceledOnTouchOutside(false);
        // Inflate layout
        binding = RecyclerPanelBinding.inflate(getLayoutInflater(), container, true);
        // Listeners
        binding.shadowButton.setOnClickListener(this::onSelectClick);
        // View
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observe selection
        observeSelection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create view adapter
        BluetoothDeviceAdapter adapter = new BluetoothDeviceAdapter(devices, selectionRelay);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One horizontal row with 16 dp spacing converted to pixels.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration((int) ImageUtils.dpToPx(16)));
        binding.recyclerView.setHasFixedSize(true);
    }

    public Observable<BluetoothDevice> getResultRelay() {
        return resultRelay;
    }

    public void onSelectClick(@NonNull final View view) {
        viewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Emits whichever device setSelectedDevice last recorded, or the first one.
        resultRelay.onNext(selectedDevice);
        dismiss();
    }
}
