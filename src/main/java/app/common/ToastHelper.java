/*
 * Builds toasts with a recolored background and a given text color; makeToast supplies the app's
 * colorControl as the text color.
 */
package app.common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;

public class ToastHelper {
    @NonNull
    public static Toast makeToast(Context context, String message, int length, int backgroundColor) {
        int colorControl = ContextCompat.getColor(context, R.color.colorControl);
        return makeColoredToast(context, message, length, backgroundColor, colorControl);
    }

    @NonNull
    public static Toast makeColoredToast(Context context, String message, int length, int backgroundColor, int messageColor) {
        Toast toast = Toast.makeText(context, message, length);
        View view = toast.getView();

        // On newer Android versions getView() returns null for text toasts, so there the toast is
        // returned without any coloring.
        if (view != null) {
            // SRC_IN keeps the background drawable's shape and alpha but replaces its color with
            // backgroundColor.
            view.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
            TextView text = (TextView) view.findViewById(android.R.id.message);
            text.setTextColor(messageColor);
        }

        return toast;
    }
}
