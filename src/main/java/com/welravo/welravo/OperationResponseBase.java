package com.welravo.welravo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welravo.R;

public class OperationResponseBase {
	public String Data;
	public ResponseStatusType ResponseStatus;
	public String  Status;
	
	public String getStatus() {
		return Status;
	}
	
	public void setStatus(String status) {
		Status = status;
	}
	
	public boolean isSuccess() {
		return ResponseStatus == ResponseStatusType.Success;		
	}
	
	public void showAlertDialogForSuccess(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		if (isSuccess()) {
			
		}
	}
	
	public void showAlertDialogForError(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		if (!isSuccess()) {
			showAlertDialog(context, title, message, listener); 
		}
	}
	
	/**
	 * ResponseStatus must be non-null, since its text is always shown. E.g. title null and message
	 * "Saved" gives the title "Saved" and the status text as the message.
	 */
	public void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		
		if (title != null) {
			dialog.setTitle(title);
			if (message != null){
				dialog.setMessage(message + "\n" + ResponseStatus.toString());
			} else {
				dialog.setMessage(ResponseStatus.toString());
			}
		} else if (message != null){
			dialog.setTitle(message);
			dialog.setMessage(ResponseStatus.toString());
		} else {
			dialog.setTitle(ResponseStatus.toString());
		}
		
		if (isSuccess()) {
			dialog.setIcon(R.drawable.toast_sucsses);
		} else {
			dialog.setIcon(R.drawable.toast_error);
		}
		
		dialog.setPositiveButton(R.string.Ok, listener);
		dialog.show();
	}
			
	/**
	 * Does not use ResponseStatus and always uses the error icon; with both title and message null
	 * the dialog has neither.
	 */
	public static void showAlertDialogForComEror(Context context, String title, String message, DialogInterface.OnClickListener listener) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			
			if (title != null) {
				dialog.setTitle(title);
				if (message != null){
					dialog.setMessage(message);
				}
			} else if (message != null){
				dialog.setTitle(message);
			} 
			dialog.setIcon(R.drawable.toast_error);	
		
			dialog.setPositiveButton(R.string.Ok, listener);
			dialog.show();
	}
				
}
