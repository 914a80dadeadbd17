/*
 * Runs one REST call off the UI thread, with the same pre-execute, completion and cleanup steps as
 * RestServiceTask; only doInBackground differs. There ServicesUtilty.CallRest receives serviceName
 * and additionalUrlParams separately instead of a joined path, and it gets no timeout. An
 * IOException is caught, so a failed call reaches taskDone as a null returndObject.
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

import java.io.IOException;

public class RestServiceTaskNew extends AsyncTask<Integer, Integer, Object> {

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
	 * The thread pool executor lets tasks overlap from Honeycomb on; execute(0, 0) covers older
	 * releases, and the integers are never read.
	 */
	public void execute() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
		} else {
			execute(0, 0);
		}
	}

	public RestServiceTaskNew(Context context, RestServiceTaskHandler handler, Class<?> returnType, Object payload, String serviceName,
			String additionalUrlParams, int titlesStringId, int messageStringId, int timeOutSec, boolean fireAndForget,
			HttpRequestType httpRequestType) {
		// Both ids are looked up as string resources first; an unknown id throws from getString.
		this(context, handler, returnType, payload, serviceName, additionalUrlParams, context.getResources().getString(titlesStringId), context
				.getResources().getString(messageStringId), timeOutSec, fireAndForget, httpRequestType);
	}

	public RestServiceTaskNew(Context context, RestServiceTaskHandler handler, Class<?> returnType, Object payload, String serviceName,
			String additionalUrlParams, String title, String message, int timeOutSec, boolean fireAndForget, HttpRequestType httpRequestType) {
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
		returndObject = null;
		try {
			// Joining the two path parts, including a null or empty additionalUrlParams, is left
			// to CallRest.
			returndObject = ServicesUtilty.CallRest(this.payload, this.returnType, this.httpRequestType, this.serviceName, this.additionalUrlParams);
		} catch (IOException e) {
			// Only the stack trace is printed; returndObject stays null, so the handler gets null,
			// or with fireAndForget and a message the error toast appears.
			e.printStackTrace();
		}

		Log.w("RestServiceTask", "doInBackground - end");
		return returndObject;
	}

	@Override
	protected void onPreExecute() {
		Log.w("RestServiceTask", "onPreExecute - start");
		if (fireAndForget) {
			Log.w("RestServiceTask", "onPreExecute - if (fireAndForget)");
		} else {
			if (context instanceof Activity){
				UiUtilities.disableRotation((Activity)context);
			}
			
			if (title != null && message != null) {
				Log.w("RestServiceTask", "onPreExecute - if (title != null && message != null)");
				// Appears only when title and message are both set; the user cannot dismiss it,
				// but a cancel on it cancels this task with interruption.
				progDailog = ProgressDialog.show(context, title, message, true, false, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						RestServiceTaskNew.this.cancel(true);
					}
				});

			}
			super.onPreExecute();
			Log.w("RestServiceTask","onPreExecute - end");
		}
	}

	
	/**
	 * Runs on the UI thread in place of onPostExecute once the task is cancelled, so cleanup still
	 * happens.
	 */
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
					// A non-null result counts as success unless it is an OperationResponseBase
					// whose isSuccess() is false; only the icon changes.
					if (returndObject!= null && (!(returndObject instanceof OperationResponseBase) || (((OperationResponseBase)returndObject).isSuccess()))) {
						ToastFactory.ShowTost(context, R.drawable.toast_sucsses, message);
					} else {
						ToastFactory.ShowTost(context, R.drawable.toast_error, message);
					}
				}
			} else {
				Log.w("RestServiceTask", "taskDone - else");
				// Called even for a null result or a cancelled task, with serviceName as the task
				// name.
				handler.OnComplete(this.serviceName, returndObject);
			}
	    }
	    catch(Exception ex)
	    {
			// Exceptions from the toast or handler are reported, not rethrown, and the cleanup
			// below still runs.
			MyApp.reportErrorToServer.caughtException(ex);
	    }
	    finally
	    {
	    	// Dismissing and re-enabling rotation have separate try blocks, and rotation is
	    	// re-enabled even in fireAndForget mode.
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
