/*
 * Builds the manual irrigation-valve dialog, in which the user picks a dosing program number from
 * 0 to 10 and a water run time program number from 0 to 60 before opening or closing the valve.
 * Two int counters hold the chosen values. Plus/minus buttons and typed input both change them.
 * Typed input goes through InputFilterMinMax, which rejects out-of-range text and copies accepted
 * values into the matching counter. OpenValve and CloseValve post the node UID, a start or stop
 * command and both counters as strings to "NMCIrrigationValveManualControl".
 */
package com.welravo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.ControllerCommand;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;

public class ManualControlIrrigationValveDialogFragment extends ManualControlActuatorDialogFragment {

    /**
     * Holds the current selection. It is kept within 0..10 by the button enabling and the 0..10
     * filter, and starts at 0.
     */
    private int DosingProgram = 0;
    /**
     * Kept within 0..60 in the same way as DosingProgram, also starting at 0.
     */
    private int WaterRunTimeProgram = 0;

    private EditText DosingProgramValue;

    private Button DosingProgramPlus;
    private Button DosingProgramMinus;

    private EditText WaterRunTimeProgramValue;

    private Button WaterRunTimeProgramPlus;
    private Button WaterRunTimeProgramMinus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_manual_control_irrigation_valve, container, false);
        titleId = R.string.dialog_manual_control_irrigation_valve_ManualIrrigationValveControl;
        widthDp = 520;

        DosingProgramValue = (EditText) view.findViewById(R.id.DosingProgramValue);

        InputFilter[] filtersA = new InputFilter[1];
        // Bounds 0 and 10 match the limits used in setDosingProgramViews to disable the plus and
        // minus buttons.
        filtersA[0] = new InputFilterMinMax(0, 10);
        DosingProgramValue.setFilters(filtersA);


        DosingProgramPlus = (Button) view.findViewById(R.id.DosingProgramPlus);
        DosingProgramPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This cannot go past 10, because setDosingProgramViews disables the plus button
                // once the value reaches 10.
                DosingProgram++;
                setDosingProgramViews();
            }
        });
        DosingProgramMinus = (Button) view.findViewById(R.id.DosingProgramMinus);
        DosingProgramMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DosingProgram--;
                setDosingProgramViews();
            }
        });


        WaterRunTimeProgramValue = (EditText) view.findViewById(R.id.WaterRunTimeProgramValue);


        // The same filter class is reused with bounds 0..60. The flag set next makes accepted
        // input go to WaterRunTimeProgram instead of DosingProgram.
        InputFilterMinMax waterRunTimeFilter = new InputFilterMinMax(0, 60);
        waterRunTimeFilter.updatesWaterRunTime = true;
        InputFilter[] filtersB = new InputFilter[1];
        filtersB[0] = waterRunTimeFilter;
        WaterRunTimeProgramValue.setFilters(filtersB);


        WaterRunTimeProgramPlus = (Button) view.findViewById(R.id.WaterRunTimeProgramPlus);
        WaterRunTimeProgramPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WaterRunTimeProgram++;
                setWaterRunTimeProgramViews();
            }
        });
        WaterRunTimeProgramMinus = (Button) view.findViewById(R.id.WaterRunTimeProgramMinus);
        WaterRunTimeProgramMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WaterRunTimeProgram--;
                setWaterRunTimeProgramViews();
            }
        });

        // Both counters are 0 here, so the fields show "0" and both minus buttons start disabled.
        setDosingProgramViews();
        setWaterRunTimeProgramViews();

        Button OpenValve = (Button) view.findViewById(R.id.OpenValve);
        OpenValve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMCIrrigationValveManualControlReqest obj = new NMCIrrigationValveManualControlReqest();
                obj.pObjectUID = MyApp.currentNode.Uid;
                obj.pOperation = ControllerCommand.ManualStartValve;
                // Counters are sent as decimal strings, for example a dosing program of 3 becomes
                // "3".
                obj.pDosingProgramId = "" + DosingProgram;
                obj.pWaterRunTimeProgramId = "" + WaterRunTimeProgram;

                postObjectTask = new RestServiceTask(context, restServiceTaskHandler, OperationResponseBase.class, obj, "NMCIrrigationValveManualControl", null, context.getResources().getString(titleId), OpenValve.getText().toString(), 2 * 60, false, HttpRequestType.HttpPost);

                postObjectTask.execute();

            }
        });
        Button CloseValve = (Button) view.findViewById(R.id.CloseValve);
        CloseValve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMCIrrigationValveManualControlReqest obj = new NMCIrrigationValveManualControlReqest();
                obj.pObjectUID = MyApp.currentNode.Uid;
                obj.pOperation = ControllerCommand.ManualStopValve;
                obj.pDosingProgramId = "" + DosingProgram;
                obj.pWaterRunTimeProgramId = "" + WaterRunTimeProgram;

                postObjectTask = new RestServiceTask(context, restServiceTaskHandler, OperationResponseBase.class, obj, "NMCIrrigationValveManualControl", null, context.getResources().getString(titleId), CloseValve.getText().toString(), 2 * 60, false, HttpRequestType.HttpPost);

                postObjectTask.execute();

            }
        });
        setActuatorView();
        return view;
    }

    @Override
    public void onResume() {
        // Exceptions are swallowed, for example getActivity() returning null, so that
        // super.onResume() still runs.
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); //hide keyboard
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Shows the counter in the field and enables minus only above 0 and plus only below 10. For
     * example, at 10 plus is disabled and minus is enabled.
     */
    void setDosingProgramViews() {
        DosingProgramValue.setText("" + DosingProgram);
        if (DosingProgram > 0)
            DosingProgramMinus.setEnabled(true);
        else
            DosingProgramMinus.setEnabled(false);

        if (DosingProgram < 10)
            DosingProgramPlus.setEnabled(true);
        else
            DosingProgramPlus.setEnabled(false);
    }


    void setWaterRunTimeProgramViews() {
        WaterRunTimeProgramValue.setText("" + WaterRunTimeProgram);
        setWaterRunTimeProgramViewsWthOutVal();
    }

    /**
     * Updates only the button states. The filter calls this while the field text is itself being
     * edited.
     */
    void setWaterRunTimeProgramViewsWthOutVal() {
        if (WaterRunTimeProgram > 0)
            WaterRunTimeProgramMinus.setEnabled(true);
        else
            WaterRunTimeProgramMinus.setEnabled(false);

        if (WaterRunTimeProgram < 60)
            WaterRunTimeProgramPlus.setEnabled(true);
        else
            WaterRunTimeProgramPlus.setEnabled(false);

    }

    /**
     * Request body for the two valve buttons. Both program ids are carried as strings.
     */
    class NMCIrrigationValveManualControlReqest {
        String pObjectUID;
        ControllerCommand pOperation;
        String pDosingProgramId;

        String pWaterRunTimeProgramId;

    }

    /**
     * Range-checking filter that also keeps the counters in step with what is typed.
     */
    class InputFilterMinMax implements InputFilter {

        private int min, max;

        // the water run time field's filter copies accepted input into WaterRunTimeProgram, the
        // dosing field's into DosingProgram
        boolean updatesWaterRunTime = false;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Integer.parseInt throws NumberFormatException here if either string is not an integer.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        // accepts the edit only if the resulting text is a number within [min, max]
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Assembles the text as it would read after the edit. For example, field "5" with
                // the cursor at the end and "3" typed gives "53". That is rejected for dosing (53
                // > 10) but accepted for water run time (53 <= 60).
                String slist = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                Log.i("filter", slist);
                // Text that is empty or not an integer, such as after deleting every digit, fails
                // parsing here and leaves the stored counter unchanged.
                int input = Integer.parseInt(slist);
                if (input >= min && input <= max) {
                    if (updatesWaterRunTime) {
                        WaterRunTimeProgram = input;
                        setWaterRunTimeProgramViewsWthOutVal();
                    } else {
                        DosingProgram = input;
                        DosingProgramMinus.setEnabled(input > 0);
                        DosingProgramPlus.setEnabled(input < 10);
                    }
                    // Returning null keeps the edit as typed.
                    return null;
                }
            } catch (NumberFormatException nfe) { }
            // Returning an empty string replaces the inserted text with nothing, so out-of-range
            // or non-numeric characters are dropped.
            return "";
        }
    }

}
