/*
 * Base for fragments that need translated text and Rx subscriptions tied to the resume–pause
 * cycle. onCreate injects dependencies before super.onCreate runs. onResume loads translations and
 * then calls initStrings on the main thread. onPause clears every subscription added to
 * disposable.
 */
package com.obvira.smartpixelator.ui.fragment;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvira.smartpixelator.SmartPixelatorApp;

import javax.inject.Inject;

import app.repository.TranslationManager;

public class BaseFragment extends Fragment {
	@Inject
	TranslationManager stringRepository;

	/**
	 * clear() in onPause disposes the subscriptions but keeps the container usable, so the next
	 * onResume can add to it again.
	 */
	protected CompositeDisposable disposable = new CompositeDisposable();

	protected void initStrings() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection has to come before super.onCreate so that subclasses can use the injected
		// fields in their own onCreate.
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onPause() {
		Log.d("xxyy", getClass().getSimpleName() + " onPause");
		SmartPixelatorApp.logMessage(getClass().getSimpleName() + " onPause");
		disposable.clear();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateTranslation();
		Log.d("xxyy", getClass().getSimpleName() + " onResume");
		SmartPixelatorApp.logMessage(getClass().getSimpleName() + " onResume");
	}

	/**
	 * onErrorComplete turns a failed load into completion, and doOnComplete comes after it. As a
	 * result, initStrings runs whether or not the load succeeds, using whatever strings the
	 * repository already has.
	 */
	protected void updateTranslation() {
		disposable.add(stringRepository.loadTranslation(false)
			.observeOn(AndroidSchedulers.mainThread())
			.onErrorComplete()
			.doOnComplete(this::initStrings)
			.subscribe()
		);
	}
}
