/*
 * Adds a last-values page to a details swipe view. Setup creates an empty tile and registers it
 * under a DataGroup or DataUnits title. setValuesTile later fills that tile with a table of one or
 * more data units.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class BaseDataObjectLastValueTile extends BaseDataObject {
    /**
     * Created in setTileForParentView; being transient, Gson leaves it out of serialization.
     */
    public transient TileView BaseDataObjectLastValueTileView;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter, context);

        BaseDataObjectLastValueTileView = new TileView(context);
        // The page title follows the runtime type: DataGroup instances get the DataGroup string,
        // and every other subclass gets the DataUnits string.
        if(this instanceof DataGroup)
            swipeAdapter.addView(BaseDataObjectLastValueTileView, context.getString(R.string.DataGroup));
        else
            swipeAdapter.addView(BaseDataObjectLastValueTileView, context.getString(R.string.DataUnits));
    }

    /**
     * Wraps the single unit in a one-element list and delegates to the list overload.
     */
    public void setValuesTile(DataUnit dataUnits) {
        List<DataUnit> dataUnitslist = new ArrayList<>();
        dataUnitslist.add(dataUnits);

        setValuesTile(dataUnitslist);
    }

    /**
     * Must run after setTileForParentView, because the tile is null before then; the raw List cast
     * lets the typed list through, and edit type NONE is passed.
     */
    public void setValuesTile(List<DataUnit> dataUnits) {
        BaseDataObjectLastValueTileView.addEditableTable("LastValuesTable", R.array.LastValuesTable, (List) dataUnits, DataUnit.class, TableView.EditType.NONE);
    }
}
