/*
 * NumberPicker that shows its numbers in the app's white colour and, below Android 10, hides the
 * selection divider. From Android 10 the public setTextColor is used. Older releases reach private
 * NumberPicker fields by reflection; failures there are printed and ignored, and the picker keeps
 * its default look.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.obvira.smartpixelator.R;

import java.lang.reflect.Field;

public class StyleableNumberPicker extends NumberPicker {

    public StyleableNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // NumberPicker.setTextColor exists from API 29; on that path the divider is left as the
        // theme draws it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.toSixWhite));
        } else {
            Class<?> numberPickerClass = getNumberPickerClass();
            setDividerColor_old(numberPickerClass);
            setTextColor_old(numberPickerClass);
        }
    }

    private Class<?> getNumberPickerClass() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * Replaces the private divider drawable with an invisible line. If the field lookup fails,
     * selectionDivider stays null and the resulting exception is caught by the second try.
     */
    private void setDividerColor_old(Class<?> numberPickerClass) {
        Field selectionDivider = null;
        try {
            selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            selectionDivider.setAccessible(true);
            Drawable invisibleLine = ContextCompat.getDrawable(getContext(), R.drawable.invisible_line);
            selectionDivider.set(this, invisibleLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wheel paint and each EditText child get the same colour; the paint is set once per
     * EditText found, so nothing changes when no such child exists.
     */
    private void setTextColor_old(Class<?> numberPickerClass) {
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);

            if (view instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPickerClass.getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(this)).setColor(ContextCompat.getColor(getContext(), R.color.toSixWhite));
                    ((EditText) view).setTextColor(ContextCompat.getColor(getContext(), R.color.toSixWhite));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
