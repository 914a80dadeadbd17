/*
 * A TableLayout that shows a list of row delegates as a titled grid, and rebuilds every child view
 * whenever data, column visibility or edit mode change. Titles come from a string-array resource,
 * each row from its delegate's toStringArray(), and all cells are built by
 * UiUtilities.addRowToTableLayout. Row clicks open a TableRowDetailDialogFragment for viewing or
 * editing. When the active mode allows adding, a trailing button creates a new tableType instance
 * by reflection, appends it and opens it for editing. Rows are numbered from 1 when built, and the
 * listeners read a view tag and subtract 1 to index tableData.
 */
package com.welravo.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.fragments.TableRowDetailDialogFragment;
import com.welravo.helpers.UiUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableView  extends TableLayout{
	/**
	 * Also cast to FragmentActivity by the listeners to show dialogs, so it must be one for clicks
	 * to work.
	 */
	private Context context;

	/**
	 * The listeners add to and remove from this list directly. Callers that change it themselves
	 * must call notifyDataSetChanged.
	 */
	public List<TableViewDelegate> tableData;
	public int tableTitlesId;
	public enum EditType{
		NONE,
		UPDATE_ONLY,
		ADD_REMOVE_ONLY,
		ALL
	}
	/**
	 * editType is the mode the table allows, while currentEditMode is the one in force. The latter
	 * stays NONE until setEditeble(true).
	 */
	EditType editType =EditType.NONE;
	EditType currentEditMode =EditType.NONE;
	private String[] tableTitlesArray;
	private boolean[] colIsVisible;
	/**
	 * Static, so all tables share it. Each data constructor resets it to 6 on XL screens or 3
	 * otherwise, and the value from the last table built applies to every rebuild.
	 */
	private static int maxDataCol=6;
	/**
	 * Needs a public no-argument constructor and must implement TableViewDelegate, because
	 * addRowOnClickListener instantiates it with newInstance and casts the result.
	 */
	public Class<?> tableType ;
	
	/** 
	 * Construct table View constract the parint(tableLayout) button to add row and table titles row;
	 * table row is buildet as ToStringArray 
	 * When user add row or click to expend (OnClickDetails) 
	 * TableViewDelegate cunckret clas construct and show it
	 * TableView have delegate with some functions
	 * */
	public interface TableViewDelegate extends ToStringArray{
		public void startEditing();
		public TileView getView(Context context);
		public void saveEditing();
	}
	
	public interface ToStringArray{
		public List<String> toStringArray();
	}
	
	boolean forEdit = false;
	/**
	 * Layout-inflation constructor. It leaves titles, visibility flags and data unset and builds
	 * no rows.
	 */
	public TableView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;
	}

	public TableView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs);
	    this.context = context;
	}

	public TableView(Context context,List<TableViewDelegate> tableData, int tableTitlesId, Class<?> tableType,EditType editType) {
	    super(context);
	    this.context = context;
	    this.tableData = tableData;
	    this.tableTitlesId=tableTitlesId;
	    currentEditMode =EditType.NONE;
	    this.editType = editType;
		this.tableType = tableType;
		forEdit = false;
		// The titles resource fixes the column count. colIsVisible gets one flag per title, and
		// all start visible.
		tableTitlesArray = context.getResources().getStringArray(tableTitlesId);
		this.colIsVisible =new boolean[tableTitlesArray.length];
		maxDataCol = MyApp.isXLScreen ? 6 : 3 ;
	    for (int i = 0; i < this.colIsVisible.length; i++) {
			this.colIsVisible[i] = true;
		}
	    
	    
	    setTable();

	}
	
	/**
	 * The index must be below the title count. Each call rebuilds the whole table.
	 */
	public void setColVisibility(int index,boolean visibility){
		this.colIsVisible[index] = visibility;
		setTable();
	}
	/**
	 * Turning editing on applies the configured editType, and turning it off falls back to NONE.
	 * Both paths rebuild so the row controls and add button match.
	 */
	public void setEditeble(boolean forEdit){
		this.forEdit = forEdit;
		if(forEdit){
			currentEditMode=editType;
		}
		else{
			currentEditMode=EditType.NONE;
		}
		setTable();
	}
	/**
	 * Order matters: titles first, then data rows or one blank row, and the add button last so it
	 * sits at the bottom. addTableTitles also clears views itself.
	 */
	private void setTable() {
		removeAllViews();

		addTableTitles(TableView.this, tableTitlesArray);
		// With no data a single blank row of spaces is shown, numbered 1. A click on it only acts
		// when 1 <= tableData.size(), which is false for an empty list.
		if(tableData==null || tableData.size()==0)
			addEmpteRow(TableView.this,tableTitlesArray.length, tableTitlesArray);
		else
			addTableRows(TableView.this,(List) tableData, tableTitlesArray);	
		
		addAddRowButton(); //if editType is right show add row button
	}

	OnClickListener expendOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Integer row = (Integer) v.getTag();
				// After subtracting 1, tag 1 maps to index 0 and tag size maps to the last row.
				// For example, tag 3 opens tableData.get(2). Exceptions raised here, such as a
				// context that is not a FragmentActivity, are caught and reported rather than
				// thrown.
				if (row != null && row >= 0 && row <= tableData.size()) {
					row = row - 1; //The data is counted from 0
					
					TableRowDetailDialogFragment trddf = new TableRowDetailDialogFragment();
					trddf.context = context;
					trddf.tableViewDeleget = tableData.get(row);
					trddf.forEdit = false;
					trddf.tableView = tableView;
					trddf.show(((FragmentActivity) context).getSupportFragmentManager(), "TableRowDetailDialogFragment");
	
				}
			} catch (Exception e) {
				MyApp.reportErrorToServer.caughtException(e);
			}
		}
	};
	/**
	 * Declared after expendOnClickListener, but the listeners read it only when clicked, which is
	 * after construction, so it is set by then.
	 */
	final TableView tableView = this;
	/**
	 * Opens the same dialog as the expand listener, but editable. It has no try/catch, so failures
	 * propagate from the click.
	 */
	OnClickListener editOnClickListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Integer row= (Integer)v.getTag();
			if(row!=null && row>=0 && row<=tableData.size()){
				row = row-1; //The data is counted from 0
				TableRowDetailDialogFragment trddf = new TableRowDetailDialogFragment();
				trddf.context = context;
				trddf.tableViewDeleget = tableData.get(row);
				trddf.forEdit = true;
				trddf.tableView = tableView;
				trddf.show(((FragmentActivity) context).getSupportFragmentManager(), "TableRowDetailDialogFragment");
			}
		}
	};
	/**
	 * Removes the row at once, then calls setEditeble(forEdit) to rebuild while keeping the
	 * current mode.
	 */
	OnClickListener removeOnClickListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Integer row= (Integer)v.getTag();
			if(row!=null && row>=0 && row<=tableData.size()){
				row = row-1; //The data is counted from 0
				tableData.remove((int)row);
				setEditeble(forEdit);
			}
		}
	};
	/**
	 * If newInstance or the cast fails, the exception is reported and nothing is added. Otherwise
	 * the new row joins tableData before the dialog is shown.
	 */
	OnClickListener addRowOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			
			TableViewDelegate tableViewDeleget;
			try {
				tableViewDeleget = (TableViewDelegate) tableType.newInstance();
				tableData.add(tableViewDeleget);
				TableRowDetailDialogFragment trddf = new TableRowDetailDialogFragment();
				trddf.context = context;
				trddf.tableViewDeleget = tableViewDeleget;
				trddf.forEdit = true;
				trddf.tableView = tableView;
				trddf.show(((FragmentActivity) context).getSupportFragmentManager(), "TableRowDetailDialogFragment");
			} catch (Exception e) {
				MyApp.reportErrorToServer.caughtException(e);
			}
		}
	};
	private void addAddRowButton() {
		// Only ADD_REMOVE_ONLY and ALL get the add button.
		if(currentEditMode !=EditType.NONE && currentEditMode!=EditType.UPDATE_ONLY){
	        TableRow row = new TableRow(context);
	        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        row.setLayoutParams(params);
	        row.setBaselineAligned(true);

	        // A zero-size view fills the first column, so the add icon goes into the second
	        // column.
	        View view = new View(context);
	        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        cellParams.width = 0;
	        cellParams.height = 0;
	        row.addView(view, cellParams);
	        
	        

	        ImageView cell = new ImageView(context);
	        cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        cell.setOnClickListener(addRowOnClickListener);
	        cell.setImageResource(R.drawable.table_row_add);
	        TableRow.LayoutParams cellParams1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			cell.setBackgroundColor(Color.TRANSPARENT);
	        row.addView(cell, cellParams1);
			
			this.addView(row);
		}
	}
	
	 protected void addTableTitles(TableLayout tableLayout, String[] titlesArray){
		 tableLayout.removeAllViews();
		 List<String> titlesList = Arrays.asList(titlesArray);
		 
		 int divider_color = 0xFF989898;
		 int[] cellsRGBColor = new int[]{
				 context.getResources().getColor(R.color.white_theme_highlight_background_color)
		 };
		 int[] textRGBColor = new int[]{
				 context.getResources().getColor(R.color.white_theme_highlight_text_color)
		 };
		 int[] cellsWidthPpIndex = new int[]{100};
		 int[] cellsWidthDpp = null;
		 
		 // Titles use the highlight theme colors and row number 0, and they get no click
		 // listeners.
		 UiUtilities.addRowToTableLayout(context, tableLayout, cellsWidthDpp, titlesList, 
				 cellsRGBColor, textRGBColor, 
				 divider_color, divider_color, 
				 -1, android.R.attr.textAppearanceMedium, true, maxDataCol,0,null, currentEditMode, null, null, this.colIsVisible);
	 }
	 
	 /**
	  * Record i is passed as row number i + 1, which matches the subtract-1 in the listeners.
	  * setTable passes tableData through a raw List cast so the delegates can be read as
	  * ToStringArray.
	  */
	 protected void addTableRows(TableLayout tableLayout, List<ToStringArray> Records, String[] titlesArray){
		 int divider_color = 0xFF989898;
		 int[] cellsRGBColor = new int[]{
				 Color.WHITE
		 };
		 int[] textRGBColor = new int[]{
				 Color.BLACK
		 };
		 int[] cellsWidthPpIndex = new int[]{100};
		 int[] cellsWidthDpp = null;
		 
		 if(Records!=null){
			 int size = Records.size();
			 for(int i=0; i<size; i++){
				 UiUtilities.addRowToTableLayout(context, tableLayout, cellsWidthDpp, Records.get(i).toStringArray(), 
						 cellsRGBColor, textRGBColor, 
						 divider_color, divider_color, 
						 -1, android.R.attr.textAppearanceMedium, false, maxDataCol, (i+1), expendOnClickListener, currentEditMode, editOnClickListener, removeOnClickListener, this.colIsVisible);
			 }
		 }
	 }
	 /**
	  * cellsCount is the title count, so the blank row has one space cell per column.
	  */
	 protected void addEmpteRow(TableLayout tableLayout,int cellsCount, String[] titlesArray){
		 int divider_color = 0xFF989898;
		 int[] cellsRGBColor = new int[]{
				 Color.WHITE
		 };
		 int[] textRGBColor = new int[]{
				 Color.BLACK
		 };
		 int[] cellsWidthPpIndex = new int[]{100};
		 int[] cellsWidthDpp = null;

		 
		 List<String> emptyLine = new ArrayList<String>(cellsCount);
		 for (int i = 0; i < cellsCount; i++)
			emptyLine.add( " ");
		 
		 UiUtilities.addRowToTableLayout(context, tableLayout, cellsWidthDpp, emptyLine, 
				 cellsRGBColor, textRGBColor, 
				 divider_color, divider_color, 
				 -1, android.R.attr.textAppearanceMedium, false, maxDataCol, 1, expendOnClickListener, currentEditMode,null, null, this.colIsVisible);
	 
	 }
	
	/**
	 * Rebuilds every row with the current edit mode. Call it after changing tableData from
	 * outside.
	 */
	public void notifyDataSetChanged() {
		setTable();
		
	}

}
