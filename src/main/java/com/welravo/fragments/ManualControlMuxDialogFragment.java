/*
 * Builds the manual MUX-control dialog. Its single TestMux button posts a TestMux command for the
 * UID of MyApp.currentNode to the "NMCMuxManualControl" REST operation. Replies come back through
 * the inherited handler. Like the irrigation-program dialog, it extends
 * ManualControlDialogFragment and keeps its layout in a local variable instead of the view field.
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

public class ManualControlMuxDialogFragment extends ManualControlDialogFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // titleId is only read inside the click handler, so setting it before inflation is enough
        // for the request to carry this dialog's title.
        titleId = R.string.dialog_manual_control_mux_ManualMuxControl;

        View view = inflater.inflate(R.layout.dialog_manual_control_mux, container, false);

        Button TestMux = (Button) view.findViewById(R.id.TestMux);
        TestMux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMCMuxManualControlReqest obj = new NMCMuxManualControlReqest();
                // The node is read at click time, so the test targets whatever node is current
                // when the button is pressed.
                obj.pObjectUID = MyApp.currentNode.Uid;
                obj.pOperation = ControllerCommand.TestMux;

                // Replaces the shared postObjectTask field with a new task that gets the dialog
                // title and the button's label.
                postObjectTask = new RestServiceTask(context, restServiceTaskHandler, OperationResponseBase.class, obj, "NMCMuxManualControl", null, context.getResources().getString(titleId), TestMux.getText().toString(), 2 * 60, false, HttpRequestType.HttpPost);
                postObjectTask.execute();
            }
        });
        return view;
    }

}
