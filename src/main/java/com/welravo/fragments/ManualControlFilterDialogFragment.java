/*
 * Builds the manual filter-control dialog. Its only action is the Flush button, which posts a
 * filter-flushing start command for the node in MyApp.currentNode to the "NMCFilterManualControl"
 * REST operation. The inflated layout goes into the inherited view field, and the actuator base
 * class then finishes setting it up.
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

public class ManualControlFilterDialogFragment extends ManualControlActuatorDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_manual_control_filter, container, false);
        titleId = R.string.dialog_manual_control_filter_ManualFilterControl;

        Button Flush = (Button) view.findViewById(R.id.Flush);
        Flush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NMCFilterManualControlReqest obj = new NMCFilterManualControlReqest();
                // The node UID is read when the button is clicked, not when the dialog is created,
                // so it follows whichever node is current at that moment.
                obj.pObjectUID = MyApp.currentNode.Uid;
                obj.pOperation = ControllerCommand.ManualFilterFlushingStart;
                // Each click builds a fresh task in the shared postObjectTask field and passes the
                // dialog title and the button's label to it. Replies go to the inherited
                // restServiceTaskHandler.
                postObjectTask = new RestServiceTask(context, restServiceTaskHandler, OperationResponseBase.class, obj, "NMCFilterManualControl", null, context.getResources().getString(titleId), Flush.getText().toString(), 2 * 60, false, HttpRequestType.HttpPost);
                postObjectTask.execute();
            }
        });

        // By this point the inherited view field already holds this dialog's layout, so the
        // base-class call sees the Flush button's layout.
        setActuatorView();

        return view;
    }

}
