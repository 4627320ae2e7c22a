/*
 * Shows a dialog that cannot be cancelled by outside touches and follows a model download and
 * unzip exposed by the activity's DownloadViewModel. It switches between a progress state and an
 * error state with a retry button. While resumed it observes downloadState: successful results
 * update the bar, title and counter, while failed results or a stream error show localized error
 * text. A looping frame animation runs from onResume to onPause, and the retry button restarts it
 * and asks the view model to retry. showError(null) is the path back to the progress look, used at
 * view creation and on every progress update.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.g.d.a;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.exception.SmartDeviceException;
import com.obvira.smartpixelator.data.localization.LocalizedStrings;
import com.obvira.smartpixelator.viewmodel.DownloadViewModel;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.util.Result;

import f.a.y.b;

public class DataDownloadDialog extends BaseDialog {

    @BindView(R.id.tv_data_download_title)
    TextView downloadTitle;

    @BindView(R.id.pb_download_progress)
    ProgressBar downloadProgressBar;

    @BindView(R.id.tv_download_info)
    TextView downloadProgressInfo;

    @BindView(R.id.iv_download_animation)
    ImageView downloadAnimation;

    @BindView(R.id.btn_try_again)
    ShadowButton tryAgainButton;

    public static final String TAG = DataDownloadDialog.class.getSimpleName();
    /**
     * Built lazily on the first start and reused afterwards, so the 29 frames are loaded only once
     * per dialog instance.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * Holds the download subscriptions; d() is called on it in onDestroy.
     */
    private final b disposables = new b();
    private Unbinder unbinder;

    LocalizedStrings stringLocalizer;

    private DownloadViewModel downloadViewModel;

    public static DataDownloadDialog newInstance() {
        return new DataDownloadDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scoped, so the dialog observes the same download state that the activity holds.
        downloadViewModel = ViewModelProviders.of(getActivity()).get(DownloadViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dagger.android.e.a.b(this);
        super.onCreate(savedInstanceState);
        i(2, android.R.style.Theme_Holo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Touches outside the dialog do not cancel it.
        e().setCanceledOnTouchOutside(false);
        h(false);
        View view = inflater.inflate(R.layout.dialog_data_download, container, false);
        // Binding here, before the view is returned, lets showError(null) below use the bound
        // views right away.
        unbinder = ButterKnife.bind(this, view);
        // Starts in the progress state: the bar is shown, the title is white and the retry button
        // is hidden.
        showError(null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both steps repeat on every resume; startAnimation reuses the animation built the first
        // time.
        subscribeToDownload();
        startAnimation();
    }

    @Override
    public void onPause() {
        stopAnimation();
        super.onPause();
    }

    private void startAnimation() {
        if (loadingAnimation == null) {
            loadingAnimation = new AnimationDrawable();

            // frames are the drawables anim_key_download_1 to anim_key_download_29
            for (int i = 1; i <= 29; i++) {
                // Each frame lasts 150 ms, so one pass over 29 frames takes 4350 ms, and
                // setOneShot(false) makes it loop.
                loadingAnimation.addFrame(loadFrame(i), 150);
            }
            loadingAnimation.setOneShot(false);
        }


        // Setting the drawable again is needed because showError replaces the image with
        // smart_model.
        downloadAnimation.setImageDrawable(loadingAnimation);
        loadingAnimation.start();


    }

    private void subscribeToDownload() {
        // Successful emissions go to handleResult, and a stream error goes to onDownloadError.
        disposables.c(downloadViewModel.downloadState
                .M(f.a.x.c.a.a())
                .T(result -> handleResult(result), error -> onDownloadError(error)));
    }

    private void handleResult(Result result) throws Exception {
        if (result.getStatus() == Result.ResultStatus.SUCCESS) {
            // The data is cast to DownloadProgress, so a SUCCESS result must carry one.
            updateProgress((DownloadProgress) result.getData());
        } else {
            // A non-success result whose getError() is null falls into showError's null branch and
            // restores the progress look.
            showError(result.getError());
        }
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        // The throwable is ignored; its message is a string key that showError passes to the
        // localizer.
        showError(new SmartDeviceException("mn_error_downloading_models_message"));
    }

    private void stopAnimation() {
        // loadingAnimation is non-null here because onResume, which precedes onPause, builds it.
        loadingAnimation.stop();
    }

    private Drawable loadFrame(int i) {
        // Resolves the drawable id by name in the app's package, so i = 7 looks up
        // anim_key_download_7; getIdentifier returns 0 when no such drawable exists.
        return a.e(getContext(),
                getResources()
                        .getIdentifier(
                                String.format("anim_key_download_%1$s", i),
                                "drawable",
                                getContext().getApplicationInfo().packageName));
    }


    @OnClick(R.id.btn_try_again)
    public void onTryAgain() {
        // Restarting the animation puts it back in place of the smart_model image left by the
        // error state.
        startAnimation();
        downloadViewModel.retryDownload();
    }

    private void updateProgress(DownloadProgress downloadProgress) {
        // Clears any error state first, so a progress update after a retry brings the bar back and
        // hides the retry button.
        showError(null);
        downloadProgressBar.setMax(downloadProgress.getMax());
        downloadProgressBar.setProgress(downloadProgress.getProgress());
        // States other than these four leave the title text as it was.
        if (downloadProgress.getState() == DownloadProgress.ProgressState.DOWNLOAD_STARTING || downloadProgress.getState() == DownloadProgress.ProgressState.DOWNLOADING) {
            downloadTitle.setText(stringLocalizer.getString("mn_downloading_models"));
        }
        if (downloadProgress.getState() == DownloadProgress.ProgressState.UNZIPPING || downloadProgress.getState() == DownloadProgress.ProgressState.UNZIP_STARTED) {

            downloadTitle.setText(stringLocalizer.getString("mn_unzipping_models"));
        }
        // A max of 0 hides the counter; otherwise it reads progress/max, so progress 12 of max 40
        // shows 12/40.
        if (downloadProgress.getMax() == 0) {
            downloadProgressInfo.setVisibility(View.GONE);
        } else {
            downloadProgressInfo.setVisibility(View.VISIBLE);
            downloadProgressInfo.setText(String.format("%1$d/%2$d", downloadProgress.getProgress(), downloadProgress.getMax()));
        }

    }

    @Override
    public void onDestroy() {
        // This is the only place where d() is called on disposables.
        disposables.d();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    // null restores the progress state, otherwise the error state is shown
    private void showError(Throwable throwable) {
        if (throwable == null) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            // The null branch resets neither the title text nor the image; updateProgress and
            // startAnimation set those.
            downloadTitle.setTextColor(a.c(getContext(), R.color.text_white));
            tryAgainButton.setVisibility(View.GONE);
        } else {
            downloadProgressBar.setVisibility(View.GONE);
            downloadTitle.setText(stringLocalizer.getString("mn_error_downloading_models_title"));
            // The throwable's message is used as a localization key, not shown as it is.
            downloadProgressInfo.setText(stringLocalizer.getString(throwable.getMessage()));
            downloadProgressInfo.setVisibility(View.VISIBLE);
            downloadTitle.setTextColor(a.c(getContext(), R.color.text_error));
            // Replaces the animation with a still image until startAnimation is called again.
            downloadAnimation.setImageResource(R.drawable.smart_model);
            tryAgainButton.setText(stringLocalizer.getString("try_again"));
            tryAgainButton.setVisibility(View.VISIBLE);

        }
    }
}
