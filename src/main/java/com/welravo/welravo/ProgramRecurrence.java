/*
 * Represents one row of the program recurrence table: an index and its water dosing mode. As a
 * TableViewDelegate it gives the row's cell texts through toStringArray and builds a detail tile
 * in getView. Call getView before startEditing and saveEditing, which use the stored tile. Only
 * the dosing mode can be edited, and saveEditing copies both values back from the tile.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class ProgramRecurrence implements TableView.TableViewDelegate {
	
  public int Index = 0;
  public WaterDosing WaterDosing;
  
  public ProgramRecurrence(int i) {
	  Index = i;
	  // New rows start with the CYCLE_DAY_MODE_NONE dosing mode.
	  WaterDosing = WaterDosing.CYCLE_DAY_MODE_NONE;
  }
  
  @Override
  public List<String> toStringArray() {
	  List<String> arr = new ArrayList<String>();
	  // Cells follow the label order used in getView, e.g. Index 3 gives ["3", dosing text].
	  arr.add("" + this.Index);
	  arr.add(WaterDosing.toString());
	  return arr;
  }
  
  public transient TileView ProgramRecurrenceView;
  
  @Override
  public TileView getView(Context context) {
  	  ProgramRecurrenceView = new TileView(context);
  	  // The ProgramRecurrencesTable array needs at least two labels: [0] is the index and [1] the
  	  // dosing mode.
  	  String[] labels = context.getResources().getStringArray(R.array.ProgramRecurrencesTable);
  	  ProgramRecurrenceView.addStringField("Index" , labels[0], null, false, this.Index);
  	  ProgramRecurrenceView.addEnumField("WaterDosing" , labels[1], null, false, WaterDosing, WaterDosing.values());
  	  return ProgramRecurrenceView;
  }
		   
  @Override
  public void startEditing() {
	  // Index stays locked because it identifies the row.
	  ProgramRecurrenceView.setEnebleControlerForKey("Index", false);
	  ProgramRecurrenceView.setEnebleControlerForKey("WaterDosing", true);
  }
  
  @Override
  public void saveEditing() {
	  ProgramRecurrenceView.setEnebleControlerForKey("Index", false);
	  ProgramRecurrenceView.setEnebleControlerForKey("WaterDosing", false);
	  
	  this.Index = (Integer)ProgramRecurrenceView.getValueForKey("Index");
	  this.WaterDosing = (WaterDosing)ProgramRecurrenceView.getValueForKey("WaterDosing");
  }    
}
