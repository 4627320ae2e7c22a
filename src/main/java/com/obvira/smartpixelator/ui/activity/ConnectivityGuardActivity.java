/*
 * Acts as a screen base that only stays usable while the Bluetooth client is connected. On every
 * resume it reads the view model's current state. If the state is not CONNECTED, it opens device
 * pairing, which then continues to account creation. Otherwise it subscribes to bleStatus and
 * fetches the remote config. The subscription is disposed in onPause and made again on the next
 * resume, so the activity never holds more than one.
 */
package com.obvira.smartpixelator.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import app.ble.ClientState;
import app.common.RemoteConfig;
import app.databinding.PageIndicatorBinding;
import io.reactivex.disposables.Disposable;
import dagger.android.AndroidInjection;
import navigation.DeviceNavigator;
import app.viewmodel.BleViewModel;
import app.viewmodel.ViewModelFactory;

import javax.inject.Inject;

public class ConnectivityGuardActivity extends BaseActivity {
	@Inject ViewModelFactory viewModelFactory;
	@Inject RemoteConfig supportNavigator;
	private PageIndicatorBinding binding;
	private BleViewModel connectionViewModel;
	private Disposable connectionSubscription;

	/**
	 * Each call starts a new pairing activity. It is used both for the initial check and for every
	 * later disconnect emission.
	 */
	protected void openDevicePair() {
		startActivity(DevicePairActivity.createIntent(this, DevicePairActivity.NextScreen.ACCOUNT_CREATION));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so viewModelFactory is set when it is read a few
		// lines below.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);

		connectionViewModel = new ViewModelProvider(this, viewModelFactory).get(BleViewModel.class);

		// The page layout is attached to the base activity's root layout rather than set as the
		// content view.
		binding = PageIndicatorBinding.inflate(getLayoutInflater(), getRootLayout(), true);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		listenForKeyboard(binding.contentLayout);
		binding.helpButton.setOnClickListener(this::onHelpClick);
	}

	private void onHelpClick(View view) {
		DeviceNavigator.open(this, supportNavigator.getSupportUrl());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// check connectivity first
		if (connectionViewModel.getState() != ClientState.CONNECTED) {
			// start device pair
			openDevicePair();
		} else {
			// observe connection
			observeConnection();
			supportNavigator.fetchConfig(this);
		}
	}

	@Override
	protected void updateTexts() {
		super.updateTexts();
		binding.helpButton.setText(languageViewModel.getTranslatedString("help"));
	}

	protected PageIndicatorBinding getContainerBinding() {
		return binding;
	}

	protected void applyLocalizedText(String key) {
		binding.titleText.setText(languageViewModel.getTranslatedString(key));
	}

	/**
	 * The filter drops CONNECTED emissions, so only a change away from connected reaches
	 * openDevicePair. Several non-connected emissions before onPause each open pairing again.
	 */
	private void observeConnection() {
		connectionSubscription = connectionViewModel.bleStatus
				.filter(state -> state != ClientState.CONNECTED)
				.subscribe(this::onConnectionChanged);
	}

	private void onConnectionChanged(ClientState state) throws Exception {
		openDevicePair();
	}

	@Override
	protected void onPause() {
		// The subscription exists only when the last resume found the client connected, hence the
		// null check.
		if (connectionSubscription != null) {
			connectionSubscription.dispose();
		}
		super.onPause();
	}
}
