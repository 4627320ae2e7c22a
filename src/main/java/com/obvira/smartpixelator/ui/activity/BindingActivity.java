/*
 * Generic activity that inflates a subclass's data-binding layout into the container's view stub
 * and exposes the resulting binding of type T. It also hands out the container's back button,
 * title view, progress indicator and loading view.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ProgressPageIndicatorView;

class BindingActivity <T extends ViewDataBinding> extends ConnectivityGuardActivity {

    /**
     * Null until inflateLayout has run and the stub's inflate listener has bound the inflated
     * view.
     */
    private T binding;

    // ************************************************************************
    // LOGIC
    // ************************************************************************

    private void inflateBinding(ViewStub stub, View inflated) {
        binding = DataBindingUtil.bind(inflated);
    }

    public ImageButton getBackButton() {
        return getContainerBinding().backButton;
    }

    public ProgressPageIndicatorView getProgressIndicator() {
        return getContainerBinding().progressIndicator;
    }

    public TextView getTitleView() {
        return getContainerBinding().titleView;
    }

    public T getBinding() {
        return binding;
    }

    public View getLoadingView() {
        return getContainerBinding().loadingView;
    }

    // Inflates the given layout into the container's view stub; the binding is set once it is inflated.
    public void inflateLayout(int layoutRes) {
        getContainerBinding().viewStub.setOnInflateListener(this::inflateBinding);

        ViewStub viewStub = getContainerBinding().viewStub.getViewStub();
        // The stub is gone once inflated, so only the first call inflates a layout; later calls
        // only set the listener again.
        if (null != viewStub) {
            viewStub.setLayoutResource(layoutRes);
            viewStub.inflate();
        }
    }



}
