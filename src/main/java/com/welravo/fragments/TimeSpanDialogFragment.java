/*
 * Lets the user edit the `timeSpan` field through three `NumberPicker`s. Every picker change is
 * written straight into `timeSpan` by `getTimeSpanFromUiBApiLevel11AndUp`, not only when Done is
 * pressed. If the new value exceeds `maxTime`, it is clamped to `maxTime` and the pickers are
 * redrawn. Done only copies `timeSpan`'s text into `et_timeSpan` and closes the dialog. Setup runs
 * in a fixed order: picker ranges, then listeners, then the initial values, then the Done button.
 */
package com.welravo.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.rest.service.ComparTimeSpan;
import com.welravo.rest.service.TimeSpan;

/**
 * Dialog that edits timeSpan with hour, minute and second pickers and, on Done, writes it into
 * et_timeSpan. Callers set title, timeSpan and et_timeSpan before it is shown; a dialog rebuilt
 * without them closes.
 */
public class TimeSpanDialogFragment extends DialogFragment {

    private View view;
    public String title;


    public Context context;

    public TimeSpan timeSpan;
    /**
     * Upper bound for the edited value; each picker's maximum is taken from its hour, minute and
     * second parts.
     */
    public TimeSpan maxTime = new TimeSpan(99, 59, 59); //max value to appear in time picker.

    public TextView et_timeSpan;//text display in main ui.

    private NumberPicker np_hour;
    private NumberPicker np_minute;
    private NumberPicker np_second;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation, restore): the time and the field that the caller set
        // are gone, so close instead of editing nothing.
        if (timeSpan == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No view is built when `onCreate` has already dismissed the dialog for a missing
        // `timeSpan`.
        if (timeSpan == null) return null;
        getDialog().setTitle(title);


        view = inflater.inflate(R.layout.dialog_time_span, container, false);

        View v = view.findViewById(R.id.np_hour);

        // The pickers and the Done button are wired only when the inflated layout contains
        // `np_hour`; otherwise the dialog shows the bare layout.
        if (v != null)
            setupApiLevel11AndUp();

        return view;
    }

    @SuppressLint("NewApi")
    void setupApiLevel11AndUp() {

        np_hour = (NumberPicker) view.findViewById(R.id.np_hour);
        // Blocking descendant focus keeps the picker's text field from taking focus, so values
        // change only by scrolling or tapping, never by typing.
        np_hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_hour.setMinValue(0);
        np_hour.setMaxValue(maxTime.getMaxHours());
        np_hour.setOnValueChangedListener(onValueChangeListener);

        np_minute = (NumberPicker) view.findViewById(R.id.np_minute);
        np_minute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_minute.setMinValue(0);
        np_minute.setMaxValue(maxTime.getMaxMinutes());
        np_minute.setOnValueChangedListener(onValueChangeListener);

        np_second = (NumberPicker) view.findViewById(R.id.np_second);
        np_second.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_second.setMinValue(0);
        np_second.setMaxValue(maxTime.getMAxSeconds());
        np_second.setOnValueChangedListener(onValueChangeListener);


        // Initial values are applied after `setMaxValue`, because `NumberPicker` keeps a value
        // inside its min/max range and would otherwise cap it at the default range.
        setTimeSpanOnUiApiLevel11AndUp();

        Button btn_done = (Button) view.findViewById(R.id.Done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_timeSpan.setText(timeSpan.toString());
                dismiss();

            }
        });


    }

    @SuppressLint("NewApi")
    void setTimeSpanOnUiApiLevel11AndUp() {
        np_hour.setValue(timeSpan.getHours());
        np_minute.setValue(timeSpan.getMinutes());
        np_second.setValue(timeSpan.getSeconds());
    }


    @SuppressLint("NewApi")
    void getTimeSpanFromUiBApiLevel11AndUp() {

        // Reads all three pickers, so all of them must already be looked up before any listener
        // fires.
        timeSpan.setTime(np_hour.getValue(),np_minute.getValue(),np_second.getValue());

    }

    NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            getTimeSpanFromUiBApiLevel11AndUp();
            // The value is clamped when the combination exceeds `maxTime`: for example, with
            // `maxTime` 1:30:00 and pickers moved to 1:45:00, `timeSpan` takes `maxTime`'s seconds
            // and the pickers jump back to 1:30:00.
            if (TimeSpan.ComparTimeSpanFirst(timeSpan,maxTime)==ComparTimeSpan.FirstElementBigger)
            {
               timeSpan.elapsedSeconds=maxTime.elapsedSeconds;
               setTimeSpanOnUiApiLevel11AndUp();
           }
        }
    };
}
