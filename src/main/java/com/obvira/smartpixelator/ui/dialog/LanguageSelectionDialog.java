/*
 * Lets the user pick a language from a list loaded by LanguageViewModel, then switches to a
 * loading view while the chosen pack downloads. On each resume it registers handlers for the
 * languages and downloadState streams and only then calls loadLanguages. A loaded list, or on
 * failure a one-entry list with the default language, replaces the adapter's items. The done
 * button passes the adapter's selected language to selectLanguage, and the download state then
 * drives which container is visible until DOWNLOAD_FINISHED. onDestroy calls
 * languageViewModel.release.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.view.decoration.ColorDividerDecoration;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.LanguageViewModel;
import com.obvira.smartpixelator.ui.adapter.LanguageListAdapter;
import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;
import com.obvira.smartpixelator.util.Result;

import f.a.x.c.a;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectionDialog extends BaseDialog {

    /* Class */

    public static final String TAG = LanguageSelectionDialog.class.getSimpleName();

    /* Logic */

    private LanguageViewModel languageViewModel;

    /* View Models */

    private AnalyticsTracker analyticsViewModel;

    /* Adapter */

    private LanguageListAdapter languageAdapter;

    /* Unbinder */

    private Unbinder unbinder;

    /* Views */

    @BindView(R.id.rv_languages)
    RecyclerView recyclerView;
    @BindView(R.id.p_progress)
    CircularProgressView progressView;
    @BindView(R.id.btn_language_selected)
    ShadowProgressButton doneButton;
    @BindView(R.id.tv_select_lang_title)
    TextView titleText;
    /**
     * Visible only while downloadState is DOWNLOADING, in place of containerSelectLanguageDialog.
     */
    @BindView(R.id.container_loading_language)
    ConstraintLayout containerLoadingLanguagePack;
    /**
     * Visible in WAITING and made INVISIBLE during DOWNLOADING, the reverse of
     * containerLoadingLanguagePack.
     */
    @BindView(R.id.container_select_language_dialog)
    LinearLayout containerSelectLanguageDialog;
    @BindView(R.id.tv_loading_language)
    TextView loadingLanguageLabel;

    /* Constructor */

    public static LanguageSelectionDialog newInstance() {
        return new LanguageSelectionDialog();
    }

    /* Lifecycle */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume and onDestroy both use languageViewModel; the fragment lifecycle runs
        // onActivityCreated before onResume, so it is set by the time they need it.
        languageViewModel = y.b(getActivity()).a(LanguageViewModel.class);
        analyticsViewModel = y.b(getActivity()).a(AnalyticsTracker.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        SmartPixelatorApp.log("Create view " + LanguageSelectionDialog.class.getName());
        // attachToRoot is false, so the inflated layout is returned rather than added to
        // container.
        return inflater.inflate(R.layout.dialog_languages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.b(this, view);

        // The adapter starts with an empty list, and setLanguages fills it once
        // handleLanguagesResult receives a result.
        List<Language> languages = new ArrayList<>();
        languageAdapter = new LanguageListAdapter(languages);
        recyclerView.setAdapter(languageAdapter);
        recyclerView.addItemDecoration(new ColorDividerDecoration(c.g.d.a.c(getContext(), R.color.bg_divider),
                getResources().getDimensionPixelSize(R.dimen.divider_size)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        SmartPixelatorApp.log("Resume view " + LanguageSelectionDialog.class.getName());
        // The order matters: the handlers for languages and downloadState are in place before
        // loadLanguages starts loading. Both registrations are repeated on every resume and added
        // to disposables.
        requestLanguages();
        observeDownloadState();
        languageViewModel.loadLanguages();
    }

    @Override
    public void onDestroy() {
        SmartPixelatorApp.log("Destroy view " + LanguageSelectionDialog.class.getName());
        // Released when the fragment itself is destroyed, not when only its view is torn down.
        languageViewModel.release();
        super.onDestroy();
    }

    /* Functional */

    @Override
    protected void initStrings() {
        super.initStrings();

        doneButton.setText(StringsHelper.getString("done"));
        titleText.setText(StringsHelper.getString("wel_select_language"));
        loadingLanguageLabel.setText(StringsHelper.getString("wel_loading_languages"));
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // With no window, the animation style is skipped and the rest of the base setup still
        // runs.
        if (e().getWindow() != null) {
            e().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;
        }
    }


    @OnClick(R.id.btn_language_selected)
    public void onDoneClick() {
        analyticsViewModel.track(AnalyticsTracker.Action.CLICK);
        // getSelectedLanguage is read twice, once for the log and once for selectLanguage. A null
        // selection would make getName throw before selectLanguage runs.
        SmartPixelatorApp.log("Language was selected by user: " + languageAdapter.getSelectedLanguage().getName());
        // Nothing else happens on the click; the screen changes only when handleDownloadState
        // receives the next download state.
        languageViewModel.selectLanguage(languageAdapter.getSelectedLanguage());
    }

    private void observeDownloadState() {
        disposables.c(languageViewModel.downloadState.M(a.a()).S(this::handleDownloadState));
    }

    private void handleDownloadState(LanguageViewModel.DownloadState downloadState) throws Exception {
        // Only these three states are handled. Any other value leaves both containers as they are.
        switch (downloadState) {
            case WAITING:
                // INVISIBLE rather than GONE keeps the loading container's space in the layout
                // while it is hidden.
                containerLoadingLanguagePack.setVisibility(View.INVISIBLE);
                containerSelectLanguageDialog.setVisibility(View.VISIBLE);
                break;
            case DOWNLOADING:
                containerLoadingLanguagePack.setVisibility(View.VISIBLE);
                containerSelectLanguageDialog.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOAD_FINISHED:
                // The view model is notified that the download finished before a() runs.
                languageViewModel.onDownloadFinished();
                a();
                break;
        }
    }

    private void requestLanguages() {
        // The list stays hidden and the done button disabled until handleLanguagesResult calls
        // showLanguageList.
        showProgress();
        disposables.c(languageViewModel.languages.S(this::handleLanguagesResult));
    }

    private void handleLanguagesResult(Result languages) throws Exception {
        // Only a SUCCESS result reads getData. Any other status falls back to the default
        // language, so the list shows one entry instead of staying empty.
        if (languages.getStatus() == Result.Status.SUCCESS) {
            // The unchecked cast expects getData to hold a List of Language whenever the status is
            // SUCCESS.
            setLanguages((List<Language>) languages.getData());
            showLanguageList();
        } else {
            // Fall back to the default language when the list could not be loaded
            List<Language> defLanguage = new ArrayList<>();
            // The fallback list holds exactly one entry, the view model's default language.
            defLanguage.add(languageViewModel.getDefaultLanguage());
            setLanguages(defLanguage);
            // Both branches end here, so the progress view is hidden after any result.
            showLanguageList();
        }
    }

    private void showProgress() {
        // Keeping the done button disabled while loading stops onDoneClick from reading a
        // selection from the still-empty adapter.
        doneButton.setDisabled(true);
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    private void showLanguageList() {
        doneButton.setDisabled(false);
        progressView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void setLanguages(List<Language> languages) {
        languageAdapter.setItems(languages);
        languageAdapter.h();
    }

}
