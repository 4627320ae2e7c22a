/*
 * Binds the download dialog's title, progress bar, info text, animation image and retry button to
 * DataDownloadDialog's fields, and sends taps on the retry button to onTryAgain.
 * DataDownloadDialog creates it through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, after which those fields are null. A missing id or a wrong view type makes the
 * matching lookup fail with its description.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class DataDownloadDialog_ViewBinding implements Unbinder {
    private DataDownloadDialog target;

    private View tryAgainButtonView;

    public DataDownloadDialog_ViewBinding(DataDownloadDialog target, View source) {
        this.target = target;

        target.downloadTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_download_title, "field 'downloadTitle'", TextView.class);
        target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'downloadProgressBar'", ProgressBar.class);
        target.downloadProgressInfo = Utils.findRequiredViewAsType(source, R.id.tv_download_info, "field 'downloadProgressInfo'", TextView.class);
        target.downloadAnimation = Utils.findRequiredViewAsType(source, R.id.iv_download_animation, "field 'downloadAnimation'", ImageView.class);
        View view;
        // Fetched once as a View so it serves both the tryAgainButton field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'tryAgainButton' and method 'onTryAgain'");
        target.tryAgainButton = Utils.castView(view, R.id.btn_try_again, "field 'tryAgainButton'", ShadowButton.class);
        tryAgainButtonView = view;
        // The debouncing listener turns a quick double tap into one onTryAgain call, so one tap
        // triggers one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryAgain();
            }
        });
    }

    @Override
    public void unbind() {
        DataDownloadDialog target = this.target;
        // Without this guard a second unbind would dereference the already nulled
        // tryAgainButtonView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downloadTitle = null;
        target.downloadProgressBar = null;
        target.downloadProgressInfo = null;
        target.downloadAnimation = null;
        target.tryAgainButton = null;

        tryAgainButtonView.setOnClickListener(null);
        tryAgainButtonView = null;
    }
}
