/*
 * Nominal, maximum and minimum flow for a three-way valve, shown as one detail page; the edit
 * hooks do nothing.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

public class ThreeWayValveSettings implements TileViewCreatorDelegate
{
    private transient TileView ThreeWayValveSettingsView;
    public NumericValue NominalFlow;
    public NumericValue MaximumFlow;
    public NumericValue MinimumFlow;

    /**
     * The constructor gives all three flows a NumericValue, so a freshly built object never hands
     * the tile a null flow.
     */
    public ThreeWayValveSettings()
    {
        this.NominalFlow = new NumericValue();
        this.MaximumFlow = new NumericValue();
        this.MinimumFlow = new NumericValue();
    }

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context)
    {
        // A new view replaces the previous one on each call; it is private and transient, so only
        // this class touches it and it is not serialized.
        ThreeWayValveSettingsView = new TileView(context);

        ThreeWayValveSettingsView.addNumericValueField("NominalFlow", R.string.NominalFlow, false, this.NominalFlow);
        ThreeWayValveSettingsView.addNumericValueField("MaximumFlow", R.string.MaximumFlow, false, this.MaximumFlow);
        ThreeWayValveSettingsView.addNumericValueField("MinimumFlow", R.string.MinimumFlow, false, this.MinimumFlow);

        swipeAdapter.addView(ThreeWayValveSettingsView, context.getResources().getString(R.string.ThreeWayValveSettings));
    }

    @Override
    public void startEditing()
    {

    }

    @Override
    public void saveEditing()
    {

    }

    @Override
    public boolean retrieveInfoForEditing() throws Exception
    {
        return false;
    }
}
