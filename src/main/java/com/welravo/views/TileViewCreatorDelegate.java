/*
 * Contract for objects that place their own tile into a details swipe adapter and take part in
 * editing: start editing, retrieve edited values (which may throw), and save.
 */
package com.welravo.views;

import android.content.Context;

import com.welravo.adepters.DetailsSwipeViewsAdapter;

public interface TileViewCreatorDelegate {
	public void setTileForParentView(DetailsSwipeViewsAdapter parentAdapter,Context context);
	public void startEditing();
	public boolean retrieveInfoForEditing() throws Exception;
	public void saveEditing();
}
