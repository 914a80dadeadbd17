/*
 * Builds a vertically scrolling form of labelled, initially disabled fields on a GridLayout that
 * sits inside a vertical LinearLayout. Each public add method places a field's parts at a shared
 * row/col cursor: name label, then control, then unit label. It gives each part the next
 * sequential view id and records it in keyToIdMap under the key plus a suffix.
 * setEnebleControlerForKey, setVisibilityForKey and getValueForKey later find views through those
 * ids. On XL screens a field can sit in a second column; elsewhere the grid has one column and
 * each part takes its own row.
 */
package com.welravo.views;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.DateDialogFragment;
import com.welravo.fragments.TimeSpanDialogFragment;
import com.welravo.helpers.MultiSpinner;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.NumericValue;
import com.welravo.rest.service.TimeSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TileView  extends ScrollView {

    /**
     * One formatter shared by every instance, both to show dates and to parse them back in
     * getValueForKey; the pattern uses a 12-hour clock with an AM/PM marker.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
    /**
     * Suffixes turn one field key into three map keys, e.g. key "speed" gives "speed_NAME",
     * "speed_CONTROL" and "speed_UNIT".
     */
    private static final String NAME_POST_FIX = "_NAME";
    private static final String UNIT_POST_FIX = "_UNIT";
	private static final String CONTROLER_POST_FIX = "_CONTROL";
	

	/**
	 * The ScrollView's single child; the grid is its first child.
	 */
	public LinearLayout contentLinearLayout;
	private Context context;
    public GridLayout gridLayout;
    /**
     * Starts at 1 because row 0 is kept for the zero-height spacer views that the stub methods
     * place to fix column widths.
     */
    private int row = 1;
    /**
     * Next view id to hand out; it is incremented on each registration, so ids are unique only
     * within this view.
     */
    private int id = 1;
    private int col = 0;
	/**
	 * Maps key plus suffix to a view id; adding a second field with the same key overwrites the
	 * earlier entry.
	 */
	private HashMap<String, Integer> keyToIdMap = new HashMap<String, Integer> ();

	
    /**
     * Every constructor ends in setGridLayout, so the grid exists before any add method can run.
     */
    public TileView (Context context) {
        super(context);
		this.context = context;
		setGridLayout();
    }
		
    public TileView (Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
		setGridLayout();
    }
	
    public TileView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		this.context = context;
		setGridLayout();
    }
       
	/**
	 * Builds the view hierarchy and computes the pixel widths used by the label and stub methods,
	 * then resets the cursor.
	 */
	private void setGridLayout (){
		
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setVerticalScrollBarEnabled(true);
		setHorizontalScrollBarEnabled(false);
		setFadingEdgeLength(0);
		
		gridLayout = new GridLayout(context);
        gridLayout.setColumnCount(2);
        gridLayout.setUseDefaultMargins(true);
		// Starts empty; each add grows the row count to row + 1 just before placing a child.
		gridLayout.setRowCount(0);
		
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		int dp10 = (int) UiUtilities.convertDpToPixel(10, context);
		setPadding(dp10, dp10, dp10, dp10);
		gridLayout.setLayoutParams(param);
		
		contentLinearLayout = new LinearLayout (context);
		contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
		contentLinearLayout.addView(gridLayout);
		
		addView(contentLinearLayout);
		
		// Cursor reset: row 1 (below the spacer row), column 0, first id 1.
		row = 1;
		id = 1;
		col = 0;
        
        // Width example on a small screen: if getScreenWidthAsDp returns 400 and 40dp converts to
        // 80px, screenWidth is 320, NameLblMaxWidth 128 and ComponentWidth 192. UnitLblMaxWidth is
        // only assigned at the end of this method, so on a new instance it is still 0 when
        // subtracted here.
        if (!MyApp.isXLScreen){
            int screenWidth = (int)UiUtilities.getScreenWidthAsDp(context);
            screenWidth = (int) (screenWidth - UiUtilities.convertDpToPixel(20+20, context));
            
            screenWidth -= UnitLblMaxWidth;
            
            NameLblMaxWidth = (int) (screenWidth * 0.4);
            ComponentWidth = screenWidth - NameLblMaxWidth;
            
            // One column on small screens: addNameLbl and addComponent each advance the row, so
            // the label and the control stack vertically.
            gridLayout.setColumnCount(1);
            gridLayout.setUseDefaultMargins(false);
        }else {
            // XL screens use fixed widths: 500dp for controls and 200dp as the name label's
            // maximum width.
            ComponentWidth = (int) UiUtilities.convertDpToPixel(500, context);
            NameLblMaxWidth = (int) UiUtilities.convertDpToPixel(200, context);
        }
        UnitLblMaxWidth = (int) UiUtilities.convertDpToPixel(50, context);
	}

    /**
     * Zero-height spacer in row 0, column 1 that gives the control column its width. Both stub
     * methods share it, so it is created at most once.
     */
    View stubViewCtrlCol1 = null;
    
    /**
     * Called when the first unit label appears on an XL screen. It widens the grid to three
     * columns (name, control, unit) and adds the spacer sized to ComponentWidth. The <= 2 guard
     * makes it run once, and never after the seven-column layout is set.
     */
    private void addStabRowForUnitOfMeasurement(){
        if (gridLayout.getColumnCount() <= 2){
            gridLayout.setColumnCount(3);
            stubViewCtrlCol1 = new View(context);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(0, 1, GridLayout.CENTER), GridLayout.spec(1, 1, GridLayout.CENTER));
            params.width = ComponentWidth;
            params.height = (int)UiUtilities.convertDpToPixel(0, context);
            stubViewCtrlCol1.setLayoutParams(params);
            gridLayout.addView(stubViewCtrlCol1);
        }
    }
    
    /**
     * Switches to seven columns for side-by-side fields: 0 name, 1 control, 2 unit, 3 gap, 4 name,
     * 5 control, 6 unit. Row 0 gets spacers of 185dp at column 1, 30dp at column 3 and 185dp at
     * column 5. The spacer width at column 1 overrides any ComponentWidth set earlier.
     */
    private void addStabRowFor2Column(){
        if (gridLayout.getColumnCount() != 7){
            gridLayout.setColumnCount(7);
            
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER_HORIZONTAL;
            int dp10 = (int) UiUtilities.convertDpToPixel(10, context);
            param.setMargins(dp10, dp10, dp10, dp10);
            // Replaces the MATCH_PARENT params from setGridLayout, so in two-column mode the grid
            // wraps its content and is centred with 10dp margins.
            gridLayout.setLayoutParams(param);
            
            if (stubViewCtrlCol1 == null){
                stubViewCtrlCol1 = new View(context);
                gridLayout.addView(stubViewCtrlCol1);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(0, 1, GridLayout.CENTER), GridLayout.spec(1, 1, GridLayout.CENTER));
            params.width = (int)UiUtilities.convertDpToPixel(185, context);
            params.height = (int)UiUtilities.convertDpToPixel(0, context);
            stubViewCtrlCol1.setLayoutParams(params);
            
            View view = new View(context);
            GridLayout.LayoutParams params1 = new GridLayout.LayoutParams(GridLayout.spec(0, 1, GridLayout.CENTER), GridLayout.spec(3, 1, GridLayout.CENTER));
            params1.width = (int)UiUtilities.convertDpToPixel(30, context);
            params1.height = (int)UiUtilities.convertDpToPixel(0, context);
            gridLayout.addView(view, params1);
            
            View view1 = new View(context);
            GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(GridLayout.spec(0, 1, GridLayout.CENTER), GridLayout.spec(5, 1, GridLayout.CENTER));
            params2.width = (int)UiUtilities.convertDpToPixel(185, context);
            params2.height = (int)UiUtilities.convertDpToPixel(0, context);
            gridLayout.addView(view1, params2);
        }
    }
    
    /**
     * Every field starts at column 0. A second-column field on an XL screen jumps to column 4 and
     * steps back one row, so it shares the row of the field before it. Example: a field on row 1
     * leaves row at 2, then a column-2 field moves back to row 1, column 4. On small screens
     * toColumn2 is ignored.
     */
    private void setRowCol (boolean toColumn2){
        col = 0;
        if (toColumn2 && MyApp.isXLScreen){
            addStabRowFor2Column();
            col = 4;
            --row;
        }
    }
    
    /**
     * Pixel widths computed in setGridLayout; 0 until then.
     */
    private int NameLblMaxWidth = 0;
    private int ComponentWidth = 0;
    private int UnitLblMaxWidth = 0;
    
    /**
     * Adds the name cell and advances the cursor. Small screens have no unit column, so the unit
     * is folded into the text, e.g. "Speed" and "km/h" become "Speed [km/h]". With a null name no
     * label is added, but the cursor still advances, so the control lands in the cell it would
     * have with a label.
     */
    private void addNameLbl(String key, String nameId, String unitOfMeasurement){
        if (nameId != null) {
            TextView lbl_name = new TextView(context);
            
            String name;
            if (!MyApp.isXLScreen && unitOfMeasurement !=null)
                name = nameId + " ["+unitOfMeasurement+"]";
            else
                name = nameId;
            
            lbl_name.setText(name);
			lbl_name.setId(id);
			keyToIdMap.put(key + NAME_POST_FIX, id++);

            lbl_name.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            if (MyApp.isXLScreen)
                lbl_name.setMaxWidth(NameLblMaxWidth);

			
            // Grows the grid to include the current row before placing a child on it.
            gridLayout.setRowCount (row+1);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row, 1, GridLayout.CENTER), GridLayout.spec(col, 1, GridLayout.LEFT));
            gridLayout.addView(lbl_name,  params);
		}
        if (MyApp.isXLScreen)
            ++col;
        else
            ++row;
    }
    
	
    
    /**
     * Places the control in the current cell, filled horizontally, and registers it under the
     * _CONTROL suffix. That suffix is the one used by the enable and value lookups.
     */
    private void addComponent (String key, View component){
				
		component.setId(id);
		keyToIdMap.put(key + CONTROLER_POST_FIX, id++);
				
		gridLayout.setRowCount (row + 1);
		
		GridLayout.LayoutParams params2 = new GridLayout.LayoutParams (GridLayout.spec(row, 1, GridLayout.CENTER), GridLayout.spec(col, 1, GridLayout.FILL));

        // Spinners get a fixed 49dp height.
        if (component instanceof Spinner) {
            params2.height = (int)UiUtilities.convertDpToPixel(49, context);
        }
        if (MyApp.isXLScreen)
            ++col;
        else{
            // On small screens a 10dp bottom margin separates this control from the next field's
            // label on the row below.
            params2.setMargins(0, 0, 0, (int) UiUtilities.convertDpToPixel(10, context));
            ++row;
        }
		
		gridLayout.addView(component, params2);
	}
    
    /**
     * Last step of every field. On XL screens it always advances the row, even without a unit,
     * which is what lets setRowCol step back one row for a second-column field. On small screens
     * it does nothing, because the unit is already part of the name label.
     */
    private void addUnitOfMeasurementLbl(String key, String unitOfMeasurement){
        if (MyApp.isXLScreen){
            if (unitOfMeasurement != null) {
                addStabRowForUnitOfMeasurement();
                TextView lbl_name = new TextView(context);

                lbl_name.setId(id);
                keyToIdMap.put(key + UNIT_POST_FIX, id++);

                lbl_name.setText(unitOfMeasurement);
                lbl_name.setMaxWidth(UnitLblMaxWidth);
                lbl_name.setTextAppearance(context, android.R.style.TextAppearance_Medium);


                gridLayout.setRowCount (row+1);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row, 1, GridLayout.CENTER), GridLayout.spec(col, 1, GridLayout.LEFT));
                gridLayout.addView(lbl_name,  params);
            }
            ++row;
        }
    }
    	
	/**
	 * Places a view across every current column and resets the cursor to the next row. It
	 * registers the view under the _NAME suffix, so setVisibilityForKey reaches it but the
	 * _CONTROL lookups do not.
	 */
	private void addComponentFullRow (String key, View component){
        component.setId(id);
		keyToIdMap.put(key + NAME_POST_FIX, id++);
		
        gridLayout.setRowCount (row + 1);
        GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
        GridLayout.LayoutParams params2 = new GridLayout.LayoutParams (rowSpec, GridLayout.spec(0, gridLayout.getColumnCount(), GridLayout.FILL));
        
        gridLayout.addView(component, params2);
        col = 0;
        ++row;
		
	}
	
    /**
     * Kept as the tag of each created control; getValueForKey reads it to choose how to convert
     * the text back to a value.
     */
    private enum StringFieldType{
        INT,
        DOUBLE,
        STRING,
        DATE,
        TIME_SPAN,
		BUTTON
    }
    
    /**
     * Shared body of the text overloads. The order setRowCol, name, control, unit matters because
     * each step moves the cursor. The field starts disabled and single-line, and numeric types
     * limit the keyboard to signed numbers, with a decimal point for DOUBLE.
     */
    private EditText addStringField (String key, String nameId, String unitOfMeasurement, boolean toColumn2, String value, StringFieldType stringFieldType) {
        
        setRowCol(toColumn2);
        
		addNameLbl(key, nameId, unitOfMeasurement);
		
		EditText et_value = new EditText (context);
        if (value !=null)
            et_value.setText(value);
		et_value.setEnabled(false);
		et_value.setSingleLine(true);
        et_value.setTag(stringFieldType);
		
		if (stringFieldType == StringFieldType.DOUBLE)
			et_value.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); 
		else if (stringFieldType == StringFieldType.INT)
			et_value.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED); 

		
		addComponent (key,  et_value);
		
		addUnitOfMeasurementLbl (key, unitOfMeasurement);
        
        return et_value;
	}
		
	/**
	 * In the int overloads a resource id of 0 means no name label; any other id is resolved to its
	 * string.
	 */
	public EditText addNumericValueField (String key, int nameId, boolean toColumn2, NumericValue value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addNumericValueField(key, name, toColumn2, value);
	}

	/**
	 * Takes the unit from value.Unit. A null value gives no unit, and a NaN value leaves the text
	 * empty. The DOUBLE tag makes getValueForKey return a Double.
	 */
	public EditText addNumericValueField (String key, String nameId, boolean toColumn2, NumericValue value) {

        setRowCol(toColumn2);
        
		if (value != null){
			addNameLbl(key, nameId, value.Unit);
		}else{

			addNameLbl(key, nameId, null);
		}
		
		EditText et_value = new EditText (context);
        // Concatenation uses the double's string form, e.g. 2.5 gives "2.5" and 3 gives "3.0".
        if (value != null && !Double.isNaN(value.Value))
            et_value.setText ("" + value.Value);

		et_value.setTag(StringFieldType.DOUBLE);
		et_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); 
		
		et_value.setEnabled(false);
		
		addComponent (key,  et_value);
		
		
		if (value != null) {
			addUnitOfMeasurementLbl (key, value.Unit);
		}else{
			addUnitOfMeasurementLbl (key, null);
		}
		return et_value;
	}

	public EditText addStringField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, String value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addStringField(key, name, unitOfMeasurement, toColumn2, value, StringFieldType.STRING);
	}

	public EditText addStringField (String key, String name, String unitOfMeasurement, boolean toColumn2, String value) {
		return addStringField(key, name, unitOfMeasurement, toColumn2, value, StringFieldType.STRING);
	}

	public EditText addStringField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, double value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		// NaN becomes empty text, which getValueForKey later reads as 0.0.
		return addStringField(key, name, unitOfMeasurement, toColumn2, Double.isNaN(value) ? "" : ""+value, StringFieldType.DOUBLE);
	}

	public EditText addStringField (String key, String name, String unitOfMeasurement, boolean toColumn2, double value) {
		return addStringField(key, name, unitOfMeasurement, toColumn2, Double.isNaN(value) ? "" : ""+value, StringFieldType.DOUBLE);
	}

	public EditText addStringField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, int value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		// The int is widened to a double, which is never NaN, so the text is always the integer's
		// digits, e.g. 42 gives "42".
		return addStringField(key, name, unitOfMeasurement, toColumn2, Double.isNaN(value) ? "" : ""+value, StringFieldType.INT);
	}

	public EditText addStringField (String key, String name, String unitOfMeasurement, boolean toColumn2, int value) {
		return addStringField(key, name, unitOfMeasurement, toColumn2, Double.isNaN(value) ? "" : ""+value, StringFieldType.INT);
	}

	

	/**
	 * Fills in a maximum of TimeSpan(23, 59, 59) for the dialog.
	 */
	@Deprecated
	public EditText addTimeSpanField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, TimeSpan value) {

		return addTimeSpanField(key, nameId, unitOfMeasurement, toColumn2, value, new TimeSpan(23, 59, 59));
	}

	@Deprecated
	public EditText addTimeSpanField (String key, String nameId, String unitOfMeasurement, boolean toColumn2, TimeSpan value) {
		return addTimeSpanField(key, nameId, unitOfMeasurement, toColumn2, value, new TimeSpan(23, 59, 59));
	}

	public EditText addTimeSpanField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, TimeSpan value, TimeSpan maxTime) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addTimeSpanField(key, name, unitOfMeasurement, toColumn2, value, maxTime);
	}

	/**
	 * Opens a TimeSpanDialogFragment seeded with the span given at creation, the target text view,
	 * the context and the maximum. The title is set only when a name exists. The context must be a
	 * FragmentActivity, because the cast supplies the fragment manager.
	 */
	public class TimeSpanOnClickListener implements View.OnClickListener {

        public TimeSpan timeSpan;
        public TextView button;
		public String nameId;
		public TimeSpan maxTime;

        public TimeSpanOnClickListener (TimeSpan timeSpan, TextView button, String nameId, TimeSpan maxTime){
            this.timeSpan = timeSpan;
            this.button = button;
			this.nameId = nameId;
			this.maxTime = maxTime;
        }

        public void onClick(View v) {
            TimeSpanDialogFragment tsdf = new TimeSpanDialogFragment();
            tsdf.timeSpan = timeSpan;
            tsdf.et_timeSpan = button;
			tsdf.context = context;
			tsdf.maxTime = maxTime;
			if (nameId !=null)
				tsdf.title = nameId;

            tsdf.show(((FragmentActivity) context).getSupportFragmentManager(), "Change Time Span");
        }
    }
   
	/**
	 * The field is not focusable but is clickable, so a tap opens the dialog instead of the
	 * keyboard. It starts disabled, so the tap does nothing until setEnebleControlerForKey enables
	 * it. The TIME_SPAN tag makes getValueForKey build a TimeSpan from the text.
	 */
	public EditText addTimeSpanField (String key, String nameId, String unitOfMeasurement, boolean toColumn2, TimeSpan value, TimeSpan maxTime) {

		setRowCol(toColumn2);

		addNameLbl(key, nameId, unitOfMeasurement);

		EditText et_value = new EditText (context);
		if (value !=null )
            et_value.setText(value.toString());
        et_value.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		
		et_value.setEnabled(false);
        et_value.setTag(StringFieldType.TIME_SPAN);
        
        et_value.setOnClickListener(new TimeSpanOnClickListener(value, et_value, nameId, maxTime));
        et_value.setFocusable(false);
        et_value.setFocusableInTouchMode(false);
        et_value.setClickable(true);
		
		addComponent (key,  et_value);
		
		addUnitOfMeasurementLbl (key, unitOfMeasurement);
		return et_value;
	}
	
	
	/**
	 * Spans all current columns on its own row. No id is registered for this button, so callers
	 * handle it through the returned Button.
	 */
	public Button addFullScreenButton (String key, int nameId) {
		Button bt_value = new Button(context);
		bt_value.setText(nameId);
		bt_value.setTag(StringFieldType.BUTTON);
		
		gridLayout.setRowCount(row + 1);
		GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(GridLayout.spec(row, 1, GridLayout.CENTER), GridLayout.spec(0, gridLayout.getColumnCount(), GridLayout.FILL));
		gridLayout.addView(bt_value,  params2);
		++row;
		
		return bt_value;
	}
	
	public Button addDateField (String key, int nameId, boolean toColumn2, Date value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addDateField (key, name, toColumn2, value);
	}
	
	/**
	 * Shows the formatted date on a disabled button and replaces the BUTTON tag with the Date
	 * itself, which getValueForKey returns. value must be non-null, since it is formatted before
	 * the tag is set.
	 */
	public Button addDateField (String key, String name, boolean toColumn2, Date value) {

		Button button = addButtonField(key, name, null, toColumn2, dateFormat.format(value));
		button.setTag(value);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Reads the tag on each click, so the dialog opens on the most recently chosen
				// date, not the original one.
				Date date = (Date) v.getTag();

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);

				// open Date Dialog
				DateDialogFragment ddf = DateDialogFragment.newInstance(context, R.string.ChangeDate, calendar, null);
				ddf.setDateDialogFragmentListener(new DateDialogFragment.DateDialogFragmentListener() {
					@Override
					public void dateDialogFragmentDateSet(Calendar calendar) {
						// Setting a date updates the text and the tag together. Cancelling leaves
						// both unchanged.
						Date date = calendar.getTime();
						((Button)v).setText(dateFormat.format(date));
						v.setTag(date);
					}

					@Override
					public void dateDialogFragmentDateCanceled() {

					}
				});
				ddf.show(((FragmentActivity)context).getSupportFragmentManager(), context.getResources().getString(R.string.ChangeDate));
			}
		});

		return button;
	}
	
	
	public Button addButtonField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, String value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addButtonField (key, name, unitOfMeasurement, toColumn2, value);
	}
	
	/**
	 * Creates a disabled button with the given text and the BUTTON tag. getValueForKey returns
	 * null for such buttons, because its Button branch assigns nothing for any StringFieldType
	 * tag.
	 */
	public Button addButtonField (String key, String name, String unitOfMeasurement, boolean toColumn2, String value) {

		setRowCol(toColumn2);

		addNameLbl(key, name, unitOfMeasurement);

		Button bt_value = new Button(context);
		bt_value.setText(value);
		bt_value.setTag(StringFieldType.BUTTON);
		
		bt_value.setEnabled(false);
		addComponent (key, bt_value);

		addUnitOfMeasurementLbl (key, unitOfMeasurement);
        return bt_value;
	}
	


    /**
     * A null date gives empty text. The unit is passed on as null, so no unit is shown for date
     * fields. With the DATE tag, getValueForKey parses the text back with dateFormat.
     */
    public EditText addStringField (String key, String name, String unitOfMeasurement, boolean toColumn2, Date value) {
		String dateText = "";
		if (value!= null)
			dateText = dateFormat.format(value);
		return addStringField(key, name, null, toColumn2, dateText, StringFieldType.DATE);
	}

    public EditText addStringField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, Date value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addStringField(key, name, unitOfMeasurement, toColumn2, value);
	}
	
    public CheckBox addBooleanField (String key, int nameId, boolean toColumn2, boolean value) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addBooleanField(key, name, toColumn2, value);
	}
	
	/**
	 * No unit for check boxes; getValueForKey returns the checked state as a Boolean.
	 */
	public CheckBox addBooleanField (String key, String nameId, boolean toColumn2, boolean value) {

        setRowCol(toColumn2);

		addNameLbl(key, nameId, null);

		CheckBox checkBox = new CheckBox(context);
		checkBox.setChecked(value);
		checkBox.setEnabled(false);
		addComponent(key,  checkBox); 

		addUnitOfMeasurementLbl (key, null);
        return checkBox;
	}
	
	public Spinner addEnumField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, Object value, Object[] values) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addEnumField (key, name, unitOfMeasurement, toColumn2, value, values);
	}

	/**
	 * Selects the first element equal to value. With no match, or a null value, the spinner keeps
	 * its default first position.
	 */
	public Spinner addEnumField (String key, String nameId, String unitOfMeasurement, boolean toColumn2, Object value, Object[] values ) {

        setRowCol(toColumn2);

		addNameLbl(key, nameId, unitOfMeasurement);

		Spinner spinner = new Spinner(context);

		if (values != null) {
			ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(context, android.R.layout.simple_spinner_item, values);
			spinner.setAdapter(arrayAdapter);
			if (value != null)
				for (int i=0; i< values.length; i++)
					if (values[i].equals(value)) {
						spinner.setSelection(i);
						break;
					}
		}
		spinner.setEnabled(false);
		addComponent(key,  spinner);

		addUnitOfMeasurementLbl (key, unitOfMeasurement);
		return spinner;
	}

	public MultiSpinner addMultiSpinnerField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, List posibleObjects, List selectedObjects, MultiSpinner.MultiSpinnerListener multiSpinnerListener) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addMultiSpinnerField (key, name, unitOfMeasurement, toColumn2, posibleObjects, selectedObjects, multiSpinnerListener);
	}

	/**
	 * The possible and selected lists go straight to MultiSpinner.setItems; getValueForKey returns
	 * its selected items.
	 */
	public MultiSpinner addMultiSpinnerField (String key, String nameId, String unitOfMeasurement, boolean toColumn2, List posibleObjects, List selectedObjects, MultiSpinner.MultiSpinnerListener multiSpinnerListener ) {

		setRowCol(toColumn2);

		addNameLbl(key, nameId, unitOfMeasurement);

		MultiSpinner spinner = new MultiSpinner(context);

		spinner.setItems(posibleObjects, selectedObjects, "", multiSpinnerListener);
		spinner.setEnabled(false);
		addComponent(key,  spinner);

		addUnitOfMeasurementLbl (key, unitOfMeasurement);
		return spinner;
	}
	
	public Spinner addSpinnerField (String key, int nameId, String unitOfMeasurement, boolean toColumn2, Object value, List objects) {
		String name = null;
		if (nameId != 0) name = context.getString(nameId);
		return addSpinnerField (key, name, unitOfMeasurement, toColumn2, value, objects);
	}
	
	/**
	 * indexOf matches with equals; -1 (no match) leaves the default selection.
	 */
	public Spinner addSpinnerField (String key, String nameId, String unitOfMeasurement, boolean toColumn2, Object value, List objects) {

        setRowCol(toColumn2);

		addNameLbl(key, nameId, unitOfMeasurement);

		Spinner spinner = new Spinner(context);
		
		if (objects != null) {
			ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(context, android.R.layout.simple_spinner_item, objects);
			spinner.setAdapter(arrayAdapter);
			if (value != null){
				int index = objects.indexOf(value);
				if (index>-1)
					spinner.setSelection(index);
            }
		}
		spinner.setEnabled(false);
		addComponent(key,  spinner);
		
		addUnitOfMeasurementLbl (key, unitOfMeasurement);
		return spinner;
	}

	public void addSubTitle (String key, int titleId){
		String title= null;
		if (titleId !=0) title = context.getString(titleId);
		addSubTitle(key, title);
	}

	/**
	 * A null or empty title adds nothing and registers nothing. The strip's background and text
	 * colour follow the dark theme when it is active, otherwise the light one. The height comes
	 * from the title_height2 dimension.
	 */
	public void addSubTitle (String key, String title){
		if (title==null || title.length() == 0) return;

		LinearLayout titleStrip = new LinearLayout(context);

		int color;
		if (MyApp.AppThemId == R.style.AppTheme_Dark){
			titleStrip.setBackgroundResource(R.drawable.top_strip_gradient_color_dark);
			color = context.getResources().getColor(R.color.black_theme_highlight_text_color);
		}else {
			titleStrip.setBackgroundResource(R.drawable.top_strip_gradient_color_light);
			color = context.getResources().getColor(R.color.white_theme_highlight_text_color);
		}

		titleStrip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.title_height2)));

		// title
		TextView  titelTextView = new TextView(context);

		titelTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
		titelTextView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		titelTextView.setTextColor(color);
		int dp12 = (int) UiUtilities.convertDpToPixel(12, context);
		titelTextView.setPadding(dp12, 0, dp12, 0);
		titelTextView.setSingleLine();
		titelTextView.setText(title);

		titleStrip.addView(titelTextView);

		addComponentFullRow(key, titleStrip);
	}


	/**
	 * Places the table across all current columns and fills its row vertically. Its _CONTROL
	 * registration lets setEnebleControlerForKey and setVisibilityForKey reach it. getValueForKey
	 * has no branch for it, so it returns null.
	 */
	public TableView addEditableTable (String key, int tableId, List<TableView.TableViewDelegate> data, Class<?> tableType, TableView.EditType editType){
		TableView table = new TableView(context, data, tableId, tableType, editType);

		table.setId(id);
		keyToIdMap.put(key + CONTROLER_POST_FIX, id++);

		gridLayout.setRowCount (row + 1);

		GridLayout.LayoutParams params2 = new GridLayout.LayoutParams (GridLayout.spec(row, 1, GridLayout.FILL), GridLayout.spec(0, gridLayout.getColumnCount(), GridLayout.FILL));

		gridLayout.addView(table, params2);
		++row;
		return table;

	}

	
	/**
	 * The key must have a registered control, since the looked-up id is unboxed to an int. Tables
	 * switch editing through setEditeble; every other control uses setEnabled.
	 */
	public void setEnebleControlerForKey (String key, boolean enabled){
		
		int id = keyToIdMap.get(key + CONTROLER_POST_FIX);
		View controler = gridLayout.findViewById(id);
		
		if (controler instanceof TableView)
			((TableView)controler).setEditeble(enabled);
		else 
			controler.setEnabled(enabled);
	}
	
	/**
	 * Applies the visibility to each of the key's name, control and unit views that exists.
	 * Missing map entries or views are skipped, so keys without a unit or label are handled.
	 */
	public void setVisibilityForKey (String key, int visibility){
		Integer id = keyToIdMap.get(key + NAME_POST_FIX);
		if (id != null){
			View v = gridLayout.findViewById(id);
			if (v != null)
				v.setVisibility(visibility);
		}
		
		id = keyToIdMap.get(key + CONTROLER_POST_FIX);
		if (id != null){
			View v = gridLayout.findViewById(id);
			if (v != null)
				v.setVisibility(visibility);
		}
		
		id = keyToIdMap.get(key + UNIT_POST_FIX);
		if (id != null){
			View v = gridLayout.findViewById(id);
			if (v != null)
				v.setVisibility(visibility);
		}
	}
	
	
	/**
	 * Converts the control's current state to a value, chosen by its class. CheckBox is a Button
	 * subclass, so it must be tested before the Button branch. MultiSpinner is tested before
	 * Spinner so that its selected-items list is returned.
	 */
	public Object getValueForKey (String key){
		Integer id = keyToIdMap.get(key + CONTROLER_POST_FIX);
		Object retVal = null;
		
		TileView.StringFieldType stringFieldType;
		
		View controler = gridLayout.findViewById(id);
		if (controler == null) return null;
		
		if (controler instanceof EditText){
			EditText editText = (EditText)controler;
            stringFieldType = (TileView.StringFieldType) editText.getTag();
			try {
                switch (stringFieldType) {
                
                    // An empty DOUBLE or INT field is first written back as "0", so the visible
                    // text changes and the result is 0.0 or 0.
                    case DOUBLE:
                        if (editText.getText().toString().length() == 0)
                            editText.setText("0");
                        retVal = Double.valueOf(editText.getText().toString());
                        break;
                    case INT:
                        if (editText.getText().toString().length() == 0)
                            editText.setText("0");
                        retVal = Integer.valueOf(editText.getText().toString());
                        break;
                    case STRING:
                        retVal = editText.getText().toString();
                        break;
                    case DATE:
                        // Parses with the same pattern used to fill the field.
                        retVal = dateFormat.parse(editText.getText().toString());
                        break;
                    case TIME_SPAN:
                        retVal = new TimeSpan(editText.getText().toString());
                        break;
                
                }
            } catch(NumberFormatException e){
                // The (Object) cast keeps the conditional from promoting both branches to double,
                // so DOUBLE falls back to 0.0 and INT to Integer 0.
                retVal = stringFieldType == StringFieldType.DOUBLE ? (Object) 0.0 : 0;
            } catch (ParseException e) {
                // Unparseable date text falls back to the current time.
                retVal = new Date();
            }
		} else if (controler instanceof CheckBox){
			CheckBox checkBox = (CheckBox)controler;
			retVal = checkBox.isChecked();
		}else if (controler instanceof MultiSpinner){
			MultiSpinner spinner = (MultiSpinner)controler;
			retVal = spinner.getSelectedItems();
		}
        else if (controler instanceof Spinner){
			Spinner spinner = (Spinner)controler;
			retVal = spinner.getSelectedItem();
		}else if (controler instanceof Button){
			Button button = (Button)controler;
			Object tag = button.getTag();
			// Date tags come from addDateField; any StringFieldType tag leaves the result null.
			if (tag instanceof Date){
				retVal = tag;
			}else {
				StringFieldType stringFieldType1 = (StringFieldType) tag;
				switch (stringFieldType1){

					case INT:
						break;
					case DOUBLE:
						break;
					case STRING:
						break;
					case DATE:
						break;
					case TIME_SPAN:
						break;
					case BUTTON:
						break;
				}
			}
		}
		
		return retVal;
	}
}
