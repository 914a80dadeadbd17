/*
 * Runs one REST call off the UI thread and delivers the outcome back on it. Unless fireAndForget
 * is set, onPreExecute locks rotation and may show a progress dialog. doInBackground calls
 * ServicesUtilty.CallRestService and keeps the result in returndObject. Both onPostExecute and
 * onCancelled end in taskDone, which either toasts or calls the handler, then tears down the
 * dialog and the rotation lock.
 */
package com.welravo.rest.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.ToastFactory;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.OperationResponseBase;

public class RestServiceTask extends AsyncTask<Integer, Integer, Object> {

	// Variables
	public RestServiceTaskHandler handler;
	public Class<?> returnType;
	public Context context;
	public String additionalUrlParams;
	public String serviceName;
	public String title;
	public String message;
	public int timeOutSec;
	private HttpRequestType httpRequestType;
	private Object payload;

	private boolean fireAndForget;

	public ProgressDialog progDailog;
	public Object returndObject;
	/**
	 * From Honeycomb on, plain execute runs tasks one after another, so the thread pool executor
	 * lets several calls overlap; older releases use execute. The integer params are never read.
	 */
	public void execute() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
		} else {
			execute(0, 0);
		}
	}

	public RestServiceTask(Context context, RestServiceTaskHandler handler, Class<?> returnType, Object payload, String serviceName,
			String additionalUrlParams, int titlesStringId, int messageStringId, int timeOutSec, boolean fireAndForget,
			HttpRequestType httpRequestType) {
		// Both ids are resolved through getString before delegating, so each must name an existing
		// string resource.
		this(context, handler, returnType, payload, serviceName, additionalUrlParams, context.getResources().getString(titlesStringId), context
				.getResources().getString(messageStringId), timeOutSec, fireAndForget, httpRequestType);
	}

	public RestServiceTask(Context context, RestServiceTaskHandler handler, Class<?> returnType, Object payload, String serviceName,
			String additionalUrlParams, String title, String message, int timeOutSec, boolean fireAndForget,	HttpRequestType httpRequestType) {
		this.handler = handler;
		this.returnType = returnType;
		this.context = context;
		this.additionalUrlParams = additionalUrlParams;
		this.serviceName = serviceName;
		this.title = title;
		this.message = message;
		this.timeOutSec = timeOutSec;
		this.httpRequestType = httpRequestType;
		this.payload = payload;
		this.fireAndForget = fireAndForget;
	}

	@Override
	protected Object doInBackground(Integer... indexs) {
		Log.w("RestServiceTask", "doInBackground - start ");
		String urlString = null;
		// A null or empty value leaves the path as the bare service name; otherwise GetLocation
		// with 42 becomes GetLocation/42.
		if (additionalUrlParams != null && additionalUrlParams.equals("") == false) {
			urlString = serviceName + "/" + additionalUrlParams;
		} else {
			urlString = serviceName;
		}
		
		returndObject = null;
		// taskDone reads this field rather than the onPostExecute argument, so completion and
		// cancellation see the same value.
		returndObject = ServicesUtilty.CallRestService(urlString, this.payload, this.returnType, timeOutSec,	this.httpRequestType);
		
		Log.w("RestServiceTask", "doInBackground - end");
		return returndObject;
	}

	@Override
	protected void onPreExecute() {
		Log.w("RestServiceTask", "onPreExecute - start");
		if (fireAndForget) {
			Log.w("RestServiceTask", "onPreExecute - if (fireAndForget)");
		} else {
			// The lock applies only when context is an Activity, and taskDone's finally block
			// lifts it.
			if (context instanceof Activity){
				UiUtilities.disableRotation((Activity)context);
			}
			
			if (title != null && message != null) {
				Log.w("RestServiceTask", "onPreExecute - if (title != null && message != null)");
				// Shown only when both strings are present; it is indeterminate and not
				// user-cancelable, and a cancel on it cancels this task with interruption, which
				// leads through onCancelled to taskDone.
				progDailog = ProgressDialog.show(context, title, message, true, false, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						RestServiceTask.this.cancel(true);
					}
				});

			}
			super.onPreExecute();
			Log.w("RestServiceTask","onPreExecute - end");
		}
	}

	
	protected void onCancelled() {
		super.onCancelled();
		taskDone();
	};
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Object obj) {
		taskDone();
	}

	private void taskDone() {
		Log.w("RestServiceTask", "taskDone - start");
		try
	    {
			if (fireAndForget) {
				if (message != null) {
					// Success icon when a result came back and it is either not an
					// OperationResponseBase or its isSuccess() is true; a null result or a failed
					// response gets the error icon. The message text is the same either way.
					if (returndObject!= null && (!(returndObject instanceof OperationResponseBase) || (((OperationResponseBase)returndObject).isSuccess()))) {
						ToastFactory.ShowTost(context, R.drawable.toast_sucsses, message);
					} else {
						ToastFactory.ShowTost(context, R.drawable.toast_error, message);
					}
				}
			} else {
				Log.w("RestServiceTask", "taskDone - else");
				// Also runs for cancelled tasks, so the result handed over may be null.
				handler.OnComplete(this.serviceName, returndObject);
			}
	    }
	    catch(Exception ex)
	    {
			MyApp.reportErrorToServer.caughtException(ex);
	    }
	    finally
	    {
	    	// Each cleanup step has its own try, so a failed dismiss still lets rotation be
	    	// re-enabled.
	    	try
		    {
		    	if (progDailog != null) {
		    		Log.w("RestServiceTask", "taskDone - if (progDailog != null)");
		    		progDailog.dismiss();
		    	}
	        }
	        catch(Exception ex)
	        {
				MyApp.reportErrorToServer.caughtException(ex);
	        }
	    	
			try
		    {
				if (context instanceof Activity){
					UiUtilities.enableRotation((Activity)context);
				}
	        }
	        catch(Exception ex)
	        {
				MyApp.reportErrorToServer.caughtException(ex);
	        }
	    }
		
		Log.w("RestServiceTask", "taskDone - end");
	}
}
