/*
 * A dialog fragment that subclasses fill in for manual-control screens. It works both as a popup
 * and embedded in an activity. Subclasses set view, titleId and widthDp in onCreateView and store
 * each command's task in postObjectTask. On resume the title and context are set and, in dialog
 * mode, the window is sized. The shared handler then reports each command result in an alert.
 * Listeners use context only when clicked, after onResume has assigned it.
 */
package com.welravo.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

public class ManualControlDialogFragment extends DialogFragment  {

	public ManualControlDialogFragment(){}
 
	
	public Context context;
	int titleId;
	View view;
	int widthDp=600;
	

	RestServiceTask postObjectTask;
	
	/**
	 * Takes the message from the latest task. A null or unsuccessful response shows the
	 * communication-error alert, and a successful one shows the response's own alert.
	 */
	RestServiceTaskHandler restServiceTaskHandler = new RestServiceTaskHandler() {

		@Override
		public void OnComplete(String serviceName, Object response) {
			String message = "";			
			
			if (postObjectTask != null)
				message = postObjectTask.message;
				
			OperationResponseBase operationResponseBase = (OperationResponseBase) response;
			
			if (operationResponseBase != null && operationResponseBase.isSuccess())
				operationResponseBase.showAlertDialog(context, context.getResources().getString(titleId),message, closeOnClickListener);
			    else
			    OperationResponseBase.showAlertDialogForComEror(context, context.getResources().getString(titleId), message,closeOnClickListener);
					 
		}
	};
	
	/**
	 * True when the fragment is shown as a popup and not embedded in an activity.
	 */
	boolean isDialog()
	{
		return getDialog() != null;
	}

	
	@Override
	public void onResume() {
       super.onResume();
 
       // Must run first, because it assigns context, which the pixel conversion below uses.
       setTitleForActivityDialog();       
       
    	// Size the dialog to widthDp and center it.
    	if (isDialog())
    	{
   		// widthDp is converted with context, and the result is used as the window width.
   		int dipWidth=(int) UiUtilities.convertDpToPixel(widthDp,context);
   		
   		Window window = getDialog().getWindow();
    		
       if (window != null)
       {
       	window.setLayout(dipWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    		window.setGravity(Gravity.CENTER);
       }
    	}
        
	}
	
	protected void setTitleForActivityDialog()
	{
		if (isDialog())
		{
			// In dialog mode the owner activity becomes the context used by the tasks and alerts.
			context = getDialog().getOwnerActivity();
		    getDialog().setTitle(titleId);  
		}
		else
		{
			context = getActivity();
			 getActivity().setTitle(titleId);  
		}
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Default layout and listener; both subclasses replace this method.
		view = inflater.inflate(R.layout.dialog_manual_control_controller, container,false);
		
		titleId=R.string.dialog_manual_control_controller_ManualControllerControl;
		widthDp=600;
		
		Button b1 = (Button) view.findViewById(R.id.TestController);
		b1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{ 
				Object reqest = new Object();
				
				postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, reqest , "NMCControllerManualControl", null, "", getString(R.string.dialog_manual_control_controller_TestController_Message), 120, false,HttpRequestType.HttpPost);
				postObjectTask.execute();   
		   	} 
		});
		return view;

		
	}

	
	/**
	 * Does nothing, so dismissing the result alert leaves this fragment open.
	 */
	DialogInterface.OnClickListener closeOnClickListener  = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) { } };
	
	/**
	 * Dismisses the popup in dialog mode and finishes the host activity otherwise. Any exception
	 * is reported through MyApp.reportErrorToServer instead of propagating.
	 */
	void close()
	{
		try
	    {
    	if (isDialog())
    	  dismiss();
    	else
		getActivity().finish();
		}
		
		catch(Exception e)
		{
			MyApp.reportErrorToServer.caughtException(e);
		}
	}
	


}
