/*
 * Table screen for one container's climate records, loaded from and saved to the server through
 * the base table fragment's hooks. onCreate reads the container Uid and parent flag from the
 * intent, getTableDataFromServer issues GetClimateData, and OnComplete routes the reply to fill
 * tableData and set the adapter. Saving posts the whole loaded ClimateData back as
 * SaveClimateData, so a successful load has to come first.
 */
package com.welravo.fragments;

import android.os.Bundle;

import com.welravo.R;
import com.welravo.welravo.ClimateRecord;
import com.welravo.welravo.GetClimateDataResponse;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.SaveClimateDataRequest;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.views.TableView;

public class ClimateTableListFragment extends TableListFragment<ClimateRecord> implements RestServiceTaskHandler {

	/**
	 * Keys for the intent extras read in onCreate.
	 */
	public static final String INPUT_EXTRA_BOOLEAN_IS_FROM_PARENT ="IN_BOOLEAN_IS_FROM_PARENT";
	public static final String INPUT_EXTRA_STRING_CONTAINER_UID ="IN_STRING_CONTAINER_UID";
	public boolean pIsFromParent ;
	public String pContainerUID ;
	public GetClimateDataResponse getClimateDataResponse ; // kept for the save request
	
	
	
	@Override
	public void OnComplete(String serviceName, Object response) {
		// Service names must match the names passed to RestServiceTask below; any other name is
		// ignored.
		if(serviceName.equals("GetClimateData"))
			callGetClimateDataFinish((GetClimateDataResponse)response);
		if(serviceName.equals("SaveClimateData"))
			callSaveClimateDataFinish((OperationResponseBase)response);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate so the fields are set when the base class starts;
		// a missing extra keeps the field's current value, false or null.
		if(getActivity().getIntent()!=null && getActivity().getIntent().getExtras()!=null)
		{
			pIsFromParent = getActivity().getIntent().getExtras().getBoolean(INPUT_EXTRA_BOOLEAN_IS_FROM_PARENT,pIsFromParent);
			pContainerUID = getActivity().getIntent().getExtras().getString(INPUT_EXTRA_STRING_CONTAINER_UID,pContainerUID);
		}
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	

	@Override
	public void getTableDataFromServer() {
		callGetClimateData();
	}
	void callGetClimateData()
	{
		// The path is the Uid and the flag joined by a slash, e.g. Uid "A1" with flag false gives
		// "A1/false".
		RestServiceTask restServiceTask = new RestServiceTask(getActivity(), this, GetClimateDataResponse.class, null, "GetClimateData", pContainerUID+"/"+pIsFromParent, R.string.LoadingDataDots, R.string.pleaseWait, -1, false, HttpRequestType.HttpGet);
		restServiceTask.execute();
	}
	
	void callGetClimateDataFinish(GetClimateDataResponse response)
	{
		getClimateDataResponse = response;
		// On a null or failed response, tableData and the adapter are left as they were.
		if(getClimateDataResponse != null && getClimateDataResponse.isSuccess())
		{
			// tableData is the same list as ClimateData.Records, which is why the save request can
			// send ClimateData as is.
			tableData = getClimateDataResponse.ClimateData.Records;
			setAdapter();

		}
	}
	
	@Override
	public void setTableDataToServer() {
		callSaveClimateData();
	}
	
	void callSaveClimateData()
	{
		SaveClimateDataRequest pSaveClimateDataRequest = new SaveClimateDataRequest();
		pSaveClimateDataRequest.pClimateData = getClimateDataResponse.ClimateData;
		pSaveClimateDataRequest.pContainerUID = this.pContainerUID;
		
		RestServiceTask restServiceTask = new RestServiceTask(getActivity(), this, OperationResponseBase.class, pSaveClimateDataRequest, "SaveClimateData", null, R.string.LoadingDataDots, R.string.pleaseWait, -1, false, HttpRequestType.HttpPost);
		restServiceTask.execute();
	}
	
	
	void callSaveClimateDataFinish(OperationResponseBase response)
	{
		
	}

	@Override
	public TableView.EditType getEditType() {
		// The edit type depends only on the parent flag, which is read once in onCreate.
		return pIsFromParent ? TableView.EditType.NONE : TableView.EditType.UPDATE_ONLY;
	}
	
	@Override
	public ClimateRecord crateNewRowObject() {
		ClimateRecord climateRecord = new ClimateRecord();
		// A new row continues from the last one: Day goes up by one, e.g. 12 becomes 13, and each
		// measurement reuses that row's unit. On an empty table the record keeps its defaults.
		if(tableData.size() > 0)
		{
			ClimateRecord temp = tableData.get(tableData.size()-1);
			climateRecord.Day = temp.Day + 1;
			
			climateRecord.Temperature.Unit = temp.Temperature.Unit;
			climateRecord.MaxTemperature.Unit = temp.MaxTemperature.Unit;
			climateRecord.MinTemperature.Unit = temp.MinTemperature.Unit;
			climateRecord.MonthlyEt.Unit = temp.MonthlyEt.Unit;
			climateRecord.WindSpeed.Unit = temp.WindSpeed.Unit;
			climateRecord.Precipation.Unit = temp.Precipation.Unit;
			climateRecord.VaporPressureDeficit.Unit = temp.VaporPressureDeficit.Unit;
			climateRecord.SolarRadiation.Unit = temp.SolarRadiation.Unit;

			
		}
		return climateRecord;
	}
	
	
}
