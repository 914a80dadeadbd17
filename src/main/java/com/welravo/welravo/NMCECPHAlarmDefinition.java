/*
 * Shows an EC/pH alarm definition as one tile of eight numeric limits in a swipeable details view.
 * setTileForParentView stores the adapter and context and then builds the tile, which reads both.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCECPHAlarmDefinition extends BaseDataObject {

    /**
     * Transient, so serialization of this object skips the view.
     */
    private transient TileView ECPHAlarmDefinitionDTOView;

    public double EmergEcHigh;
    public double EmergEcLow;
    public double DeltaEcHigh;
    public double DeltaEcLow;
    public double DeltaPhHigh;
    public double DeltaPhLow;
    public double EcPreContHigh;
    public double EcPreContLow;

    private void addECPHAlarmDefinitionDTOTile()
    {
        ECPHAlarmDefinitionDTOView = new TileView(context);

        // Fields are added in low/high pairs, and the fourth argument alternates false and true
        // across the eight fields.
        ECPHAlarmDefinitionDTOView.addStringField("DeltaEcLow", R.string.DeltaEcLow, null, false, DeltaEcLow);
        ECPHAlarmDefinitionDTOView.addStringField("EcPreContLow", R.string.EcPreContLow, null, true, EcPreContLow);
        ECPHAlarmDefinitionDTOView.addStringField("DeltaEcHigh", R.string.DeltaEcHigh, null, false, DeltaEcHigh);
        ECPHAlarmDefinitionDTOView.addStringField("EcPreContHigh", R.string.EcPreContHigh, null, true, EcPreContHigh);
        ECPHAlarmDefinitionDTOView.addStringField("DeltaPhLow", R.string.DeltaPhLow, null, false, DeltaPhLow);
        ECPHAlarmDefinitionDTOView.addStringField("EmergEcHigh", R.string.EmergEcHigh, null, true, EmergEcHigh);
        ECPHAlarmDefinitionDTOView.addStringField("DeltaPhHigh", R.string.DeltaPhHigh, null, false, DeltaPhHigh);
        ECPHAlarmDefinitionDTOView.addStringField("EmergEcLow", R.string.EmergEcLow, null, true, EmergEcLow);

        swipeAdapter.addView(ECPHAlarmDefinitionDTOView, context.getString(R.string.ECPHAlarmDefinitionDTO));
    }

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        // context and swipeAdapter must be assigned before the tile is built, because
        // addECPHAlarmDefinitionDTOTile uses both of them.
        setHandler();
        this.context = context;
        this.swipeAdapter = swipeAdapter;
        addECPHAlarmDefinitionDTOTile();
    }

    /**
     * Both editing hooks are empty, so no field of this tile is enabled and none of the eight
     * values is read back from it.
     */
    @Override
    public void startEditing() {

    }

    @Override
    public void saveEditing() {

    }
}
