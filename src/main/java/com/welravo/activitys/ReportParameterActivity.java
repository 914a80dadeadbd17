/*
 * Builds an input form for one report template's parameters and shows the generated report.
 * onCreate picks the template by the "index" extra from MyApp.reportTemplates and prepares layout
 * params for small or large screens. It then restores the saved parameters or requests
 * GetReportParameters. GetReportParametersFinish adds one labelled row per supported parameter
 * type, keeping each input view in the parameter's ValueObj, and then a Create Report button. That
 * button posts BuildReportFromTemplate, and the HTML in the result appears in the WebView, which
 * Back hides again. The HTML and the parameter response are saved across recreation.
 */
package com.welravo.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.BuildReportFromTemplateReqest;
import com.welravo.welravo.BuildReportFromTemplateResult;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.ParameterListOfValues;
import com.welravo.welravo.ReportParameterDTO;
import com.welravo.welravo.ReportParametersResponse;
import com.welravo.welravo.ReportTemplateDTO;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.RestServiceTaskNew;

import java.io.Serializable;

public class ReportParameterActivity extends BaseActivity implements RestServiceTaskHandler{

	/**
	 * Holds this activity so the button's anonymous listener can pass it as the task's context and
	 * handler.
	 */
	ReportParameterActivity act;
	public MyApp myApp;

	public ReportParametersResponse reportParametersResponse;
	public LinearLayout content;

	public LinearLayout.LayoutParams rowLayoutParams;
	public LinearLayout.LayoutParams nameLayoutParams;
	public LinearLayout.LayoutParams textLayoutParams;
	public LinearLayout.LayoutParams dateLayoutParams;
	public LinearLayout.LayoutParams spinnerLayoutParams;

	private ReportTemplateDTO reportTemplate;
	private String locationName;

	public String pTemplateKey;
	private String pObjectUID;

	private WebView reportView;
	private String mime = "text/html";
	private String encoding = "utf-8";
	private String html = null;

