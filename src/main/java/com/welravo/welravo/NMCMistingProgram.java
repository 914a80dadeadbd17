/*
 * Shows a misting program as one detail tile holding a sprinkler picker and From, To, On and Off
 * time-span fields, then lets the user edit and save it. setTileForParentView builds the tile and
 * adds it to the swipe adapter. startEditing and saveEditing then turn the tile's controls on and
 * off, so the tile must be built before either is called. Saving copies the chosen actuator's Id
 * back into Sprinkler.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class NMCMistingProgram extends BaseDataObject {
    public int Sprinkler;
    public TimeSpan From;
    public TimeSpan To;
    public TimeSpan On;
    public TimeSpan Off;
    public List<NMCActuator> Sprinklers;

    /**
     * Marked transient so the on-screen tile stays out of serialization; it holds null until
     * setTileForParentView runs.
     */
    transient private TileView NMCMistingProgramView = null;


    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter detailsSwipeViewsAdapter, Context context) {
        super.setTileForParentView(detailsSwipeViewsAdapter, context);
        NMCMistingProgramView = new TileView(context);

        if (Sprinklers == null)
            Sprinklers = new ArrayList<NMCActuator>();

        // The placeholder actuator keeps the list non-empty, so get(0) below always has an entry
        // and the picker has something to show.
        if (Sprinklers.size() == 0) {
            NMCActuator nmcActuator = new NMCActuator();
            nmcActuator.Name = "";
            nmcActuator.Id = "";
            Sprinklers.add(nmcActuator);
        }

        // Falls back to the first actuator unless one has an Id equal to Sprinkler written as
        // decimal text, for example Sprinkler 3 matches Id "3".
        NMCActuator temp = Sprinklers.get(0);
        for (NMCActuator tmp : Sprinklers)
            if (tmp.Id.equals("" +Sprinkler)) {
                temp = tmp;
                break;
            }

        NMCMistingProgramView.addEnumField("Sprinkler",R.string.Sprinkler,null,false,temp,Sprinklers.toArray());

        NMCMistingProgramView.addTimeSpanField("From",R.string.From,null,false,From);
        NMCMistingProgramView.addTimeSpanField("To",R.string.To,null,false,To);
        NMCMistingProgramView.addTimeSpanField("On",R.string.On,null,false,On);
        NMCMistingProgramView.addTimeSpanField("Off",R.string.Off,null,false,Off);




        detailsSwipeViewsAdapter.addView(NMCMistingProgramView, context.getString(R.string.NMCMistingProgram));
    }

    @Override
    public void startEditing() {
        super.startEditing();
        NMCMistingProgramView.setEnebleControlerForKey("Sprinkler",true);
        NMCMistingProgramView.setEnebleControlerForKey("From",true);
        NMCMistingProgramView.setEnebleControlerForKey("To",true);
        NMCMistingProgramView.setEnebleControlerForKey("On",true);
        NMCMistingProgramView.setEnebleControlerForKey("Off",true);
    }

    @Override
    public void saveEditing() {
        super.saveEditing();
        NMCMistingProgramView.setEnebleControlerForKey("Sprinkler",false);
        NMCMistingProgramView.setEnebleControlerForKey("From",false);
        NMCMistingProgramView.setEnebleControlerForKey("To",false);
        NMCMistingProgramView.setEnebleControlerForKey("On",false);
        NMCMistingProgramView.setEnebleControlerForKey("Off",false);

        try {
            // Reads back the actuator chosen in the picker; if its Id is not an integer, Sprinkler
            // keeps its earlier value and the exception is reported instead.
            Sprinkler = Integer.parseInt(((NMCActuator)NMCMistingProgramView.getValueForKey("Sprinkler")).Id);
        }catch (NumberFormatException e){
            MyApp.reportErrorToServer.caughtException(e);
        }
    }
}
