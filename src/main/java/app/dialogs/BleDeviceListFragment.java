/*
 * Lets the user pick one Bluetooth LE device from a list passed in through the arguments and hands
 * the choice back to the caller. newInstance wraps the list with Parceler, and onCreate unwraps it
 * and preselects the first device. onViewCreated gives the list and selectionRelay to the adapter,
 * whose emissions update selectedDevice only while the fragment is resumed. onSelectClick pushes
 * selectedDevice to resultRelay, which callers reach through getResultRelay, then dismisses.
 */
package app.dialogs;

import org.parceler.Parcels;

import dagger.android.support.AndroidSupportInjection;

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

import app.check.Checks;
import app.databinding.RecyclerPanelBinding;

import app.common.ImageUtils;
import decoration.GridSpacingDecoration;

import java.util.List;

import javax.inject.Inject;

import app.repository.TranslationManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import app.viewmodel.SoundEffectsViewModel;

/**
 * BLE device list dialog
 */
public class BleDeviceListFragment extends BaseDialogFragment {

    @Inject
    TranslationManager translations;

    public static final String TAG = "O";

    /**
     * Fed by the adapter with each tapped device; as a PublishSubject it keeps no value, so taps
     * made while nothing subscribes are lost.
     */
    private final PublishSubject<BluetoothDevice> selectionRelay = PublishSubject.create();

    /**
     * Also a PublishSubject, so a caller must subscribe through getResultRelay before Select is
     * pressed or the chosen device never reaches it.
     */
    private final PublishSubject<BluetoothDevice> resultRelay = PublishSubject.create();

    /**
     * Holds only the selection subscription; cleared in onPause and refilled in onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RecyclerPanelBinding binding;

    private SoundEffectsViewModel viewModel;

    private List<BluetoothDevice> devices;

    private BluetoothDevice selectedDevice;

    public static BleDeviceListFragment newInstance(@NonNull final List<BluetoothDevice> devices) {
        final BleDeviceListFragment fragment = new BleDeviceListFragment();
        final Bundle args = new Bundle();
        args.putParcelable("KEY_BLE_DEVICES", Parcels.wrap(devices));
        fragment.setArguments(args);
        return fragment;
    }

    private void observeSelection() {
        disposables.add(selectionRelay.subscribe(this::setSelectedDevice));
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer signature that subscribe expects.
     */
    private void setSelectedDevice(BluetoothDevice device) throws Exception {
        selectedDevice = device;
    }

    @Override
    protected void initStrings() {
        binding.subtitleView.setText(translations.getTranslatedString("ble_select_device_title"));
        binding.titleView.setText(translations.getTranslatedString("ble_select_device_message"));
        binding.shadowButton.setText(translations.getTranslatedString("select"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills the @Inject translations field before super.onCreate and before initStrings reads
        // it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Obtain arguments
        Bundle args = getArguments();
        Checks.checkNotNull(args);
        devices = Parcels.unwrap(args.getParcelable("KEY_BLE_DEVICES"));
        // Preselects the first device, so Select works without any tap; the list must hold at
        // least one device, since get(0) throws IndexOutOfBoundsException on an empty list.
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
        // dialog, leaving the Select button as its own way to close.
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
    public void onPause() {
        // Free subscriptions
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A fresh selection subscription is added on each resume, pairing with the clear in
        // onPause, so only one is active at a time.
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
        // Lays the devices out in one horizontal row with 16 dp gaps converted to pixels.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration((int) ImageUtils.dpToPx(16)));
        binding.recyclerView.setHasFixedSize(true);
        // Translations
        initStrings();
    }

    public Observable<BluetoothDevice> getResultRelay() {
        return resultRelay;
    }

    public void onSelectClick(@NonNull final View view) {
        viewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Emits the preselected first device unless a tap replaced it while the fragment was
        // resumed.
        resultRelay.onNext(selectedDevice);
        dismiss();
    }
}
