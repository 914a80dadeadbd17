/*
 * Shows a data group as swipe pages and lets the user reassign its sibling parent among control
 * receivers. Display builds a settings tile whose spinner holds only the stored parent name, then
 * a values tile for the group's data units. retrieveInfoForEditing must succeed before
 * startEditing, because startEditing reads the receiver list it stored. startEditing loads that
 * list into the spinner and writes each selection back into SiblingParentUID and
 * SiblingParentName, and saveEditing locks the spinner again.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class DataGroup extends BaseDataObjectLastValueTile {
    public String SiblingUID;
    public String SiblingParentName;
    public List<DataUnit> DataUnits;
    public String SiblingParentUID;

    public transient TileView BaseDataObjectLastValueTileView;
    public transient Spinner SiblingParentNameSpinner;
    /**
     * Assigned by retrieveInfoForEditing; startEditing and the selection listener both read its
     * Control list.
     */
    private transient GetDisplayedObjectsResponse getAvailableReceiversResponse;


    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter pageAdapter, Context context) {
        super.setTileForParentView(pageAdapter, context);

        //---------------------Settings View ---------------------

        BaseDataObjectLastValueTileView = new TileView(context);
        ArrayList<String> SiblingParentNameArray = new ArrayList<>();
        // Falls back to "N/A" when no parent is set, so the spinner has one entry to show before
        // editing fills it.
        if (SiblingParentName != null)
            SiblingParentNameArray.add(SiblingParentName);
        else
            SiblingParentNameArray.add("N/A");
        SiblingParentNameSpinner = BaseDataObjectLastValueTileView.addEnumField("SiblingParentName", R.string.SiblingParentName, null, false, SiblingParentNameArray.get(0), SiblingParentNameArray.toArray());

         pageAdapter.addView(BaseDataObjectLastValueTileView, context.getString(R.string.DataGroupTransmitterSettings));

        //---------------------Data Units---------------------

        setValuesTile(DataUnits);
    }

    //--------------------------------------------edit mode-----------------------------------------


    @Override
    public boolean retrieveInfoForEditing() throws Exception {

        // Fetches the receivers available for the current node; a null or unsuccessful response
        // makes this return false without calling the base class.
        getAvailableReceiversResponse = (GetDisplayedObjectsResponse)
                ServicesUtilty.CallRestService("GetAvailableReceivers/" + MyApp.currentNode.getUid(), null, GetDisplayedObjectsResponse.class, -1, HttpRequestType.HttpGet);


        // keep only the control receivers, without their children
        if (getAvailableReceiversResponse != null && getAvailableReceiversResponse.isSuccess()) {
            // Only the Control list is kept and each receiver's children are dropped, so the
            // spinner offers top-level control receivers only.
            getAvailableReceiversResponse.DisplayedObjects.Crop = null;
            getAvailableReceiversResponse.DisplayedObjects.Geographic = null;
            getAvailableReceiversResponse.DisplayedObjects.Hydraulic = null;
            List<TreeMember> control = getAvailableReceiversResponse.DisplayedObjects.Control;
            for (TreeMember receiver : control) {
                receiver.Children = null;
            }
            return super.retrieveInfoForEditing();
        } else
            return false;
    }


    @Override
    public void startEditing() {
        super.startEditing();

        List<TreeMember> control = getAvailableReceiversResponse.DisplayedObjects.Control;
        int i = 0;
        int size = control.size();

        // Linear search for the stored parent UID; if none matches, i ends at size and is reset to
        // 0. Example: three receivers and no match give i = 3, then 0, so the first receiver is
        // selected.
        for (i = 0; i < size; i++)
            if (control.get(i).Uid.equals(SiblingParentUID))
                break;
        if (i == size)
            i = 0;

        ArrayAdapter<Object> arrayAdapter = (ArrayAdapter<Object>) SiblingParentNameSpinner.getAdapter();
        // The single placeholder entry is replaced with the TreeMember objects, so spinner
        // positions match indexes into Control.
        arrayAdapter.clear();
        arrayAdapter.addAll(control);
        SiblingParentNameSpinner.setSelection(i);

        SiblingParentNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The position indexes the same Control list handed to the adapter, so the chosen
                // receiver's UID and name become the new parent.
                TreeMember node = getAvailableReceiversResponse.DisplayedObjects.Control.get(pos);
                SiblingParentUID = node.Uid;
                SiblingParentName = node.Name;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        SiblingParentNameSpinner.setEnabled(true);
    }

    @Override
    public void saveEditing() {

        // Locks the spinner again; the chosen parent is already in the fields through the
        // listener, so the base save sees it.
        SiblingParentNameSpinner.setEnabled(false);

        super.saveEditing();
    }

}
