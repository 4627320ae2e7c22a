/*
 * Headless fragment that shows and dismisses message and progress dialogs through its child
 * fragment manager, finding each dialog by its class's tag. It keeps its instance across
 * configuration changes, so dialogs stay tied to the same host. At most one progress dialog is
 * created at a time, and a new message replaces any message already shown.
 */
package com.obvira.smartpixelator.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialogs.BaseDialogFragment;
import app.dialogs.CancelableDialogFragment;
import app.dialogs.MessageDialogFragment;

public class  UiHelperFragment extends Fragment {
    public static final String TAG = UiHelperFragment.class.getSimpleName();

    public static UiHelperFragment newInstance() {
        return new UiHelperFragment();
    }

    /**
     * Does nothing when no progress dialog is found; allowing state loss lets this run even after
     * the host's state has been saved.
     */
    public void dismissProgress() {
        CancelableDialogFragment dialog = (CancelableDialogFragment)
                getChildFragmentManager().findFragmentByTag(CancelableDialogFragment.TAG);

        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance alive across configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    public BaseDialogFragment showMessage(String message) {
        MessageDialogFragment fragment = (MessageDialogFragment)
                getChildFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);

        // A message dialog already under the tag is dismissed before a new one is shown under
        // the same tag.
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }

        fragment = MessageDialogFragment.newInstance(message, "ok");
        fragment.show(getChildFragmentManager(), MessageDialogFragment.TAG);
        return fragment;
    }

    public void showProgress() {
        // With no argument, the progress dialog is cancellable.
        showProgress(true);
    }

    /**
     * Shares the message tag with showMessage, so a translated message and a plain one replace
     * each other; this one is also sized to the screen.
     */
    public BaseDialogFragment showTranslatedMessage(String message) {
        MessageDialogFragment fragment = (MessageDialogFragment)
                getChildFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);

        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }

        fragment = MessageDialogFragment.newTranslatedInstance(message, "ok");
        fragment.sizedToScreen = true;
        fragment.show(getChildFragmentManager(), MessageDialogFragment.TAG);
        return fragment;
    }

    public void showProgress(boolean cancellable) {
        CancelableDialogFragment dialog = (CancelableDialogFragment)
                getChildFragmentManager().findFragmentByTag(CancelableDialogFragment.TAG);

        // When a progress dialog is already showing, the call does nothing, and the cancellable
        // flag only affects a newly created dialog.
        if (dialog == null) {
            dialog = CancelableDialogFragment.newInstance(cancellable);
            dialog.show(getChildFragmentManager(), CancelableDialogFragment.TAG);
        }
    }
}
