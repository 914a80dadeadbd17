/*
 * Shows three timings of a filter flushing program on one tile: the delay between filters, the
 * flushing time and the time between flushes. startEditing enables the three fields after the base
 * step, and saveEditing disables them again.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCFilterFlushingProgram extends BaseDataObject {

    private transient TileView NMCFilterFlushingProgramView = null;

    public TimeSpan DelayBetweenFilters;
    public TimeSpan FlushingTime;
    public TimeSpan TimeBetweenFlushing;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        // The base setup runs first; the tile is then built and added to the adapter under the
        // NMCFilterFlushingProgram title.
        super.setTileForParentView(swipeAdapter, context);
        NMCFilterFlushingProgramView = new TileView(context);

        // Each of the three time fields gets the same extra TimeSpan(99, 59, 59) argument.
        NMCFilterFlushingProgramView.addTimeSpanField("DelayBetweenFilters", R.string.DelayBetweenFilters, null, false, DelayBetweenFilters,new TimeSpan(99, 59, 59));
        NMCFilterFlushingProgramView.addTimeSpanField("FlushingTime", R.string.FlushingTime, null, false, FlushingTime,new TimeSpan(99, 59, 59));
        NMCFilterFlushingProgramView.addTimeSpanField("TimeBetweenFlushing", R.string.TimeBetweenFlushing, null, false, TimeBetweenFlushing,new TimeSpan(99, 59, 59));

        swipeAdapter.addView(NMCFilterFlushingProgramView, context.getString(R.string.NMCFilterFlushingProgram));
    }

    @Override
    public void startEditing() {
        super.startEditing();
        NMCFilterFlushingProgramView.setEnebleControlerForKey("DelayBetweenFilters", true);
        NMCFilterFlushingProgramView.setEnebleControlerForKey("FlushingTime", true);
        NMCFilterFlushingProgramView.setEnebleControlerForKey("TimeBetweenFlushing", true);
    }

    @Override
    public void saveEditing() {
        super.saveEditing();
        // saveEditing only disables the fields; it reads no TimeSpan value back from the tile.
        NMCFilterFlushingProgramView.setEnebleControlerForKey("DelayBetweenFilters", false);
        NMCFilterFlushingProgramView.setEnebleControlerForKey("FlushingTime", false);
        NMCFilterFlushingProgramView.setEnebleControlerForKey("TimeBetweenFlushing", false);
    }

}
