/*
 * Shows the progress dialog layout, where newInstance stores in the fragment arguments whether the
 * dialog can be cancelled. Touching outside never cancels it, and the layout is inflated directly,
 * with no data binding or translated texts.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.obvira.smartpixelator.R;

public class CancelableDialogFragment extends BaseDialogFragment  {
    public static final String TAG = "G";

    public static CancelableDialogFragment newInstance(boolean isCancelable) {
        CancelableDialogFragment fragment = new CancelableDialogFragment();
        Bundle args = new Bundle();
        // Arguments are kept across fragment recreation, so the restored dialog keeps the same
        // cancelable setting.
        args.putBoolean("KEY_IS_CANCELABLE", isCancelable);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        requireDialog().setCanceledOnTouchOutside(false);

        Bundle bundle = getArguments();
        // With no arguments, for example when the no-argument constructor is used directly,
        // cancelability is left at the DialogFragment default.
        if (bundle != null) {
            // The default true applies only when the arguments exist but lack this key.
            setCancelable(bundle.getBoolean("KEY_IS_CANCELABLE", true));
        }

        return inflater.inflate(R.layout.dialog_progress, container, false);
    }
}
