/*
 * Application subclass whose static fields hold state shared across the app's screens. That state
 * includes the selected tree node and its location, the displayed objects for the location, the
 * selected graph and its fetched values, cached server responses and several refresh flags.
 * onCreate sets up crash reporting, stores the application context and creates the updates
 * observable. The selection methods clear dependent state when a new node or graph is picked.
 * setDisobj flattens the displayed object trees into four searchable lists with parallel name
 * arrays.
 */
package com.welravo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.welravo.application.notification.CurrentLocationDisobjObservable;
import com.welravo.application.notification.CurrentLocationNodeObservable;
import com.welravo.application.notification.CurrentObjectNodeObservable;
import com.welravo.application.notification.NMCAlarmsIntoObservable;
import com.welravo.application.notification.ProgramInfoObservable;
import com.welravo.error.handling.ReportErrorToServer;
import com.welravo.gauge.DashboardDetailsResponse;
import com.welravo.welravo.GetDisplayedObjectsResponse;
import com.welravo.welravo.GetGraphDocumentResponse;
import com.welravo.welravo.GetMultipleDataValuesResponse;
import com.welravo.welravo.GetObjectDataResponse;
import com.welravo.welravo.GetReportTemplatesResponse;
import com.welravo.welravo.Threshold;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.getshape.GetBaseStyleSheetResponse;
import com.welravo.welravo.getshape.GetShapesResponse;
import com.welravo.notification.GetUpdatesManagerObservable;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application 
{
    /**
     * Set by UserPreferences to the light or dark theme style resource whenever preferences load
     * or the theme changes. It stays 0 before that.
     */
    public static int AppThemId = 0;
    /**
     * Null until onCreate runs, so code that runs before it cannot use this field.
     */
    public static Context context;
    public static String fullAppVersion;

    /**
     * sershListsStrings[i][j] is the name of sershListsTreeMembers[i].get(j). Index 0 to 3 stand
     * for the Crop, Control, Geographic and Hydraulic groups, in the order setDisobj fills them.
     */
    public static String [][] sershListsStrings;
    public static ArrayList<TreeMember> [] sershListsTreeMembers;
    public static TreeMember currentNode;
    public static boolean isActive = false;
    public static boolean isXLScreen = false;
    public static CurrentObjectNodeObservable currentObjectNodeObservable = new CurrentObjectNodeObservable();
    public static TreeMember currentLocationNode;
    public static CurrentLocationNodeObservable currentLocationNodeObservable = new CurrentLocationNodeObservable();
    public static GetDisplayedObjectsResponse currentLocationDisobj;
    public static GetDisplayedObjectsResponse allLocationDisobj;
    public static CurrentLocationDisobjObservable currentLocationDisobjObservable = new CurrentLocationDisobjObservable();
    public static boolean refreshGraph = false;
    public static boolean refreshMap = false;
    public static boolean nodeSelectedOnMapFlow = false;
    public static GetObjectDataResponse objectDataResponse;
    public static GetObjectDataResponse getObjectDataResponse;
    public static DashboardDetailsResponse dashboardDetailsResponse;
    public static Threshold editThreshold;
    public static boolean refreshDocList = false;
    public static GetBaseStyleSheetResponse getBaseStyleSheetResponse;
    public static String graphRequestString;
    public static GetMultipleDataValuesResponse multiDataValue;
    public static GetGraphDocumentResponse selectedGraph;
    public static GetShapesResponse getShapesResponse;
    public static ProgramInfoObservable programInfo = new ProgramInfoObservable();
    public static NMCAlarmsIntoObservable nmcAlarmsInto = new NMCAlarmsIntoObservable();
    public static GetReportTemplatesResponse reportTemplates;
    /**
     * Created in onCreate rather than at declaration, unlike the other observables, so it is null
     * until the application starts.
     */
    public static GetUpdatesManagerObservable getUpdatesManagerObservable;
    public static UserPreferences userPreferences;
    public static ReportErrorToServer reportErrorToServer;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Crash reporting is started before anything else in onCreate, so failures in the later
        // steps are reported.
        Fabric.with(this, new Crashlytics());
        MyApp.context = getApplicationContext();
        getUpdatesManagerObservable = new GetUpdatesManagerObservable();
    }

    /**
     * Clearing multiDataValue makes sure values fetched for the previous graph are not shown with
     * the new one.
     */
    public static void setSelectedGraph(GetGraphDocumentResponse selectedGraph) {
        MyApp.selectedGraph = selectedGraph;
        multiDataValue = null;
    }

    /**
     * A null node is ignored. The method returns false in every case.
     */
    public static boolean setSselectedNodeAndLocationNode (TreeMember newNode)
    {
        if (newNode != null)
        {
            // Picking a node drops the selected graph, and drops its cached values when a graph
            // was selected.
            if (selectedGraph != null)
                multiDataValue = null;

            selectedGraph = null;

            TreeMember location = newNode.getLocation();

            // The location is compared by reference, so only a different TreeMember object resets
            // refreshMap and replaces currentLocationNode.
            if(location != currentLocationNode)
            {
                refreshMap = false;
                currentLocationNode = location;
            }

            refreshDocList = false;
            refreshGraph = false;

            currentNode = newNode;
        }

        return false;
    }

    public static GetDisplayedObjectsResponse getDisobj()
    {
        return currentLocationDisobj;
    }

    /**
     * Passing null clears both search structures. Otherwise they are rebuilt from scratch, so
     * entries from an earlier location do not remain.
     */
    public static void setDisobj(GetDisplayedObjectsResponse disobj)
    {
        currentLocationDisobj = disobj;
        if(disobj==null)
        {
            sershListsTreeMembers =null;
            sershListsStrings = null;
        }
        else
        {
            // An array of a generic type cannot be created, so a raw ArrayList array is made and
            // each slot is filled with its own list.
            sershListsTreeMembers = new ArrayList[4];
            for(int i=0;i<4;i++)
            {
                sershListsTreeMembers[i]=new ArrayList<>();
            }

            treeMemberToListMember(disobj.getDisplayedObjects().Crop,sershListsTreeMembers[0]);;
            treeMemberToListMember(disobj.getDisplayedObjects().Control,sershListsTreeMembers[1]);;
            treeMemberToListMember(disobj.getDisplayedObjects().Geographic,sershListsTreeMembers[2]);;
            treeMemberToListMember(disobj.getDisplayedObjects().Hydraulic,sershListsTreeMembers[3]);

            String tempStr ;

            sershListsStrings  = new String[4][] ;

            for(int i=0;i<4;i++)
            {
                ArrayList<TreeMember> sershListsTemp = sershListsTreeMembers[i];
                int size = sershListsTemp.size();
                sershListsStrings[i] = new String[size];

                for(int j=0;j<size;j++)
                {
                    tempStr = sershListsTemp.get(j).getName();
                    sershListsStrings[i][j]= tempStr;
                }
            }

        }
    }

    /**
     * Appends the nodes depth-first, each parent before its children. A with children B and C,
     * where B has child D, gives A, B, D, C. getChildren must never return null, and the recursion
     * goes as deep as the tree.
     */
    public static void treeMemberToListMember(List<TreeMember> treeNode, List<TreeMember> listLayer)
    {
        int size = treeNode.size();
        TreeMember tempNode;
        for(int i=0;i<size;i++)
        {
            tempNode = treeNode.get(i);
            listLayer.add(tempNode);
            treeMemberToListMember(tempNode.getChildren(),listLayer);
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // Android calls attachBaseContext before onCreate, so MultiDex is installed before any
        // class from a secondary dex is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
