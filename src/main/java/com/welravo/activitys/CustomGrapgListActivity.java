/*
 * Lists the custom graphs of the current node and opens the one the user picks. onCreate sends an
 * "Object" request for the node's uid, and OnComplete routes its answer to ObjectDone. ObjectDone
 * either shows the no-graphs dialog or stores the response and fills the list. Tapping a row sends
 * a "GetGraph" request with that graph's key. On success the graph goes into MyApp.selectedGraph,
 * GrpahActivity starts and this activity finishes.
 */
package com.welravo.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DocumentsAdapter;
import com.welravo.welravo.DocumentsDTO;
import com.welravo.welravo.GetGraphDocumentResponse;
import com.welravo.welravo.GetObjectDataResponse;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

public class CustomGrapgListActivity extends BaseActivity implements
		RestServiceTaskHandler {

	private transient DocumentsAdapter<DocumentsDTO> GraphsArrayAdapter;
	/**
	 * Set only by ObjectDone after its checks pass; setGraphList and showGraph read its Graphs
	 * list, so they depend on it being set first.
	 */
	private GetObjectDataResponse objectDataResponse;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);
		setContentView(R.layout.notes_list);
		setTitle(MyApp.currentNode.getName());
		listView = (ListView) findViewById(R.id.docList);

		listView.setTextFilterEnabled(true);

		listView.setDividerHeight(1);
		Class<GetObjectDataResponse> responseClass = GetObjectDataResponse.class;
		String uid = MyApp.currentNode.getUid();

		// get object
		RestServiceTask ObjectTask = new RestServiceTask(this, this,
				responseClass, null, "Object", uid,
				R.string.RetrievingGraphs, R.string.pleaseWait, 120, false,
				HttpRequestType.HttpGet);
		ObjectTask.execute();
	}

	public void setGraphList() {

		GraphsArrayAdapter = new DocumentsAdapter<DocumentsDTO>(this,
				objectDataResponse.Object.Graphs);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes Graphs directly, which holds because the adapter was built
				// from that same list.
				showGraph(position);

			}
		});

		// set the view to fill with the new data
		listView.setAdapter(this.GraphsArrayAdapter);
		GraphsArrayAdapter.notifyDataSetChanged();

		if (GraphsArrayAdapter.getCount() == 0) {
			noGraph();
		}

	}

	/**
	 * The dialog's Ok closes the activity; it is shown both for a failed request and for a node
	 * without graphs.
	 */
	private void noGraph() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.NoGraphsFound)
				.setMessage(R.string.PleaseAddCustomGraph)
				.setPositiveButton(R.string.Ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})

				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	private void showGraph(int i) {
		RestServiceTask ObjectTask = new RestServiceTask(this, this,
				GetGraphDocumentResponse.class, null, "GetGraph",
				objectDataResponse.Object.Graphs.get(i).getKey(),
				R.string.RetrievingGraphs, R.string.pleaseWait, 120, false,
				HttpRequestType.HttpGet);
		ObjectTask.execute();
	}

	/**
	 * An unsuccessful graph request does nothing, leaving the user on the list.
	 */
	private void showGraphDone(
			GetGraphDocumentResponse getGraphDocumentResponse) {
		if (getGraphDocumentResponse != null
				&& getGraphDocumentResponse.isSuccess()) {
			// The graph is handed over through a static field rather than the intent, which
			// carries no extras.
			MyApp.selectedGraph = getGraphDocumentResponse;
			Intent intent = new Intent();
			intent.setClass(this, GrpahActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void OnComplete(String serviceName, Object response) {
		// These names must match the service names given to the RestServiceTask constructors.
		if (serviceName.equals("Object")) {
			ObjectDone((GetObjectDataResponse) response);
		} else if (serviceName.equals("GetGraph")) {
			showGraphDone((GetGraphDocumentResponse) response);
		}
	}

	private void ObjectDone(GetObjectDataResponse objectDataResponse) {
		// The checks short-circuit in order, so each later getObject call runs only after the
		// earlier checks passed.
		if (objectDataResponse == null
				|| !objectDataResponse.isSuccess()
				|| objectDataResponse.getObject() == null
				|| objectDataResponse.getObject().Graphs == null
				|| objectDataResponse.getObject().Graphs.size() == 0) {
			noGraph();
		} else {
			this.objectDataResponse = objectDataResponse;
			setGraphList();
		}
	}
}
