/*
 * Shows a looping Lottie animation together with two translated prompts. Injection runs in
 * onCreate before super.onCreate so that stringRepository is set. onCreateView loads and starts
 * the animation right away, with no visibility checks. onResume sets both texts each time the
 * fragment resumes, so they follow whatever translation the repository holds at that moment.
 * Unlike BaseFragment, it does not load translations before reading them.
 */
package com.obvira.smartpixelator.ui.fragment;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieDrawable;

import javax.inject.Inject;

import app.databinding.FragmentNoSdCardBinding;

import app.repository.TranslationManager;

public class NoSdCardFragment extends Fragment {
	public static final String TAG = NoSdCardFragment.class.getSimpleName();

	@Inject
	TranslationManager stringRepository;

	private FragmentNoSdCardBinding binding;

	private void animateSDCard() {
		// Uses the same asset folder and JSON path as Step.ASSEMBLY_TWO in AssembleFragment. The
		// image folder is set before the animation it belongs to.
		binding.sdCardAnimation.setImageAssetsFolder("02/images");
		binding.sdCardAnimation.setAnimation("02/data.json");
		binding.sdCardAnimation.setRepeatCount(LottieDrawable.INFINITE);
		binding.sdCardAnimation.playAnimation();
	}

	private void initStrings() {
		// Reads the repository synchronously; no translation load is awaited here.
		binding.insertSdCardText.setText(stringRepository.getTranslatedString("intro_insert_sd_card"));
		binding.whereSdCardText.setText(stringRepository.getTranslatedString("intro_where_sd_card"));
	}

	public static NoSdCardFragment newInstance() {
		return new NoSdCardFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentNoSdCardBinding.inflate(inflater, container, false);
		animateSDCard();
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
		initStrings();
	}
}
