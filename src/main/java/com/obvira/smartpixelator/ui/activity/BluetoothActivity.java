/*
 * Base activity that runs the Bluetooth LE connection flow and its status dialogs for the screens
 * built on it. In onResume it subscribes to three view-model streams (connection state, operation
 * responses and SD card status), and onPause stops any scan or pending connection and clears those
 * subscriptions. Connection states and scan results decide which status dialog to show, whether to
 * connect, and when to rescan; each show helper dismisses the other status dialogs before showing
 * its own. The stateSaved flag is set in onSaveInstanceState and cleared in onResume, and it
 * blocks every dialog change in between. Subclasses hook in through shouldProcessPackets,
 * processPacket and onDeviceReady.
 */
package com.obvira.smartpixelator.ui.activity;

import dagger.android.AndroidInjection;

import app.ble.ClientState;
import app.ble.queue.AckResult;
import app.ble.queue.OperationResult;
import app.ble.scan.ScanResults;
import app.dialogs.BaseDialogFragment;
import app.dialogs.BleDeviceListFragment;
import app.dialogs.BleLocatingDialog;
import app.dialogs.BleLocatingFragment;
import app.dialogs.BleNotFoundDialog;
import app.dialogs.BleNotSupportedDialog;
import app.dialogs.MessageDialogFragment;
import app.protocol.SdCardStatus;
import app.viewmodel.BleViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BluetoothActivity extends BaseActivity
{

	/**
	 * Log tag for the debug messages written in onPause, onResume and showNewPixelatorDialog.
	 */
	private static final String TAG = "k0";

	@Inject
	ViewModelFactory         viewModelFactory;
	/**
	 * Both view models are fetched in onCreate and are protected so subclasses can use them.
	 */
	protected BleViewModel            bluetoothViewModel;
	protected SoundEffectsViewModel   pixelatorViewModel;
	/**
	 * True from onSaveInstanceState until the next onResume; every dialog helper returns early
	 * while it is set, because committing a fragment transaction after state is saved throws
	 * IllegalStateException.
	 */
	protected boolean                 stateSaved;
	/**
	 * Holds the three stream subscriptions; onPause clears it rather than disposing it, so the
	 * same container accepts new subscriptions on the next onResume.
	 */
	private final CompositeDisposable disposables     = new CompositeDisposable();
	/**
	 * Set on CONNECTING and consumed on CONNECTED, so service discovery is requested once per
	 * connection attempt; a CONNECTED state with no CONNECTING before it does nothing.
	 */
	private boolean                   waitingForConnection;
	/**
	 * Last handled state, seeded from the view model in onResume; the IDLE branch chooses its
	 * reaction from it.
	 */
	private ClientState               previousState;
	/**
	 * Subscription to the current device picker's result relay; it is replaced each time a picker
	 * is shown and disposed once a device is chosen.
	 */
	private Disposable                devicePickerDisposable;

	@SuppressLint("CheckResult")
	private void handleBleEvent(OperationResult response)
	{
		switch (response.getType())
		{
			case SCAN_RESULT:
				// A payload that is not ScanResults becomes null, which onScanResult treats like
				// an empty scan.
				final ScanResults results = response.getPayload() instanceof ScanResults ? (ScanResults) response
						.getPayload() : null;
				onScanResult(results);

				break;
			case SERVICE_DISCOVERY_RESULT:
			{
				// On an OK acknowledgement it requests the MTU, notifications and the SD id in
				// that order. On failure, or a non-AckResult payload, previousState is cleared
				// before disconnecting, so the IDLE that follows matches no branch and starts
				// neither a rescan nor the pairing screen.
				if (response.getPayload() instanceof AckResult
						&& ((AckResult) response.getPayload()).getStatus() == AckResult.AckStatus.OK)
				{
					showConnectedDialog();
					bluetoothViewModel.requestMtu();
					bluetoothViewModel.enableNotifications();
					bluetoothViewModel.requestSdId();

					// Dismissal runs one second later on the main thread, because dismissDialogs
					// uses the fragment manager.
					Completable.timer(1L, TimeUnit.SECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(() -> {dismissDialogs();});
				}
				else
				{
					showConnectingDialog();
					previousState = null;
					bluetoothViewModel.disconnect();
				}
			}
			break;
			case NOTIFICATION_ENABLE_RESULT:
				if (response.getPayload() instanceof AckResult)
				{
					final AckResult ack = (AckResult) response.getPayload();
					if (ack.getStatus() == AckResult.AckStatus.OK)
					{
						// Only the ExerciseStepsActivity subclass asks for WhereAmI once
						// notifications are on.
						if (this instanceof ExerciseStepsActivity)
						{
							bluetoothViewModel.requestWhereAmI();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	private void onConnectionStateChanged(ClientState state)
	{
		switch (state)
		{
			case SCANNING:
				showScanningDialog();
				break;
			case CONNECTING:
				waitingForConnection = true;
				showScanningDialog();
				break;
			case IDLE:
				// The reaction to IDLE depends on the state before it: after CONNECTED it rescans
				// with 6000, after CONNECTING it shows the BleNotFoundDialog, and after
				// DISCONNECTING it opens DevicePairActivity at INTRO. Any other previous state,
				// including null, does nothing.
				if (previousState == ClientState.CONNECTED)
				{
					bluetoothViewModel.startScan(6000);
				}
				else if (previousState == ClientState.CONNECTING)
				{
					showConnectingDialog();
				}
				else if (previousState == ClientState.DISCONNECTING)
				{
					final Intent intent = DevicePairActivity
							.createIntent(this, DevicePairActivity.NextScreen.INTRO);
					startActivity(intent);
				}
				break;
			// Shows the BleNotFoundDialog, then asks the system to turn Bluetooth on.
			case BLE_DISABLED:
			{
				showConnectingDialog();

				requestBluetoothEnable();
			}
			break;
			case BLE_NOT_AVAILABLE:
			{
				showConnectingDialog();

				showBleNotSupported();
			}
			break;
			case CONNECTED:
				// Only request service discovery if a connection was expected
				if (waitingForConnection)
				{
					waitingForConnection = false;

					bluetoothViewModel.requestServiceDiscovery();
					showConnectedDialog();
				}
				break;
			default:
				break;
		}

		previousState = state;
	}

	private void requestBluetoothEnable()
	{
		// The system enable request is launched after a 1000 ms delay, with request code 1 and a
		// callback that receives data, resultCode and requestCode.
		new Handler().postDelayed(new Runnable()
		{
			private void startScanAfterDelay() throws Exception
			{
				bluetoothViewModel.startScan(10000);
			}

			private void onEnableResult(Intent data, int resultCode, int requestCode)
			{
				// Only request code 1 with RESULT_OK starts a scan, 500 ms later with 10000; if
				// the user declines, no scan is started from here.
				if (requestCode == 1 && resultCode == Activity.RESULT_OK)
				{
					Completable.timer(500L, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(() -> startScanAfterDelay());
				}
			}

			@Override
			public void run()
			{
				final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResultCallback(enableBtIntent, 1,
						(data, resultCode, requestCode) -> onEnableResult(data, resultCode,
								requestCode));
			}
		}, 1000);

	}

	/**
	 * Dismisses all four status dialogs; each call does nothing while stateSaved is set or when
	 * its dialog is absent.
	 */
	private void dismissDialogs()
	{
		dismissConnectingDialog();
		dismissNewPixelatorDialog();
		dismissScanningDialog();
		dismissConnectedDialog();
	}

	/**
	 * Targets BleNotSupportedDialog, the dialog that showNewPixelatorDialog shows.
	 */
	private void dismissNewPixelatorDialog()
	{
		if (stateSaved)
		{
			return;
		}

		final BleNotSupportedDialog fragment = (BleNotSupportedDialog) getSupportFragmentManager()
				.findFragmentByTag(BleNotSupportedDialog.TAG);
		if (fragment != null)
		{
			fragment.dismiss();
		}
	}

	private void dismissConnectedDialog()
	{
		if (stateSaved)
		{
			return;
		}

		final BleLocatingDialog fragment = (BleLocatingDialog) getSupportFragmentManager()
				.findFragmentByTag(BleLocatingDialog.TAG);
		if (fragment != null)
		{
			fragment.dismiss();
		}
	}

	private void dismissConnectingDialog()
	{
		if (stateSaved)
		{
			return;
		}

		final BleNotFoundDialog fragment = (BleNotFoundDialog) getSupportFragmentManager()
				.findFragmentByTag(BleNotFoundDialog.TAG);
		if (fragment != null)
		{
			fragment.dismiss();
		}
	}

	private void dismissScanningDialog()
	{
		if (stateSaved)
		{
			return;
		}

		final BleLocatingFragment fragment = (BleLocatingFragment) getSupportFragmentManager()
				.findFragmentByTag(BleLocatingFragment.TAG);
		if (fragment != null)
		{
			fragment.dismiss();
		}
	}

	private void onPacketReceived(SdCardStatus packet) throws Exception
	{
		// shouldProcessPackets returns false here, so packets are dropped unless a subclass
		// overrides both hooks.
		if (shouldProcessPackets())
		{
			processPacket(packet);
		}
	}

	protected boolean shouldProcessPackets()
	{
		return false;
	}

	protected void processPacket(SdCardStatus packet)
	{
		// Override if needed
	}

	/**
	 * Called from the 500 ms timer in onResume; it starts a scan with 6000.
	 */
	private void scheduleRetry() throws Exception
	{
		bluetoothViewModel.startScan(6000);
	}

	private void connectToDevice(BluetoothDevice device) throws Exception
	{
		bluetoothViewModel.connect(device);
		// Disposing after connect stops later picker results from starting another connection.
		devicePickerDisposable.dispose();
	}

	private void observeConnectionState()
	{
		// Added to disposables so that onPause clears it and the handler runs only while the
		// activity is resumed.
		disposables.add(bluetoothViewModel.bleStatus.subscribe(this::onConnectionStateChanged));
	}

	private void observeBleEvents()
	{
		disposables.add(bluetoothViewModel.responses.subscribe(this::handleBleEvent));
	}

	private void observePackets()
	{
		disposables.add(bluetoothViewModel.sdCardStatus.subscribe(this::onPacketReceived));
	}

	/**
	 * Replaces any earlier picker and its subscription, so only the newest picker's choice reaches
	 * connectToDevice.
	 */
	private void showDevicePicker(List<BluetoothDevice> devices)
	{
		if (stateSaved)
		{
			return;
		}

		final BleDeviceListFragment previous = (BleDeviceListFragment) getSupportFragmentManager()
				.findFragmentByTag(BleDeviceListFragment.TAG);
		if (previous != null)
		{
			previous.dismiss();
		}

		final BleDeviceListFragment fragment = BleDeviceListFragment.newInstance(devices);
		fragment.show(getSupportFragmentManager(), BleDeviceListFragment.TAG);

		if (devicePickerDisposable != null && !devicePickerDisposable.isDisposed())
		{
			devicePickerDisposable.dispose();
		}

		devicePickerDisposable = fragment.getResultRelay()
				.subscribe(this::connectToDevice);
	}

	private void showBleNotSupported()
	{
		if (stateSaved)
		{
			return;
		}

		MessageDialogFragment fragment = (MessageDialogFragment) getSupportFragmentManager()
				.findFragmentByTag(MessageDialogFragment.TAG);
		// Shown only if none is already attached; the two strings are passed on as given.
		if (fragment == null)
		{
			fragment = MessageDialogFragment.newInstance("err_ble_not_supported", "ok");
			fragment.show(getSupportFragmentManager(), MessageDialogFragment.TAG);
		}
	}

	private void showNewPixelatorDialog()
	{
		if (stateSaved)
		{
			return;
		}

		Log.d(TAG, "Show new pixelator 2.0 dialog");

		BleNotSupportedDialog fragment = (BleNotSupportedDialog) getSupportFragmentManager()
				.findFragmentByTag(BleNotSupportedDialog.TAG);
		// Returns early if already showing, dismisses the other dialogs, then skips showing if the
		// activity is finishing; the three show helpers below follow the same order.
		if (fragment != null)
		{
			return;
		}

		dismissDialogs();

		if (isFinishing())
		{
			return;
		}

		fragment = BleNotSupportedDialog.newInstance();
		fragment.show(getSupportFragmentManager(), BleNotSupportedDialog.TAG);
	}

	private void showConnectedDialog()
	{
		if (stateSaved)
		{
			return;
		}

		BleLocatingDialog fragment = (BleLocatingDialog) getSupportFragmentManager()
				.findFragmentByTag(BleLocatingDialog.TAG);
		if (fragment != null)
		{
			return;
		}

		dismissDialogs();

		if (isFinishing())
		{
			return;
		}

		fragment = BleLocatingDialog.newInstance();
		fragment.show(getSupportFragmentManager(), BleLocatingDialog.TAG);
	}

	private void showConnectingDialog()
	{
		if (stateSaved)
		{
			return;
		}

		BleNotFoundDialog fragment = (BleNotFoundDialog) getSupportFragmentManager()
				.findFragmentByTag(BleNotFoundDialog.TAG);
		if (fragment != null)
		{
			return;
		}

		dismissDialogs();

		if (isFinishing())
		{
			return;
		}

		fragment = BleNotFoundDialog.newInstance();
		fragment.show(getSupportFragmentManager(), BleNotFoundDialog.TAG);
	}

	private void showScanningDialog()
	{
		if (stateSaved)
		{
			return;
		}

		BleLocatingFragment locatingFragment = (BleLocatingFragment) getSupportFragmentManager()
				.findFragmentByTag(BleLocatingFragment.TAG);
		if (locatingFragment != null)
		{
			return;
		}

		dismissDialogs();

		if (isFinishing())
		{
			return;
		}

		locatingFragment = BleLocatingFragment.newInstance();
		locatingFragment.show(getSupportFragmentManager(), BleLocatingFragment.TAG);
	}

	@SuppressLint("MissingPermission")
	private void onScanResult(ScanResults scanResults)
	{
		// A null result, a null device list or an empty one all lead to the BleNotFoundDialog.
		if (scanResults == null || scanResults.getDevices() == null
				|| scanResults.getDevices().size() == 0)
		{
			showConnectingDialog();
		}
		else
		{
			final List<BluetoothDevice> devices = scanResults.getDevices();
			boolean new_pixelator = false;
			// Pixelator 2.0 devices are taken out of the list and only reported by a dialog
			final Iterator<BluetoothDevice> it = devices.iterator();
			while (it.hasNext())
			{
				final BluetoothDevice device = it.next();
				if (device != null && device.getName() != null && device
						.getName()
						.toLowerCase()
						.equals("smart_pixelator2.0"))
				{
					it.remove();
					new_pixelator = true;
				}
			}

			// With none left it shows one of two dialogs, depending on the flag; with exactly one
			// it connects directly; with two or more it lets the user pick.
			switch (devices.size())
			{
				case 0:
					if (new_pixelator)
					{
						showNewPixelatorDialog();
					}
					else
					{
						showConnectingDialog();
					}
					break;
				case 1:
					bluetoothViewModel.connect(devices.get(0));
					break;
				default:
					showDevicePicker(devices);
					break;
			}
		}
	}

	/**
	 * The default requests the SD id; a subclass override replaces that unless it calls super.
	 */
	protected void onDeviceReady()
	{
		// Override to react to device readyness
		bluetoothViewModel.requestSdId();
	}

	/**
	 * Returns null while state is saved, while finishing, or when no UiHelperFragment is attached.
	 */
	public BaseDialogFragment showMessage(String text)
	{
		if (stateSaved)
		{
			return null;
		}

		if (isFinishing())
		{
			return null;
		}

		final UiHelperFragment helper = (UiHelperFragment) getSupportFragmentManager()
				.findFragmentByTag(UiHelperFragment.TAG);

		return helper != null ? helper.showMessage(text) : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Injection runs before super.onCreate so that viewModelFactory is set before
		// ViewModelProvider uses it.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		// Scoped to this activity, so the same instances are returned across configuration
		// changes.
		bluetoothViewModel = new ViewModelProvider(this, viewModelFactory).get(BleViewModel.class);
		pixelatorViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);
	}

	@Override
	protected void onPause()
	{
		Log.d(TAG, "Dispose observables");
		// A scan or a pending connection is stopped on leaving the screen; an established
		// connection is kept.
		if (bluetoothViewModel.getState() == ClientState.SCANNING)
		{
			bluetoothViewModel.stopScan();
		}

		if (bluetoothViewModel.getState() == ClientState.CONNECTING)
		{
			bluetoothViewModel.disconnect();
		}

		disposables.clear();

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		Log.d(TAG, "Register observables");

		bluetoothViewModel.setScreenName(getClass().getSimpleName());

		// Reset before subscribing so that handlers run from now on can change dialogs.
		stateSaved = false;

		observeConnectionState();
		observeBleEvents();
		observePackets();

		// Seeded before any handler runs so the first IDLE is compared against the state the
		// screen resumed in.
		previousState = bluetoothViewModel.getState();

		// Any state other than CONNECTED, CONNECTING or BLE_DISABLED schedules a scan after 500
		// ms. CONNECTED dismisses the dialogs and may call onDeviceReady. CONNECTING and
		// BLE_DISABLED do nothing here.
		if (bluetoothViewModel.getState() != ClientState.CONNECTED && bluetoothViewModel
				.getState() != ClientState.CONNECTING && bluetoothViewModel
				.getState() != ClientState.BLE_DISABLED)
		{
			Completable.timer(500L, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(() -> scheduleRetry());
		}
		else if (bluetoothViewModel.getState() == ClientState.CONNECTED)
		{
			dismissDialogs();

			// This is the runtime subclass's simple name, so renaming any of the five listed
			// classes changes which screens skip onDeviceReady.
			final String screenName = this.getClass().getSimpleName();

			// The camera, filter, album and settings screens skip onDeviceReady()
			if (screenName.compareTo("CameraActivity") != 0 && screenName.compareTo("FilterActivity") != 0 && screenName.compareTo("AlbumActivity") != 0 && screenName.compareTo("SettingsActivity") != 0 && screenName.compareTo("SettingsAccountActivity") != 0)
			{
				onDeviceReady();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Set before the super call, so any dialog helper that runs afterwards sees it.
		stateSaved = true;

		super.onSaveInstanceState(outState);
	}
}
