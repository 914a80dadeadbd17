/*
 * Shows a multiplexer's Id, connection type and COM port as read-only fields on one detail tile
 * and adds that tile to the swipe adapter.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCMux extends BaseDataObject {
    public NMCConnectionType ConnectionType;
    public String ComPort;

    transient private TileView NMCMuxView = null;


    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter detailsSwipeViewsAdapter, Context context) {
        super.setTileForParentView(detailsSwipeViewsAdapter, context);
        NMCMuxView = new TileView(context);

        NMCMuxView.addStringField("Id", R.string.Id, null, false, Id);
        // The picker offers every NMCConnectionType constant, with the current ConnectionType
        // preselected.
        NMCMuxView.addEnumField("ConnectionType", R.string.NMCMux_ConnectionType, null, false, ConnectionType, NMCConnectionType.values());

        NMCMuxView.addStringField("ComPort", R.string.NMCMux_ComPort, null, false, ComPort);

        detailsSwipeViewsAdapter.addView(NMCMuxView, context.getString(R.string.NMCMux));
    }


}
