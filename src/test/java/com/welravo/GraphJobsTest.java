/*
 * Robolectric tests of the graph screens: the default and chosen date ranges, custom graphs,
 * colours, and keeping the range over lifecycle changes. `popup` and `select` reach a node in a
 * tree tab, and `viewGraph` or `customGraph` open the graph screen. `drawn` then finds the visible
 * DataChartView and paints it into an offscreen canvas, recording one Paint per drawn path.
 * `lastRange` turns the last FullDataValues request into unit uids and epoch milliseconds, which
 * `assertSecond` compares with `day`'s calendars. `chooseDates` confirms the start dialog and then
 * the end dialog. The graph statics in MyApp are cleared before each test.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.lorvotor.controls.DataChartView;
import com.welravo.activitys.CustomGrapgListActivity;
import com.welravo.activitys.GrpahActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.ContentTabFragment;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Graphs of an object's values and custom graphs. */
public class GraphJobsTest extends AppTestBase {

    /**
     * Request times count 10000 units per millisecond from an origin this far before the Unix
     * epoch; `lastRange` subtracts this offset and divides by 10000 to get epoch milliseconds.
     */
    static final long EPOCH_TICKS = 621355968000000000L;

    /** Shows the row of uid in a tree tab and returns its position. */
    static int row(TreeTabsActivity tree, String tab, String uid) throws Exception {
        ((TabHost) tree.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        // A tab's fragment is only added once the tab is selected, so it is awaited before use.
        waitFor("the " + tab, () -> tree.getSupportFragmentManager().findFragmentByTag(tab) != null);
        TreeTabFragment f = (TreeTabFragment) tree.getSupportFragmentManager().findFragmentByTag(tab);
        // Makes uid's row present in the adapter; the loop then returns its position or fails
        // naming the tab.
        f.showNodeByUid(uid);
        TreeAdapter rows = (TreeAdapter) list(tree, tab).getAdapter();
        for (int i = 0; i < rows.listRows.size(); i++)
            if (uid.equals(rows.listRows.get(i).getUid())) return i;
        throw new AssertionError(uid + " is not in the " + tab);
    }

    static ListView list(TreeTabsActivity tree, String tab) {
        return (ListView) tree.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.content_list);
    }

