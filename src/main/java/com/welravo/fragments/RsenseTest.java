/*
 * Runs a single link test request off the main thread and hands the result to a listener.
 * doInBackground builds a request carrying the current node Uid and calls
 * ServicesUtilty.TestrNetUnit with the stored user name and password. onPostExecute passes the
 * result to the listener, so setListener must be called before execute.
 */
package com.welravo.fragments;

import android.os.AsyncTask;

import com.welravo.MyApp;
import com.welravo.helpers.OnTaskCompleted;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.ServicesUtilty;

import java.io.IOException;

class RsenseTest extends AsyncTask<Void, Void, OperationResponseBase> {
	OnTaskCompleted listener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected OperationResponseBase doInBackground(Void... params) {
    	NMCRLinkManualControlReqest reqest = new NMCRLinkManualControlReqest();
    	reqest.pLinkUID = MyApp.currentNode.Uid;
    	OperationResponseBase responseBase = null;
    	try {
			responseBase = (OperationResponseBase)ServicesUtilty.TestrNetUnit(reqest, OperationResponseBase.class, -1 ,MyApp.userPreferences.getUserName(),MyApp.userPreferences.getPassword());
		} catch (IOException e) {
			e.printStackTrace();
		}
        return responseBase;
    }

    @Override
    protected void onPostExecute(OperationResponseBase result) {
        super.onPostExecute(result);
        listener.onTaskCompleted(result);
    }
    
    public void setListener(OnTaskCompleted listener) {
    	this.listener = listener;
    }
}
