/*
 * Lists the report templates held in MyApp.reportTemplates under the current node's name and opens
 * ReportParameterActivity for the tapped entry. Only the list position is passed on, so
 * ReportParameterActivity must look up the same template by that index in the same MyApp list.
 */
package com.welravo.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.ReportTemplateDTO;

import java.util.ArrayList;

public class ReportListActivity extends BaseActivity {

	private ArrayList<ReportTemplateDTO> ReportNamesNew;
	
	ArrayAdapter<ReportTemplateDTO> reportArrayAdapter;
	private ListView report;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setTheme(MyApp.AppThemId);
		setContentView(R.layout.notes_list);
		setTitle(MyApp.currentNode.getName());
		
		// Holds a reference to MyApp's list rather than a copy, so positions here match the
		// indexes ReportParameterActivity looks up.
		ReportNamesNew = MyApp.reportTemplates.ReportNamesNew;
		
		report = (ListView) findViewById(R.id.docList);
		report.setTextFilterEnabled(true);
		report.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id)
			{
				showReport(position);
			}});
		
		// With simple_list_item_1, ArrayAdapter shows each template through its toString().
		reportArrayAdapter = new ArrayAdapter<ReportTemplateDTO>(getApplicationContext(), android.R.layout.simple_list_item_1, ReportNamesNew){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView;
			     // Text color follows the app theme
			     textView = (TextView) super.getView(position, convertView, parent);
			     // Black text on AppTheme_Light and white on any other theme.
			     textView.setTextColor(Color.parseColor(MyApp.AppThemId == R.style.AppTheme_Light ?"#000000":"#FFFFFF"));
			     return textView;
				
			    }
		}; 
		report.setAdapter(reportArrayAdapter);
		
		
		report.setDividerHeight(1);
		
	}
	
	private void showReport(int index){
		
		Intent myIntent = new Intent(getApplicationContext(), ReportParameterActivity.class);
		// The position indexes ReportNamesNew; the node name and Uid become the title suffix and
		// the object UID of the report request.
		myIntent.putExtra("index", index);
		myIntent.putExtra("locationName", MyApp.currentNode.Name);
		myIntent.putExtra("locationUid", MyApp.currentNode.Uid); 
		startActivity(myIntent);
		
		
	}
	
}