	/**
	 * True when UiUtilities.screenSize reports under 5.0. Labels and inputs are then left-aligned
	 * with a bottom margin; otherwise they are centered vertically with no margin.
	 */
	boolean smallScreen = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);

		if(UiUtilities.screenSize(getApplicationContext()) < 5.0){
			smallScreen = true;
		}
		else{
			smallScreen = false;
		}

		act = this;

		Intent curIntent = getIntent();
		// A missing extra falls back to 0, the first template; the index must be valid for
		// ReportNamesNew or get() throws.
		int index = curIntent.getIntExtra("index", 0);
		reportTemplate = MyApp.reportTemplates.ReportNamesNew.get(index);

		locationName = curIntent.getStringExtra("locationName");
		pObjectUID = curIntent.getStringExtra("locationUid");
		
		setContentView(R.layout.act_report_parameter);

		myApp = (MyApp) this.getApplication();
		content = (LinearLayout) findViewById(R.id.content);

		reportView = (WebView) findViewById(R.id.reportView);
		reportView.getSettings().setJavaScriptEnabled(true);
		reportView.getSettings().setSupportZoom(true);
		reportView.getSettings().setBuiltInZoomControls(true);

		int orientation = this.getResources().getConfiguration().orientation;
		// setInitialScale takes a percentage, so the report opens at 114% in portrait and 190% in
		// landscape.
		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			reportView.setInitialScale(114);
		else
			reportView.setInitialScale(190);

		// 10dp in pixels, used for row margins and doubled to 20dp for bottom margins on small
		// screens.
		int margin = (int) UiUtilities.convertDpToPixel(10, this);

		rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.setMargins(margin, margin, margin, 0);
		rowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		nameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameLayoutParams.setMargins(0, 0, margin, 0);
		if(smallScreen){
		nameLayoutParams.gravity = Gravity.LEFT;
		}
		else{
			nameLayoutParams.gravity = Gravity.CENTER_VERTICAL;	
		}

		// 300dp in pixels; it is the height of text inputs and is reused below as the spinner
		// width.
		int textHeight = (int) UiUtilities.convertDpToPixel(300, this);
		textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, textHeight);

		if(smallScreen){
			textLayoutParams.setMargins(0, 0, 0, margin * 2);
			textLayoutParams.gravity = Gravity.LEFT;
		}
		else{
			textLayoutParams.setMargins(0, 0, 0, 0);
			textLayoutParams.gravity = Gravity.CENTER_VERTICAL;	
		}
		
		int padding = (int) UiUtilities.convertDpToPixel(51, this);
		// Spinners are 300dp wide with a fixed 51dp height.
		spinnerLayoutParams = new LinearLayout.LayoutParams(textHeight, padding);
		if(smallScreen){
			spinnerLayoutParams.setMargins(0, 0, 0, margin * 2);
			spinnerLayoutParams.gravity = Gravity.LEFT;
		}
		else{
			spinnerLayoutParams.setMargins(0, 0, 0, 0);
			spinnerLayoutParams.gravity = Gravity.CENTER_VERTICAL;	
		}

		dateLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(smallScreen){
			dateLayoutParams.setMargins(0, 0, 0, margin * 2);
			dateLayoutParams.gravity = Gravity.LEFT;
		}
		else{
			dateLayoutParams.setMargins(0, 0, 0, 0);
			dateLayoutParams.gravity = Gravity.CENTER_VERTICAL;	
		}

		// The title reads as the template name, a dash, and the location name from the intent.
		setTitle(reportTemplate.Name + " - " +locationName);

		// On recreation, the report HTML and the parameters both come from the bundle.
		// GetReportParameters is requested again only when no parameters were saved.
		if (savedInstanceState != null) {
			html = savedInstanceState.getString("html");
			if (html != null) {
				reportView.loadDataWithBaseURL(null, html, mime, encoding, null);
				reportView.setVisibility(View.VISIBLE);
			}
		}
		// The saved response, when present, rebuilds the parameter rows without a network call; a
		// null stored by onSaveInstanceState leads to a new request.
		Serializable obj = savedInstanceState != null ? savedInstanceState.getSerializable("reportParametersResponse") : null;
		if (obj != null) {
			GetReportParametersFinish(obj);
		}
		else {
			// The template Key is passed as the request argument, and the parsed
			// ReportParametersResponse comes back through OnComplete.
			RestServiceTask getReportParametersTask = new RestServiceTask(this,this,ReportParametersResponse.class, null, "GetReportParameters",
					reportTemplate.Key, R.string.RetrievingReportInfo, R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
			getReportParametersTask.execute();
		}

	}

	@Override
	public void OnComplete(String serviceName, Object response) {
		// Two independent type checks route each response; a null or any other type is ignored.
		if(response instanceof ReportParametersResponse){
			GetReportParametersFinish(response);
		}
		
		if(response instanceof BuildReportFromTemplateResult){
			BuildReportFromTemplateFinish(response);
		}

	}

	/**
	 * The result wraps an OperationResponseBase whose Data is the report HTML. A null or
	 * unsuccessful response leaves the view as it was and shows no message.
	 */
	private void BuildReportFromTemplateFinish(Object response) {
		BuildReportFromTemplateResult buildReportFromTemplateResult = ((BuildReportFromTemplateResult)response);
		OperationResponseBase buildReportFromTemplateResponse = buildReportFromTemplateResult.BuildReportFromTemplateResult;
		if(buildReportFromTemplateResponse != null)
			if(buildReportFromTemplateResponse.isSuccess()){
				html = buildReportFromTemplateResponse.Data;
				reportView.loadDataWithBaseURL(null, html, mime, encoding, null);
				reportView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back closes an open report before leaving the activity
		if (keyCode == KeyEvent.KEYCODE_BACK && reportView != null && reportView.getVisibility() == View.VISIBLE) {
			reportView.setVisibility(View.GONE);
			// Clearing html keeps onSaveInstanceState from bringing a closed report back after
			// recreation.
			html = null;
			res = true;
		}
		else
			res = super.onKeyDown(keyCode, event);
		return (res);
	}

	/**
	 * The response must be a ReportParametersResponse or the cast throws. Rows are added in the
	 * order of Parameters, and a Type not matched below gets no row.
	 */
	public void GetReportParametersFinish(Object response) {
		reportParametersResponse = (ReportParametersResponse)response;
		for (ReportParameterDTO rp: reportParametersResponse.Parameters) {
			switch (rp.Type) {
			case ReportParameterDTO.TypeInt:
				addIntComponet(rp);
				break;
			case ReportParameterDTO.TypeDouble:
				addDoubleComponet(rp);
				break;
			case ReportParameterDTO.TypeString:
				addStringComponet(rp);
				break;
			case ReportParameterDTO.TypeDate:
				addDateComponet(rp);
				break;
			case ReportParameterDTO.TypeEnum:
				addSpinnerComponet(rp);
				break;
			default:
				break;
			}
		}
		
		// With dp10 as 10dp in pixels, the button row gets a 40dp margin on every side, and the
		// button gets 40dp side padding, 20dp top and 30dp bottom.
		int dp10 = (int) UiUtilities.convertDpToPixel(10, getApplicationContext());
		LinearLayout.LayoutParams createReportLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		createReportLayoutParams.setMargins(4 * dp10, 4 * dp10, 4 * dp10, 4 * dp10);
		createReportLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout row = new LinearLayout(this);
		row.setLayoutParams(createReportLayoutParams);
		
		
		Button bt = new Button(this);
		bt.setText(R.string.CreateReport);
		
		bt.setTextAppearance(this, android.R.style.TextAppearance_Large);
		bt.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams pram = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bt.setPadding(4 * dp10, 2 * dp10, 4 * dp10, 3 * dp10);
		pram.gravity = Gravity.CENTER_HORIZONTAL;
		bt.setLayoutParams(pram);
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BuildReportFromTemplateReqest buildReportFromTemplateReqest = new BuildReportFromTemplateReqest();
				
				// Called before Parameters is attached to the request, so whatever it sets on the
				// parameters goes to the server.
				reportParametersResponse.setValueForServer();
				
				buildReportFromTemplateReqest.pParameters = reportParametersResponse.Parameters;
				buildReportFromTemplateReqest.pObjectUID =pObjectUID;
				buildReportFromTemplateReqest.pTemplateKey = reportTemplate.Key;
				
				// The request object is posted through RestServiceTaskNew, and the
				// BuildReportFromTemplateResult comes back to OnComplete on act.
				RestServiceTaskNew postObjectTask = new RestServiceTaskNew(act, act, BuildReportFromTemplateResult.class, buildReportFromTemplateReqest,
						"BuildReportFromTemplate", null, R.string.RetrievingReportInfo, R.string.pleaseWait, 600, false, HttpRequestType.HttpPost);
				postObjectTask.execute();
			}
		});
		
		row.addView(bt);
		content.addView(row);

	}

	private void addDateComponet(ReportParameterDTO rp) {

		// Each row is vertical, so the label sits above its input.
		LinearLayout row = new LinearLayout(this.getApplicationContext());
		row.setLayoutParams(rowLayoutParams);
		row.setOrientation(LinearLayout.VERTICAL);
		
		// The label falls back to Name when Description is null; the other row builders below do
		// the same.
		addNameLable(row, rp.Description == null ? rp.Name : rp.Description);

		DatePicker  date = new DatePicker(getApplicationContext());
		// Spinner mode without the calendar view. The DatePicker itself is kept in ValueObj, not a
		// value read from it.
		date.setSpinnersShown(true);
		date.setCalendarViewShown(false);
		date.setLayoutParams(dateLayoutParams);
		rp.ValueObj = date;
		row.addView(date);
		content.addView(row);
		
		
	}

	private void addDoubleComponet(ReportParameterDTO rp) {
		LinearLayout row = new LinearLayout(this.getApplicationContext());
		row.setLayoutParams(rowLayoutParams);
		row.setOrientation(LinearLayout.VERTICAL);

		addNameLable(row, rp.Description == null ? rp.Name : rp.Description);

		EditText textTmp = new EditText(this.getApplicationContext());
		textTmp.setLayoutParams(textLayoutParams);
		// Allows signed decimal numbers; the int row below leaves out the decimal flag.
		textTmp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
		rp.ValueObj = textTmp;
		row.addView(textTmp);

		content.addView(row);
	}

	private void addStringComponet(ReportParameterDTO rp) {
		LinearLayout row = new LinearLayout(this.getApplicationContext());
		row.setLayoutParams(rowLayoutParams);
		row.setOrientation(LinearLayout.VERTICAL);

		addNameLable(row, rp.Description == null ? rp.Name : rp.Description);

		EditText textTmp = new EditText(this.getApplicationContext());
		textTmp.setLayoutParams(textLayoutParams);
		// The string row has no input type, so it takes free text.
		rp.ValueObj = textTmp;
		row.addView(textTmp);

		content.addView(row);
	}

	private void addSpinnerComponet(ReportParameterDTO rp) {
		LinearLayout row = new LinearLayout(this.getApplicationContext());
		row.setLayoutParams(rowLayoutParams);
		row.setOrientation(LinearLayout.VERTICAL);
		
		String s = rp.Description == null ? rp.Name : rp.Description;

		addNameLable(row,  s);

		Spinner paramSpinner = new Spinner(getApplicationContext());
		paramSpinner.setLayoutParams(spinnerLayoutParams);
		// Each ParameterListOfValues entry shows through its toString().
		ArrayAdapter<ParameterListOfValues> dataAdapter = new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_spinner_item, rp.ListOfValues);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		paramSpinner.setAdapter(dataAdapter);

		// The label text also serves as the spinner's prompt.
		paramSpinner.setPrompt(s);
		rp.ValueObj = paramSpinner;
		row.addView(paramSpinner);
		content.addView(row);
	}

	private void addIntComponet(ReportParameterDTO rp) {
		LinearLayout row = new LinearLayout(this.getApplicationContext());
		row.setLayoutParams(rowLayoutParams);
		row.setOrientation(LinearLayout.VERTICAL);

		addNameLable(row,  rp.Description == null ? rp.Name : rp.Description);

		EditText textTmp = new EditText(this.getApplicationContext());
		textTmp.setLayoutParams(textLayoutParams);
		textTmp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		rp.ValueObj = textTmp;
		row.addView(textTmp);

		content.addView(row);
		
	}

	private void addNameLable(LinearLayout row, String name) {

		TextView title = new TextView(this.getApplicationContext());
		title.setLayoutParams(nameLayoutParams);
		// Large text appearance makes labels stand out from the inputs in each row.
		title.setTextAppearance(this, android.R.style.TextAppearance_Large);
		title.setText(name);

		row.addView(title);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// html is stored only while a report is loaded; a missing key restores as null, so no
		// report is shown.
		if (html != null)
			outState.putString("html", html);

		// Stored even when null, in which case onCreate finds no saved response and requests the
		// parameters again.
		outState.putSerializable("reportParametersResponse", reportParametersResponse);

		super.onSaveInstanceState(outState);

	}



}
