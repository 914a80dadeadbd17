/*
 * Runs the manual-control dialog for the node in MyApp.currentNode and shows four buttons, whose
 * labels and visibility come from ClassTypes checks on that node. Each button starts background
 * work. TestRLink runs an RsenseTest whose result comes back through onTaskCompleted. The other
 * buttons start REST tasks whose answers come back through OnComplete, which picks a handler by
 * service name. A GetRoutingTable answer is kept in the static routingTable field before
 * RoutingTableListActivity starts. Every other result is shown in an AlertDialog. progDailog is
 * created by the TestRLink click and dismissed in onTaskCompleted, so that click has to come
 * first.
 */
package com.welravo.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.RoutingTableListActivity;
import com.welravo.helpers.OnTaskCompleted;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.GetrNetSensorReadingsResponse;
import com.welravo.welravo.Models.RoutingTableResponse;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.RestServiceTaskNew;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class ManualControlRLinkDialogFragment extends ManualControlDialogFragment implements OnTaskCompleted, RestServiceTaskHandler {
    /**
     * Null until TestRLink is first clicked, and replaced on each click; onTaskCompleted dismisses
     * whichever dialog was shown last.
     */
    ProgressDialog progDailog;
    /**
     * Static, and overwritten on every GetRoutingTable answer, with null as well when the response
     * is null, before the list activity is started.
     */
    public static RoutingTableResponse routingTable;
    /**
     * Both fields hold this fragment; they are set in onCreateView so the anonymous click
     * listeners can pass the fragment instead of themselves as callback targets.
     */
    OnTaskCompleted listener;
    RestServiceTaskHandler restServiceTaskHandler;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        restServiceTaskHandler = this;
        listener = this;

        View view = inflater.inflate(R.layout.dialog_manual_control_rlink, container, false);

        Button TestRLink = (Button) view.findViewById(R.id.TestRLink);
        Button SensorWizard = (Button) view.findViewById(R.id.SensorWizard);
        Button rSenseData = (Button) view.findViewById(R.id.rSenseData);
        Button getRoutingTable = (Button) view.findViewById(R.id.get_routing_table);

        // rSense nodes get the rSense title and test label and show the wizard and data buttons;
        // every other node hides both. titleId is the inherited field the base dialog uses for its
        // title.
        if (ClassTypes.IsRSense(MyApp.currentNode)) {
            titleId = R.string.dialog_manual_control_rlink_ManualrSensControl;
            TestRLink.setText(R.string.dialog_manual_control_rLink_TestrrSens);
            SensorWizard.setVisibility(View.VISIBLE);
            rSenseData.setVisibility(View.VISIBLE);
        } else {
            SensorWizard.setVisibility(View.GONE);
            rSenseData.setVisibility(View.GONE);

            titleId = R.string.dialog_manual_control_rlink_ManualrLinkControl;
            TestRLink.setText(R.string.dialog_manual_control_rLink_TestrLink);
        }

        // This check is separate from the rSense one, so the routing-table button depends only on
        // whether the node is an rLink controller.
        if (ClassTypes.IsrLinkController(MyApp.currentNode)) {
            getRoutingTable.setVisibility(View.VISIBLE);
        } else {
            getRoutingTable.setVisibility(View.GONE);
        }

        TestRLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress dialog is indeterminate and not cancelable, so it stays until
                // onTaskCompleted dismisses it.
                progDailog = ProgressDialog.show(context, getActivity().getString(R.string.pleaseWait),
                        getActivity().getString(R.string.pleaseWait), true, false);
                // A new RsenseTest is made on each click because a task instance is started once;
                // its result reaches onTaskCompleted through listener.
                RsenseTest trsenseTest = new RsenseTest();
                trsenseTest.setListener(listener);
                trsenseTest.execute();
            }
        });
        SensorWizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service name "SensorWizard" is also the key OnComplete matches, so the
                // answer is routed to sensorWizardFinish.
                RestServiceTask displayedobjectsTask
                        = new RestServiceTask(getActivity(), restServiceTaskHandler, OperationResponseBase.class, null, "SensorWizard", MyApp.currentNode.Uid,
                        R.string.SensorWizard, R.string.pleaseWait, 180, false, HttpRequestType.HttpGet);
                displayedobjectsTask.execute();
            }
        });

        getRoutingTable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // This request uses RestServiceTaskNew. Its answer returns under the name
                // "GetRoutingTable" and is cast to RoutingTableResponse in OnComplete.
                RestServiceTaskNew postObjectTask = new RestServiceTaskNew(getActivity(), restServiceTaskHandler, RoutingTableResponse.class, null, "GetRoutingTable", MyApp.currentNode.getUid(),
                        R.string.RetrievingReportInfo, R.string.pleaseWait, 600, false, HttpRequestType.HttpGet);

                postObjectTask.execute();
            }


        });

        rSenseData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Radio sense transmitters and data groups use GetrSenseSensorReadings, and every
                // other node uses GetrNetSensorReading. The chosen name comes back to OnComplete,
                // where it also decides how acquireSensorDataFinish labels each reading.
                String service = "GetrNetSensorReading";
                if (ClassTypes.IsRadioSenseTransmitter(MyApp.currentNode) || ClassTypes.IsRadioSenseDataGroup(MyApp.currentNode))  {
                    service = "GetrSenseSensorReadings";
                }

                RestServiceTask displayedobjectsTask
                        = new RestServiceTask(getActivity(), restServiceTaskHandler, GetrNetSensorReadingsResponse.class, null, service, MyApp.currentNode.Uid,
                        R.string.AcquireSensorData, R.string.pleaseWait, 180, false, HttpRequestType.HttpGet);
                displayedobjectsTask.execute();
            }
        });

        return view;
    }

    /**
     * Result of the RsenseTest started by TestRLink. Only a non-null success counts as passing;
     * radio sense transmitters and data groups also show the RSSI.
     */
    @Override
    public void onTaskCompleted(OperationResponseBase result) {

        // Dismissing first relies on progDailog having been shown by the TestRLink click that
        // started this task.
        progDailog.dismiss();

        String msg;
        int icon;

        // In both branches a null result counts as a failure, so a task that returns nothing shows
        // the fail message rather than crashing.
        if (ClassTypes.IsRadioSenseTransmitter(MyApp.currentNode) || ClassTypes.IsRadioSenseDataGroup(MyApp.currentNode)) {
            if (result != null && result.isSuccess()) {
                msg = getActivity().getString(R.string.rsense_test_ok) + "\nRSSI : " + result.Data;
                icon = R.drawable.toast_sucsses;
            } else {
                msg = getActivity().getString(R.string.rsense_test_fail);
                icon = R.drawable.toast_error;
            }
        } else {
            if (result == null || result.isSuccess() == false) {
                msg = getActivity().getString(R.string.rlink_test_fail);
                icon = R.drawable.toast_error;
            } else {
                msg = getActivity().getString(R.string.rLink_test_ok);
                icon = R.drawable.toast_sucsses;
            }
        }

        // The alert cannot be cancelled by tapping outside it; the OK handler is empty, so OK only
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getActivity().getString(R.string.Ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).setTitle(R.string.test_finished).setIcon(icon);

        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void OnComplete(String serviceName, Object response) {
        // Dispatches on the service name that the task reports; any name not listed here is
        // ignored without a dialog.
        if (serviceName.equals("GetrSenseSensorReadings") ||
                serviceName.equals("GetrNetSensorReading")) {
            acquireSensorDataFinish((OperationResponseBase) response, serviceName);
        } else if (serviceName.equals("SensorWizard")) {
            sensorWizardFinish((OperationResponseBase) response);

        } else if (serviceName.equals("GetRoutingTable")) {
            try {

                // The cast sits inside the try, so a response of another type falls into the catch
                // and shows the same warning as an empty table.
                routingTable = (RoutingTableResponse) response;
                // The activity opens only for a non-null response with at least one entry; a table
                // with 0 entries shows the no-routing-tables warning.
                if (routingTable != null && routingTable.RoutingTable != null && (routingTable.RoutingTable.size() != 0)) {
                    // Show the routing table screen when entries were received
                    Intent myIntent = new Intent(getActivity(), RoutingTableListActivity.class);
                    startActivity(myIntent);
                }
                else {
                    showErrorMsg(getActivity());
                }
            }catch(Exception ex){
                ex.printStackTrace();
                showErrorMsg(getActivity());
            }
        }
    }

    /**
     * Builds one text block from the readings response. The result is the formatted readings, "No
     * readings for sensor" when the list is empty, or the failure string when the call failed or
     * the response is not a GetrNetSensorReadingsResponse. All three cases are shown in the same
     * dialog.
     */
    private void acquireSensorDataFinish(OperationResponseBase operationResponseBase, String serviceName) {
        StringBuffer message = new StringBuffer();

        if (operationResponseBase != null && operationResponseBase.isSuccess() &&
                operationResponseBase instanceof GetrNetSensorReadingsResponse) {
            GetrNetSensorReadingsResponse getrNetSensorReadingsResponse = (GetrNetSensorReadingsResponse) operationResponseBase;

            if (getrNetSensorReadingsResponse != null && getrNetSensorReadingsResponse.Readings != null &&
                    getrNetSensorReadingsResponse.Readings.size() > 0) {
                // Only the first reading's ReadingTime is shown, as a medium date with a short
                // time in the device's default locale.
                DateFormat userVisibleDateFormatter = DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM, DateFormat.SHORT);

                GetrNetSensorReadingsResponse.rNetSensorReading reading2 = getrNetSensorReadingsResponse.Readings.get(0);
                message.append(userVisibleDateFormatter.format(reading2.ReadingTime));
                message.append("\n");

                // The US locale fixes the decimal separator as a dot on any device, and "#0.000"
                // forces three decimals: 3.14159 becomes "3.142" and 0.5 becomes "0.500".
                NumberFormat usFormat = NumberFormat.getNumberInstance(Locale.US);
                DecimalFormat df = (DecimalFormat) usFormat;
                df.applyLocalizedPattern("#0.000");

                // Readings are paired by index with currentNode.Children, and reading i is
                // labelled with child i's Name. With 3 readings and 2 children, the third line has
                // no name and reads " : value".
                if (serviceName.equals("GetrSenseSensorReadings")) {
                    int i = 0;
                    for (GetrNetSensorReadingsResponse.rNetSensorReading reading : getrNetSensorReadingsResponse.Readings) {
                        if (MyApp.currentNode.Children != null &&
                                MyApp.currentNode.Children.size() > i) {
                            message.append(MyApp.currentNode.Children.get(i).Name);
                            message.append(" : ");
                            message.append(df.format(reading.CalculatedValue));
                            message.append("\n");
                        } else {
                            message.append(" : ");
                            message.append(df.format(reading.CalculatedValue));
                            message.append("\n");
                        }
                        i++;

                    }
                } else {
                    // Each rNet reading is labelled with the node's own Name, so several readings
                    // give several lines with the same label.
                    int i = 0;
                    for (GetrNetSensorReadingsResponse.rNetSensorReading reading :
                            getrNetSensorReadingsResponse.Readings) {

                        message.append(MyApp.currentNode.Name);
                        message.append(" : ");
                        message.append(df.format(reading.CalculatedValue));
                        message.append("\n");
                        i++;

                    }
                }
            } else {
                message.append("No readings for sensor");
            }

        } else {
            message.append(getResources().getString(R.string.FailedToAcquiredData));
        }

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setTitle(getString(R.string.AcquiredData));
        builder1.setMessage(message);
        builder1.setPositiveButton(getString(R.string.Ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }
        );

        AlertDialog alert = builder1.create();
        alert.show();
    }

    /**
     * A non-null, successful response shows the TreeWasChange message; a null or failed response
     * shows SensorWizardFailed. Both dialogs use the SensorWizard title and an OK button that only
     * closes the dialog.
     */
    private void sensorWizardFinish(OperationResponseBase operationResponseBase) {
        if (operationResponseBase != null && operationResponseBase.isSuccess()) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle(getString(R.string.SensorWizard));
            builder1.setMessage(getString(R.string.TreeWasChange));
            builder1.setPositiveButton(getString(R.string.Ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }
            );

            AlertDialog alert = builder1.create();
            alert.show();
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle(getString(R.string.SensorWizard));
            builder1.setMessage(getString(R.string.SensorWizardFailed));
            builder1.setPositiveButton(getString(R.string.Ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }
            );
            AlertDialog alert = builder1.create();
            alert.show();
        }
    }

    /**
     * Shared by the empty-table case and the exception case of GetRoutingTable; it builds and
     * shows the dialog in one chain.
     */
    private void showErrorMsg(Context context){
        new AlertDialog.Builder(context)
                .setTitle(R.string.warning)
                .setMessage(R.string.no_routing_tables)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
