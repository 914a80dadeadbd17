/*
 * Shows a program's dosing recipe selectors as a table page after the base class pages.
 * startEditing switches that table's controls on and saveEditing switches them off.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.List;

public class NMCSelectorProgram extends BaseDataObject {
	public List<Selectors> DosingRecipeSelectors;
	private transient TileView NMCSelectorProgramView;

	public void setTileForParentView(DetailsSwipeViewsAdapter parentView, Context context) {
		super.setTileForParentView(parentView, context);
		NMCSelectorProgramView = new TileView(context);
		// The table uses EditType.UPDATE_ONLY, unlike the alarm tables, which pass NONE.
		NMCSelectorProgramView.addEditableTable("DosingRecipeSelectors", R.array.DosingRecipeSelectorsTable, (List) DosingRecipeSelectors,
					Selectors.class, TableView.EditType.UPDATE_ONLY);
		parentView.addView(NMCSelectorProgramView, context.getString(R.string.NMCSelectorProgram));
	}
	
	@Override
	public void startEditing() {
		// Both editing hooks read NMCSelectorProgramView, so setTileForParentView must run first
		// or they throw NullPointerException.
		NMCSelectorProgramView.setEnebleControlerForKey("DosingRecipeSelectors", true);
	}

	@Override
	public void saveEditing() {
		NMCSelectorProgramView.setEnebleControlerForKey("DosingRecipeSelectors", false);
	}

}
