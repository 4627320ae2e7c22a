/*
 * Base for the app's dialog fragments that handles injection, window setup, translation reloads
 * and subscription cleanup. onCreate injects the fields before super.onCreate, and onCreateView
 * configures the dialog window but returns no view, so subclasses inflate their own. setupWindow
 * makes the window non-focusable and copies the activity's system UI visibility onto it, and the
 * show listener later clears that flag and pushes the new attributes through WindowManager.
 * onResume starts a translation load whose completion calls the initStrings hook, and onPause
 * clears disposables, which drops a load that has not finished.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.repository.TranslationManager;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.SmartPixelatorApp;

/**
 * Base for the app's dialogs. It holds the injected factory and translation source, and collects
 * subscriptions that onPause hands to disposables.clear().
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Package-private so BaseDialogInjector can assign it; filled by
     * AndroidSupportInjection.inject in onCreate, and null before that.
     */
    ViewModelFactory viewModelFactory;
    TranslationManager strings;

    /**
     * Subscriptions added here are passed to disposables.clear() in every onPause, so subclasses
     * re-create theirs on resume.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Empty hook. updateTranslation calls it on the main thread after a load succeeds and also
     * after one fails, because onErrorComplete turns the error into completion; overrides that
     * touch a binding need it inflated by then.
     */
    protected void initStrings() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means viewModelFactory and strings are set before any
        // later lifecycle step of a subclass reads them.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both branches return null; the check only skips window setup when this fragment has no
        // dialog, for example when it is shown embedded.
        if (getDialog() == null)
            return null;

        setupWindow();
        return null;
    }

    @Override
    public void onPause() {
        Log.d("xxyy", getClass().getSimpleName() + " onPause");
        SmartPixelatorApp.logMessage(getClass().getSimpleName() + " onPause");
        // clear disposes the current subscriptions but leaves the container usable, so onResume
        // can add new ones.
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so each resume reloads translations and re-applies them
        // through initStrings.
        updateTranslation();

        Log.d("xxyy", getClass().getSimpleName() + " onResume");
        SmartPixelatorApp.logMessage(getClass().getSimpleName() + " onResume");

    }

    protected void setupWindow() {
        if (getDialog() == null) {
            return;
        }
        // Not focusable until shown; the flag is cleared again in onDialogShow
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Passing the flag as its own mask sets just that bit and leaves the other window flags
        // unchanged.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Copies the activity's current system UI visibility so the dialog window shows the system
        // bars the same way as the activity behind it.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(requireActivity().getWindow().getDecorView().getSystemUiVisibility());
        getDialog().setOnShowListener(this::onDialogShow);
    }

    protected void onDialogShow(DialogInterface dialog) {
        try {
            if (getDialog() != null) {
                // Undoes the FLAG_NOT_FOCUSABLE set in setupWindow, now that the dialog is on
                // screen.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            if (getActivity() != null) {
                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                // updateViewLayout re-applies the window attributes to the decor view that is
                // already attached, so the cleared flag reaches the shown window.
                windowManager.updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so showing the dialog never fails from
            // here.
            e.printStackTrace();
        }
    }


    protected void updateTranslation() {
        // The subscription is kept in disposables so a pause before completion cancels it and
        // initStrings does not run on a paused fragment.
        disposables.add(strings.loadTranslation(false)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .doOnComplete(this::initStrings).subscribe());
    }
}
