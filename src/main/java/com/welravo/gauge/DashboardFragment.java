/*
 * Builds a grid of gauge tiles for the selected node or location and keeps their readings current.
 * notifyNodeChanged runs on every resume. It either redraws from the response cached in
 * MyApp.dashboardDetailsResponse or requests a dashboard or a single container over REST.
 * OnComplete routes each reply by its runtime type and stores a successful dashboard in that
 * cache; setGaugesOnView then rebuilds gridLayout from the cached GaugeList, with one add method
 * per container type. A tile's refresh button asks for the latest values of that one container,
 * and the reply is written into the cached gauge objects, which then refresh. Both context, set in
 * onCreate, and gridLayout, set in onCreateView, must exist before anything is drawn.
 */
package com.welravo.gauge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.NotifyNodeChanged;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.GaugeContainerResponse;
import com.welravo.welravo.GroupGaugeContainer;
import com.welravo.welravo.LastDataValuesResponse;
import com.welravo.welravo.NMCDosingStationGaugeContainer;
import com.welravo.welravo.NMCFilterStationGaugeContainer;
import com.welravo.welravo.NMCProIrrigationControllerGaugeContainer;
import com.welravo.welravo.NMCWeatherStationGaugeContainer;
import com.welravo.welravo.SingleGaugeContainer;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NotifyNodeChanged so a node change can trigger notifyNodeChanged, and
 * RestServiceTaskHandler so every RestServiceTask started here reports back through OnComplete.
 */
public class DashboardFragment extends Fragment implements NotifyNodeChanged, RestServiceTaskHandler {
    /**
     * borderMargin, titleSize, colWidth, gaugeMargins and DividerThickness start out as the dp
     * values below. Each setGaugesOnView sets them again to those dp values in pixels, so any code
     * reading them after that call gets pixels. On small screens gaugeMargins is never converted
     * and stays 6 px, while colWidth becomes half the display width.
     */
    private static final int BORDER_MARGIN_DP = 15;
    private static final int TITLE_SIZE_DP = 25;
    private static final int COL_WIDTH_DP = 192;
    private static final int GAUGE_MARGINS_DP = 6;
    private static final int DIVIDER_THICKNESS_DP = 3;
    private int borderMargin = BORDER_MARGIN_DP;
    private int titleSize = TITLE_SIZE_DP;
    /**
     * Both are set once in onCreate. context is the application context and is used for resources,
     * dp conversion and most views built in code; act is handed to RestServiceTask and supplies
     * application contexts to the gauges.
     */
    private FragmentActivity act;
    private Context context;

    private int colWidth = COL_WIDTH_DP;
    private int gaugeMargins = GAUGE_MARGINS_DP;
    private int DividerThickness = DIVIDER_THICKNESS_DP;
    /**
     * Assigned in onCreateView and never replaced. setGaugesOnView empties it and each add method
     * appends one tile, so drawing before onCreateView has run would throw on this null field.
     */
    private GridLayout gridLayout;

    /**
     * These are positions in a weather station GroupGaugeContainer's GaugeDetails list, read by
     * the two WeatherStation builders. Since INDEX_DWE reads position 11, the list needs at least
     * twelve entries; a shorter list throws in get(), and setGaugesOnView catches that and shows a
     * warning tile. Positions 3, 5, 7 and 9 are never read.
     */
    private static final int INDEX_AIR_TEMP = 0;
    private static final int INDEX_REL_HUM = 1;
    private static final int INDEX_SOL_RAD = 2;
    private static final int INDEX_RAIN = 4;
    private static final int INDEX_WIN_DIRECTIO = 10;
    private static final int INDEX_ET = 8;
    private static final int INDEX_WIN_SPEED = 6;
    private static final int INDEX_DWE = 11;

    /**
     * This is the request body for GetLastDataValuesForSingleGauge. It carries the unit UIDs
     * collected by addAGaugeContainerToRefrshList, so any one request covers at most one
     * container.
     */
    public class GetLastDataValuesReqest {
        public ArrayList<String> pDataUnitsUIDs;
    }

    /**
     * Passed as the result class of the refresh request, so the reply reaches OnComplete as this
     * type; that type is how OnComplete tells it apart from dashboard replies. The wrapped
     * LastDataValuesResponse holds plain unit values and per-type NMC value lists.
     */
    public class GetLastDataValuesForSingleGaugeResult {
        public LastDataValuesResponse GetLastDataValuesForSingleGaugeResult;
    }

    /**
     * Captures the activity and its application context here, because onCreateView already reads
     * context to choose the column count.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.printDebag("onCreate  Dashboard frg");
        act = getActivity();
        context = act.getApplicationContext();
    }

    /**
     * Reloads on each resume. When the cached response still matches the current node or location,
     * this only redraws and sends no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        Debug.printDebag("onResume  Dashboard frg");
        notifyNodeChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.freg_dashboard, container, false);
        gridLayout = (GridLayout) view.findViewById(R.id.grid_layout);

        // The column count decides which spans fit. XL screens get 4 columns in portrait and 5 in
        // landscape, so the 4-column weather and irrigation tiles fit either way. Small screens
        // get 2 columns, matching colWidth being half the display width there.
        if (MyApp.isXLScreen) {
            if (UiUtilities.isPortrait(context))
                gridLayout.setColumnCount(4);
            else
                gridLayout.setColumnCount(5);
        } else
            gridLayout.setColumnCount(2);
        return view;
    }

    /**
     * On small screens with a non-location node, the cache is matched by node UID. Otherwise (XL,
     * or a location node) it is matched by the location node's Name, so two locations with the
     * same Name share the cache. A match redraws from the cache without a request; otherwise the
     * object's single container, or the location's dashboard, is requested.
     */
    @Override
    public void notifyNodeChanged() {
        if (!MyApp.isXLScreen && !ClassTypes.IsLocation(MyApp.currentNode)) {
            if (MyApp.dashboardDetailsResponse != null && MyApp.currentNode != null && MyApp.currentNode.getUid() != null
                    && MyApp.dashboardDetailsResponse.ObjectUID != null
                    && MyApp.currentNode.getUid().equals(MyApp.dashboardDetailsResponse.ObjectUID))
                setGaugesOnView();
            else if (MyApp.currentNode != null && MyApp.currentNode.getUid() != null)
                GetGaugeContainer(MyApp.currentNode.getUid());
        } else {
            if (MyApp.dashboardDetailsResponse != null && MyApp.currentLocationNode != null
                    && MyApp.currentLocationNode.Name != null && MyApp.dashboardDetailsResponse.Name != null
                    && MyApp.currentLocationNode.Name.equals(MyApp.dashboardDetailsResponse.Name))
                setGaugesOnView();
            else if (MyApp.currentLocationNode != null && MyApp.currentLocationNode.getUid() != null)
                setDashboard(MyApp.currentLocationNode.getUid());
        }
    }

