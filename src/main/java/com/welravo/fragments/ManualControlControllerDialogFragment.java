/*
 * A manual-control dialog for a controller. onResume makes sure the program list cached in
 * MyApp.programInfo belongs to the current node, fetching it when it does not. Only then does
 * refreshView attach the button listeners and fill the program spinner from that cache. Until
 * refreshView runs, the buttons do nothing. Command results go to the base class's alert handler,
 * while the program fetch uses its own handler so it is not reported as a command.
 */
package com.welravo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.ControllerCommand;
import com.welravo.welravo.GetNMCProgramsResponse;
import com.welravo.welravo.NMCProgramDTO;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

public class ManualControlControllerDialogFragment extends
		ManualControlDialogFragment {

	@Override
	public void onResume() {
       super.onResume();
       
        // Refetch when nothing is cached, the cache has no controller Uid, there is no current
        // node, or the cache belongs to another controller. For example, cached controller "A"
        // with current node "B" triggers a fetch.
        if (MyApp.programInfo.getGetNMCProgramsResponse()==null || MyApp.programInfo.getGetNMCProgramsResponse().controllerUid == null
      		|| MyApp.currentNode == null || MyApp.currentNode.Uid == null
      		|| !MyApp.currentNode.Uid.equals(MyApp.programInfo.getGetNMCProgramsResponse().controllerUid))
              
         {
          // With no context or no current node, nothing is fetched and the buttons get no listeners.
          if (context!=null && MyApp.currentNode != null)
          {
      	  // Uses restServiceTaskHandlerGetPrograms instead of the base handler, so a successful
      	  // fetch fills the cache rather than showing an alert.
      	  RestServiceTask getNMCProgramsTask = new RestServiceTask(context,restServiceTaskHandlerGetPrograms,GetNMCProgramsResponse.class, null, "GetNMCPrograms",MyApp.currentNode.Uid, R.string.dialog_programs_CallGetNMCPrograms,R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
          getNMCProgramsTask.execute();
          }
          }
        else
        {
          // The cache already matches this node, so the view is wired without a request.
          refreshView();
        }
        
	}

	
	/**
	 * Receives the program list fetch. On success it caches the response before calling
	 * refreshView, because refreshView reads the cache; on failure it closes the dialog or its
	 * activity.
	 */
	RestServiceTaskHandler restServiceTaskHandlerGetPrograms = new RestServiceTaskHandler() {
		
		@Override
		public void OnComplete(String serviceName, Object response) {
		    GetNMCProgramsResponse getNMCProgramsResponse = (GetNMCProgramsResponse) response;

			    if(getNMCProgramsResponse.isSuccess())
			    {
				    getNMCProgramsResponse.setLocalsMembers(MyApp.currentNode.Uid);
				    MyApp.programInfo.setGetNMCProgramsResponse(getNMCProgramsResponse);
				    refreshView();
			    }
			    else
			    {
			    	close();
			    }
		}
	};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates and sets the title and width. The base onCreateView is replaced, so its
		// TestController listener is not attached here, and all listeners wait for refreshView.
		view = inflater.inflate(R.layout.dialog_manual_control_controller, container,false);

		titleId= R.string.dialog_manual_control_controller_ManualControllerControl;
		// Wider than the base default of 600 dp.
		widthDp=770;
		return view;
	}

	  /**
	   * Can run on every resume while the cache is valid, each time replacing the earlier
	   * listeners and spinner adapter. The adapter holds the cached program list directly.
	   */
	  void refreshView()
	  {
	   
	  	   Button b = (Button) view.findViewById(R.id.FlushAll);
	        b.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   // Controller commands go as a POST body carrying the node Uid and the
		   		   // operation, so the Uid parameter of the task is null.
		   		   NMCControllerManualControlReqest reqest = new NMCControllerManualControlReqest();
		   		   reqest.pObjectUID = MyApp.currentNode.Uid;
		   		   reqest.pOperation = ControllerCommand.ManualFilterFlushAll;
		   		   postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, reqest, "NMCControllerManualControl", null, context.getResources().getString(titleId), b.getText().toString(), 120, false,HttpRequestType.HttpPost);
			      postObjectTask.execute();  
		   	    }
		     });	      
		      
		      Button b1 = (Button) view.findViewById(R.id.TestController);
		      b1.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   NMCControllerManualControlReqest reqest = new NMCControllerManualControlReqest();
		   		   reqest.pObjectUID = MyApp.currentNode.Uid;
		   		   reqest.pOperation = ControllerCommand.TestController;
		   		postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, reqest , "NMCControllerManualControl", null, context.getResources().getString(titleId), b1.getText().toString(), 120, false,HttpRequestType.HttpPost);
			      postObjectTask.execute();   
		   	    } 
		     });
	      
	      Button b2 = (Button) view.findViewById(R.id.ResetAlarms);
	      b2.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   // Reset, pause and resume are GET calls that pass the node Uid as parameter,
		   		   // with no body.
		   		   postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null , "NMCResetAlarms", MyApp.currentNode.Uid, context.getResources().getString(titleId), b2.getText().toString(), 120, false,HttpRequestType.HttpGet);
			      postObjectTask.execute();  
		   	    } 
		     });
	      
	      Button b3 = (Button) view.findViewById(R.id.PauseController);
	      b3.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null , "ControllerPause", MyApp.currentNode.Uid, context.getResources().getString(titleId), b3.getText().toString(), 120, false,HttpRequestType.HttpGet);
			      postObjectTask.execute();   
		   	    } 
		     });
	      
	      Button b4 = (Button) view.findViewById(R.id.ResumeController);
	      b4.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null , "ControllerResume", MyApp.currentNode.Uid, context.getResources().getString(titleId), b4.getText().toString(), 120, false,HttpRequestType.HttpGet);
			      postObjectTask.execute();    
		   	    } 
		     });
	     
	     final Spinner spinner = (Spinner) view.findViewById(R.id.Program);
         // ArrayAdapter shows each NMCProgramDTO by its toString text.
         ArrayAdapter<NMCProgramDTO> dataAdapter = new ArrayAdapter<NMCProgramDTO>(context,android.R.layout.simple_spinner_item, MyApp.programInfo.getGetNMCProgramsResponse().NMCIrrigationPrograms);
         dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner.setAdapter(dataAdapter);
         spinner.setPrompt(context.getResources().getString(R.string.dialog_manual_control_controller_Program));
         
         
 	  final Button b5 = (Button) view.findViewById(R.id.StartProgram);
	      b5.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   // With nothing selected, no request is sent.
		   		   if (spinner.getSelectedItem() == null) return;
		   		   // The program's Uid, not the node's, is the parameter. The progress message
		   		   // appends the program name, for example button text "Start" with program
		   		   // "North" gives "Start North".
		   		   postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null , "ManualStartProgram", ((NMCProgramDTO)spinner.getSelectedItem()).Uid, context.getResources().getString(titleId), b5.getText().toString() + " " + ((NMCProgramDTO)spinner.getSelectedItem()).Name, 120, false,HttpRequestType.HttpGet);
			      postObjectTask.execute();   
		   	    } 
		     });
	     
	     
	 	  final Button b6 = (Button) view.findViewById(R.id.StopProgram);
	      b6.setOnClickListener(new View.OnClickListener() 
		     {
		   	   @Override
		   	      public void onClick(View v) 
		   	   	  { 
		   		   if (spinner.getSelectedItem() == null) return;
		   		   // Unlike start, the message here is just the button text.
		   		   postObjectTask = new RestServiceTask(context,restServiceTaskHandler,OperationResponseBase.class, null , "ManualStopProgram", ((NMCProgramDTO)spinner.getSelectedItem()).Uid, context.getResources().getString(titleId), b6.getText().toString(), 120, false,HttpRequestType.HttpGet);
			      postObjectTask.execute();    
		   	    } 
		     });
	      
	      
	     
	   }


}
