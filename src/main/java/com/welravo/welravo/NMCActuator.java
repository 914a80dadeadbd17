/*
 * Data object for an actuator with an index and a digital output, shown in its own tile after the
 * parent class's tiles. setViewsAndSkipNMCActuatorViews adds only the parent's tiles. toString
 * returns Name.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCActuator extends BaseDataObject {

    public String Index;
    public String DigitalOutput;

    private transient TileView NMCActuatorView = null;


    public void setNMCActuatorViews(DetailsSwipeViewsAdapter swipeAdapter, Context context) {

        NMCActuatorView = new TileView(context);

        NMCActuatorView.addStringField("DigitalOutput", R.string.DigitalOutput, null, false, DigitalOutput);
        NMCActuatorView.addStringField("Index", R.string.Index, null, false, Index);
        swipeAdapter.addView(NMCActuatorView, context.getString(R.string.NMCActuator));
    }

    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {

        super.setTileForParentView(swipeAdapter, context);
        setNMCActuatorViews(swipeAdapter, context);


    }


    public void setViewsAndSkipNMCActuatorViews(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter, context);
    }

    public String toString() {

        return Name;
    }

    /**
     * If the other object is an NMCActuator with a non-null Id, the result comes only from
     * comparing Ids, so two copies with the same Id are equal. If this Id is null, the result is
     * false. In every other case the parent's equals decides.
     */
    @Override
    public boolean equals(Object o) {

        if (o != null && o instanceof NMCActuator) {
            NMCActuator t = (NMCActuator) o;

            if (t.Id != null)
                return t.Id.equals(Id);
        }

        return super.equals(o);
    }
}
