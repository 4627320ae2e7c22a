/*
 * Switches the radio button's text color between two attribute-defined colors each time its
 * checked state is set, starting from the state in effect at the end of construction.
 */
package com.obvira.smartpixelator.ui.customview;

import com.obvira.smartpixelator.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;


/**
 * A customized version of RadioButton, allowing setting text color depending on checked state
 */
public class RadioButtonPlus extends AppCompatRadioButton {
    public int checkedColor;
    public int uncheckedColor;


    public RadioButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }


    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.radioButtonPlus, defStyleAttr, 0);
        // Styleable index 3 gives the checked color and index 2 the unchecked one, defaulting to
        // white and black.
        checkedColor = a.getColor(3, Color.WHITE);
        uncheckedColor = a.getColor(2, Color.BLACK);
        a.recycle();
        updateTextColor(isChecked());
    }


    private void updateTextColor(boolean checked) {
        // Both fields are 0 until readAttributes runs, so a setChecked call made while the
        // superclass constructor runs changes nothing here; readAttributes applies the color once
        // the fields are set. An attribute color of exactly 0 likewise turns the switching off.
        if (checkedColor == 0 || uncheckedColor == 0) {
            return;
        }
        setTextColor(!checked ? uncheckedColor : checkedColor);
    }


    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateTextColor(checked);
    }
}
