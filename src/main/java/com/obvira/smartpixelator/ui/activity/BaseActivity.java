/*
 * Serves as the common base for the app's activities: it inflates a two-frame container whose
 * primary frame hosts each subclass's layout, keeps the window in immersive full-screen mode, and
 * reloads translations on every start, calling the updateTexts hook when loading ends. It also
 * wraps the Activity Result API in a single pending callback keyed by a request code. It can watch
 * a root layout so that system bars are shown while the soft keyboard is open. The paused flag
 * tracks whether instance state has been saved, for callers that must not commit fragment
 * transactions then.
 */
package com.obvira.smartpixelator.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding.FrameContainerBinding;
import app.fragments.ProgressFragment;
import app.repository.TranslationManager;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.SmartPixelatorApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class BaseActivity extends AppCompatActivity {
    private FrameContainerBinding binding;
    /**
     * True from onSaveInstanceState until the next onResume, not from onPause; fragment commits
     * made while it is true would throw IllegalStateException.
     */
    private boolean paused;

    ViewModelFactory viewModelFactory;

    TranslationManager languageViewModel;

    /**
     * Holds one pending request at a time: a second startActivityForResultCallback before the
     * first result arrives overwrites both the code and the callback.
     */
    private int pendingRequestCode;
    private ResultCallback activityResultCallback;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * A BehaviorSubject keeps the latest state, so a subscriber added later still receives the
     * current keyboard state at once.
     */
    private BehaviorSubject<KeyboardState> keyboardStateSubject = BehaviorSubject.create();

    // ***************************************************************************
    // LIFECYCLE
    // ***************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.secondaryFrame.setClipToOutline(true);
        // Forces left-to-right layout in the primary frame whatever the locale's text direction.
        binding.primaryFrame.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        setImmersiveMode();

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches STARTED; launches later go through startActivityForResultCallback.
        activityResultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        this::onActivityResultReceived);
    }

    @Override
    protected void onPause() {
        Log.d("xxyy", getClass().getSimpleName() + " onPause");
        SmartPixelatorApp.logMessage(getClass().getSimpleName() + " onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d("xxyy", getClass().getSimpleName() + " onResume");
        SmartPixelatorApp.logMessage(getClass().getSimpleName() + " onResume");
        super.onResume();
        // Reset here, after super.onResume, so isPaused stays true until the activity is fully
        // back in the foreground.
        paused = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        paused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to any activity refreshes its texts through
        // updateTexts.
        loadLanguage(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the flags each time the window regains focus, for example after a dialog or
        // the system bars took it.
        if (hasFocus) {
            setImmersiveMode();
        }
    }

    // ***************************************************************************
    // HELPERS
    // ***************************************************************************

    protected void setImmersiveMode() {
        // The layout flags let content draw under the status and navigation bars, the hide flags
        // remove the bars, and IMMERSIVE_STICKY lets a swipe show them only briefly before they
        // hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    protected void showSystemUi() {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag that setImmersiveMode set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    protected ViewGroup getRootLayout() {
        return binding.primaryFrame;
    }

    public boolean isPaused() {
        return paused;
    }

    protected void showDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        String tag = ProgressFragment.TAG;
        // The tag lookup comes first, so a call that finds an existing ProgressFragment adds none;
        // the fragment is added without a container view.
        ProgressFragment progressFragment = (ProgressFragment) fm.findFragmentByTag(tag);
        if (progressFragment == null) {
            fm.beginTransaction()
                    .add(ProgressFragment.newInstance(), tag)
                    .commit();
        }
    }

    /**
     * Empty hook, run on the main thread when loadLanguage finishes; subclasses override it to set
     * their translated texts.
     */
    protected void updateTexts() {
    }

    // ***************************************************************************
    // KEYBOARD LISTENING
    // ***************************************************************************

    @SuppressLint("CheckResult")
    private void subscribeKeyboardState() {
        // Each call adds a subscription that delivers states on the main thread; the returned
        // Disposable is not kept, which is why CheckResult is suppressed.
        keyboardStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onKeyboardStateChanged);
    }

    private void onKeyboardStateChanged(KeyboardState state) throws Exception {
        // OPEN clears the immersive flags so the bars show; any other state reapplies them.
        if (state == KeyboardState.OPEN) {
            showSystemUi();
        } else {
            setImmersiveMode();
        }
    }

    protected void listenForKeyboard(ViewGroup rootView) {
        subscribeKeyboardState();

        // The listener fires on every layout pass of the tree and stays registered; each pass
        // emits a state, even when it has not changed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateKeyboardState(rootView));
    }

    // Treats the keyboard as open when the visible frame is more than 200px shorter than the root view.
    private void updateKeyboardState(ViewGroup rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: a root view 1920px tall with a visible frame from top 0 to bottom 1100 gives
        // 1920 - 1100 = 820, above 200, so OPEN; with the full frame visible the difference is 0,
        // so CLOSED.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        if (heightDiff > 200) {
            keyboardStateSubject.onNext(KeyboardState.OPEN);
        } else {
            keyboardStateSubject.onNext(KeyboardState.CLOSED);
        }
    }

    // ***************************************************************************
    // RESULT CALLBACK
    // ***************************************************************************

    private void onActivityResultReceived(ActivityResult result) {
        // A result that arrives with no stored callback, for example after the callback was
        // already consumed, is dropped.
        if (null == activityResultCallback) {
            return;
        }

        // The stored request code is passed back so one callback can tell launches apart; the slot
        // is then emptied so each callback runs once.
        activityResultCallback.onResult(result.getData(), result.getResultCode(), pendingRequestCode);
        activityResultCallback = null;
        pendingRequestCode = 0;
    }

    protected void startActivityForResultCallback(Intent intent, int requestCode, ResultCallback callback) {
        activityResultCallback = callback;
        pendingRequestCode = requestCode;
        activityResultLauncher.launch(intent);
    }

    protected void loadLanguage(boolean checkCache) {
        // onErrorComplete turns a failed load into completion, so updateTexts still runs on the
        // main thread; the subscription is not kept, so the activity never cancels it.
        languageViewModel.loadTranslation(checkCache)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .doOnComplete(this::updateTexts)
                .subscribe();
    }


    // ***************************************************************************
    // INTERFACE
    // ***************************************************************************

    public interface ResultCallback {
        void onResult(Intent data, int resultCode, int requestCode);
    }

    private enum KeyboardState {
        CLOSED,
        OPEN
    }
}