    /** Long-clicks the row of uid and picks the popup item with that text. */
    static void popup(TreeTabsActivity tree, String tab, String uid, int item) throws Exception {
        int at = row(tree, tab, uid);
        ListView list = list(tree, tab);
        // Calls the list's long-click listener directly, which opens the popup dialog read below.
        list.getOnItemLongClickListener().onItemLongClick(list, null, at, at);
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
        // Items are matched by their displayed name, the resolved string of the given resource,
        // and the first match is clicked.
        String text = tree.getString(item);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (text.equals(((PopupMenuItem) items.getAdapter().getItem(i)).getName())) {
                items.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no popup item " + text);
    }

    /** Clicks the row of uid, as a tap selects it. */
    static void select(TreeTabsActivity tree, String tab, String uid) throws Exception {
        int at = row(tree, tab, uid);
        ListView list = list(tree, tab);
        // Passes the adapter's row view so the click looks like a tap on the row; idling runs the
        // work it posts.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }


    static DataChartView chart(View root) {
        // Depth-first search for the first DataChartView that is shown, so charts in hidden tabs
        // or pages are skipped; null means none yet, which lets `drawn` keep waiting.
        if (root instanceof DataChartView && root.isShown()) return (DataChartView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                DataChartView c = chart(((ViewGroup) root).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    /** What the chart on the screen paints: one paint per series it draws. */
    static List<Paint> drawn(Activity act) throws Exception {
        View root = act.getWindow().getDecorView();
        waitFor("the chart", () -> chart(root) != null);
        List<Paint> paints = new ArrayList<Paint>();
        // Draws the chart onto a 320×200 bitmap through a Canvas that records a copy of each Paint
        // passed to drawPath. The copy keeps each colour and style even if the chart changes the
        // same Paint object later.
        chart(root).draw(new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                paints.add(new Paint(paint));
            }
        });
        return paints;
    }

    static Set<Integer> colours(List<Paint> paints) {
        return paints.stream().map(Paint::getColor).collect(Collectors.toSet());
    }

    /** The opaque colours of these r, g, b triples. */
    static Set<Integer> argb(int... rgb) {
        Set<Integer> set = new java.util.HashSet<Integer>();
        // Each triple becomes one opaque colour, e.g. (30, 90, 220) gives 0xff1e5adc; shifts bind
        // tighter than |, so no parentheses are needed.
        for (int i = 0; i < rgb.length; i += 3)
            set.add(0xff000000 | rgb[i] << 16 | rgb[i + 1] << 8 | rgb[i + 2]);
        return set;
    }

    /** The last FullDataValues request, as [uids, start ms, end ms]. */
    static String[] lastRange() {
        List<String> calls = server.requests("FullDataValues");
        // The request reads "FullDataValues/uids/start/end", so after the split p[1] is the
        // comma-joined uids and p[2] and p[3] are the times; integer division drops the part below
        // a millisecond.
        String[] p = calls.get(calls.size() - 1).split("/");
        return new String[]{p[1], "" + (Long.parseLong(p[2]) - EPOCH_TICKS) / 10000, "" + (Long.parseLong(p[3]) - EPOCH_TICKS) / 10000};
    }

    static Calendar day(int fromToday, int hour, int minute, int second) {
        // Local time on the day fromToday days from now, with milliseconds zeroed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, fromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Asserts that ms lies within the second of c. */
    static void assertSecond(Calendar c, String ms) {
        // Accepts 0 to 999 ms after c, so an end at 23:59:59.999 matches day(..., 23, 59, 59).
        long d = Long.parseLong(ms) - c.getTimeInMillis();
        assertTrue(c.getTime() + " vs " + new java.util.Date(Long.parseLong(ms)), d >= 0 && d < 1000);
    }

    /** Picks "change dates" and sets the start and then the end day (null keeps the day shown). */
    static void chooseDates(Activity act, Calendar start, Calendar end) throws Exception {
        shadowOf(act).clickMenuItem(R.id.changeDates);
        // The start dialog shows first; passing it to the second setDate makes that call wait for
        // a different dialog, the end dialog.
        Dialog first = setDate(null, start);
        setDate(first, end);
    }

    static Dialog setDate(Dialog previous, Calendar c) throws Exception {
        // The dialog must be a new, showing DatePickerDialog, not the one just confirmed.
        waitFor("a date dialog", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (c != null)
            d.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming applies the picked day, or the shown day when c is null; idling runs what the
        // confirmation posts.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    static String alertTitle() throws Exception {
        // Same wait as for the result message elsewhere, skipping progress dialogs, but returns
        // the title.
        waitFor("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }


    /** A new start of the app: the graph state it keeps in statics starts empty. */
    @Before
    public void freshGraphState() {
        MyApp.selectedGraph = null;
        MyApp.multiDataValue = null;
        MyApp.graphRequestString = null;
    }

    /** Opens "View graph" of uid from its popup and waits for the chart. */
    static ActivityController<GrpahActivity> viewGraph(TreeTabsActivity tree, String uid) throws Exception {
        popup(tree, "controlTab", uid, R.string.viewGraph);
        ActivityController<GrpahActivity> graph = nextController(GrpahActivity.class);
        // `drawn` waits for the chart, so the returned screen has already drawn its first range.
        drawn(graph.get());
        return graph;
    }

    /** Chooses the days from ten to three days back and waits for their request. */
    static String[] chooseLastWeekButThree(Activity graph) throws Exception {
        // Counted before choosing, so the wait ends on exactly the one request the new dates
        // cause.
        int calls = server.requests("FullDataValues").size() + 1;
        chooseDates(graph, day(-10, 0, 0, 0), day(-3, 0, 0, 0));
        waitFor("the new range", () -> server.requests("FullDataValues").size() == calls);
        return lastRange();
    }

    @Test
    public void viewGraphFetchesTheDefaultWeekAndDrawsOneLinePerCollection() throws Exception {
        GrpahActivity graph = viewGraph(startLoggedIn("grower", "grower1"), "ws-1").get();
        List<Paint> paints = drawn(graph);

        // With no dates chosen the range runs from seven days back at 00:00:00 to today at
        // 23:59:59, and ws-1 asks for its four units in one request.
        String[] range = lastRange();
        assertEquals("du-air-temp,du-humidity,du-radiation,du-wind", range[0]);
        assertSecond(day(-7, 0, 0, 0), range[1]);
        assertSecond(day(0, 23, 59, 59), range[2]);
        assertEquals(4, MyApp.multiDataValue.getValues().size());
        assertEquals(4, paints.size());
        // Every series of this graph is drawn as a stroked line.
        for (Paint p : paints)
            assertEquals(Paint.Style.STROKE, p.getStyle());
        // the colours the server gave each collection
        assertEquals(argb(30, 90, 220, 220, 60, 20, 40, 160, 60, 150, 60, 170), colours(paints));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void theGraphTabDrawsAFlowMeterAsAnArea() throws Exception {
        // the server's default location of a user is the one last loaded
        call("GetLocation/loc-south", "admin", "admin1");
        // Logging in after that call gives the admin loc-south as the location, where the water
        // meter is found.
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        select(tree, "controlTab", "sensor-water-meter");
        TabHost tabs = (TabHost) tree.contentTabFragment.getView().findViewById(android.R.id.tabhost);
        // Opening the graph tab draws the selected node's graph inside the tree screen; the flow
        // meter's single series is one filled path.
        tabs.setCurrentTab(ContentTabFragment.GRAPH_TAB);
        List<Paint> paints = drawn(tree);

        assertEquals("du-water", lastRange()[0]);
        assertEquals(1, paints.size());
        assertEquals(Paint.Style.FILL, paints.get(0).getStyle());
    }

    @Test
    public void newDatesRefetchTheGraph() throws Exception {
        GrpahActivity graph = viewGraph(startLoggedIn("grower", "grower1"), "sensor-ec").get();
        String[] range = chooseLastWeekButThree(graph);
        assertEquals("du-ec", range[0]);
        assertSecond(day(-10, 0, 0, 0), range[1]);
        // The end day chosen at 00:00 is sent as 23:59:59 of that day.
        assertSecond(day(-3, 23, 59, 59), range[2]);
        assertEquals(1, drawn(graph).size());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        GrpahActivity graph = viewGraph(startLoggedIn("grower", "grower1"), "sensor-ec").get();
        int calls = server.requests("FullDataValues").size();
        // a start after the shown end, and the end dialog confirmed as it opens
        chooseDates(graph, day(3, 0, 0, 0), null);
        assertEquals("Wrong Dates", alertTitle());
        // A refused range sends no new request.
        assertEquals(calls, server.requests("FullDataValues").size());
    }

    @Test
    public void aRangeWithoutValuesOffersOtherDates() throws Exception {
        GrpahActivity graph = viewGraph(startLoggedIn("grower", "grower1"), "sensor-ec").get();
        // Fifty to sixty days back has no values for this unit.
        chooseDates(graph, day(-60, 0, 0, 0), day(-50, 0, 0, 0));
        assertEquals(graph.getString(R.string.Graphisempty), alertTitle());
        // Confirming the empty-graph alert opens the start date dialog again to pick other dates.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the start date dialog", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void aChosenRangeSurvivesAResumeAndARotation() throws Exception {
        ActivityController<GrpahActivity> graph = viewGraph(startLoggedIn("grower", "grower1"), "sensor-ec");
        List<String> chosen = Arrays.asList(chooseLastWeekButThree(graph.get()));
        int calls = server.requests("FullDataValues").size();

        // Neither coming back to the front nor a rotation may refetch: one series is drawn with no
        // new request, and the last request still has the chosen range.
        graph.pause().stop().restart().start().resume();
        graph.recreate();
        assertEquals(1, drawn(graph.get()).size());
        assertEquals(calls, server.requests("FullDataValues").size());
        assertEquals(chosen, Arrays.asList(lastRange()));
    }

    @Test
    public void datesAreChosenAfterTheScreenTurnsWithTheDatePickerOpen() throws Exception {
        ActivityController<GrpahActivity> graph = viewGraph(startLoggedIn("grower", "grower1"), "sensor-ec");
        shadowOf(graph.get()).clickMenuItem(R.id.changeDates);
        waitFor("a date dialog", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // Recreating with the date dialog open must leave that dialog closed, since it would
        // report to the old screen; the dates are then chosen afresh on the new one.
        graph.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a picker that reports to the old screen", ShadowDialog.getLatestDialog().isShowing());
        List<String> chosen = Arrays.asList(chooseLastWeekButThree(graph.get()));
        assertEquals(1, drawn(graph.get()).size());
        assertEquals(chosen, Arrays.asList(lastRange()));
    }

    /** Opens the custom graph of that name from the graph list of uid's popup. */
    static ActivityController<GrpahActivity> customGraph(TreeTabsActivity tree, String uid, String name) throws Exception {
        // The Graphs popup item opens the list of saved graphs, where the first entry whose text
        // contains name is opened.
        popup(tree, "controlTab", uid, R.string.Graphs);
        CustomGrapgListActivity list = nextActivity(CustomGrapgListActivity.class);
        ListView graphs = (ListView) list.findViewById(R.id.docList);
        waitFor("the graphs", () -> graphs.getAdapter() != null && graphs.getAdapter().getCount() > 0);
        for (int i = 0; i < graphs.getAdapter().getCount(); i++)
            if (graphs.getAdapter().getItem(i).toString().contains(name)) {
                graphs.performItemClick(graphs.getAdapter().getView(i, null, graphs), i, i);
                return nextController(GrpahActivity.class);
            }
        throw new AssertionError("no graph " + name);
    }

    @Test
    public void aCustomGraphFromTheGraphListDrawsItsSeries() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        GrpahActivity graph = customGraph(tree, "ws-1", "Climate overview").get();
        List<Paint> paints = drawn(graph);

        // The graph's definition is requested by its key before its two units' values.
        assertEquals("GetGraph/graph-climate", server.requests("GetGraph").get(server.requests("GetGraph").size() - 1));
        assertEquals("du-air-temp,du-humidity", lastRange()[0]);
        assertEquals(2, paints.size());
        assertEquals(argb(220, 60, 20, 30, 90, 220), colours(paints));
    }

    @Test
    public void seriesSavedInTheSameColourAreDrawnInDifferentColours() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // Both saved series are red; the palette gives the second the next free colour.
        GrpahActivity graph = customGraph(tree, "sensor-ec", "Water quality").get();
        // both red: the second takes the first free colour of the palette
        assertEquals(argb(255, 0, 0, 0, 128, 0), colours(drawn(graph)));
    }

    @Test
    public void aCustomGraphKeepsItsChosenRangeOverARotation() throws Exception {
        ActivityController<GrpahActivity> graph = customGraph(startLoggedIn("grower", "grower1"), "ws-1", "Climate overview");
        drawn(graph.get());
        List<String> chosen = Arrays.asList(chooseLastWeekButThree(graph.get()));
        int calls = server.requests("FullDataValues").size();

        // A rotation keeps both series and the chosen range without a new request.
        graph.recreate();
        assertEquals(2, drawn(graph.get()).size());
        assertEquals(calls, server.requests("FullDataValues").size());
        assertEquals(chosen, Arrays.asList(lastRange()));
    }

    @Test
    public void viewGraphAfterACustomGraphShowsTheNodesOwnValues() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        ActivityController<GrpahActivity> custom = customGraph(tree, "ws-1", "Climate overview");
        drawn(custom.get());
        // The custom graph is destroyed before View graph opens for another node.
        custom.pause().stop().destroy();

        // The new screen draws only sensor-ec's own unit, not the custom graph's series.
        assertEquals(1, drawn(viewGraph(tree, "sensor-ec").get()).size());
        assertEquals("du-ec", lastRange()[0]);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void theGraphsTileOfTheDetailsOpensASavedGraphInTheGraphTab() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        select(tree, "geoTab", "loc-north");
        tree.contentTabFragment.onTabChanged(ContentTabFragment.DETAILS_TAB);
        View root = tree.getWindow().getDecorView();
        // Waits until the details response is for loc-north and the pager has an adapter, so the
        // tiles read belong to this object.
        waitFor("the details", () -> MyApp.getObjectDataResponse != null && "loc-north".equals(MyApp.getObjectDataResponse.Object.Uid)
                && root.findViewById(R.id.pager) != null && ((ViewPager) root.findViewById(R.id.pager)).getAdapter() != null);
        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (tree.getString(R.string.Documents).equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        ListView graphs = (ListView) pager.findViewById(R.id.graphs_tile).findViewById(R.id.tile_list_view);
        assertEquals(1, graphs.getAdapter().getCount());
        graphs.performItemClick(graphs.getAdapter().getView(0, null, graphs), 0, 0);

        // The saved graph opens in the tree screen's graph tab; MyApp.selectedGraph holds its key,
        // and its two soil units are requested and drawn in their own colours.
        List<Paint> paints = drawn(tree);
        assertEquals("graph-soil", MyApp.selectedGraph.ServiceGraph.Key);
        assertEquals("du-sm-20,du-sm-40", lastRange()[0]);
        assertEquals(argb(40, 160, 60, 120, 80, 30), colours(paints));
    }
}
