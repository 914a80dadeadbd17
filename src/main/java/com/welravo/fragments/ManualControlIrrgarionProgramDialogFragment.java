/*
 * Builds the manual irrigation-program dialog with two buttons, Start and Stop. Each posts a
 * request to the "NMCIrrigationProgramManualControl" REST operation. Both requests carry the UID
 * of the program node returned by MyApp.programInfo and differ only in the command,
 * ManualStartProgram or ManualStopProgram. Unlike the actuator dialogs, this one extends
 * ManualControlDialogFragment, keeps the inflated layout in a local variable and makes no
 * setActuatorView call.
 */
package com.welravo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.ControllerCommand;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;

public class ManualControlIrrgarionProgramDialogFragment extends ManualControlDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_manual_control_irrigation_program, container, false);
        titleId = R.string.dialog_manual_control_irrigation_program_ManualIrrigationProgramControl;

        Button Stop = (Button) view.findViewById(R.id.Stop);
        Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMCIrrigationProgramManualControlReqest obj = new NMCIrrigationProgramManualControlReqest();
                // The current program node is looked up at click time, so starting a different
                // program only needs programInfo to point at it before the click.
                obj.pObjectUID = MyApp.programInfo.getCurrentProgramNode().Uid;
                obj.pOperation = ControllerCommand.ManualStopProgram;
                // This replaces the task reference held in the shared postObjectTask field. The
                // task gets the dialog title plus the clicked button's label, and its reply goes
                // to the inherited restServiceTaskHandler.
                postObjectTask = new RestServiceTask(context, restServiceTaskHandler, OperationResponseBase.class, obj, "NMCIrrigationProgramManualControl", null, context.getResources().getString(titleId), Stop.getText().toString(), 2 * 60, false, HttpRequestType.HttpPost);
                postObjectTask.execute();
            }
        });

        Button Start = (Button) view.findViewById(R.id.Start);
        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMCIrrigationProgramManualControlReqest obj = new NMCIrrigationProgramManualControlReqest();
                obj.pObjectUID = MyApp.programInfo.getCurrentProgramNode().Uid;
                obj.pOperation = ControllerCommand.ManualStartProgram;
                postObjectTask = new RestServiceTask(context, restServiceTaskHandler, OperationResponseBase.class, obj, "NMCIrrigationProgramManualControl", null, context.getResources().getString(titleId), Start.getText().toString(), 2 * 60, false, HttpRequestType.HttpPost);
                postObjectTask.execute();
            }
        });

        return view;
    }

}
