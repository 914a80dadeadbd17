/*
 * Shows an agitator program's mode and its on and off times, for when dosing is active and when it
 * is not, in a tile added after the parent class's tiles. setTileForParentView must run before
 * startEditing or saveEditing, because both use the tile it stores. startEditing enables the mode
 * and the four time fields after the parent's controls. saveEditing disables them again and copies
 * the tile's values into the fields.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCAgitatorProgram extends BaseDataObject
{
	public AgitatorOperationMode Mode;
	public TimeSpan DosingActiveOnTime;
	public TimeSpan DosingActiveOffTime;
	public TimeSpan DosingNotActiveOnTime;
	public TimeSpan DosingNotActiveOffTime;

	private transient TileView  NMCAgitatorProgramView;

	@Override
	public void setTileForParentView (DetailsSwipeViewsAdapter swipeAdapter, Context context)
	{
		super.setTileForParentView(swipeAdapter, context);
		
		// The two subtitles group the on and off times. Only the five field keys are toggled
		// during editing, so the subtitles stay as they were built.
		NMCAgitatorProgramView = new TileView(context);
		NMCAgitatorProgramView.addEnumField("Mode", R.string.Mode, null, false, Mode, AgitatorOperationMode.values());
		NMCAgitatorProgramView.addSubTitle("DosingActiveGroup", R.string.DosingActiveGroup);
		// All four time fields get the same TimeSpan(1, 39, 59) argument. Their keys must match
		// the strings used in startEditing and saveEditing.
		NMCAgitatorProgramView.addTimeSpanField("DosingActiveOnTime", R.string.DosingActiveOnTime, null, false, DosingActiveOnTime, new TimeSpan(1,39,59));
		NMCAgitatorProgramView.addTimeSpanField("DosingActiveOffTime", R.string.DosingActiveOffTime, null, false, DosingActiveOffTime, new TimeSpan(1,39,59));
		NMCAgitatorProgramView.addSubTitle("DosingNotActiveGroup", R.string.DosingNotActiveGroup);
		NMCAgitatorProgramView.addTimeSpanField("DosingNotActiveOnTime", R.string.DosingNotActiveOnTime, null, false, DosingNotActiveOnTime, new TimeSpan(1,39,59));
		NMCAgitatorProgramView.addTimeSpanField("DosingNotActiveOffTime", R.string.DosingNotActiveOffTime, null, false, DosingNotActiveOffTime, new TimeSpan(1,39,59));	
		
		swipeAdapter.addView(NMCAgitatorProgramView, context.getString(R.string.NMCAgitatorProgram));
	}

	@Override
	public void startEditing()
	{
		super.startEditing();

		NMCAgitatorProgramView.setEnebleControlerForKey("DosingActiveOnTime", true);
		NMCAgitatorProgramView.setEnebleControlerForKey("DosingActiveOffTime", true);	
		NMCAgitatorProgramView.setEnebleControlerForKey("DosingNotActiveOnTime", true);
		NMCAgitatorProgramView.setEnebleControlerForKey("DosingNotActiveOffTime", true);
		NMCAgitatorProgramView.setEnebleControlerForKey("Mode", true);	
	}

	@Override
	public void saveEditing()
	{
		// The base controls are saved first. The controls are then disabled before Mode and the
		// four times are read back from the view.
		super.saveEditing();

		NMCAgitatorProgramView.setEnebleControlerForKey("DosingActiveOnTime", false);
		NMCAgitatorProgramView.setEnebleControlerForKey("DosingActiveOffTime", false);	
		NMCAgitatorProgramView.setEnebleControlerForKey("DosingNotActiveOnTime", false);
		NMCAgitatorProgramView.setEnebleControlerForKey("DosingNotActiveOffTime", false);
		NMCAgitatorProgramView.setEnebleControlerForKey("Mode", false);	
		

		// Each value is cast back to the type its field was added with. Mode returns the
		// AgitatorOperationMode chosen from the values offered in setTileForParentView.
		this.Mode = (AgitatorOperationMode)NMCAgitatorProgramView.getValueForKey("Mode");
		this.DosingActiveOnTime = (TimeSpan)NMCAgitatorProgramView.getValueForKey("DosingActiveOnTime");
		this.DosingActiveOffTime = (TimeSpan)NMCAgitatorProgramView.getValueForKey("DosingActiveOffTime");
		this.DosingNotActiveOnTime = (TimeSpan)NMCAgitatorProgramView.getValueForKey("DosingNotActiveOnTime");
		this.DosingNotActiveOffTime = (TimeSpan)NMCAgitatorProgramView.getValueForKey("DosingNotActiveOffTime");
		
	}
}
