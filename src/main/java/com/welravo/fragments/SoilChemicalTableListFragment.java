/*
 * Supplies soil chemical records to the generic TableListFragment table, loading them from and
 * saving them to the server by container UID. onCreate reads the container UID and the from-parent
 * flag from the host activity's intent extras. Loading starts in getTableDataFromServer and saving
 * in setTableDataToServer, and both REST results come back through OnComplete, which dispatches on
 * the service name. The whole load response is kept because saving sends back its
 * SoilChemicalData, so a save needs an earlier load that stored a non-null response. Records from
 * the parent are read-only.
 */
package com.welravo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welravo.R;
import com.welravo.welravo.GetSoilChemicalPropertiesResponse;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.SaveSoilChemicalPropertiesRequest;
import com.welravo.welravo.SoilChemicalRecord;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.views.TableView;

public class SoilChemicalTableListFragment extends TableListFragment<SoilChemicalRecord> implements RestServiceTaskHandler {
    /**
     * When true the table is read-only, and the flag also forms the second path segment of the
     * load request.
     */
    public boolean               pIsFromParent;
    /**
     * Identifies the container both in the load path and in the save request.
     */
    public String                pContainerUID;
    /**
     * Kept from the last load; on success tableData refers to its SoilChemicalProperties list, and
     * a save sends its SoilChemicalData.
     */
    public GetSoilChemicalPropertiesResponse getSoilChemicalPropertiesResponse;

    public static final String INPUT_EXTRA_BOOLEAN_IS_FROM_PARENT = "IN_BOOLEAN_IS_FROM_PARENT";
    public static final String INPUT_EXTRA_STRING_CONTAINER_UID = "IN_STRING_CONTAINER_UID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras override the field values only when the activity intent carries a bundle; a
        // missing key keeps the current value.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            this.pIsFromParent = getActivity().getIntent().getExtras().getBoolean(INPUT_EXTRA_BOOLEAN_IS_FROM_PARENT, pIsFromParent);
            this.pContainerUID = getActivity().getIntent().getExtras().getString(INPUT_EXTRA_STRING_CONTAINER_UID, pContainerUID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void OnComplete(String serviceName, Object response) {
        // The two checks are independent, matching the service names given to RestServiceTask; any
        // other name is ignored.
        if(serviceName.equals("GetSoilChemicalProperties")) {
            callGetSoilChemicalPropertiesFinish((GetSoilChemicalPropertiesResponse)response);
        }
        if(serviceName.equals("SaveSoilChemicalProperties")) {
            callSaveSoilChemicalPropertiesFinish((OperationResponseBase)response);
        }
    }

@Override
    public void getTableDataFromServer() {
    callGetSoilChemicalPropertiesData();
}

void callGetSoilChemicalPropertiesData() {
        // The path argument joins container UID and flag with a slash; UID "c1" with the flag
        // false gives "c1/false".
        RestServiceTask restServiceTask = new RestServiceTask(getActivity(), this, GetSoilChemicalPropertiesResponse.class, null, "GetSoilChemicalProperties", this.pContainerUID + "/" + this.pIsFromParent,
                R.string.LoadingDataDots, R.string.pleaseWait, -1, false,  HttpRequestType.HttpGet);
        restServiceTask.execute();
} 

void callGetSoilChemicalPropertiesFinish(GetSoilChemicalPropertiesResponse getSoilChemicalPropertiesResponse) {
        this.getSoilChemicalPropertiesResponse = getSoilChemicalPropertiesResponse;
        // The response is stored even when null or unsuccessful, but tableData and the adapter
        // change only on success.
        if (getSoilChemicalPropertiesResponse != null && getSoilChemicalPropertiesResponse.isSuccess()) {
            this.tableData = getSoilChemicalPropertiesResponse.SoilChemicalData.SoilChemicalProperties;
            setAdapter();
        }
}

    @Override
    public void setTableDataToServer() {
        callSaveSoilChemicalProperties();
    }

    void callSaveSoilChemicalProperties() {
        SaveSoilChemicalPropertiesRequest saveSoilChemicalPropertiesRequest = new SaveSoilChemicalPropertiesRequest();
        // Sends the SoilChemicalData object of the last load, which requires the stored response
        // to be non-null.
        saveSoilChemicalPropertiesRequest.pSoilChemicalParameters = this.getSoilChemicalPropertiesResponse.SoilChemicalData;
        saveSoilChemicalPropertiesRequest.pContainerUID = this.pContainerUID;
        // POST with no path argument; the container UID travels inside the request object.
        RestServiceTask restServiceTask = new RestServiceTask(getActivity(), this, OperationResponseBase.class, saveSoilChemicalPropertiesRequest, "SaveSoilChemicalProperties", null,
                R.string.LoadingDataDots, R.string.pleaseWait, -1, false, HttpRequestType.HttpPost);
        restServiceTask.execute();
    }

    void callSaveSoilChemicalPropertiesFinish(OperationResponseBase operationResponseBase) {
    }

@Override
public TableView.EditType getEditType() {
    // Data from the parent gets NONE, so no editing; otherwise ALL.
    return this.pIsFromParent ? TableView.EditType.NONE : TableView.EditType.ALL;
}

    @Override
    public SoilChemicalRecord crateNewRowObject() {
        SoilChemicalRecord soilChemicalRecord = new SoilChemicalRecord();
        // A new row copies each measurement's Unit from the first existing row so its units match
        // the table; with an empty table it keeps the units its constructor gives.
        if (this.tableData.size() > 0) {
            SoilChemicalRecord temp = this.tableData.get(0);
            soilChemicalRecord.Ph.Unit = temp.Ph.Unit;
            soilChemicalRecord.Saturation.Unit = temp.Saturation.Unit;
            soilChemicalRecord.Calcium.Unit = temp.Calcium.Unit;
            soilChemicalRecord.Chloride.Unit = temp.Chloride.Unit;
            soilChemicalRecord.DeltaF.Unit = temp.DeltaF.Unit;
            soilChemicalRecord.EC.Unit = temp.EC.Unit;
            soilChemicalRecord.Potassium.Unit = temp.Potassium.Unit;
            soilChemicalRecord.Magnesium.Unit = temp.Magnesium.Unit;
            soilChemicalRecord.Sodium.Unit = temp.Sodium.Unit;
            soilChemicalRecord.Nitrogen.Unit = temp.Nitrogen.Unit;
            soilChemicalRecord.OlsenP.Unit = temp.OlsenP.Unit;
            soilChemicalRecord.PhotosyntheticallyActiveRadiation.Unit = temp.PhotosyntheticallyActiveRadiation.Unit;
            soilChemicalRecord.SodiumAdsorptionRatio.Unit = temp.SodiumAdsorptionRatio.Unit;
        }

        return soilChemicalRecord;
    }
}
