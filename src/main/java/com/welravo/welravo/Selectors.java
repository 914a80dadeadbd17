/*
 * One table row of selector switches: toStringArray supplies the cell texts and getView builds a
 * tile for the row. getView must run before startEditing or saveEditing, because it creates the
 * SelectorsView that both use. startEditing enables the seven selector switches, and saveEditing
 * disables them again and copies their values back into the fields.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class Selectors implements TableView.TableViewDelegate {

	public int DosingRecipeId;
	public boolean Selector0;
	public boolean Selector1;
	public boolean Selector2;
	public boolean Selector3;
	public boolean Selector4;
	public boolean Selector5;
	public boolean Selector6;
	
	public transient TileView SelectorsView;
	
	@Override
	public List<String> toStringArray() {
		// Eight cells in fixed order, DosingRecipeId then Selector0 to Selector6, e.g. 12, true,
		// false and so on.
		List<String> arr = new ArrayList<String>();
		arr.add(DosingRecipeId + "");
		arr.add(Selector0 + "");
		arr.add(Selector1 + "");
		arr.add(Selector2 + "");
		arr.add(Selector3 + "");
		arr.add(Selector4 + "");
		arr.add(Selector5 + "");
		arr.add(Selector6 + "");

		return arr;
	}

	@Override
	public TileView getView(Context context) {
		SelectorsView = new TileView(context);
		
		// The label array must hold at least eight entries; index 0 labels DosingRecipeId and
		// indexes 1 to 7 label Selector0 to Selector6.
		String[] keys = context.getResources().getStringArray(R.array.DosingRecipeSelectorsTable);
		
		// The id row is made non-focusable and is left out of startEditing, so only the selectors
		// can change.
		SelectorsView.addStringField("DosingRecipeId", keys[0], null, false, DosingRecipeId).setFocusable(false);
		SelectorsView.addBooleanField("Selector0", keys[1], false, Selector0);
		SelectorsView.addBooleanField("Selector1", keys[2], false, Selector1);
		SelectorsView.addBooleanField("Selector2", keys[3], false, Selector2);
		SelectorsView.addBooleanField("Selector3", keys[4], false, Selector3);
		SelectorsView.addBooleanField("Selector4", keys[5], false, Selector4);
		SelectorsView.addBooleanField("Selector5", keys[6], false, Selector5);
		SelectorsView.addBooleanField("Selector6", keys[7], false, Selector6);
		
		return SelectorsView;
	}

	@Override
	public void startEditing() {
		SelectorsView.setEnebleControlerForKey("Selector0", true);
		SelectorsView.setEnebleControlerForKey("Selector1", true);
		SelectorsView.setEnebleControlerForKey("Selector2", true);
		SelectorsView.setEnebleControlerForKey("Selector3", true);
		SelectorsView.setEnebleControlerForKey("Selector4", true);
		SelectorsView.setEnebleControlerForKey("Selector5", true);
		SelectorsView.setEnebleControlerForKey("Selector6", true);
		
	}

	@Override
	public void saveEditing() {
		SelectorsView.setEnebleControlerForKey("Selector0", false);
		SelectorsView.setEnebleControlerForKey("Selector1", false);
		SelectorsView.setEnebleControlerForKey("Selector2", false);
		SelectorsView.setEnebleControlerForKey("Selector3", false);
		SelectorsView.setEnebleControlerForKey("Selector4", false);
		SelectorsView.setEnebleControlerForKey("Selector5", false);
		SelectorsView.setEnebleControlerForKey("Selector6", false);
		
		// Each value is cast to boolean and unboxed, so a null from getValueForKey would throw
		// here.
		Selector0 = (boolean)SelectorsView.getValueForKey("Selector0");
		Selector1 = (boolean)SelectorsView.getValueForKey("Selector1");
		Selector2 = (boolean)SelectorsView.getValueForKey("Selector2");
		Selector3 = (boolean)SelectorsView.getValueForKey("Selector3");
		Selector4 = (boolean)SelectorsView.getValueForKey("Selector4");
		Selector5 = (boolean)SelectorsView.getValueForKey("Selector5");
		Selector6 = (boolean)SelectorsView.getValueForKey("Selector6");
	}
}
