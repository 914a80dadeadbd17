/*
 * Opens a location's dashboard and a single object's gauge, through the tree popup or the large
 * screen's Dashboard tab, then checks the grid of gauges that appears. It also checks which
 * services the test server recorded. Every test starts logged in and reaches the screen through
 * GraphJobsTest's popup or select helpers. The helpers below wait for the grid, read the newest
 * recorded request and look up one gauge. Loads share the static MyApp.dashboardDetailsResponse,
 * so the assertions compare its identity and request counts to tell a reused dashboard from a
 * fresh download.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.welravo.activitys.DashboardAtivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.fragments.ContentTabFragment;
import com.welravo.gauge.AGaugeContainer;
import com.welravo.gauge.DashboardDetailsResponse;
import com.welravo.gauge.GaugeDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** The dashboard of a location and the gauge of an object. */
public class DashboardJobsTest extends AppTestBase {

    /** A new start of the app: no dashboard is cached yet. */
    @Before
    public void noDashboardYet() {
        // The cached response is static and would outlive the previous test, so without this reset
        // a screen could skip its download and the request assertions would see no call.
        MyApp.dashboardDetailsResponse = null;
    }

    /**
     * Waits until the grid exists and holds at least one gauge, so an empty grid never satisfies
     * it; the grid is then read a second time to return it.
     */
    static GridLayout grid(View root) throws Exception {
        waitFor("the gauges", () -> root.findViewById(R.id.grid_layout) != null
                && ((ViewGroup) root.findViewById(R.id.grid_layout)).getChildCount() > 0);
        return (GridLayout) root.findViewById(R.id.grid_layout);
    }

    /**
     * Returns the newest recorded request of a service, or null when there is none; with requests
     * ["GetDashboard/loc-a", "GetDashboard/loc-north"] it gives the second.
     */
    static String last(String service) {
        List<String> calls = server.requests(service);
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /**
     * Scans every container of the cached dashboard for the data unit's gauge and throws instead
     * of returning null; the dashboard must already be cached.
     */
    static GaugeDetails gauge(String dataUnit) {
        for (AGaugeContainer gc : MyApp.dashboardDetailsResponse.GaugeList)
            for (GaugeDetails gd : gc.getGaugeDetailsList())
                if (dataUnit.equals(gd.DataUnitUID)) return gd;
        throw new AssertionError("no gauge of " + dataUnit);
    }

    @Test
    public void theDashboardOfALocationShowsAllItsGauges() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        GraphJobsTest.popup(tree, "controlTab", "loc-north", R.string.Dashboard);
        DashboardAtivity dash = nextActivity(DashboardAtivity.class);
        GridLayout grid = grid(dash.getWindow().getDecorView());

        assertEquals("GetDashboard/loc-north", last("GetDashboard"));
        // A location's dashboard arrives in the single GetDashboard call, with no per-object
        // container fetch.
        assertEquals(0, server.requests("GetGaugeContainer").size());
        // the weather station, the EC and pH sensors and the soil station
        assertEquals(4, MyApp.dashboardDetailsResponse.GaugeList.size());
        // One grid child per container in the response.
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void theGaugeOfAnObjectShowsItsLastValuesAndRefreshes() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        GraphJobsTest.popup(tree, "controlTab", "ws-1", R.string.ShowGauge);
        DashboardAtivity dash = nextActivity(DashboardAtivity.class);
        GridLayout grid = grid(dash.getWindow().getDecorView());
        assertEquals("GetGaugeContainer/ws-1", last("GetGaugeContainer"));
        assertEquals(1, grid.getChildCount());

        // A new reading is posted through the server's InputData service as another user, so only
        // the refresh button can bring it to this screen.
        call("InputData", "admin", "admin1", null, "{\"DataUnitId\":\"du-air-temp\",\"Value\":\"31.5\"}");
        grid.findViewById(R.id.bt_refresh).performClick();
        // Exact comparison works because 31.5 is exactly representable as a double.
        waitFor("the new value", () -> gauge("du-air-temp").LastValue == 31.5);
        assertTrue(server.lastBody("GetLastDataValuesForSingleGauge").contains("du-air-temp"));
    }

    @Test
    public void aSecondLookAtTheSameGaugeReusesIt() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        GraphJobsTest.popup(tree, "controlTab", "sensor-ph", R.string.ShowGauge);
        DashboardAtivity dash = nextActivity(DashboardAtivity.class);
        grid(dash.getWindow().getDecorView());
        DashboardDetailsResponse loaded = MyApp.dashboardDetailsResponse;
        // The container request count is taken before the second visit, so reuse shows up as no
        // new request.
        int calls = server.requests("GetGaugeContainer").size();
        dash.finish();

        GraphJobsTest.popup(tree, "controlTab", "sensor-ph", R.string.ShowGauge);
        grid(nextActivity(DashboardAtivity.class).getWindow().getDecorView());
        assertSame(loaded, MyApp.dashboardDetailsResponse);
        assertEquals(calls, server.requests("GetGaugeContainer").size());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void theDashboardTabShowsTheLocationAndKeepsItForTheNextVisit() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        GraphJobsTest.select(tree, "controlTab", "sensor-ec");
        TabHost tabs = (TabHost) tree.contentTabFragment.getView().findViewById(android.R.id.tabhost);
        // The xlarge qualifier gives the tree activity its tab host, so the dashboard shows inside
        // it rather than in its own activity.
        tabs.setCurrentTab(ContentTabFragment.DASHBORD_TAB);
        GridLayout grid = grid(tree.getWindow().getDecorView());
        assertEquals("GetDashboard/loc-north", last("GetDashboard"));
        assertEquals(4, grid.getChildCount());
        DashboardDetailsResponse loaded = MyApp.dashboardDetailsResponse;
        int calls = server.requests("GetDashboard").size();

        tabs.setCurrentTab(ContentTabFragment.DETAILS_TAB);
        // Runs the pending main-thread work of the tab switch before switching back, so the return
        // is a real second visit.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentTab(ContentTabFragment.DASHBORD_TAB);
        assertEquals(4, grid(tree.getWindow().getDecorView()).getChildCount());
        // The same response instance and an unchanged request count show the tab reused the cached
        // dashboard.
        assertSame(loaded, MyApp.dashboardDetailsResponse);
        assertEquals(calls, server.requests("GetDashboard").size());
    }
}
