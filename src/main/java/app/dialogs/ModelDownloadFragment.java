/*
 * Shows model download and unzip progress in a non-cancelable, frameless panel with a looping
 * frame animation. While resumed, it subscribes to CameraStorageViewModel.sdCardsSubject on the
 * main thread. SUCCESS resources carry a DownloadProgress that updates the bar, title and count.
 * Any other status shows the resource's error, and a stream error shows a fixed translated
 * message. The error state reveals a retry button that restarts the animation and calls emitReady
 * on the view model.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.exception.SmartDeviceException;

import app.databinding.ProgressGuidelineBinding;

import java.util.Locale;

import javax.inject.Inject;

import app.repository.TranslationManager;

import app.common.Resource;

import app.viewmodel.CameraStorageViewModel;

/**
 * Model download dialog fragment related to {@link com.obvira.smartpixelator.domain.model.DownloadProgress}
 */
public class ModelDownloadFragment extends BaseDialogFragment {

    @Inject
    TranslationManager translations;

    public static final String TAG = "K";

    /**
     * Filled on each onResume and cleared only in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private CameraStorageViewModel viewModel;

    private ProgressGuidelineBinding binding;

    /**
     * Built once on the first start and then reused across pause and resume.
     */
    private AnimationDrawable animation;

    public static ModelDownloadFragment newInstance() {
        return new ModelDownloadFragment();
    }

    private void observeProgress() {
        disposables.add(viewModel.sdCardsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleResult, this::onError));
    }

    private void stopAnimation() {
        // onResume creates the animation before any onPause can run, so it is non-null here.
        animation.stop();
    }

    private void updateProgress(@NonNull final DownloadProgress progress) {
        // Clear error state
        showError(null);
        // Update progress bar
        binding.progressBar.setMax(progress.getTotalItems());
        binding.progressBar.setProgress(progress.getProgress());
        // Progress text
        if (progress.getStatus() == DownloadProgress.DownloadStatus.DOWNLOAD_STARTING
                || progress.getStatus() == DownloadProgress.DownloadStatus.DOWNLOADING) {
            binding.titleText.setText(translations.getTranslatedString("mn_downloading_models"));
        }
        if (progress.getStatus() == DownloadProgress.DownloadStatus.UNZIPPING
                || progress.getStatus() == DownloadProgress.DownloadStatus.UNZIP_STARTED) {
            binding.titleText.setText(translations.getTranslatedString("mn_unzipping_models"));
        }
        // A total of zero hides the count instead of showing "0/0"; otherwise it reads like
        // "3/12".
        if (progress.getTotalItems() == 0) {
            binding.subtitleText.setVisibility(View.GONE);
        }
        else {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(String.format(Locale.getDefault(),"%1$d/%2$d", progress.getProgress(), progress.getTotalItems()));
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void showError(@Nullable Throwable throwable) {
        // A null argument restores the normal state: bar visible, standard title colour, retry
        // hidden. The image is left as it is until startAnimation sets it again.
        if (throwable == null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_fixed));
            binding.actionButton.setVisibility(View.GONE);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
            binding.titleText.setText(translations.getTranslatedString("mn_error_downloading_models_title"));
            // The exception message is used as a translation key, not shown as it is.
            binding.subtitleText.setText(translations.getTranslatedString(throwable.getMessage()));
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_error_value));
            binding.imageView.setImageResource(R.drawable.progress_bar_background_error);
            binding.actionButton.setText(translations.getTranslatedString("try_again"));
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    }

    private void startAnimation() {
        if (animation == null) {
            animation = new AnimationDrawable();
            // 29 frames at 150 ms each make one loop last 4.35 seconds.
            for (int i = 1; i <= 29; i++) {
                animation.addFrame(loadFrame(i), 150);
            }
            animation.setOneShot(false);
        }
        binding.imageView.setImageDrawable(animation);
        animation.start();
    }

    private Drawable loadFrame(final int number) {
        // Looks up a drawable named by frame number in this app's package, so frame 7 resolves
        // anim_key_download_7.
        return ContextCompat.getDrawable(requireContext(), getResources().getIdentifier(String.format("anim_key_download_%1$s", number), "drawable", requireContext().getApplicationInfo().packageName));
    }

    private void handleResult(@NonNull final Resource resource) throws Exception {
        if (resource.getStatus() == Resource.Status.SUCCESS) {
            // The cast assumes every SUCCESS resource on this stream holds a DownloadProgress.
            updateProgress((DownloadProgress) resource.getData());
        }
        else {
            showError(resource.getError());
        }
    }

    private void onError(@NonNull Throwable error) throws Exception {
        // Replaces the stream error with a fixed key so showError translates a known message.
        // After onError this subscription has ended, and the next onResume subscribes again.
        showError(new SmartDeviceException("mn_error_downloading_models_message"));
    }

    public void onRetryClick(@NonNull View v) {
        startAnimation();
        // Asks the view model to start again; any SUCCESS emission that follows clears the error
        // through updateProgress.
        viewModel.emitReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injects translations before super.onCreate and before any string lookup.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo);
        // Obtain ViewModels with context bound to Activity
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(CameraStorageViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Customize dialog
        requireDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Inflate layout
        binding = ProgressGuidelineBinding.inflate(getLayoutInflater(), container, false);
        // Clear error on creation
        showError(null);
        // Listeners
        binding.actionButton.setOnClickListener(this::onRetryClick);
        // View
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Free subscriptions
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Stop animation
        stopAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observe download progress
        observeProgress();
        // Start animation
        startAnimation();
    }
}