    /**
     * One listener is shared by every refresh button. It relies on the button's tag holding the
     * container's DataUID, as set by getGaugeHeader and the small weather layouts.
     */
    View.OnClickListener bt_refreshOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // A button without a tag yields null; no container's DataUID equals null, so the
            // request goes out with an empty list.
            String DataUID = (String) v.getTag();
            getLastDataValuesForSingleGauge(DataUID);
        }
    };

    /**
     * Get last value for a single Gauge
     * @param DataUID unique identifier  for gauge
     */
    private void getLastDataValuesForSingleGauge(String DataUID)
    {
        // Works from the cache rather than from the views, so the refresh applies to whatever
        // dashboard setGaugesOnView last drew from MyApp.dashboardDetailsResponse.
        DashboardDetailsResponse dashboardDetailsResponse = MyApp.dashboardDetailsResponse;
        if (dashboardDetailsResponse != null && dashboardDetailsResponse.GaugeList!=null) {
            ArrayList<String> refrshList = new ArrayList<String>();
            ArrayList<AGaugeContainer> GaugeList = dashboardDetailsResponse.GaugeList;

            // Stops at the first container with this DataUID, so a later container with the same
            // DataUID is never refreshed through a button. Each container's DataUID must be
            // non-null for equals. If nothing matches, refrshList stays empty and the request
            // below is still sent.
            for (AGaugeContainer gc : GaugeList) {
                if (gc.DataUID.equals(DataUID)) {
                    addAGaugeContainerToRefrshList(refrshList, gc);
                    break;
                }
            }
            // This method returns before any value changes. The reply comes back through
            // OnComplete, which routes it to GetLastDataValuesFinish by its type.
            GetLastDataValuesReqest getLastDataValuesReqest = new GetLastDataValuesReqest();
            getLastDataValuesReqest.pDataUnitsUIDs = refrshList;
            RestServiceTask GetLastDataValuesForSingleGaugeTask = new RestServiceTask(getActivity(), (RestServiceTaskHandler) this, (Class<?>) GetLastDataValuesForSingleGaugeResult.class, getLastDataValuesReqest, "GetLastDataValuesForSingleGauge", null,
                    R.string.UpdatingDashboard, R.string.pleaseWait, 120, false, HttpRequestType.HttpPost);
            GetLastDataValuesForSingleGaugeTask.execute();
        }
    }
    /**
     * Get last values finish and update the result to the Frontend
     */
    private void GetLastDataValuesFinish(Object response) {
        // A reply that is null, lacks the wrapped result or reports failure updates nothing; the
        // grid is only invalidated at the end.
        GetLastDataValuesForSingleGaugeResult getLastDataValuesForSingleGaugeResult = (GetLastDataValuesForSingleGaugeResult) response;

        if (getLastDataValuesForSingleGaugeResult != null && getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult != null) {
            if (getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.isSuccess()) {
                // Values are written into the cached container objects, the same ones
                // setGaugesOnView drew from, so each refreshView call acts on containers backing
                // the current tiles. With no cache there is nothing to update, and the method
                // returns without invalidating.
                DashboardDetailsResponse dashboardDetailsResponse = MyApp.dashboardDetailsResponse;
                if (dashboardDetailsResponse == null || dashboardDetailsResponse.GaugeList == null)
                    return;
                ArrayList<AGaugeContainer> GaugeList = dashboardDetailsResponse.GaugeList;
                if (getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.LastValues != null) {
                    // Plain unit values are matched by DataUnitUID across every container, through
                    // updateUnitValue.
                    for (LastDataValuesResponse.UnitValue uv : getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.LastValues) {
                        updateUnitValue(uv, GaugeList);
                    }
                }

                // This block and the three below follow one pattern. Each NMC list carries whole
                // containers. A cached container is matched by DataUID and by being the same NMC
                // type. Only its last-values field is swapped in, it refreshes, and the search
                // stops at the first match. Entries with no matching cached container are dropped.
                // Each entry's DataUID must be non-null.
                if (getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCControllerLastValues != null) {
                    for (NMCProIrrigationControllerGaugeContainer proIrrigationControllerGaugeContainerLastValues : getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCControllerLastValues) {
                        for (AGaugeContainer gc : GaugeList) {
                            if (proIrrigationControllerGaugeContainerLastValues.DataUID.equals(gc.DataUID)
                                    && gc instanceof NMCProIrrigationControllerGaugeContainer) {
                                NMCProIrrigationControllerGaugeContainer proIrrigationControllerGaugeContainer = (NMCProIrrigationControllerGaugeContainer) gc;
                                proIrrigationControllerGaugeContainer.NMCGaugeContainerLastValues = proIrrigationControllerGaugeContainerLastValues.NMCGaugeContainerLastValues;
                                proIrrigationControllerGaugeContainer.refreshView();
                                break;
                            }
                        }

                    }
                }

                if (getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCFilterStationLastValues != null) {
                    for (NMCFilterStationGaugeContainer filterStationGaugeContainerLastValues : getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCFilterStationLastValues) {
                        for (AGaugeContainer gc : GaugeList) {
                            if (filterStationGaugeContainerLastValues.DataUID.equals(gc.DataUID)
                                    && gc instanceof NMCFilterStationGaugeContainer) {
                                NMCFilterStationGaugeContainer filterStationGaugeContainer = (NMCFilterStationGaugeContainer) gc;
                                filterStationGaugeContainer.NMCFilterStationGaugeContainerLastValues = filterStationGaugeContainerLastValues.NMCFilterStationGaugeContainerLastValues;
                                filterStationGaugeContainer.refreshView();
                                break;
                            }
                        }

                    }
                }

                if (getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCDosingStationLastValues != null) {
                    for (NMCDosingStationGaugeContainer dosingStationGaugeContainerLastValues : getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCDosingStationLastValues) {
                        for (AGaugeContainer gc : GaugeList) {
                            if (dosingStationGaugeContainerLastValues.DataUID.equals(gc.DataUID)
                                    && gc instanceof NMCDosingStationGaugeContainer) {
                                NMCDosingStationGaugeContainer dosingStationGaugeContainer = ((NMCDosingStationGaugeContainer) gc);
                                dosingStationGaugeContainer.DosingStationGaugeLastValues = dosingStationGaugeContainerLastValues.DosingStationGaugeLastValues;
                                dosingStationGaugeContainer.refreshView();
                                break;
                            }
                        }

                    }
                }

                if (getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCWeatherStationLastValues != null) {
                    for (NMCWeatherStationGaugeContainer weatherStationGaugeContainerLastValues : getLastDataValuesForSingleGaugeResult.GetLastDataValuesForSingleGaugeResult.NMCWeatherStationLastValues) {
                        for (AGaugeContainer gc : GaugeList) {
                            if (weatherStationGaugeContainerLastValues.DataUID.equals(gc.DataUID)
                                    && gc instanceof NMCWeatherStationGaugeContainer) {
                                NMCWeatherStationGaugeContainer nmcWeatherStationGaugeContainer = ((NMCWeatherStationGaugeContainer) gc);
                                nmcWeatherStationGaugeContainer.NMCWeatherStationGaugeContainerLAstValues = weatherStationGaugeContainerLastValues.NMCWeatherStationGaugeContainerLAstValues;
                                nmcWeatherStationGaugeContainer.refreshView();
                                break;
                            }
                        }

                    }
                }
            }
        }
        // Runs whether or not the reply succeeded, after all the refreshView calls above.
        gridLayout.invalidate();
    }

    private void refreshUI() {
        DashboardDetailsResponse dashboardDetailsResponse = MyApp.dashboardDetailsResponse;
        ArrayList<AGaugeContainer> GaugeList = dashboardDetailsResponse.GaugeList;
        gridLayout.invalidate();
        for (AGaugeContainer gc : GaugeList) {
            gc.refreshView();
        }
    }

    /**
     * Set a single LastValue to gauge by the uid
     * @param uv
     * @param GaugeList
     */
    private void updateUnitValue(LastDataValuesResponse.UnitValue uv, ArrayList<AGaugeContainer> GaugeList) {
        // Every detail in every container is checked without stopping, so a DataUnitUID shared by
        // several gauges updates all of them, and refreshView runs once per matching detail.
        // Containers whose getGaugeDetailsList returns null are skipped. Each detail's DataUnitUID
        // must be non-null.
        for (AGaugeContainer gc : GaugeList) {
            List<GaugeDetails> gaugeDetailsList = gc.getGaugeDetailsList();

            if (gaugeDetailsList != null) {
                for (GaugeDetails gaugeDetails : gaugeDetailsList) {
                    if (gaugeDetails.DataUnitUID.equals(uv.DataUnitUID)) {
                        gaugeDetails.LastValue = uv.Value;
                        // Weather station tiles show one shared last-reading text, so the reading
                        // goes on the container; other gauges keep it per detail. This matches the
                        // weather builders, which clear each detail's LastReading and display only
                        // the container's.
                        if(gc.ContainerType_2 == ContainerType.WeatherStation || gc.ContainerType_2 == ContainerType.NMCWeatherStation) {
                            gc.lastReading = uv.LastReading;
                        }
                        else {
                            gaugeDetails.LastReading = uv.LastReading;
                        }
                        gc.refreshView();

                    }
                }
            }
        }
    }

    /**
     * add the gaudContainer to refresh list
     * @param refrshList
     * @param gc
     */
    private void addAGaugeContainerToRefrshList(ArrayList<String> refrshList, AGaugeContainer gc) {
        // Decides which IDs the server is asked for. A group adds every detail's DataUnitUID, a
        // single container adds only its first detail's, and each NMC type adds its own container
        // DataUID, whose reply returns in the matching NMC list. For example, a group with three
        // details adds three UIDs. A single container with a null or empty list adds none, and any
        // other container type adds nothing.
        if (gc instanceof GroupGaugeContainer) {
            GroupGaugeContainer groupGaugeContainer = (GroupGaugeContainer) gc;
            if (groupGaugeContainer.GaugeDetails != null) {
                for (GaugeDetails gd : groupGaugeContainer.GaugeDetails) {
                    refrshList.add(gd.DataUnitUID);
                }
            }
        } else if (gc instanceof SingleGaugeContainer) {
            SingleGaugeContainer singleGaugeContainer = (SingleGaugeContainer) gc;
            if (singleGaugeContainer.GaugeDetails != null && singleGaugeContainer.GaugeDetails.size() >= 1) {
                GaugeDetails gd = singleGaugeContainer.GaugeDetails.get(0);
                refrshList.add(gd.DataUnitUID);
            }
        } else if (gc instanceof NMCDosingStationGaugeContainer) {
            refrshList.add(gc.DataUID);
        } else if (gc instanceof NMCFilterStationGaugeContainer) {
            refrshList.add(gc.DataUID);
        } else if (gc instanceof NMCProIrrigationControllerGaugeContainer) {
            refrshList.add(gc.DataUID);
        } else if (gc instanceof NMCWeatherStationGaugeContainer) {
            refrshList.add(gc.DataUID);
        }
    }

    private void setGaugesOnViewForSmallScreen() {
        float coldpi;
        WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display=wm.getDefaultDisplay();
        if(UiUtilities.isPortrait(context))
            coldpi = display.getWidth() / 2;
        else
            coldpi = display.getWidth() / 3;
        float height = (float) (coldpi * 0.9);
        DashboardDetailsResponse dashboardDetailsResponse = MyApp.dashboardDetailsResponse;
        ArrayList<AGaugeContainer> list = dashboardDetailsResponse.GaugeList;
    }

    /**
     * Sets all the gauges of the current dashboard on the grid
     */
    private void setGaugesOnView() {
        // Clearing first lets this run repeatedly, on every resume and every new dashboard,
        // without stacking duplicate tiles.
        gridLayout.removeAllViews();
        // Sizes are recomputed from the dp constants on every call, so a later call picks up the
        // current density and, on small screens, the current width.
        borderMargin = (int) UiUtilities.convertDpToPixel(BORDER_MARGIN_DP, context);
        titleSize = (int) UiUtilities.convertDpToPixel(TITLE_SIZE_DP, context);
        DividerThickness = (int) UiUtilities.convertDpToPixel(DIVIDER_THICKNESS_DP, context);
        if (MyApp.isXLScreen) {
            colWidth = (int) UiUtilities.convertDpToPixel(COL_WIDTH_DP, context);
            gaugeMargins = (int) UiUtilities.convertDpToPixel(GAUGE_MARGINS_DP, context);

        } else {
            // Each of the two small-screen columns is half the current display width; for example,
            // 1080 px gives colWidth 540. gaugeMargins keeps its initial value here.
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            colWidth = metrics.widthPixels / 2;
        }

        // This read and the loop sit outside the try below, so the cache and its GaugeList must be
        // non-null. notifyNodeChanged checks the cache, and GetDashboardFinish stores it just
        // before calling here; neither checks GaugeList.
        DashboardDetailsResponse dashboardDetailsResponse = MyApp.dashboardDetailsResponse;
        ArrayList<AGaugeContainer> GaugeList = dashboardDetailsResponse.GaugeList;
        for (AGaugeContainer gc : GaugeList) {
            // Containers flagged invalid get the warning tile instead. Tiles are appended in list
            // order, so GaugeList order is the order on screen.
            if (!gc.isValid) {
                invalidGauges(gc);
                continue;
            }
            try {
                // A null ContainerType_2 throws here. Like a failed cast or a builder exception,
                // it lands in the catch below and becomes a warning tile. A type with no case
                // draws nothing.
                switch (gc.ContainerType_2) {
                    case Single:
                        // The single-gauge layout is tried first. If the object is not a
                        // SingleGaugeContainer, the cast throws and the same container is drawn as
                        // a group. If that cast also fails, the outer catch shows a warning tile.
                        // NMCMeteoSense uses the same fallback.
                        try {
                            addSingleGauges((SingleGaugeContainer) gc);
                        } catch (Exception ex) {
                            addGroupGauges((GroupGaugeContainer) gc);
                        }
                        break;
                    case Group:
                        addGroupGauges((GroupGaugeContainer) gc);
                        break;
                    case TemperatureTransmitter:
                        addGroupGauges((GroupGaugeContainer) gc);
                        break;
                    case WeatherStation:
                        addWeatherStationGauge((GroupGaugeContainer) gc);
                        break;
                    case NMCProIrrigationController:
                        addNMCProIrrigationControllerGauge((NMCProIrrigationControllerGaugeContainer) gc);
                        break;
                    case NMCWeatherStation:
                        addNMCWeatherStationGauge((NMCWeatherStationGaugeContainer) gc);
                        break;
                    case NMCFilterStation:
                        addNMCFilterStationGauge((NMCFilterStationGaugeContainer) gc);
                        break;
                    case NMCDosingStation:
                        addNMCDosingStationGauge((NMCDosingStationGaugeContainer) gc);
                        break;
                    case NMCMeteoSense:
                        try {
                            addSingleGauges((SingleGaugeContainer) gc);
                        } catch (Exception ex) {
                            addGroupGauges((GroupGaugeContainer) gc);
                        }
                        break;
                }
            } catch (Exception ex) {
                MyApp.reportErrorToServer.caughtException(ex);
                invalidGauges(gc);
            }
        }
    }

    /**
     * The container builds its own view and wires the refresh listener; gc.context is set first
     * because createView runs right after. On XL the tile spans 3 columns. On small screens it
     * spans both columns but never goes below the 360 dp minimum.
     */
    private void addNMCDosingStationGauge(NMCDosingStationGaugeContainer gc) {
        gc.context = getActivity();
        View NMCDosingStationGaugeView = gc.createView(bt_refreshOnClickListener);
        if (MyApp.isXLScreen) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                    GridLayout.spec(GridLayout.UNDEFINED, 3, GridLayout.LEFT));
            // Most tiles use this width rule: span times colWidth, minus the two side margins, so
            // the tile plus its margins fills exactly span columns. With colWidth 384 px and
            // gaugeMargins 12 px, 3 columns give 1152 − 24 = 1128 px.
            params.width = colWidth * 3;
            params.width -= (gaugeMargins * 2);
            params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

            gridLayout.addView(NMCDosingStationGaugeView, params);
        } else {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                    GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
            params.width = colWidth * 2;
            params.width -= (gaugeMargins * 2);
            // Math.max lets the 360 dp minimum win over the column width. On a 720 px screen with
            // 6 px margins, 720 − 12 = 708; if 360 dp converts to 720 px, the tile is 720 px wide.
            params.width = (int) Math.max(params.width, UiUtilities.convertDpToPixel(360f, context));//for writing
            params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

            gridLayout.addView(NMCDosingStationGaugeView, params);
        }
    }

    /**
     * This tile spans two columns on every screen size and, unlike the dosing and irrigation
     * tiles, has no minimum width.
     */
    private void addNMCFilterStationGauge(NMCFilterStationGaugeContainer gc) {
        gc.context = getActivity();
        View NMCFilterStationGaugeView = gc.createView(bt_refreshOnClickListener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
        params.width = colWidth*2;

        params.width -= (gaugeMargins * 2);
        params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);
        gridLayout.addView(NMCFilterStationGaugeView, params);
    }

    /**
     * On small screens the NMC weather container's named details are bound into a prebuilt layout
     * instead of gauges built in code. The outside temperature reading is copied to the container
     * before the clearing below; otherwise the copy would always find null.
     */
    private void addSmallNMCWeatherStationGauge(NMCWeatherStationGaugeContainer gc) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout guage_weather_station = (LinearLayout) layoutInflater.inflate(R.layout.guage_nmc_weather_station, null);

        //for gauge setLastReading
        gc.gaugeView = guage_weather_station;
        gc.refreshView();
        GaugeDetails gd = gc.gd_OutsideTemperature;
        if (gd.LastReading != null)
            gc.lastReading = gd.LastReading;
        gc.tv_lastReading = (TextView) guage_weather_station.findViewById(R.id.tv_lastReading);
        gc.setLastReading();

        // Each bound detail has its LastReading cleared, so the container's single reading text is
        // the only one shown.
        DigitalGauge digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_OutsideTemperature);
        digitalGauge.gaugeDetails = gc.gd_OutsideTemperature;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_OutsideHumidity);
        digitalGauge.gaugeDetails = gc.gd_OutsideHumidity;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_Radiation);
        digitalGauge.gaugeDetails = gc.gd_Radiation;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_Vpd);
        digitalGauge.gaugeDetails = gc.gd_Vpd;
        digitalGauge.gaugeDetails.LastReading = null;

        WinDirectionGauge wdg = (WinDirectionGauge) guage_weather_station.findViewById(R.id.wdg_WinDirection);
        wdg.gaugeDetailsDirection = gc.gd_WindDirection;
        wdg.gaugeDetailsSpeed = gc.gd_WindSpeed;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_RainFlow);
        digitalGauge.gaugeDetails = gc.gd_RainFlow;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_RadiationSum);
        digitalGauge.gaugeDetails = gc.gd_RadiationSum;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_DailyRain);
        digitalGauge.gaugeDetails = gc.gd_DailyRain;
        digitalGauge.gaugeDetails.LastReading = null;

        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_VpdSum);
        digitalGauge.gaugeDetails = gc.gd_VpdSum;
        digitalGauge.gaugeDetails.LastReading = null;

        // The tag is what bt_refreshOnClickListener reads to find this container.
        ImageButton bt_refresh = (ImageButton) guage_weather_station.findViewById(R.id.bt_refresh);
        bt_refresh.setTag(gc.DataUID);
        bt_refresh.setOnClickListener(bt_refreshOnClickListener);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
        params.width = colWidth * 2;

        params.width -= (gaugeMargins * 2);
        params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(guage_weather_station, params);
    }

    /**
     * On XL this builds an inner 7 × 5 grid. Columns 0 to 3 hold tall linear gauges spanning all
     * rows. Column 4 stacks the reading text in row 0, the wind gauge in rows 1 and 2, and four
     * digital gauges in rows 3 to 6. getGaugeHeader, which sets gc.gaugeView and refreshes it,
     * runs before any gauge is built.
     */
    private void addNMCWeatherStationGauge(NMCWeatherStationGaugeContainer gc) {
        if (!MyApp.isXLScreen) {
            addSmallNMCWeatherStationGauge(gc);
            return;
        }
        LinearLayout tile;
        tile = getGaugeHeader(gc);

        GridLayout gridLayoutForWeather = new GridLayout(this.context);
        gridLayoutForWeather.setUseDefaultMargins(true);
        gridLayoutForWeather.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayoutForWeather.setColumnOrderPreserved(false);
        int gridRowCount = 7;
        int gridColumnCount = 5;
        gridLayoutForWeather.setRowCount(gridRowCount);
        gridLayoutForWeather.setColumnCount(gridColumnCount);
        gridLayoutForWeather.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);
        gridLayoutForWeather.setBackgroundResource(gc.getContainerBorderFrameId());
        //Outside temperature
        gc.gd_OutsideTemperature.LastReading = null;   //clear before showing
        VerticalLinarGauge vlg = new VerticalLinarGauge(act.getApplicationContext(), gc.gd_OutsideTemperature);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(0, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        //RelHum
        gc.gd_OutsideHumidity.LastReading = null;   //clear before showing
        vlg = new VerticalLinarGauge(act.getApplicationContext(), gc.gd_OutsideHumidity);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(1, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        //Sol Rad
        gc.gd_Radiation.LastReading = null;
        vlg = new VerticalLinarGauge(act.getApplicationContext(), gc.gd_Radiation);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(2, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        //Vpd
        gc.gd_Vpd.LastReading = null;
        vlg = new VerticalLinarGauge(act.getApplicationContext(), gc.gd_Vpd);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(3, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        params.rightMargin = 0;
        gridLayoutForWeather.addView(vlg, params);

        // The wind direction reading, if present, moves to the container before it is cleared
        // below. On a redraw from the cache it is already null from the first draw, so the guard
        // keeps the reading stored then.
        GaugeDetails gd = gc.gd_WindDirection;
        if (gd.LastReading != null)
            gc.lastReading = gd.LastReading;
        // A new TextView is made on every draw and handed to the container. The previous one went
        // with the rest of the grid when setGaugesOnView cleared it.
        gc.tv_lastReading = new TextView(getActivity());
        gc.tv_lastReading.setTextColor(Color.BLACK);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(4, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(30F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.setGravity(Gravity.CENTER);
        gc.tv_lastReading.setLayoutParams(params);
        // addView without params uses the params already set on the view by setLayoutParams above.
        gridLayoutForWeather.addView(gc.tv_lastReading);
        gc.setLastReading();

        gc.gd_WindDirection.LastReading = null;   //clear before showing
        WinDirectionGauge wdg = new WinDirectionGauge(context, gc.gd_WindDirection, gc.gd_WindSpeed);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(1, 2, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(150F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        gridLayoutForWeather.addView(wdg, params);

        //Rain flow
        gc.gd_RainFlow.LastReading = null;   //clear before showing
        DigitalGauge dg = new DigitalGauge(act.getApplicationContext(), gc.gd_RainFlow);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(3, 1, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(80F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        gridLayoutForWeather.addView(dg, params);

        //RadSum
        gc.gd_RadiationSum.LastReading = null;   //clear before showing
        dg = new DigitalGauge(act.getApplicationContext(), gc.gd_RadiationSum);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(4, 1, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(80F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        gridLayoutForWeather.addView(dg, params);

        //DailyRain
        gc.gd_DailyRain.LastReading = null;   //clear before showing
        dg = new DigitalGauge(act.getApplicationContext(), gc.gd_DailyRain);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(5, 1, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(80F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        gridLayoutForWeather.addView(dg, params);

        //Vpd Sum
        gc.gd_VpdSum.LastReading = null;   //clear before showing
        dg = new DigitalGauge(act.getApplicationContext(), gc.gd_VpdSum);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(6, 1, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(80F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        gridLayoutForWeather.addView(dg, params);
        // The inner grid becomes the body under the header, and the whole tile is then placed in
        // the main grid.
        tile.addView(gridLayoutForWeather, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        GridLayout.LayoutParams GLparams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 4, GridLayout.LEFT));
        // Four columns fill an XL portrait row and leave one column free in landscape.
        GLparams.width = colWidth * 4;
        GLparams.width -= (gaugeMargins * 2);
        GLparams.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(tile, GLparams);
    }

    /**
     * In both branches the container builds its own view. Small screens use both columns and the
     * 360 dp minimum, as for dosing stations. On XL the tile spans 4 columns and 2 rows of the
     * main grid, and its height is left to the view.
     */
    private void addNMCProIrrigationControllerGauge(NMCProIrrigationControllerGaugeContainer gc) {
        if (!MyApp.isXLScreen) {
            gc.context = getActivity();
            View NMCDosingStationGaugeView = gc.createView(bt_refreshOnClickListener);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                    GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
            params.width = colWidth * 2;
            params.width -= (gaugeMargins * 2);
            params.width = (int) Math.max(params.width, UiUtilities.convertDpToPixel(360f, context));  //for writing
            params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

            gridLayout.addView(NMCDosingStationGaugeView, params);
        } else {
            gc.context = getActivity();
            View NMCDosingStationGaugeView = gc.createView(bt_refreshOnClickListener);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.FILL),
                    GridLayout.spec(GridLayout.UNDEFINED, 4, GridLayout.LEFT));
            params.width = colWidth * 4;
            params.width -= (gaugeMargins * 2);
            params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

            gridLayout.addView(NMCDosingStationGaugeView, params);
        }
    }

    /**
     * Add Invalid gauges to view
     *
     * @param gc
     */
    private void invalidGauges(AGaugeContainer gc) {
        LinearLayout tile = null;

        GridLayout grid = new GridLayout(this.context);
        grid.setUseDefaultMargins(true);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setColumnOrderPreserved(false);
        int gridRowCount = 1;
        int gridColumnCount = 4;
        grid.setRowCount(gridRowCount);
        grid.setColumnCount(gridColumnCount);
        grid.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);
        grid.setBackgroundResource(gc.getContainerBorderFrameId());

        ImageView img = new ImageView(this.context);


        img.setImageResource(R.drawable.sign_warning);
        GridLayout.LayoutParams gLPparams = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(0, gridColumnCount, GridLayout.FILL));
        gLPparams.width = (int) UiUtilities.convertDpToPixel(100f, context);
        gLPparams.height = (int) UiUtilities.convertDpToPixel(100f, context);
        grid.addView(img, gLPparams);


        tile = getGaugeHeader(gc);
        tile.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ///for grid layout
        gLPparams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL));
        gLPparams.width = colWidth;
        gLPparams.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayout.addView(tile, gLPparams);
    }

    /**
     * Create the header for each gauge
     *
     * @return
     */
    private LinearLayout getGaugeHeader(AGaugeContainer gc) {
        // Every tile built in code starts from this header. It becomes gc.gaugeView and is
        // refreshed once, and its refresh button gets the container's DataUID as its tag. Callers
        // then append their body grid to it. The inflater comes from MyApp.context, not from this
        // fragment's context.
        LinearLayout tile;
        LayoutInflater layoutInflater = (LayoutInflater) MyApp.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller's addView supplies the layout params.
        tile = (LinearLayout) layoutInflater.inflate(R.layout.gauge_header, null);
        gc.gaugeView = tile; //for gauge setLastReading
        gc.refreshView();

        ImageButton bt_refresh = (ImageButton) tile.findViewById(R.id.bt_refresh);

        bt_refresh.setTag(gc.DataUID);
        bt_refresh.setOnClickListener(bt_refreshOnClickListener);
        return tile;
    }

    /**
     * Add WeatherStation Gauges.
     */
    private void addSmallWeatherStationGauge(GroupGaugeContainer gc) {
        // Fills the prebuilt small weather layout from the group's details at fixed INDEX
        // positions, renaming each from string resources and clearing its LastReading. The first
        // detail's reading is copied to the container before anything else, because INDEX_AIR_TEMP
        // is 0 and that detail is cleared right after. gaugeView is set and refreshed only after
        // all gauges are bound.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout guage_weather_station = (LinearLayout) layoutInflater.inflate(R.layout.guage_weather_station, null);

        //for gauge setLastReading
        GaugeDetails gd = gc.GaugeDetails.get(0);
        if (gd.LastReading != null)
            gc.lastReading = gd.LastReading;
        gc.tv_lastReading = (TextView) guage_weather_station.findViewById(R.id.tv_lastReading);
        gc.setLastReading();

        gd = gc.GaugeDetails.get(INDEX_AIR_TEMP);
        gd.LastReading = null;
        gd.GaugeName = context.getString(R.string.AirTemp);
        DigitalGauge digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_AirTemp);
        digitalGauge.gaugeDetails = gd;

        gd = gc.GaugeDetails.get(INDEX_REL_HUM);
        gd.LastReading = null;
        gd.GaugeName = context.getString(R.string.RelHum);
        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_RelHum);
        digitalGauge.gaugeDetails = gd;

        gd = gc.GaugeDetails.get(INDEX_DWE);
        gd.LastReading = null;
        gd.GaugeName = context.getString(R.string.Dew);
        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_Dew);
        digitalGauge.gaugeDetails = gd;

        gd = gc.GaugeDetails.get(INDEX_SOL_RAD);
        gd.LastReading = null;
        gd.GaugeName = context.getString(R.string.SolRad);
        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_SolRad);
        digitalGauge.gaugeDetails = gd;

        // Wind direction and speed are cleared but keep their names, and both go to one
        // WinDirectionGauge.
        gd = gc.GaugeDetails.get(INDEX_WIN_DIRECTIO);
        gd.LastReading = null;
        GaugeDetails gd2 = gc.GaugeDetails.get(INDEX_WIN_SPEED);
        gd2.LastReading = null;

        WinDirectionGauge wdg = (WinDirectionGauge) guage_weather_station.findViewById(R.id.wdg_WinDirection);
        wdg.gaugeDetailsDirection = gd;
        wdg.gaugeDetailsSpeed = gd2;

        gd = gc.GaugeDetails.get(INDEX_RAIN);
        gd.LastReading = null;
        gd.GaugeName = context.getString(R.string.Rain);
        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_Rain);
        digitalGauge.gaugeDetails = gd;

        gd = gc.GaugeDetails.get(INDEX_ET);
        gd.LastReading = null;
        gd.GaugeName = context.getString(R.string.ET);
        digitalGauge = (DigitalGauge) guage_weather_station.findViewById(R.id.dg_ET);
        digitalGauge.gaugeDetails = gd;

        gc.gaugeView = guage_weather_station;
        gc.refreshView();

        ImageButton bt_refresh = (ImageButton) guage_weather_station.findViewById(R.id.bt_refresh);
        bt_refresh.setTag(gc.DataUID);
        bt_refresh.setOnClickListener(bt_refreshOnClickListener);

        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
        params.width = colWidth * 2;

        params.width -= (gaugeMargins * 2);
        params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(guage_weather_station, params);
    }

    private void addWeatherStationGauge(GroupGaugeContainer gc) {
        // On XL this builds a 5 × 5 inner grid. Four tall linear gauges fill columns 0 to 3.
        // Column 4 holds the reading text, the wind gauge in rows 1 and 2, rain in row 3 and ET in
        // row 4. Unlike the NMC layout, the header is built last, after every detail has been
        // renamed and cleared.
        if (!MyApp.isXLScreen) {
            addSmallWeatherStationGauge(gc);
            return;
        }
        GaugeDetails gd;

        LinearLayout tile = null;


        GridLayout gridLayoutForWeather = new GridLayout(this.context);
        gridLayoutForWeather.setUseDefaultMargins(true);
        gridLayoutForWeather.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayoutForWeather.setColumnOrderPreserved(false);
        int gridRowCount = 5;
        int gridColumnCount = 5;
        gridLayoutForWeather.setRowCount(gridRowCount);
        gridLayoutForWeather.setColumnCount(gridColumnCount);
        gridLayoutForWeather.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);
        gridLayoutForWeather.setBackgroundResource(gc.getContainerBorderFrameId());
        //Air temperature
        gd = gc.GaugeDetails.get(INDEX_AIR_TEMP);
        gd.LastReading = null;   //clear before showing
        gd.GaugeName = context.getString(R.string.AirTemp);
        VerticalLinarGauge vlg = new VerticalLinarGauge(act.getApplicationContext(), gd);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(0, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        gd = gc.GaugeDetails.get(INDEX_REL_HUM);
        gd.LastReading = null;   //clear before showing
        gd.GaugeName = context.getString(R.string.RelHum);
        vlg = new VerticalLinarGauge(act.getApplicationContext(), gd);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(1, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        gd = gc.GaugeDetails.get(INDEX_DWE);
        gd.LastReading = null;   //clear before showing
        gd.GaugeName = context.getString(R.string.Dew);
        vlg = new VerticalLinarGauge(act.getApplicationContext(), gd);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(2, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        gd = gc.GaugeDetails.get(INDEX_SOL_RAD);
        gd.LastReading = null;   //clear before showing
        gd.GaugeName = context.getString(R.string.SolRad);
        vlg = new VerticalLinarGauge(act.getApplicationContext(), gd);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, gridRowCount, GridLayout.FILL), GridLayout.spec(3, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(130F, context);
        params.height = (int) UiUtilities.convertDpToPixel(350F, context);
        gridLayoutForWeather.addView(vlg, params);

        gd = gc.GaugeDetails.get(INDEX_WIN_DIRECTIO);
        // As in the NMC layout, the wind direction reading moves to the container before the same
        // detail is cleared further down; the guard keeps the first draw's reading on later
        // redraws.
        if (gd.LastReading != null)
            gc.lastReading = gd.LastReading;
        gc.tv_lastReading = new TextView(getActivity());
        gc.tv_lastReading.setTextColor(Color.BLACK);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(4, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(30F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.bottomMargin = 0;
        gc.tv_lastReading.setLayoutParams(params);
        gridLayoutForWeather.addView(gc.tv_lastReading);
        gc.setLastReading();


        gd = gc.GaugeDetails.get(INDEX_WIN_DIRECTIO);
        gd.LastReading = null;   //clear before showing
        GaugeDetails gd2 = gc.GaugeDetails.get(INDEX_WIN_SPEED);
        gd2.LastReading = null;

        WinDirectionGauge wdg = new WinDirectionGauge(this.context, gd, gd2);
        params = new GridLayout.LayoutParams(
                GridLayout.spec(1, 2, GridLayout.FILL), GridLayout.spec(4, 1, GridLayout.FILL));
        params.width = (int) UiUtilities.convertDpToPixel(150F, context);
        params.height = (int) UiUtilities.convertDpToPixel(150F, context);
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        gridLayoutForWeather.addView(wdg, params);

        //Rain
        gd = gc.GaugeDetails.get(INDEX_RAIN);
        gd.LastReading = null;   //clear before showing
        gd.GaugeName = context.getString(R.string.Rain);
        DigitalGauge dg = new DigitalGauge(act.getApplicationContext(), gd);
        // Rain and ET use 120 dp wide cells, narrower than the 150 dp used for the same column in
        // the NMC layout.
        GridLayout.LayoutParams params1 = new GridLayout.LayoutParams(
                GridLayout.spec(3, 1, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params1.width = (int) UiUtilities.convertDpToPixel(120F, context);
        params1.height = (int) UiUtilities.convertDpToPixel(80F, context);
        params1.topMargin = 0;
        params1.bottomMargin = 0;
        params1.leftMargin = 0;
        gridLayoutForWeather.addView(dg, params1);

        //ET
        gd = gc.GaugeDetails.get(INDEX_ET);
        gd.LastReading = null;   //clear before showing
        gd.GaugeName = context.getString(R.string.ET);
        dg = new DigitalGauge(act.getApplicationContext(), gd);
        params1 = new GridLayout.LayoutParams(
                GridLayout.spec(4, 1, GridLayout.CENTER), GridLayout.spec(4, 1, GridLayout.CENTER));
        params1.width = (int) UiUtilities.convertDpToPixel(120F, context);
        params1.height = (int) UiUtilities.convertDpToPixel(80F, context);
        params1.topMargin = 0;
        params1.bottomMargin = 0;
        params1.leftMargin = 0;
        gridLayoutForWeather.addView(dg, params1);

        tile = getGaugeHeader(gc);
        tile.addView(gridLayoutForWeather, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        GridLayout.LayoutParams GLparams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 4, GridLayout.LEFT));
        GLparams.width = colWidth * 4;

        GLparams.width -= (gaugeMargins * 2);
        GLparams.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(tile, GLparams);
    }

    /**
     * Add group gauges when it has more than one value to show.
     *
     * @param gc group gauge
     */
    private void addGroupGauges(GroupGaugeContainer gc) {
        LinearLayout layout = null;
        int linearCntr = 0;
        GridLayout grid = new GridLayout(this.context);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setColumnOrderPreserved(false);
        // Rows hold two gauges each, so size()+1 rows always suffice; for example, 5 details fill
        // 3 rows of a 6-row grid. A null GaugeDetails throws here and becomes a warning tile.
        int gridRowCount = gc.GaugeDetails.size() + 1;
        int gridColumnCount = 1;
        grid.setRowCount(gridRowCount);
        grid.setColumnCount(gridColumnCount);
        grid.setUseDefaultMargins(true);
        grid.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);
        grid.setBackgroundResource(gc.getContainerBorderFrameId());

        // Trace with 3 details: gauges 0 and 1 go into the first row. At gauge 2 the counter is
        // even, so that row is added to the grid and a new row starts. The loop ends with one
        // gauge still pending.
        for (GaugeDetails gd : gc.GaugeDetails) {
            if (linearCntr % 2 == 0) {   //each row holds two gauges
                if (layout != null) {
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL), GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL));
                    grid.addView(layout, params);
                    layout = null;
                }
            }
            if (layout == null) {
                layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
            }
            DigitalGauge dg = new DigitalGauge(act.getApplicationContext(), gd);

            // MATCH_PARENT with weight 1 shares each row equally among its children.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) UiUtilities.convertDpToPixel(100F, context), 1F);
            lparams.leftMargin = (int) UiUtilities.convertDpToPixel(2F, context);
            lparams.rightMargin = (int) UiUtilities.convertDpToPixel(2F, context);
            layout.addView(dg, lparams);
            linearCntr++;
        }
        // The last row is padded to an even child count, so a lone final gauge takes half the row
        // like the others. In the trace, one filler is added and the second row is placed. With no
        // details, no row is added and the tile shows an empty bordered grid.
        if (layout != null) {
            while (layout.getChildCount() % 2 != 0) {
                View filler = new View(context);
                filler.setBackgroundColor(0xFFFFFF);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) UiUtilities.convertDpToPixel(130F, context), 1F);
                lparams.leftMargin = (int) UiUtilities.convertDpToPixel(2F, context);
                lparams.rightMargin = (int) UiUtilities.convertDpToPixel(2F, context);
                layout.addView(filler, lparams);
            }

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL), GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL));
            grid.addView(layout, params);
        }
        layout = getGaugeHeader(gc);
        layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
        // Group tiles span two columns, the full width on small screens.
        params.width = colWidth * 2;

        params.width -= (gaugeMargins * 2);
        params.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(layout, params);
    }

    /**
     * add Single Gauges
     *
     * @param gc single gauge container
     */
    private void addSingleGauges(SingleGaugeContainer gc) {
        // Anything other than exactly one detail draws nothing and throws nothing. The Single
        // fallback to group in setGaugesOnView therefore does not trigger, and that container
        // simply has no tile.
        if (gc.GaugeDetails == null || gc.GaugeDetails.size() != 1)
            return;
        GaugeDetails gd = gc.GaugeDetails.get(0);
        // A null dimension is treated as None. Volume and Speed use the dial gauge on every
        // screen; all other dimensions get a tall linear gauge on XL and a compact digital gauge
        // on small screens.
        switch (gd.DimensionType_2 == null ? DimensionType.None : gd.DimensionType_2) {
            case Volume:
            case Speed:
                addMeterViewGauge(gc);
                break;
            default:
                if (MyApp.isXLScreen)
                    addLinearGauge(gc);
                else
                    addDigitalGuage(gc);
                break;
        }
    }

    /**
     * Add Digital Guage to gridLayout .
     *
     * @param gc
     */
    private void addDigitalGuage(SingleGaugeContainer gc) {
        // A one-column tile holding a 100 dp digital gauge. The border frame comes from the detail
        // rather than from the container.
        LinearLayout tile = null;
        GaugeDetails gd = gc.GaugeDetails.get(0);
        GridLayout grid = new GridLayout(this.context);
        grid.setUseDefaultMargins(true);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setColumnOrderPreserved(false);
        int gridRowCount = 1;
        int gridColumnCount = 1;
        grid.setRowCount(gridRowCount);
        grid.setColumnCount(gridColumnCount);
        grid.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);
        grid.setBackgroundResource(gd.getContainerBorderFrameId());

        DigitalGauge dg = new DigitalGauge(act.getApplicationContext(), gd);
        dg.innerFrameColor = 0;
        GridLayout.LayoutParams gLPparams = new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(0, 1, GridLayout.FILL));
        gLPparams.height = (int) UiUtilities.convertDpToPixel(100f, context);
        grid.addView(dg, gLPparams);

        tile = getGaugeHeader(gc);
        tile.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ///for grid layout
        gLPparams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.LEFT));
        // The width is colWidth minus both margins; for example, 540 − 12 = 528 px on a 1080 px
        // wide screen, so two tiles fit side by side.
        gLPparams.width = colWidth - (gaugeMargins * 2);

        gLPparams.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(tile, gLPparams);
    }

    /**
     * Show a single Vertical Linear Gauge
     *
     * @param gc
     */
    private void addLinearGauge(SingleGaugeContainer gc) {
        // XL only: a 150 × 350 dp vertical linear gauge in a one-column tile, sized by the usual
        // width rule with span 1.
        LinearLayout tile = null;

        GaugeDetails gd = gc.GaugeDetails.get(0);

        GridLayout grid = new GridLayout(this.context);
        grid.setUseDefaultMargins(true);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setColumnOrderPreserved(false);
        int gridRowCount = 1;
        int gridColumnCount = 1;
        grid.setRowCount(gridRowCount);
        grid.setColumnCount(gridColumnCount);
        grid.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);
        grid.setBackgroundResource(gd.getContainerBorderFrameId());

        VerticalLinarGauge vlg = new VerticalLinarGauge(act.getApplicationContext(), gd);
        GridLayout.LayoutParams Linparams = new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(0, 1, GridLayout.FILL));
        Linparams.width = (int) UiUtilities.convertDpToPixel(150f, context);
        Linparams.height = (int) UiUtilities.convertDpToPixel(350f, context);
        grid.addView(vlg, Linparams);


        tile = getGaugeHeader(gc);
        tile.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ///for grid layout
        GridLayout.LayoutParams GLparams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.LEFT));
        GLparams.width = colWidth * 1;
        GLparams.width -= (gaugeMargins * 2);
        GLparams.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(tile, GLparams);
    }

    /**
     * Add Single Gauege for Volume, Speed to gridLayout .
     *
     * @param gc
     */
    private void addMeterViewGauge(SingleGaugeContainer gc) {
        // A dial gauge in a tile spanning two columns. The dial starts at row 1 and spans the
        // remaining four rows. On XL it is 300 dp square; on small screens it is sized from the
        // display, as below.
        LinearLayout tile = null;
        final SpeedMeterGauge smg;

        GaugeDetails gd = gc.GaugeDetails.get(0);

        GridLayout grid = new GridLayout(this.context);
        grid.setUseDefaultMargins(true);
        grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        grid.setColumnOrderPreserved(false);
        int gridRowCount = 5;
        int gridColumnCount = 1;
        grid.setRowCount(gridRowCount);
        grid.setColumnCount(gridColumnCount);
        grid.setPadding(borderMargin, borderMargin, borderMargin, borderMargin);


        TextView tv = new TextView(context);
        tv.setText(gd.GaugeName);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleSize);
        grid.setBackgroundResource(gd.getContainerBorderFrameId());
        int overolSize;
        if (MyApp.isXLScreen) {
            smg = new SpeedMeterGauge(act.getApplicationContext(), gd);
            GridLayout.LayoutParams Linparams = new GridLayout.LayoutParams(
                    GridLayout.spec(1, gridRowCount - 1, GridLayout.CENTER), GridLayout.spec(0, 1, GridLayout.CENTER));
            Linparams.width = (int) UiUtilities.convertDpToPixel(300f, context);
            Linparams.height = (int) UiUtilities.convertDpToPixel(300f, context);
            grid.addView(smg, Linparams);
        } else {
            smg = new SpeedMeterGauge(act.getApplicationContext(), gd);
            GridLayout.LayoutParams Linparams = new GridLayout.LayoutParams(
                    GridLayout.spec(1, gridRowCount - 1, GridLayout.CENTER), GridLayout.spec(0, 1, GridLayout.CENTER));
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // For portrait 1080 × 1920, colWidth is 540 and min(1920, 1080) = 1080, so the dial is
            // 1080 − 12 − 44 = 1024 px square. For landscape 1920 × 1080, colWidth is 960, the
            // height 1080 is smaller, and the result is again 1024.
            overolSize = Math.min(metrics.heightPixels, colWidth * 2);
            Linparams.width = overolSize - gaugeMargins * 2 - 44;
            Linparams.height = overolSize - gaugeMargins * 2 - 44;
            grid.addView(smg, Linparams);
        }
        tile = getGaugeHeader(gc);
        tile.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        GridLayout.LayoutParams GLparams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, GridLayout.FILL),
                GridLayout.spec(GridLayout.UNDEFINED, 2, GridLayout.LEFT));
        GLparams.width = colWidth * 2;

        GLparams.width -= (gaugeMargins * 2);
        GLparams.setMargins(gaugeMargins, gaugeMargins, gaugeMargins, gaugeMargins);

        gridLayout.addView(tile, GLparams);
    }

    /**
     * Get Dashboard
     */
    private void setDashboard(String locationUid) {
        // Requests the location's whole dashboard by UID with GET. The reply reaches OnComplete as
        // a DashboardDetailsResponse and is cached and drawn by GetDashboardFinish.
        RestServiceTask GetDashboardTask = new RestServiceTask(act, this, (Class<?>) DashboardDetailsResponse.class, null, "GetDashboard", locationUid,
                R.string.RetrievingDashboard, R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
        GetDashboardTask.execute();
    }

    /**
     * GetGaugeContainer
     */
    private void GetGaugeContainer(String locationUid) {
        // Requests a single container by UID with GET; notifyNodeChanged passes the current node's
        // UID here. OnComplete wraps the reply into a one-item dashboard.
        RestServiceTask getGaugeContainerTask = new RestServiceTask(act, this, (Class<?>) GaugeContainerResponse.class, null, "GetGaugeContainer", locationUid,
                R.string.RetrievingDashboard, R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
        getGaugeContainerTask.execute();
    }

    @Override
    public void OnComplete(String serviceName, Object response) {
        // Replies are routed by runtime type, not by serviceName. A reply of any other type, or
        // null, is ignored.
        if (response instanceof DashboardDetailsResponse) {
            GetDashboardFinish(response);
        } else if (response instanceof GetLastDataValuesForSingleGaugeResult) {
            GetLastDataValuesFinish(response);
        } else if (response instanceof GaugeContainerResponse) {
            // The single container is wrapped into a one-item DashboardDetailsResponse carrying
            // the reply's status fields, so the shared dashboard path can validate, cache and draw
            // it.
            DashboardDetailsResponse dashboardDetailsResponse = new DashboardDetailsResponse();
            dashboardDetailsResponse.GaugeList = new ArrayList<AGaugeContainer>();
            dashboardDetailsResponse.GaugeList.add(((GaugeContainerResponse) response).GaugeContainer);
            dashboardDetailsResponse.Status = ((GaugeContainerResponse) response).Status;
            dashboardDetailsResponse.ResponseStatus = ((GaugeContainerResponse) response).ResponseStatus;
            dashboardDetailsResponse.Data = ((GaugeContainerResponse) response).Data;
            GetDashboardFinish(dashboardDetailsResponse);
            // These writes come after GetDashboardFinish but still reach the cache, because on
            // success that same object was stored in MyApp.dashboardDetailsResponse. ObjectUID
            // lets the small-screen branch of notifyNodeChanged reuse it for this node. Nulling
            // the Name that GetDashboardFinish copied in keeps the location branch from matching
            // it. On failure the object is not stored, and these writes reach nothing.
            if (MyApp.currentNode != null)
                dashboardDetailsResponse.ObjectUID = MyApp.currentNode.getUid();
            dashboardDetailsResponse.Name = null;
        }
    }

    /**
     * Get dashboard finish and update the result to the Frontend
     */
    private void GetDashboardFinish(Object response) {
        DashboardDetailsResponse dashboardDetailsResponse = (DashboardDetailsResponse) response;
        // Only a successful reply replaces the cache. A failed or null reply leaves the previous
        // dashboard cached and the grid unchanged.
        if (dashboardDetailsResponse != null && dashboardDetailsResponse.isSuccess()) {

            // setInternalInfo runs before the response is cached and drawn, so setGaugesOnView
            // sees whatever it sets.
            dashboardDetailsResponse.setInternalInfo();
            // Sets the cache's Name to the current location's Name, the key notifyNodeChanged
            // compares on XL screens or for location nodes. MyApp.currentLocationNode must be
            // non-null here.
            dashboardDetailsResponse.Name = MyApp.currentLocationNode.Name;
            MyApp.dashboardDetailsResponse = dashboardDetailsResponse;
            setGaugesOnView();
        }
    }
}
