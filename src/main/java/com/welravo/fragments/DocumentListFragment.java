/*
 * Shows the documents attached to the current tree node as a list and opens the one the user taps
 * as a local Word file. Each time the fragment resumes it asks the REST service for the node's
 * object data, and ObjectDone fills the adapter's list from the response's documents. Tapping a
 * row starts a background thread that downloads that document's bytes into the Notes downloads
 * folder. The thread reports its outcome to the UI thread through mHandler, and a successful
 * download then launches an external viewer. The last response and the downloaded file are kept in
 * fields that these steps share.
 */
package com.welravo.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.AddNoteAtivity;
import com.welravo.helpers.FileUtilities;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.welravo.DocumentContent;
import com.welravo.welravo.DocumentsDTO;
import com.welravo.welravo.GetObjectDataResponse;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.ServicesUtilty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DocumentListFragment  extends Fragment implements FregmentIsDoneListener , RestServiceTaskHandler 
{
	private View view;
	private ProgressDialog progDailog;
	/**
	 * Local copy of the document being opened: editDoc sets it, OnComplete hands it to the viewer,
	 * and it survives recreation under the "File" state key.
	 */
	private File file;
	/**
	 * Built in onCreateView on the main thread, so messages posted from the download thread are
	 * handled on the UI thread, where dialogs can be shown.
	 */
	private Handler mHandler;
	Fragment frg;

	/**
	 * Last usable response; editDoc looks up the clicked row by index in its documents list, so it
	 * must stay in step with fileNameList.
	 */
	private GetObjectDataResponse objectDataResponse;
	/**
	 * Backing list of filesArrayAdapter, so it is refilled in place and never replaced.
	 */
	private ArrayList<String> fileNameList = new ArrayList<String>();

	ArrayAdapter<String> filesArrayAdapter;
	private ListView files;
	private FragmentActivity act;
	/**
	 * Called back when the user dismisses the load-error alert in unableToGetObject.
	 */
	private FregmentIsDoneListener fregmentIsDoneListener;

	public FregmentIsDoneListener getFregmentIsDoneListener() 
	{
		return fregmentIsDoneListener;
	}

	public void setFregmentIsDoneListener(
			FregmentIsDoneListener fregmentIsDoneListener) 
	{
		this.fregmentIsDoneListener = fregmentIsDoneListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.notes_list, container,false);
		act = getActivity();
		frg = this;
		setHasOptionsMenu(true);
		if (savedInstanceState != null)
		{
			String fileName = savedInstanceState.getString("File");
			// onSaveInstanceState stores the literal string "null" when no file is set, so that
			// literal is mapped back to a null field here.
			if (fileName.equals("null"))
				file = null;
			else
				file = new File(fileName);
		}

		getActivity().setTitle(MyApp.currentNode.getName());
		
		files = (ListView) view.findViewById(R.id.docList);
		files.setTextFilterEnabled(true);
		files.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		    public void onItemClick(AdapterView<?> parent, View view,
		            int position, long id) 
		    {
		    	editDoc(position);
		    }
		});
		
			
		filesArrayAdapter = new ArrayAdapter<String>(act,android.R.layout.simple_list_item_1, fileNameList);

		files.setAdapter(filesArrayAdapter);
		mHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				myHandleMessage(msg);
			}
		};
		
		return view;
	}
	
	/**
	 * arg1 carries the download outcome: 1 means the thread caught an exception, so the progress
	 * dialog closes and an error alert appears; 2 means the file was written and is opened.
	 */
	private void myHandleMessage(Message msg) 
	{
		switch (msg.arg1) 
		{
		case 1: 
		{
			String s = (String) msg.obj;
			progDailog.dismiss();
			AlertDialog alert = new AlertDialog.Builder(act).create();
			alert.setTitle(getString(R.string.downloadFileError));
			alert.setMessage(s);
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) 
					{
					}
			});
			alert.show();
			break;
		}

		case 2:
			OnComplete();
			break;
		}
	}

	/**
	 * The row position works as a document index because ObjectDone adds names to fileNameList in
	 * the same order as the documents list.
	 */
	private void editDoc(final int index) 
	{
		// File.getName keeps only the last path segment, so a document named "reports/Q1" is saved
		// as "Q1.doc".
		String docFileName = new File(objectDataResponse.getObject().getDocuments().get(index).getName() + ".doc").getName();
		file = FileUtilities.getFileInUManageDownloadsDir("Notes", docFileName);

		// The dialog stays up until myHandleMessage dismisses it, on success or on error.
		progDailog = ProgressDialog.show(act,"Retrieving Document ", "please wait...", true);
		new Thread() 
		{
			public void run() 
			{
				try 
				{
					long startTime = System.currentTimeMillis();
					
							
					// The document key is appended to the service path and the stored user
					// credentials go with the request; the reply is JSON read into
					// DocumentContent.
					String response = ServicesUtilty.openUrl("http://"+MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/GetTextDocumentContent/"
									+ objectDataResponse.getObject().getDocuments().get(index).getKey(), MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
								
					Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
					DocumentContent doc = gson.fromJson(response,DocumentContent.class);
					FileOutputStream fos = new FileOutputStream(file);		
					// The content comes as a list of boxed bytes, so it is copied one element at a
					// time into a plain array before it is written.
					List<Byte> temp = doc.getDocumentContent();
					byte[] buf = new byte[temp.size()];
					for (int i = 0; i < buf.length; i++)
						buf[i] = temp.get(i);
					
					fos.write(buf);
					fos.close();


					Log.d("ImageManager", "download ready in"+ ((System.currentTimeMillis() - startTime) / 1000) +" sec");

				} 
				catch (Exception e) 
				{
					// Any failure, in download, parsing or writing, is reported and sends message
					// 1; the return keeps message 2 from being sent as well.
					MyApp.reportErrorToServer.caughtException(e);
					Message msg = new Message();
					msg.arg1 = 1;
					mHandler.sendMessage(msg);
					return;
				}

				Message msg = new Message();
				msg.arg1 = 2;
				mHandler.sendMessage(msg);

			}
		}.start();
	}

	/**
	 * Opens the downloaded file with any app that handles the Word MIME type; the result comes
	 * back to onActivityResult under the notes-dir request code.
	 */
	protected void OnComplete() 
	{
		progDailog.dismiss();

		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file), "application/msword");
		try 
		{
			startActivityForResult(i, FileUtilities.REQUEST_CODE_TO_EMPTY_NOTES_DIR);
		} 
		catch (ActivityNotFoundException e) 
		{
			// Reached when no installed app can view the file; the file stays in the downloads
			// folder.
			AlertDialog alert = new AlertDialog.Builder(act).create();
			alert.setMessage(getString(R.string.cantOpenDoc));
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) 
					{
					}
			});
			alert.show();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 with a true "sent" extra reloads the list; code 50 empties the Notes downloads
		// folder that editDoc writes into.
		switch(requestCode)
		{
		case 0:
			if (data.getExtras().getBoolean("sent", false)) 
			{
				onIsDoneListenerDone(this);
			}
			break;

		case 50:
			FileUtilities.emptyDir("Notes");
			break;
		}
			
	}
	
	private void unableToGetObject() 
	{
		// Pressing OK tells the registered listener that this fragment is finished.
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		alert.setMessage(getString(R.string.downloadFileError));
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int whichButton) 
		    {
		    	fregmentIsDoneListener.onIsDoneListenerDone(frg);
		    }
		});

		alert.show();
	}

	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
		super.onSaveInstanceState(savedInstanceState);
			if (file == null)
				savedInstanceState.putString("File", "null");
			else
				savedInstanceState.putString("File", file.getAbsolutePath());
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.document_editor_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The add-note screen is started through the host activity with request code 0.
		switch (item.getItemId()) 
		{
		case R.id.addNote:
			Intent intent = new Intent();
			intent.setClass(act, AddNoteAtivity.class);
			act.startActivityForResult(intent, 0);
			return true;
		}

		return false;
	}

	@Override
	public void onResume() 
	{
		// The list is fetched again every time the fragment resumes, including on return from the
		// viewer.
		onIsDoneListenerDone(this);
		super.onResume();
	}
	
	@Override
	public void onIsDoneListenerDone(Fragment fragment) 
	{
		// Fetches the "Object" service for the current node's uid; RestServiceTask delivers the
		// parsed GetObjectDataResponse to OnComplete(String, Object) under that service name.
		String uid = MyApp.currentNode.getUid();

		RestServiceTask ObjectTask = new RestServiceTask(getActivity(), this,GetObjectDataResponse.class, null, "Object",
															uid, R.string.RetrievingNotes,R.string.pleaseWait, 120, false,HttpRequestType.HttpGet);
		ObjectTask.execute();

	}

	@Override
	public void OnComplete(String serviceName, Object response) 
	{
		// Only the "Object" reply is handled here; the no-argument OnComplete is the separate
		// download-finished step.
		if(serviceName.equals("Object"))
		{
			ObjectDone((GetObjectDataResponse) response);
		}
	}

	private void ObjectDone(GetObjectDataResponse objectDataResponse) 
	{
		// A null response, a missing object or a status containing "Error" shows the error alert
		// instead of touching the list.
		if (objectDataResponse == null || objectDataResponse.getObject() == null|| objectDataResponse.getStatus().contains("Error")) 
		{
			unableToGetObject();
		}
		else 
		{
			
			if (objectDataResponse.getObject().getDocuments()==null||objectDataResponse.getObject().getDocuments().size()==0)
			{
				// With no documents, the stored response and the displayed names keep their
				// previous contents.
				return;
			}
			
			this.objectDataResponse = objectDataResponse;

			int size = objectDataResponse.getObject().getDocuments().size();

			// Removing every element of the list from itself empties it, so old names are not kept
			// alongside the new ones.
			fileNameList.removeAll(fileNameList);

			for (int i = 0; i < size; i++) 
			{
				fileNameList.add(objectDataResponse.getObject().getDocuments().get(i).getName());
			}

			filesArrayAdapter.notifyDataSetChanged();
		}
	}

}
