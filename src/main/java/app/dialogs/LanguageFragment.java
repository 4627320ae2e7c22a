/*
 * Shows a dialog listing selectable languages and applies the user's choice through the
 * activity-scoped language view model. On resume it shows a progress spinner, subscribes to the
 * language list result and to the download state, and only then asks the view model to load. A
 * loaded list replaces the adapter contents, while a failed load falls back to a one-item list
 * holding the current language. Download state switches between the list content and a waiting
 * layout, and closes the dialog once the download finishes.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;


import app.ui.adapters.LanguageAdapter;
import app.common.Resource;
import app.databinding.ProgressRecyclerBinding;
import decoration.DividerDecoration;
import app.viewmodel.LanguageViewModel;
import app.viewmodel.SoundEffectsViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragment extends BaseDialogFragment {

    public static final String TAG = LanguageFragment.class.getSimpleName();

    private LanguageAdapter adapter;

    private ProgressRecyclerBinding binding;

    private LanguageViewModel viewModel;
    private SoundEffectsViewModel analytics;

    @Override
    protected void initStrings() {
        super.initStrings();

        // progressBarLayout acts as the confirm control here: it gets the done label and the click
        // handler, and showProgress and showContent disable and enable it.
        binding.progressBarLayout.setText(strings.getTranslatedString("done"));
        binding.titleText.setText(strings.getTranslatedString("wel_select_language"));
        binding.subtitleText.setText(strings.getTranslatedString("wel_loading_languages"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(
                requireActivity(),
                viewModelFactory
        ).get(LanguageViewModel.class);
        analytics = new ViewModelProvider(
                requireActivity(),
                viewModelFactory
        ).get(SoundEffectsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        SmartPixelatorApp.logMessage("Create view " + getClass().getName());

        binding = ProgressRecyclerBinding.inflate(getLayoutInflater(), container, false);

        binding.progressBarLayout.setOnClickListener(this::onLanguageClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        SmartPixelatorApp.logMessage("Destroy view " + getClass().getName());
        // Pending translation jobs in the view model are cleared when the fragment itself is
        // destroyed, not on each teardown of its view.
        viewModel.clearTranslationJobs();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        SmartPixelatorApp.logMessage("Resume view " + getClass().getName());

        // The two subscriptions are made before the view model's load is started, so results
        // emitted by that call already have a subscriber here.
        loadLanguages();
        observeDownloadState();
        viewModel.loadLanguages();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts empty; onLanguagesLoaded fills it once a list result arrives.
        adapter = new LanguageAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(requireContext(), R.color.colorDivider),
                getResources().getDimensionPixelSize(R.dimen.divider_size)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // now let's apply the animation
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
            wlp.windowAnimations = R.style.AppTheme_SlideInRightAnimation;
        }
    }

    private void loadLanguages() {
        showProgress();
        // The spinner stays up and the confirm control stays disabled until onLanguagesLoaded
        // calls showContent.
        disposables.add(viewModel.languageListResult.subscribe(this::onLanguagesLoaded));
    }

    private void onLanguagesLoaded(Resource<List<Language>> result) throws Exception {
        // Any status other than SUCCESS takes the fallback branch; an error result, for example,
        // yields a list with one entry, the view model's current language, so the user can still
        // confirm a selection.
        if (result.getStatus() == Resource.Status.SUCCESS) {
            showLanguages(result.getData());
            showContent();
        } else { // failed -> show at least the current language so user can pick that
            List<Language> languageList = new ArrayList<>();
            languageList.add(viewModel.getCurrentLanguage());
            showLanguages(languageList);
            showContent();
        }
    }

    private void observeDownloadState() {
        // Emissions are observed on the main thread because the handler changes view visibility
        // and dismisses the dialog.
        disposables.add(viewModel
                .downloadState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadStateChanged));
    }

    private void onDownloadStateChanged(LanguageViewModel.DownloadState state) throws Exception {
        // WAITING hides the content and shows the other layout, DOWNLOADING does the reverse, and
        // any other state changes nothing.
        switch (state) {
            case WAITING:
                binding.contentLayout.setVisibility(View.INVISIBLE);
                binding.linearLayout.setVisibility(View.VISIBLE);
                break;
            case DOWNLOADING:
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.linearLayout.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOAD_FINISHED:
                // The state is reset before dismissing because the view model is activity-scoped
                // and outlives this dialog; otherwise the next dialog would still find the
                // finished state.
                viewModel.resetState();
                dismiss();
                break;
        }
    }

    private void showLanguages(List<Language> languageList) {
        adapter.setLanguages(languageList);
    }

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    public void onLanguageClicked(View view) {
        analytics.playSound(SoundEffectsViewModel.Sound.CLICK);
        // The language comes from the adapter's current selection, not from the clicked view, and
        // that same selection is logged and then handed to the view model.
        SmartPixelatorApp.logMessage("Language was selected by user: " +
                adapter.getSelectedLanguage().getLanguageName());
        viewModel.selectLanguage(adapter.getSelectedLanguage());
    }

    private void showProgress() {
        // Disabling the confirm control while loading keeps a click from reading a selection out
        // of an empty or stale list.
        binding.progressBarLayout.setDisabled(true);
        binding.recyclerView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        binding.progressBarLayout.setDisabled(false);
        binding.progressView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }
}
