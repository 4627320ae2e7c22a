/*
 * Drives the screen that finds and connects to a Bluetooth LE device, then moves on to the screen
 * the caller named in the intent. onStart subscribes to the view model's connection-state and
 * response streams, and onResume starts a scan when Bluetooth, permission and location are all
 * ready. The Continue button instead walks the user through whichever of those is missing. Scan
 * results are filtered by device name; a single device is connected directly, and several open a
 * picker. After connecting, service discovery is requested, and an OK acknowledgement leads to the
 * MTU request, notifications, and after one second the next screen. All stream subscriptions sit
 * in two CompositeDisposables that onStop clears.
 */
package com.obvira.smartpixelator.ui.activity;

import app.ble.ClientState;
import app.ble.queue.AckResult;
import app.ble.queue.OperationResult;
import app.ble.scan.ScanResults;
import app.common.RemoteConfig;
import app.databinding.RippleActionBinding;
import app.dialogs.BleDeviceSelectFragment;
import app.dialogs.MessageDialogFragment;
import dagger.android.AndroidInjection;
import app.check.Checks;
import navigation.DeviceNavigator;
import permission.PermissionHelper;
import app.model.SelectionEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.viewmodel.BleViewModel;
import app.viewmodel.SelectionViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DevicePairActivity extends BaseActivity {

    private static final String TAG = DevicePairActivity.class.getSimpleName();

    /**
     * Package-visible so injection can set it; onCreate builds all three view models from it, so
     * it must be set before that point.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Supplies the support and buy URLs for the help and no-projector links, and is refreshed on
     * every resume.
     */
    RemoteConfig linkProvider;

    private BleViewModel bleViewModel;
    private NextScreen nextScreen;
    private SoundEffectsViewModel eventTracker;
    /**
     * Subscription to the choices of the location dialog; it is disposed and replaced whenever
     * showLocationPrompt builds a new dialog.
     */
    private Disposable locationDisposable;
    private RippleActionBinding binding;
    /**
     * Holds the state, response and device-picker subscriptions. clear() keeps the container
     * usable, so onStop can empty it and the next onStart can refill it.
     */
    private final CompositeDisposable scanDisposables = new CompositeDisposable();
    private SelectionViewModel permissionViewModel;
    /**
     * Emptied as soon as permission is granted and again in onStop, so each permission request has
     * at most this one live listener.
     */
    private CompositeDisposable permissionDisposables = new CompositeDisposable();
    /**
     * Set after the user accepts the system enable-Bluetooth request; the next restartScanIfReady
     * consumes it to scan for 10000 instead of 6000 and then resets it.
     */
    private boolean enableRequested = false;

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing instance in the task instead of stacking a
     * new one. The NextScreen extra is required, because openNextScreen switches on it once
     * pairing ends.
     */
    public static Intent createIntent(Context context, NextScreen nextScreen) {
        Intent starter = new Intent(context, DevicePairActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("KEY_NEXT_SCREEN", nextScreen);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory and linkProvider are filled
        // before anything below uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = RippleActionBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        Bundle bundle = getIntent().getExtras();
        // Intents from createIntent always carry extras; any other intent without them is rejected
        // here rather than failing later.
        Checks.checkNotNullMessage("Bundle can't be null", bundle);
        nextScreen = (NextScreen) bundle.getSerializable("KEY_NEXT_SCREEN");

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        bleViewModel = viewModelProvider.get(BleViewModel.class);
        eventTracker = viewModelProvider.get(SoundEffectsViewModel.class);
        permissionViewModel = viewModelProvider.get(SelectionViewModel.class);

        // titleText doubles as the "no projector" link, which is why it gets a click handler and
        // an underline.
        binding.actionButton.setOnClickListener(this::onHelpClick);
        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.shadowButton.setOnClickListener(this::onContinueClick);
        binding.titleText.setOnClickListener(this::onNoProjectorClick);
        TextView noProjectorLink = binding.titleText;
        noProjectorLink.setPaintFlags(noProjectorLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        showDefaultFragment();
    }

    /**
     * Grows the bubble from zero to full size on both axes at once with a bounce. It relies on
     * showDeviceFoundState having set the scale to 0 first.
     */
    private void animateBubbleIn() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.rippleBubble, "scaleX", 0.0f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.rippleBubble, "scaleY", 0.0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        animatorSet.start();
    }

    /**
     * Only two event types are handled, and any other type is ignored. A SCAN_RESULT whose payload
     * is not a ScanResults is passed on as null, which handleScanResults treats as a failed
     * search.
     */
    @SuppressLint("CheckResult")
    private void handleScanEvent(OperationResult event) {
        switch (event.getType()) {
            case SCAN_RESULT: {
                ScanResults result = event.getPayload() instanceof ScanResults ? (ScanResults) event.getPayload() : null;
                handleScanResults(result);
                break;
            }
            case SERVICE_DISCOVERY_RESULT: {
                // A missing payload, a payload of another type, or any status other than OK all
                // count as failure and drop the connection.
                if (!(event.getPayload() instanceof AckResult)
                        || ((AckResult) event.getPayload()).getStatus() != AckResult.AckStatus.OK) {
                    showSearchFailedState();
                    bleViewModel.disconnect();
                } else {
                    showDeviceFoundState();
                    bleViewModel.requestMtu();
                    bleViewModel.enableNotifications();
                    // Waits one second on the main thread before leaving the screen. This
                    // subscription is not added to scanDisposables, so onStop does not cancel it;
                    // the lint annotation only silences the ignored-result warning.
                    Completable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::finishAndNavigate);
                }
                break;
            }
        }
    }

    /**
     * Maps each connection state to a screen state. Reaching CONNECTED starts service discovery,
     * whose answer arrives in handleScanEvent as SERVICE_DISCOVERY_RESULT. States not listed leave
     * the screen unchanged.
     */
    private void handleConnectionState(ClientState state) {
        switch (state) {
            case SCANNING:
            case CONNECTING:
                showSearchingState();
                break;
            case CONNECTED:
                showSearchingState();
                bleViewModel.requestServiceDiscovery();
                break;
            case BLE_DISABLED:
                // Any open device picker is closed first, so the user is not left choosing a
                // device while Bluetooth is off.
                dismissEnableDialog();
                showBluetoothOffState();
                requestBluetoothEnable();
                break;
            case BLE_NOT_AVAILABLE:
                showBluetoothOffState();
                showNoBleSupportDialog();
                break;
            case IDLE: {
                // IDLE shows failure only when it follows a connection attempt. An idle state
                // after a plain scan leaves the current screen as it is.
                if (bleViewModel.getLastState() == ClientState.CONNECTING
                        || bleViewModel.getLastState() == ClientState.CONNECTED) {
                    showSearchFailedState();
                }
                break;
            }
        }
    }

    /**
     * Looks up the device picker by its tag and dismisses it if one is showing; otherwise it does
     * nothing.
     */
    private void dismissEnableDialog() {
        DialogFragment fragment = (BleDeviceSelectFragment) getSupportFragmentManager().findFragmentByTag(BleDeviceSelectFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    private void finishAndNavigate() throws Exception {
        // The next activity is started before this one finishes, so the task is never left without
        // a foreground screen.
        openNextScreen();
        finish();
    }

    /**
     * Only a grant is acted on. The permission listener is dropped at once, and isBleReady is
     * called, the same call onContinueFlow makes when the adapter is off.
     */
    private void handlePermissionResult(SelectionEvent event) throws Exception {
        if (event == SelectionEvent.PERMISSION_GRANTED) {
            permissionDisposables.clear();
            bleViewModel.isBleReady();
        }
    }

    private void handleEnableResult(Intent data, int resultCode, int requestCode) {
        // Request code 1 matches the one used in requestBluetoothEnable; the returned data is not
        // read.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            enableRequested = true;
        }
    }

    /**
     * Receives the device the user tapped in the picker.
     */
    private void connectToDevice(BluetoothDevice bluetoothDevice) throws Exception {
        bleViewModel.connect(bluetoothDevice);
    }

    /**
     * Each NextScreen value maps to its own activity. INTRO uses a clear-top intent, and the
     * others use their plain creators.
     */
    private void openNextScreen() {
        switch (nextScreen) {
            case ACCOUNT_ACTIVATION:
                startActivity(AccountActivationActivity.createIntent(this));
                break;
            case ACCOUNT_CREATION:
                startActivity(AccountCreationActivity.createIntent(this));
                break;
            case SIGN_IN:
                startActivity(SignInActivity.createIntent(this));
                break;
            case INTRO:
                startActivity(IntroActivity.createClearTopIntent(this));
                break;
        }
    }

    private void observeConnectionState() {
        // State changes are held in scanDisposables, so they stop with scan results in onStop.
        scanDisposables.add(bleViewModel.bleStatus.subscribe(this::handleConnectionState));
    }

    private void observePermission() {
        // Must be subscribed before publishData in onContinueFlow, so the permission result has a
        // listener when it comes back.
        permissionDisposables.add(permissionViewModel.selectionSubject
                .subscribe(this::handlePermissionResult));
    }

    private void observeScanResults() {
        scanDisposables.add(bleViewModel.responses.subscribe(this::handleScanEvent));
    }

    private void requestBluetoothEnable() {
        // Without permission the system enable request is not shown, and the Bluetooth-off state
        // is left for the user to act on.
        if (PermissionHelper.isGranted(this)) {
            Log.d(TAG, "Show enable dialog");
            startActivityForResultCallback(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1,
                    this::handleEnableResult);
        }
    }

    /**
     * An existing picker is reused as it is, without the new list. Whether new or reused, a result
     * listener is added that forwards the chosen device to connectToDevice.
     */
    private void showDevicePicker(List<BluetoothDevice> results) {
        BleDeviceSelectFragment bleFragment = (BleDeviceSelectFragment) getSupportFragmentManager().findFragmentByTag(BleDeviceSelectFragment.TAG);
        if (bleFragment == null) {
            bleFragment = BleDeviceSelectFragment.newInstance(results);
            bleFragment.show(getSupportFragmentManager(), BleDeviceSelectFragment.TAG);
        }
        scanDisposables.add(bleFragment.getResultRelay()
                .subscribe(this::connectToDevice));
    }

    private void showBluetoothOffState() {
        binding.hintText.setText(languageViewModel.getTranslatedString("ble_turn_on"));
        binding.subtitleText.setText(languageViewModel.getTranslatedString("ble_permission_info"));
        binding.titleText.setVisibility(View.GONE);
        binding.shadowButton.setVisibility(View.VISIBLE);
        binding.rippleBubble.setBubbleColor(R.color.bubble_color_bluetooth);
        binding.rippleBubble.setBubbleIcon(R.drawable.ic_symbol_bluetooth);
        binding.rippleBubble.setBubbleAnimate(false);
    }

    /**
     * The prompt is skipped while any MessageDialogFragment holds the shared tag. The old choice
     * subscription is disposed before a new one is made, and nothing is shown once the activity is
     * finishing or destroyed.
     */
    private void showLocationPrompt() {
        FragmentManager fm = getSupportFragmentManager();
        MessageDialogFragment errFragment = (MessageDialogFragment) fm.findFragmentByTag(MessageDialogFragment.TAG);
        if (errFragment == null) {
            errFragment = MessageDialogFragment.newInstanceWithNegative("ble_location_enable",
                    "ok", "cancel");
            if (locationDisposable != null) {
                locationDisposable.dispose();
                locationDisposable = null;
            }

            if (isFinishing() || isDestroyed()) {
                return;
            }
            locationDisposable = errFragment.choiceSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MessageDialogFragment.Choice>() {
                        @Override
                        public void accept(MessageDialogFragment.Choice choice) throws Exception {
                            if (choice == MessageDialogFragment.Choice.YES_CLICK) {
                                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // If no activity handles the location settings intent, the
                                // manual-instructions dialog is posted to the main looper instead
                                // of being shown from inside this callback.
                                if (locationIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(locationIntent);
                                } else {
                                    (new Handler()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showManualLocationDialog();
                                        }
                                    });
                                }
                            }
                        }
                    });
            // Added through a transaction under the shared tag, so later tag lookups in this class
            // find it and do not open a second dialog.
            fm.beginTransaction()
                    .add(errFragment, MessageDialogFragment.TAG)
                    .commit();
        }
    }

    /**
     * Shows the manual instructions only when no dialog already holds the shared tag.
     */
    private void showManualLocationDialog() {
        Log.d(TAG, "Show location services enable manually");
        FragmentManager fm = getSupportFragmentManager();
        MessageDialogFragment errFragment = (MessageDialogFragment) fm.findFragmentByTag(MessageDialogFragment.TAG);
        if (errFragment == null) {
            errFragment =
                    MessageDialogFragment.newInstance("ble_location_enable_manually",
                            "ok");
            errFragment.show(fm, MessageDialogFragment.TAG);
        }
    }

    /**
     * Reached on BLE_NOT_AVAILABLE, and guarded by the same shared tag so it never stacks on
     * another message dialog.
     */
    private void showNoBleSupportDialog() {
        Log.d(TAG, "Show no ble support dialog");
        FragmentManager fm = getSupportFragmentManager();
        MessageDialogFragment errFragment = (MessageDialogFragment) fm.findFragmentByTag(MessageDialogFragment.TAG);
        if (errFragment == null) {
            errFragment =
                    MessageDialogFragment.newInstance("err_ble_not_supported",
                            "ok");
            errFragment.show(fm, MessageDialogFragment.TAG);
        }
    }

    /**
     * The scale is set to 0 here so that animateBubbleIn, posted 200 later, can grow the bubble
     * from nothing.
     */
    private void showDeviceFoundState() {
        binding.hintText.setText(languageViewModel.getTranslatedString("ble_locating"));
        binding.subtitleText.setText(languageViewModel.getTranslatedString("ble_found"));
        binding.titleText.setVisibility(View.GONE);
        binding.shadowButton.setVisibility(View.GONE);
        binding.rippleBubble.setScaleX(0.0f);
        binding.rippleBubble.setScaleY(0.0f);
        binding.rippleBubble.setBubbleColor(R.color.bubble_color_success);
        binding.rippleBubble.setBubbleIcon(R.drawable.ic_check);
        binding.rippleBubble.setBubbleAnimate(false);
        new Handler().postDelayed(this::animateBubbleIn, 200);
    }

    /**
     * Joins the two message parts with a space and offers "try again" through the continue button.
     */
    private void showUnsupportedPixelatorState() {
        Log.d(TAG, "Show unsupported new pixelator 2.0 dialog");
        binding.hintText.setText(languageViewModel.getTranslatedString("ble_not_supported_pixelator_title"));
        binding.subtitleText.setText(languageViewModel.getTranslatedString("ble_not_supported_pixelator_msg1") + " " + languageViewModel.getTranslatedString("ble_not_supported_pixelator_msg2"));
        binding.titleText.setVisibility(View.VISIBLE);
        binding.shadowButton.setVisibility(View.VISIBLE);
        binding.shadowButton.setText(languageViewModel.getTranslatedString("try_again"));
        binding.rippleBubble.setBubbleColor(R.color.bubble_color_failure);
        binding.rippleBubble.setBubbleIcon(R.drawable.ic_error);
        binding.rippleBubble.setBubbleAnimate(false);
    }

    @SuppressLint("MissingPermission")
    private void handleScanResults(ScanResults scanResult) {
        if (scanResult == null || scanResult.getDevices() == null || scanResult.getDevices().size() == 0) {
            showSearchFailedState();
            return;
        }
        List<BluetoothDevice> devices = scanResult.getDevices();
        boolean processed = false;
        // Devices of the unsupported 2.0 model are dropped from the list
        for (Iterator<BluetoothDevice> iterator = devices.iterator(); iterator.hasNext(); ) {
            BluetoothDevice device = iterator.next();
            if (device != null) {
                if (device.getName() != null
                        && device.getName().toLowerCase().equals("smart_pixelator2.0")) {
                    iterator.remove();
                    processed = true;
                }
            }
        }
        int size = devices.size();
        // An empty list caused by the name filter gets its own message; an empty list for any
        // other reason is a plain failed search.
        if (size == 0) {
            if (processed) {
                showUnsupportedPixelatorState();
            } else {
                showSearchFailedState();
            }
        } else if (size == 1) {
            bleViewModel.connect(devices.get(0));
        } else {
            showDevicePicker(devices);
        }
    }

    /**
     * The only state that turns the bubble animation on.
     */
    private void showSearchingState() {
        binding.hintText.setText(languageViewModel.getTranslatedString("ble_locating"));
        binding.subtitleText.setText(languageViewModel.getTranslatedString("ble_make_sure_on"));
        binding.titleText.setVisibility(View.GONE);
        binding.shadowButton.setVisibility(View.GONE);
        binding.rippleBubble.setBubbleColor(R.color.bubble_color_bluetooth);
        binding.rippleBubble.setBubbleIcon(R.drawable.ic_symbol_bluetooth);
        binding.rippleBubble.setBubbleAnimate(true);
    }

    /**
     * Shows the no-projector link and turns the continue button into "try again", which reruns
     * onContinueFlow.
     */
    private void showSearchFailedState() {
        binding.hintText.setText(languageViewModel.getTranslatedString("ble_couldnt_locate"));
        binding.subtitleText.setText(languageViewModel.getTranslatedString("ble_make_sure_on_fail"));
        binding.titleText.setVisibility(View.VISIBLE);
        binding.shadowButton.setVisibility(View.VISIBLE);
        binding.shadowButton.setText(languageViewModel.getTranslatedString("try_again"));
        binding.rippleBubble.setBubbleColor(R.color.bubble_color_failure);
        binding.rippleBubble.setBubbleIcon(R.drawable.ic_error);
        binding.rippleBubble.setBubbleAnimate(false);
    }

    /**
     * Checks in a fixed order. Without permission it requests permission and waits for
     * handlePermissionResult. With the adapter missing or off it calls isBleReady. Otherwise it
     * scans, provided location is on or the SDK is S or later, and prompts for location if not.
     */
    private void onContinueFlow() {
        if (!PermissionHelper.isGranted(this)) {
            observePermission();
            permissionViewModel.publishData((PermissionHelper.createRequest()));
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                if ((bleViewModel.isLocationEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                    bleViewModel.startScan(6000);
                } else {
                    showLocationPrompt();
                }
            } else {
                bleViewModel.isBleReady();
            }
        }
    }

    /**
     * Checks the same conditions as onContinueFlow but does nothing when any of them fails, so
     * resuming never opens prompts on its own.
     */
    private void restartScanIfReady() {
        boolean bluetoothState = BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
        if (bluetoothState && PermissionHelper.isGranted(this)
                && (bleViewModel.isLocationEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {

            // A longer scan right after the user enabled Bluetooth
            int scanTime = 6000;
            if (enableRequested) {
                scanTime = 10000;
                enableRequested = false;
            }
            bleViewModel.startScan(scanTime);
        }
    }

    @Override
    protected void updateTexts() {
        super.updateTexts();
        binding.actionButton.setText(languageViewModel.getTranslatedString("help"));
        binding.shadowButton.setText(languageViewModel.getTranslatedString("c_ontinue"));
        binding.titleText.setText(languageViewModel.getTranslatedString("wel_no_smart_pixelator"));
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * super is not called, so back does not finish this activity directly. Instead the connection
     * is dropped and WelcomeActivity is started with its restart intent.
     */
    @Override
    public void onBackPressed() {
        eventTracker.playSound(SoundEffectsViewModel.Sound.BACK);
        bleViewModel.disconnect();
        startActivity(WelcomeActivity.createRestartIntent(this));
    }

    public void onContinueClick(View view) {
        eventTracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        onContinueFlow();
    }

    public void onHelpClick(View view) {
        eventTracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        DeviceNavigator.open(this, linkProvider.getSupportUrl());
    }

    public void onNoProjectorClick(View view) {
        eventTracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        DeviceNavigator.open(this, linkProvider.getBuyUrl());
    }

    /**
     * Stops any scan and drops a connection still in progress, while an established connection is
     * kept for the next screen.
     */
    @Override
    protected void onPause() {
        Log.d(TAG, "Clear observers");
        bleViewModel.stopScan();
        if (bleViewModel.getState() == ClientState.CONNECTING) {
            bleViewModel.disconnect();
        }
        super.onPause();
    }

    /**
     * Picks the screen state from the current client state, then tries a scan and refreshes the
     * remote links.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "Start observers");
        if (bleViewModel.getState() == ClientState.SCANNING) {
            showSearchingState();
        } else {
            showBluetoothOffState();
        }
        restartScanIfReady();
        linkProvider.fetchConfig(this);
    }

    /**
     * Paired with onStop, so the two streams are observed only between start and stop and are
     * subscribed again on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        observeConnectionState();
        observeScanResults();
    }

    @Override
    protected void onStop() {
        super.onStop();
        permissionDisposables.clear();
        scanDisposables.clear();
    }


    /**
     * Passed as a Serializable intent extra, which enums support without extra code.
     */
    public enum NextScreen {
        INTRO,
        SIGN_IN,
        ACCOUNT_CREATION,
        ACCOUNT_ACTIVATION
    }
}
