/*
 * Lets the user pick a year from a range that ends at the current year and starts 100 years
 * earlier; the picker opens on the year passed to newInstance, or on the current year. onCreate
 * parses the argument, and onViewCreated binds the views and sets up the picker. The select button
 * gives the picker's value to yearSubject and closes the dialog.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

import f.a.e0.b;

import java.util.Calendar;
import java.util.TimeZone;

public class YearPickerDialog extends BaseDialog {
    public static final String TAG = YearPickerDialog.class.getSimpleName();
    /**
     * Public so that callers can get the chosen year; onYearSelected feeds it.
     */
    public final b<Integer> yearSubject = b.a0();
    /**
     * The year the picker opens on; onCreate sets it and updatePicker applies it.
     */
    private int selectedYear;
    private AnalyticsTracker analyticsTracker;
    private Unbinder unbinder;

    @BindView(R.id.number_picker)
    NumberPicker numberPicker;
    @BindView(R.id.tv_year_select_title)
    TextView titleText;
    @BindView(R.id.btn_year_select)
    ShadowButton selectButton;

    public static YearPickerDialog newInstance(String year) {
        Bundle arguments = new Bundle();
        // The year is stored as a string, and onCreate falls back to the current year if it is
        // null or not a number.
        arguments.putString("KEY_YEAR", year);
        YearPickerDialog dialog = new YearPickerDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        titleText.setText(strings.getString("prf_birth_year"));
        selectButton.setText(strings.getString("select"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tracker is taken from the activity and is set only here, after onCreate.
        analyticsTracker = ViewModelProviders.of(getActivity()).get(AnalyticsTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is the current year in the device's default time zone. It stays in place
        // when there are no arguments, no year, or text such as "abc" that Integer.valueOf
        // rejects.
        selectedYear = Calendar.getInstance(TimeZone.getDefault())
                .get(Calendar.YEAR);
        String currentYear = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentYear = bundle.getString("KEY_YEAR");
        }
        if (currentYear != null) {
            try {
                selectedYear = Integer.valueOf(currentYear);
            } catch (NumberFormatException e) {
                // default value
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_year_picker, container, false);
    }

    @Override
    public void onDestroyView() {
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        // updatePicker needs numberPicker to be bound, so it runs after ButterKnife.bind.
        updatePicker();
    }

    @OnClick(R.id.btn_year_select)
    public void onYearSelected() {
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);

        // The result is read from the picker, so it is whatever the wheel shows, not selectedYear.
        yearSubject.e(numberPicker.getValue());
        dismiss();
    }

    private void updatePicker() {
        int year = Calendar.getInstance(TimeZone.getDefault())
                .get(Calendar.YEAR);
        // For a current year Y the wheel covers Y-100 to Y, which is 101 values.
        numberPicker.setMaxValue(year);
        numberPicker.setMinValue(year - 100);
        // setValue runs after both bounds are set, so the value is applied against the final
        // range.
        numberPicker.setValue(selectedYear);
    }
}
