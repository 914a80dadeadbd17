/*
 * Loads the shapes of the current location node from a REST service and draws them on a Google
 * Map, layer by layer, as icon markers or styled polygons. A fetch runs through notifyNodeChanged
 * and callGetShapes: if no style sheet is cached in MyApp, it is fetched first, and OnComplete
 * chains back into callGetShapes. When shapes arrive they are stored in MyApp, the layer flags are
 * reset, the camera is fitted to every point and the overlays are redrawn. While resumed, an
 * Observer applies pushed style changes or refetches. Menu dialogs edit showLayer and
 * pressbleLayer, which decide which layers are drawn, which layer is drawn last and which markers
 * react to clicks.
 */
package com.welravo.maps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.helpers.NotifyNodeChanged;
import com.welravo.helpers.NotifyNodeSelectedOnMapForLayer;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.UpdateInfo;
import com.welravo.welravo.getshape.BaseStyleSheetDTO;
import com.welravo.welravo.getshape.GetBaseStyleSheetResponse;
import com.welravo.welravo.getshape.GetShapesResponse;
import com.welravo.welravo.getshape.ObjectShapeDto;
import com.welravo.welravo.getshape.XYZPoint;
import com.welravo.welravo.uManageColor;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ObjectStatusDTO;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ShowLocationOnMapFragment extends SupportMapFragment implements NotifyNodeChanged, RestServiceTaskHandler, OnMapReadyCallback {
    private FragmentActivity act;
    private GoogleMap gm;
    private Fragment frg;
    private boolean IsDiagram = true;


    /**
     * Visibility flags: index 0 is the "all layers" entry, indices 1 to 4 belong to shape layers 0
     * to 3 (checked as currentLayer + 1), and index 5 decides whether the map imagery shows
     * instead of the white background. The array also holds the checked state of the layer dialog.
     */
    boolean[] showLayer = {true, true, true, true, true, true};


    /**
     * 0 means every layer is clickable and layers are drawn in normal order; a value n from 1 to 4
     * makes only shape layer n - 1 clickable and draws it last so it sits on top.
     */
    private int pressbleLayer = 0;


    /**
     * The box starts inverted, with north at -90, west at 180, south at 90 and east at -180, so
     * the first point replaces every edge through max/min; a single point (10, 20) gives nw = se =
     * (10, 20).
     */
    private double nwLat = -90;
    private double nwLng = 180;
    private double seLat = 90;
    private double seLng = -180;

    private void resetViewArea() {
        nwLat = -90;
        nwLng = 180;
        seLat = 90;
        seLng = -180;
    }

    /**
     * Widens the box so it includes every given point: north takes the largest latitude, south the
     * smallest, west the smallest longitude and east the largest.
     */
    private void calcViewArea(List<XYZPoint> allShapesPoints) {
        int len = allShapesPoints.size();
        XYZPoint xyz = null;
        for (int i = 0; i < len; i++) {
            xyz = allShapesPoints.get(i);
            nwLat = Math.max(nwLat, xyz.getLatitude());
            nwLng = Math.min(nwLng, xyz.getLongitude());
            seLat = Math.min(seLat, xyz.getLatitude());
            seLng = Math.max(seLng, xyz.getLongitude());
        }
    }

    /**
     * Runs after each successful shape fetch, so the box is reset before it takes in the points of
     * all five shape lists.
     */
    private void setViewArea() {
        resetViewArea();
        for (ObjectShapeDto shape : MyApp.getShapesResponse.GeoShapes) {
            calcViewArea(shape.getCoordinates().getPoints());
        }
        for (ObjectShapeDto shape : MyApp.getShapesResponse.CropShapes) {
            calcViewArea(shape.getCoordinates().getPoints());
        }
        for (ObjectShapeDto shape : MyApp.getShapesResponse.HydroShapes) {
            calcViewArea(shape.getCoordinates().getPoints());
        }
        for (ObjectShapeDto shape : MyApp.getShapesResponse.ControlShapes) {
            calcViewArea(shape.getCoordinates().getPoints());
        }
        for (ObjectShapeDto shape : MyApp.getShapesResponse.DataShapes) {
            calcViewArea(shape.getCoordinates().getPoints());
        }
        // If no points were found, the box is still inverted and LatLngBounds rejects it; this
        // catch absorbs that and any camera error, leaving the camera where it was.
        try {
            if (gm != null) {
                // Southwest corner is (seLat, nwLng) and northeast is (nwLat, seLng), with 30
                // pixels of padding around the shapes.
                gm.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(seLat, nwLng), new LatLng(nwLat, seLng)), 30));
            } else {
                // onMapReady only stores the map and sets its type, so the camera is not fitted in
                // this pass.
                getMapAsync(this);
            }
        } catch (Exception ex) {

        }

    }

    /**
     * The OK handler casts the host activity to FregmentIsDoneListener, so the host must implement
     * it.
     */
    private void locationWasNotFound() {
        AlertDialog.Builder alert = new AlertDialog.Builder(act);
        alert.setMessage(getString(R.string.locationWasNotFound));

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ((FregmentIsDoneListener) act).onIsDoneListenerDone(frg);
            }
        });
        alert.show();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.printDebag("onCreate  map frg");

        // The activity and this fragment are cached for the anonymous dialog listeners, where
        // "this" is the listener itself.
        act = getActivity();
        setHasOptionsMenu(true);
        frg = this;
    }

    private void callGetBaseStyleSheet() {

        // The reply comes back through OnComplete under the service name "GetBaseStyleSheet".
        RestServiceTask d = new RestServiceTask(getActivity(), this,
                GetBaseStyleSheetResponse.class, null,
                "GetBaseStyleSheet", null, R.string.RetrievingMap,
                R.string.pleaseWait, 120, false,
                HttpRequestType.HttpGet);
        d.execute();
    }

    private void callGetBaseStyleSheetFinish(GetBaseStyleSheetResponse response) {
        // A failed reply still stores an empty response, so the cache is non-null and the next
        // callGetShapes goes on to fetch shapes instead of asking for the style sheet again.
        if (response == null || !response.isSuccess()) {
            MyApp.getBaseStyleSheetResponse = new GetBaseStyleSheetResponse();
        } else {
            MyApp.getBaseStyleSheetResponse = response;
            MyApp.getBaseStyleSheetResponse.setStyleSheetsHashMap();

        }

    }

    private void callGetShapes() {
        // Shapes need the style sheet for drawing, so that fetch comes first; OnComplete then
        // calls this method again.
        if (MyApp.getBaseStyleSheetResponse == null) {
            callGetBaseStyleSheet();
        } else {
            // The current location node's uid is sent as the request argument, so
            // MyApp.currentLocationNode must be set.
            RestServiceTask d = new RestServiceTask(getActivity(), this,
                    GetShapesResponse.class, null,
                    "GetShapes", MyApp.currentLocationNode.getUid(), R.string.RetrievingMap,
                    R.string.pleaseWait, 120, false,
                    HttpRequestType.HttpGet);
            d.execute();
        }
    }

    private void callGetShapesFinish(GetShapesResponse response) {

        if (response == null || !response.isSuccess()) {
            comError();
        } else {
            // The order matters: the shared response must be stored and the layer flags reset
            // before setViewArea and refrashUI read them.
            MyApp.getShapesResponse = response;
            MyApp.getShapesResponse.calcCenterCoord();
            MyApp.getShapesResponse.Name = MyApp.currentLocationNode.Name;

            setInternalIndecators();
            setViewArea();
            refrashUI();
        }

    }

    @Override
    public void OnComplete(String serviceName, Object response) {

        // A null response fails both instanceof tests and ends in comError. In that case a style
        // sheet request stores nothing, so no shape fetch follows.
        if (serviceName.equals("GetShapes") && response instanceof GetShapesResponse) {
            callGetShapesFinish((GetShapesResponse) response);
        } else if (serviceName.equals("GetBaseStyleSheet") && response instanceof GetBaseStyleSheetResponse) {
            callGetBaseStyleSheetFinish((GetBaseStyleSheetResponse) response);
            // After the style sheet is stored (or replaced by an empty one), this repeats the
            // shape request, which now passes the null check.
            callGetShapes();
        } else {

            comError();
        }
    }

    @Override
    public void onDestroy() {

        // Removing an observer that is not registered does nothing, so the call is harmless after
        // onPause has already removed it.
        MyApp.getUpdatesManagerObservable.deleteObserver(getUpdateObserver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Debug.printDebag("onResume  map frg");

        Log.i("ACT", "ShowLocationOnMapFragment - onResume");
        super.onResume();
        // Requests the map again and refetches shapes on every resume; the observer is added only
        // after that and removed in onPause.
        getMapAsync(this);
        notifyNodeChanged();
        MyApp.getUpdatesManagerObservable.addObserver(getUpdateObserver);

    }

    @Override
    public void onPause() {
        Log.i("ACT", "ShowLocationOnMapFragment - onPause");

        super.onPause();
        MyApp.getUpdatesManagerObservable.deleteObserver(getUpdateObserver);

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Debug.printDebag("onCreateView map frg");

        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    public void notifyNodeChanged() {


        // Clears the shared refreshMap flag and starts a new fetch for the current node.
        MyApp.refreshMap = false;
        callGetShapes();

    }

    /**
     * Runs after each new shape set: every layer is shown and pressbleLayer goes back to 0, so
     * nothing chosen in the dialogs survives a reload.
     */
    private void setInternalIndecators() {
        //show all shapes on view
        showLayer[5] = showLayer[4] = showLayer[3] = showLayer[2] = showLayer[1] = showLayer[0] = true;

        //set pressbleLayer to first layer
        pressbleLayer = 0;
        // In map mode index 5 starts unchecked, so addAllShapesToMapOverlays draws the white
        // background; in diagram mode it starts checked, but the IsDiagram test draws the
        // background anyway.
        showLayer[5] = !MyApp.getShapesResponse.IsDiagram;

        IsDiagram = MyApp.getShapesResponse.IsDiagram;
    }


    /**
     * Scratch fields overwritten on each call: isPresseble is set once per layer and stored in
     * every MarkerInfo made for that layer.
     */
    boolean isPresseble;

    Marker itemMarker;
    int resID;
    PolygonOptions rectOptions;

    /**
     * Draws one polygon through the given points. The style sheet is used only where it has a
     * color; otherwise the stroke is 3 px semi-transparent green with a fainter green fill.
     */
    private void addPolygon(List<XYZPoint> points, BaseStyleSheetDTO activeMapStyleSheet) {

        rectOptions = new PolygonOptions();
        for (XYZPoint p : points)
            rectOptions.add(p.latLngPoint);

        // The style sheet's stroke width is used only together with its stroke color; a sheet with
        // a width but no stroke color gets the defaults.
        if (activeMapStyleSheet != null && activeMapStyleSheet.getStrockColor() != null) {
            rectOptions.strokeWidth(activeMapStyleSheet.getStrockWidth());
            rectOptions.strokeColor(activeMapStyleSheet.getStrockColor().getIntARGB());
        } else {
            rectOptions.strokeWidth(3);
            rectOptions.strokeColor(0x6400FF00);

        }

        if (activeMapStyleSheet != null && activeMapStyleSheet.getFillColor() != null)
            rectOptions.fillColor(activeMapStyleSheet.getFillColor().getIntARGB());
        else
            rectOptions.fillColor(0x3200FF00);

        gm.addPolygon(rectOptions);

    }


    /**
     * currentLayer runs from 0 to 3. The layer is drawn if its own flag or the "all" flag is set.
     * Each shape caches its style sheet the first time, so styles pushed by the observer are not
     * overwritten on later redraws.
     */
    public void addAllShapesToMapOverlaysForLayer(int currentLayer, GetBaseStyleSheetResponse styles) {

        if (!isAdded())
            return;


        if (showLayer[currentLayer + 1] || showLayer[0]) {
            // When pressbleLayer is 2, only layer 1 (2 - 1) gets clickable markers; with 0 every
            // layer does.
            isPresseble = (pressbleLayer == currentLayer + 1) || pressbleLayer == 0;

            for (ObjectShapeDto shape : MyApp.getShapesResponse.allShapes[currentLayer]) {
                if (currentLayer == 3) {
                    // Shapes in layer 3 take the layer where their uid is found in the
                    // displayed-object tree; shapes not found (-1) are skipped entirely.
                    int layerTemp = MyApp.currentLocationDisobj.DisplayedObjects.findLayerForUidInTree(shape.getUid());
                    if (layerTemp == -1)
                        continue;
                    if (shape.getActiveMapStyleSheet() == null)
                        shape.setActiveMapStyleSheet(styles.getStyleSheetByObjectClassId(shape.getClassID(), styles.laersBaseStyleSheetDTO[layerTemp]));
                    shape.layer = layerTemp;
                } else {
                    if (shape.getActiveMapStyleSheet() == null)
                        shape.setActiveMapStyleSheet(styles.getStyleSheetByObjectClassId(shape.getClassID(), styles.laersBaseStyleSheetDTO[currentLayer]));
                    shape.layer = currentLayer;
                }
                // A shape without a center point is skipped for both markers and polygons.
                if (shape.centerLatLng == null)
                    continue;


                // Fewer than two points means a point object, drawn as an icon marker; anything
                // else is a polygon.
                if (shape.getCoordinates().getPoints().size() < 2) {
                    // The icon is looked up by the name "p" plus the shape's icon value;
                    // getIdentifier returns 0 when no such drawable exists, and then p77 is used
                    // and a warning is sent.
                    resID = getResources().getIdentifier(getActivity().getPackageName() + ":drawable/" + "p" + shape.getIcon(), null, null);
                    if (resID == 0) {
                        Debug.printDebag("cant find icon for : " + shape.getIcon());
                        resID = R.drawable.p77;
                        MyApp.reportErrorToServer.reportWorning("ShowLocationOnMapFragment.addAllShapesToMapOverlaysForLayer(): Map icon is messing <p" + shape.getIcon() + ">; layer <" + shape.layer + ">; name <" + shape.getName() + ">.\n using icon p77 as default.");
                    }

                    itemMarker = null;
                    // Each marker's hashCode is the key into markersMAp, which the click listener
                    // uses to get back the uid, layer and clickability.
                    if (!shape.getUid().endsWith(MyApp.currentNode.getUid())) {
                        itemMarker = gm.addMarker(new MarkerOptions().position(shape.centerLatLng).title(shape.getName()).icon(BitmapDescriptorFactory.fromResource(resID)));
                        Integer hashCode = itemMarker.hashCode();
                        markersMAp.put(hashCode, new MarkerInfo(shape.getUid(), shape.layer, isPresseble));
                    } else {
                        // the currently selected node gets its icon drawn over a selection marker
                        Bitmap combinedImage = UiUtilities.combineImagesAsBitmap(R.drawable.selected_node, resID, getActivity());
                        itemMarker = gm.addMarker(new MarkerOptions().position(shape.centerLatLng).title(shape.getName()).icon(BitmapDescriptorFactory.fromBitmap(combinedImage)));

                        Integer hashCode = itemMarker.hashCode();
                        MarkerInfo markerInfoTest = markersMAp.get(hashCode);
                        // Only in this branch does an existing entry with the same hash throw,
                        // which stops the rest of the drawing.
                        if (markerInfoTest != null)
                            throw new IllegalArgumentException("Marker with the same hashCode is larady exists - Need to redising the HashMap , name =" + shape.getName() + " ; location =" + shape.centerLatLng);
                        markersMAp.put(hashCode, new MarkerInfo(shape.getUid(), shape.layer, isPresseble));
                    }
                } else {
                    addPolygon(shape.getCoordinates().getPoints(), shape.getActiveMapStyleSheet());
                }
            }
        }

    }

    /**
     * Rebuilds the whole overlay; with no map yet it does nothing. The background is added first
     * so it lies under every shape.
     */
    private void addAllShapesToMapOverlays() {
        if (gm == null)
            return;

        gm.clear();
        gm.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker without an entry throws. Returning true consumes the click, so markers
                // outside the clickable layer show no info window and do not move the camera.
                Integer hashCode = marker.hashCode();
                MarkerInfo markerInfo = markersMAp.get(hashCode);
                if (markerInfo == null)
                    throw new IllegalArgumentException("The Marker hashCode not exists on HashMap - Need to redising the HashMap , name =" + marker.getTitle() + " ; location =" + marker.getPosition());
                if (!markerInfo.isPresseble) {
                    return true;
                }
                Debug.printDebag("onMarkerClick " + markerInfo.layer + " " + markerInfo.Uid);
                // Only a host activity that implements NotifyNodeSelectedOnMapForLayer is told
                // which node was tapped.
                if (act instanceof NotifyNodeSelectedOnMapForLayer) {
                    ((NotifyNodeSelectedOnMapForLayer) act).notifyNodeSelectedOnMapForLayer(markerInfo.layer, markerInfo.Uid);
                }
                // Returning false keeps the map's default reaction of opening the info window and
                // centering the marker.
                return false;
            }
        });
        gm.setMapType(GoogleMap.MAP_TYPE_HYBRID);


        if (!showLayer[5] || IsDiagram)
            addWhiteBackround();


        GetBaseStyleSheetResponse styles = MyApp.getBaseStyleSheetResponse;
        // Layers are drawn from 3 down to 0 and the clickable layer is held back to be drawn last;
        // with pressbleLayer 2 the order is 3, 2, 0, then 1.
        for (int currentLayer = 3; currentLayer >= 0; currentLayer--) {
            if (currentLayer + 1 == pressbleLayer)
                continue;
            addAllShapesToMapOverlaysForLayer(currentLayer, styles);

        }
        if (pressbleLayer != 0)
            addAllShapesToMapOverlaysForLayer(pressbleLayer - 1, styles);


    }

    /**
     * Registered while resumed. Updates can arrive on another thread, so their handling is posted
     * to the UI thread.
     */
    Observer getUpdateObserver = new Observer() {
        @Override
        public void update(final Observable observable, final Object data) {


            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    final UpdateInfo updateInfo = (UpdateInfo) data;
                    if (updateInfo != null) {

                        // A location update refetches all shapes, except on XL screens.
                        if (updateInfo.updateLocation) {
                            if (!MyApp.isXLScreen)
                                callGetShapes();
                        } else {
                            // Status updates only swap the style of matching shapes, and the map
                            // is redrawn at most once even if several shapes changed.
                            boolean refresh = false;
                            for (ObjectStatusDTO objectStatusDTO : updateInfo.Statuses) {

                                if (objectStatusDTO.Style != null) {
                                    ObjectShapeDto shape = MyApp.getShapesResponse.findObjectShapeDtoByUid(objectStatusDTO.ObjectUid);
                                    if (shape != null) {
                                        //set the update style
                                        shape.setActiveMapStyleSheet(objectStatusDTO.Style);
                                        refresh = true;
                                    }
                                }
                            }
                            if (refresh) {
                                refrashUI();
                            }
                        }


                    }
                }

            });

        }
    };

    public void refrashUI() {
        addAllShapesToMapOverlays();
    }

    /**
     * Only reports the failure; its OK button does nothing else.
     */
    private void comError() {
        AlertDialog.Builder alert = new AlertDialog.Builder(act);
        alert.setTitle("Unable To Show Map!");

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


            }
        });
        alert.show();
    }

    /**
     * Maps a Marker hashCode to the uid, layer and clickability of the shape it was drawn for.
     */
    private HashMap<Integer, MarkerInfo> markersMAp = new HashMap<>();

    public void fixPressbleLayer() {
        // pressbleLayer n uses the same index n in showLayer, so a clickable layer hidden in the
        // dialog falls back to 0 (all clickable).
        if (!showLayer[pressbleLayer]) pressbleLayer = 0;
    }

    /**
     * Picking a top layer makes that layer visible again, then recomputes "all" from indices 1 to
     * 4; with layer 3 hidden, choosing 3 sets showLayer[3] and, if the others are on, showLayer[0]
     * too.
     */
    public void fixVisibleLayer() {
        if (pressbleLayer == 0)
            return;
        showLayer[pressbleLayer] = true;
        showLayer[0] = showLayer[1] && showLayer[2] && showLayer[3] && showLayer[4];
    }

    void selectLayerOnClick() {

        Dialog dialog;
        // Both lists use showLayer as their checked state, and the listener changes it in place,
        // so the flags persist as they are toggled; only OK triggers a redraw.
        if (IsDiagram) {
            dialog = new AlertDialog.Builder(act).setIcon(R.drawable.top_menu_visible_layers).setTitle(R.string.layersToShow)
                    .setMultiChoiceItems(R.array.layer_array_extended_no_hydraulic, showLayer, OnMultiChoiceClickListenerShowLayer)
                    .setPositiveButton(R.string.Ok, OnClickListenerLayerSelected)
                    .create();
        } else {
            dialog = new AlertDialog.Builder(act).setIcon(R.drawable.top_menu_visible_layers).setTitle(R.string.layersToShow)
                    .setMultiChoiceItems(R.array.layer_array_extended_map_no_hydraulic, showLayer, OnMultiChoiceClickListenerShowLayer)
                    .setPositiveButton(R.string.Ok, OnClickListenerLayerSelected)
                    .create();
        }
        dialog.show();
    }

    public int whichButton2;

    void setTopLayerOnClick() {
        // The current choice is staged in whichButton2 until OK; Cancel leaves pressbleLayer
        // unchanged.
        whichButton2 = pressbleLayer;

        Dialog dialog = new AlertDialog.Builder(act).setIcon(R.drawable.top_menu_set_layer_on_top).setTitle(R.string.selectTopLayer)
                .setSingleChoiceItems(R.array.layer_array_extended_no_hydraulic, pressbleLayer,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                whichButton2 = whichButton;
                            }
                        })
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        pressbleLayer = whichButton2;
                        fixVisibleLayer();
                        refrashUI();
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();
        dialog.show();

    }


    private DialogInterface.OnMultiChoiceClickListener OnMultiChoiceClickListenerShowLayer = new DialogInterface.OnMultiChoiceClickListener() {

        public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {

            // Item 0 sets every flag to its state and updates the checkboxes; in diagram mode the
            // last entry is left out, so index 5 is unchanged.
            if (whichButton == 0) {

                int len = (IsDiagram ? showLayer.length - 1 : showLayer.length);
                for (int i = 0; i < len; i++) {
                    showLayer[i] = isChecked;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, showLayer[i]);
                }

            } else {
                // Any other item recomputes "all" as the AND of the per-layer flags (index 5
                // counts only in map mode), so clearing item 2 unchecks item 0.
                showLayer[whichButton] = isChecked;
                if (IsDiagram)
                    showLayer[0] = showLayer[1] && showLayer[2] && showLayer[3] && showLayer[4];
                else
                    showLayer[0] = showLayer[1] && showLayer[2] && showLayer[3] && showLayer[4] && showLayer[5];
                ((AlertDialog) dialog).getListView().setItemChecked(0, showLayer[0]);

            }
        }
    };

    private DialogInterface.OnClickListener OnClickListenerLayerSelected = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {

            // Checks the clickable layer against the new flags before redrawing.
            fixPressbleLayer();
            refrashUI();
        }
    };


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.show_location_on_map_frag, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Both layer items are made visible every time the menu is prepared.
        menu.findItem(R.id.menuItem_setLayerOnTop).setVisible(true);
        menu.findItem(R.id.menuItem_visibleLayers).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menuItem_setLayerOnTop:
                setTopLayerOnClick();
                break;
            case R.id.menuItem_visibleLayers:
                selectLayerOnClick();
                break;
            default:
                // Returning false for other items leaves them to other handlers.
                return false;
        }
        return true;
    }

    /**
     * Covers the whole globe, from latitude -90 to 90 and longitude -180 to 180, with an opaque
     * polygon whose color components are all 255. The first point is repeated at the end to close
     * the ring.
     */
    public void addWhiteBackround() {
        ArrayList<XYZPoint> whitePolegon = new ArrayList();
        whitePolegon.add(new XYZPoint(90.0, 180.0));
        whitePolegon.add(new XYZPoint(90.0, -180.0));
        whitePolegon.add(new XYZPoint(-90.0, -180.0));
        whitePolegon.add(new XYZPoint(-90.0, 180.0));
        whitePolegon.add(new XYZPoint(90.0, 180.0));

        BaseStyleSheetDTO activeMapStyleSheet = new BaseStyleSheetDTO();
        activeMapStyleSheet.setStrockColor(new uManageColor(255, 255, 255, 255));
        activeMapStyleSheet.setFillColor(new uManageColor(255, 255, 255, 255));
        activeMapStyleSheet.setStrockWidth(10);
        addPolygon(whitePolegon, activeMapStyleSheet);
        gm.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map and sets satellite type; the next redraw switches it to hybrid.
        gm = googleMap;
        gm.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }
}
