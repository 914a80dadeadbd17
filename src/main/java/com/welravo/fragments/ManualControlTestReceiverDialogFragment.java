/*
 * Runs a manual-control dialog with receiver test buttons for the node in MyApp.currentNode. Two
 * of the buttons send a GET request, TestReceiver or GetiRcuStatus, through a RestServiceTask kept
 * in the inherited postObjectTask. These requests use the inherited context and
 * restServiceTaskHandler fields, so the base dialog receives their results.
 */
package com.welravo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;

public class ManualControlTestReceiverDialogFragment extends ManualControlDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // titleId is set before the listeners are attached because each click reads it to build
        // the progress title.
        titleId = R.string.dialog_manual_control_testReceiver_ManualControlTestReceiver;

        View view = inflater.inflate(R.layout.dialog_manual_control_test_receiver, container, false);
        Button btn_testReceiver = (Button) view.findViewById(R.id.btn_testReceiver);
        btn_testReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog's title is the dialog title, and its message is the clicked
                // button's own label, so the wait screen names the action that was chosen.
                postObjectTask = new RestServiceTask(context, restServiceTaskHandler,
                        OperationResponseBase.class, null, "TestReceiver", MyApp.currentNode.Uid,
                        context.getResources().getString(titleId),
                        ((Button) v).getText().toString(), 120, false, HttpRequestType.HttpGet);
                postObjectTask.execute();
            }
        });

        Button btn_testIRCU = (Button) view.findViewById(R.id.btn_testIRCU);
        btn_testIRCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postObjectTask = new RestServiceTask(context, restServiceTaskHandler,
                        OperationResponseBase.class, null, "GetiRcuStatus", MyApp.currentNode.Uid,
                        context.getResources().getString(titleId),
                        ((Button) v).getText().toString(), 120, false, HttpRequestType.HttpGet);
                postObjectTask.execute();
            }
        });

        Button btn_restartIRCU = (Button) view.findViewById(R.id.btn_restartIRCU);
        btn_restartIRCU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }
}
