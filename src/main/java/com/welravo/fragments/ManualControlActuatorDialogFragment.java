/*
 * A manual-control dialog for a single actuator. It inflates the actuator layout, sets the title
 * and a 600 dp width for the base class to apply, and wires Stop and Start to GET calls for the
 * current node. The base class's shared handler then shows the result in an alert.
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

public class ManualControlActuatorDialogFragment extends
		ManualControlDialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_manual_control_actuator, container,false);

		titleId= R.string.dialog_manual_control_actuator_ManualControlActuator;
		widthDp=600;
		setActuatorView();
		return view;
	}

      /**
       * Each click replaces postObjectTask, so the base handler reads the message of the latest
       * task. The button's own text serves as the progress message, and MyApp.currentNode is read
       * at click time, not when the listener is attached.
       */
      void setActuatorView()
    {
   	   Button b = (Button) view.findViewById(R.id.Stop);
       b.setOnClickListener(new View.OnClickListener() 
	     {
	   	   @Override
	   	      public void onClick(View v) 
	   	   	  { 
	   		      postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null, "StopActuator", MyApp.currentNode.Uid, context.getResources().getString(titleId), b.getText().toString(), 120, false,HttpRequestType.HttpGet);
		          postObjectTask.execute();  
	   	    }  
	     });	      
      
      Button b1 = (Button) view.findViewById(R.id.Start);
      b1.setOnClickListener(new View.OnClickListener() 
	     {
	   	   @Override
	   	      public void onClick(View v) 
	   	   	  { 
	   		      postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null , "StartActuator", MyApp.currentNode.Uid, context.getResources().getString(titleId), b1.getText().toString(), 120, false,HttpRequestType.HttpGet);
		          postObjectTask.execute();   
	   	    }  
	     });	      
    }

}
