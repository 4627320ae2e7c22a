/*
 * Shows the existing kid profiles in a horizontal list and gates the start button on one of them
 * being the current kid. On resume it subscribes to the kids result, asks the view model to load
 * kids, and forwards the adapter's add clicks and selections. Add clicks are relayed on the
 * profile-add stream, each selection goes to selectKid, and pressing start emits false on the done
 * stream. The adapter is created in onViewCreated, so onResume relies on the view having been
 * created first.
 */
package com.obvira.smartpixelator.ui.fragment;

import io.reactivex.Observable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ShadowButtonRecyclerBase;

import app.common.Resource;
import app.common.Singleton;

import adapters.ProfileAdapter;

import app.viewmodel.KidViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.domain.model.Kid;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

public class ProfileSummaryFragment extends BaseProfileFragment {
    public static final String TAG = ProfileSummaryFragment.class.getSimpleName();

    ViewModelFactory viewModelFactory;
    /**
     * Emits false when start is pressed; subscribers can tell this step apart from the interests
     * step, which emits true.
     */
    private final PublishSubject<Boolean> profileDataDoneSubject = PublishSubject.create();
    /**
     * Re-emits every add click from the adapter to whoever subscribes through
     * getProfileAddObservable.
     */
    private final PublishSubject<Singleton> profileAddSubject = PublishSubject.create();
    private ShadowButtonRecyclerBase binding;
    private KidViewModel profileViewmodel;
    private ProfileAdapter adapter;

    public static ProfileSummaryFragment newInstance() {
        return new ProfileSummaryFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileViewmodel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShadowButtonRecyclerBase.inflate(inflater, container, false);
        // The click goes to onStartClick, which ignores taps while the button is loading.
        binding.actionButton.setOnClickListener(this::onStartClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing before loadKids is called lets a result that arrives at once still reach
        // observeProfiles.
        observeProfiles();
        profileViewmodel.loadKids();
        // These subscriptions go into the shared disposable and are made again on every resume.
        observeAddProfile(adapter.addClicks);
        observeProfileSelection(adapter.getSelections());
    }

    public void onStartClick(View view) {
        if (binding.actionButton.isLoading()) return;

        profileDataDoneSubject.onNext(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ProfileAdapter(new ArrayList<>(), stringRepository);
        binding.itemList.setAdapter(adapter);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Returns true on the first kid marked current; an empty list gives false, which keeps start
     * disabled.
     */
    private boolean checkCurrentProfileSet(List<Kid> profiles) {
        for (Kid kid : profiles) {
            if (kid.isCurrent) return true;
        }
        return false;
    }

    private void observeAddProfile(Observable<Singleton> profileAddObservable) {
        disposable.add(profileAddObservable
                .subscribe(profileAddSubject::onNext));
    }

    private void observeProfileSelection(Observable<Kid> selections) {
        // Each selected kid is passed to selectKid.
        disposable.add(selections.subscribe(kid -> {
            profileViewmodel.selectKid(kid);
        }));
    }

    private void observeProfiles() {
        // On success the adapter gets the new list and start is enabled only when some kid is
        // current; for kids [A, B(current)] start is enabled, for [A, B] it is disabled.
        disposable.add(profileViewmodel.kidsResult.subscribe(kidsResource -> {
            if (kidsResource.getStatus() == Resource.Status.SUCCESS) {
                adapter.setItems((List) kidsResource.getData());
                updateStartButtonState(!checkCurrentProfileSet((List) kidsResource.getData()));
            } else {
                // On failure the adapter keeps whatever list it showed before.
                Toast.makeText(getContext(), "Couldn't retrieve profiles list", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void updateStartButtonState(boolean startDisabled) {
        binding.actionButton.setDisabled(startDisabled);
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.emptyText.setText(stringRepository.getTranslatedString("prf_here_char"));
        binding.actionButton.setText(stringRepository.getTranslatedString("lets_start"));
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        return profileAddSubject;
    }
}
