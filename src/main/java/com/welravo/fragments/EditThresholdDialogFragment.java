/*
 * Edits one threshold (colour, text, level, activation mode, active flag and notified users),
 * either as a dialog or inside a host activity. On resume it requests the users allowed for the
 * current node, and only when that reply arrives does setThresholdToView fill the widgets from the
 * shared MyApp.editThreshold object. A colour picked in the picker is kept in colorToBeSaved until
 * Save runs getThresholdFromView, which writes every widget back into that same object. Cancel
 * closes without writing anything.
 */
package com.welravo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.ThresholdsAdapter;
import com.welravo.gauge.ThresholdActivationMode;
import com.welravo.welravo.Threshold;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.UsersResponse;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

import java.util.ArrayList;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public class EditThresholdDialogFragment extends DialogFragment
{
	public Context context;
	public UsersResponse			usersResponse;
	/**
	 * The shared MyApp.editThreshold instance, changed in place, so callers see the saved values
	 * without any copy being returned.
	 */
	Threshold 						threshold;
	View 							view;
	ThresholdsAdapter				thresholdsAdapter;
	/**
	 * True when shown as a dialog over a list whose adapter must be refreshed; false when the host
	 * activity is closed on Save or Cancel.
	 */
	boolean							asDialog = false;
	/**
	 * -1 marks that no colour has been picked since the view was built, so the stored colour is
	 * left alone.
	 */
	int								colorToBeSaved = -1;

	/**
	 * Needed for recreation by the framework; context is then null and onCreateView falls back to
	 * the activity.
	 */
	public EditThresholdDialogFragment()
	{
	}
	
	public EditThresholdDialogFragment(Context context, boolean asDialog, ThresholdsAdapter thresholdsAdapter)
	{
		this.context = context;
		this.asDialog = asDialog;
		this.thresholdsAdapter = thresholdsAdapter;
	}
	
	void callGetAllowedUsersForObject()
	{
		RestServiceTask getAllowedUsersForObject = new RestServiceTask(context, getAllowedUsersForObjectHandler, UsersResponse.class, null, "GetAllowedUsersForObject", 
				MyApp.currentNode.Uid,
				R.string.RetrievingAdditionalInfo, R.string.pleaseWait, -1, false, HttpRequestType.HttpGet);
		getAllowedUsersForObject.execute();
	};
	
	/**
	 * Stores the reply even if it is null or unsuccessful; setThresholdToView then fills every
	 * field but adds no user checkboxes.
	 */
	RestServiceTaskHandler getAllowedUsersForObjectHandler = new RestServiceTaskHandler() {
		@Override
		public void OnComplete(String serviceName, Object response)
		{
			usersResponse = (UsersResponse) response;
			setThresholdToView();
		}
	};
	
	void setThresholdToView()
	{
		Button colorButton = (Button)view.findViewById(R.id.threshold_color);
		colorButton.setBackgroundColor(threshold.Color.getIntARGB());
		colorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context, threshold.Color.getIntARGB());

                colorPickerDialog.setOnColorChangedListener(onColorChangedListener);

                colorPickerDialog.show();
			}
		});
		
		EditText editText = (EditText)view.findViewById(R.id.threshold_text);
		editText.setText(threshold.Text);

		EditText editText1 = (EditText)view.findViewById(R.id.threshold_level);
		editText1.setText(""+threshold.Level);

		Spinner spinner = (Spinner)view.findViewById(R.id.threshold_activationMode);
		ArrayAdapter<ThresholdActivationMode> dataAdapter = new ArrayAdapter<ThresholdActivationMode>(
				MyApp.context, android.R.layout.simple_spinner_item, ThresholdActivationMode.values());
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		// The mode's getValue() is used directly as the position within
		// ThresholdActivationMode.values().
		spinner.setSelection(threshold.ActivationMode.getValue());


		CheckBox checkBox = (CheckBox)view.findViewById(R.id.threshold_active);
		checkBox.setChecked(threshold.Active);

		LinearLayout selectedUsersLayout = (LinearLayout)view.findViewById(R.id.threshold_selectedUsersUI);
		// Cleared first because each resume triggers a new request and a new fill, which would
		// otherwise stack duplicate checkboxes.
		selectedUsersLayout.removeAllViews();

		if (usersResponse != null && usersResponse.isSuccess())
			for (TreeMember user : usersResponse.Users)
			{
				CheckBox userCheckBox = new CheckBox(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				userCheckBox.setLayoutParams(params);
				userCheckBox.setButtonDrawable(MyApp.context.getResources().getDrawable(R.drawable.checkbox_selector));
				userCheckBox.setText(user.Name);
				// The tag keeps the TreeMember so getThresholdFromView can rebuild the same key
				// when saving.
				userCheckBox.setTag(user);
				// Users are stored as "uid+name" strings, so a user with Uid 7 and Name Ann is
				// matched by "7+Ann".
				String userIdName = user.Uid + "+"+ user.Name;
				userCheckBox.setChecked(threshold.SelectedUsersUID != null && threshold.SelectedUsersUID.contains(userIdName));
				selectedUsersLayout.addView(userCheckBox);
			}
	}
	
    // define the listener which is called once a color is selected
    ColorPickerDialog.OnColorChangedListener onColorChangedListener = new ColorPickerDialog.OnColorChangedListener()
	{
        public void onColorChanged(int color)
        {
        	colorToBeSaved = color;
			Button colorButton = (Button)view.findViewById(R.id.threshold_color);
        	colorButton.setBackgroundColor(colorToBeSaved);
        }
    };
	
	void getThresholdFromView()
	{
		if (colorToBeSaved != -1)
			threshold.Color.setIntARGB(colorToBeSaved);

		EditText editText = (EditText)view.findViewById(R.id.threshold_text);
		threshold.Text = editText.getText().toString();

		EditText editText1 = (EditText)view.findViewById(R.id.threshold_level);
		try
		{
			// Example: "12.5" becomes 12.5.
			threshold.Level = Double.valueOf(editText1.getText().toString());
		}
		catch (NumberFormatException e)
		{
			// keep the previous level when the field is empty or not a number
		}

		Spinner spinner = (Spinner)view.findViewById(R.id.threshold_activationMode);
		threshold.ActivationMode = (ThresholdActivationMode)spinner.getSelectedItem();

		CheckBox checkBox = (CheckBox)view.findViewById(R.id.threshold_active);
		threshold.Active = checkBox.isChecked();

		LinearLayout selectedUsersLayout = (LinearLayout)view.findViewById(R.id.threshold_selectedUsersUI);
		int size = selectedUsersLayout.getChildCount();
		// Only users shown as checkboxes are changed; entries for other users already in
		// SelectedUsersUID are kept.
		for (int i = 0; i < size; i++)
		{
			View temp = selectedUsersLayout.getChildAt(i);
			if (temp instanceof CheckBox)
			{
				CheckBox userCheckBox = (CheckBox)temp;
				TreeMember user = (TreeMember)userCheckBox.getTag();
				String userIdName = user.Uid + "+"+ user.Name;
				if (userCheckBox.isChecked())
				{
					// The contains check stops a user from being added twice, and the list is
					// created only when the first user is ticked.
					if (threshold.SelectedUsersUID == null || ! threshold.SelectedUsersUID.contains(userIdName))
					{
						if (threshold.SelectedUsersUID == null)
							threshold.SelectedUsersUID = new ArrayList<String>();
							
						threshold.SelectedUsersUID.add(userIdName);
					}
				}
				else 
				{
					if (threshold.SelectedUsersUID != null)
					{
						threshold.SelectedUsersUID.remove(userIdName);
					}
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		if (getDialog() != null) getDialog().setTitle(R.string.Threshold_EditThreshold); // null when hosted by FragmentEnvelopActivity
		getActivity().setTitle(R.string.Threshold_EditThreshold);

		// Read on every view creation, so whatever MyApp.editThreshold holds at that moment is
		// what gets edited.
		threshold = MyApp.editThreshold;

		view = inflater.inflate(R.layout.dialog_edit_threshold, container, false);
		if (context==null)
			context = getActivity();

		// Writes the widgets into the threshold before closing; in dialog mode the adapter is
		// notified so the list shows the new values.
		Button b = (Button)view.findViewById(R.id.threshold_save);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getThresholdFromView();
				if (! asDialog)
					getActivity().finish();
				else
				{
					EditThresholdDialogFragment.this.dismiss();
					thresholdsAdapter.notifyDataSetChanged();
				}
			}
		});
		
		// Nothing is written back, so the threshold keeps its earlier values, including the
		// colour.
		Button b1 = (Button)view.findViewById(R.id.threshold_cancel);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (! asDialog)
					getActivity().finish();
				else
					EditThresholdDialogFragment.this.dismiss();
			}
		});
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The widgets are filled from the users reply, so every resume refreshes both the users
		// and the threshold fields.
		callGetAllowedUsersForObject();
	}
}
