/*
 * Presses the buttons of each manual-control dialog reached from the tree's long-click popup, and
 * checks both the alert the app shows and what the farm server saw. open() switches the tab,
 * long-clicks the object's row through popup(), picks MANUAL_CONTROL and returns the view of the
 * fragment hosted in FragmentEnvelopActivity. alertAfter() then clicks one button and waits for
 * the answering alert. The server's lastBody and state are read only after that alert, so the
 * assertions rely on the alert coming after the request is answered. The rNet tests first switch
 * to the south location with startInSouth, because rlink-1 and rsense-1 are looked up there.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.RoutingTableListActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.welravo.TreeMember;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

/** Manual control of each kind of object, from the tree's popup menu. */
public class ManualControlJobsTest extends AppTestBase {

    @Test
    public void controllerCommandsReachTheFarm() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north");
        Spinner programs = (Spinner) v.findViewById(R.id.Program);
        // The program spinner is filled asynchronously, so StartProgram is pressed only once its
        // adapter is set.
        waitFor("the programs", () -> programs.getAdapter() != null);

        // alertAfter returns title, colon, then the message, so Success follows a newline inside
        // the message.
        assertEquals("Manual controller control: Start program Program 1 - Tomatoes\nSuccess", alertAfter(v.findViewById(R.id.StartProgram)));
        assertTrue(server.state("prog-1").contains("Running since"));
        assertTrue(server.state("ctrl-north").contains("Controller: Irrigating"));
        assertEquals("Manual controller control: Test controller\nSuccess", alertAfter(v.findViewById(R.id.TestController)));
        // The body is compared as exact JSON text, so the field order and quoting matter.
        assertEquals("{\"pObjectUID\":\"ctrl-north\",\"pOperation\":\"TestController\"}", server.lastBody("NMCControllerManualControl"));
        // Only the server state is checked here: flushing all must turn on filter-2, which is not
        // the object whose dialog is open.
        alertAfter(v.findViewById(R.id.FlushAll));
        assertTrue(server.state("filter-2").contains("Disc Filter 2: On"));
        alertAfter(v.findViewById(R.id.PauseController));
        assertTrue(server.state("ctrl-north").contains("Controller: Paused"));
        alertAfter(v.findViewById(R.id.ResumeController));
        assertTrue(server.state("prog-1").contains("Tomatoes: Running"));

        // The alarm is asserted before the reset, so its absence afterwards shows the effect of
        // the reset.
        assertTrue(server.state("ctrl-north").contains("\"Alarm\""));
        assertEquals("Manual controller control: Reset alarms\nSuccess", alertAfter(v.findViewById(R.id.ResetAlarms)));
        assertFalse(server.state("ctrl-north").contains("\"Alarm\""));
        alertAfter(v.findViewById(R.id.StopProgram));
        assertTrue(server.state("prog-1").contains("Tomatoes: Idle"));
    }

    @Test
    public void valveSendsTheTypedProgramsWithinTheirLimits() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "valve-1");
        EditText dosing = (EditText) v.findViewById(R.id.DosingProgramValue);
        EditText water = (EditText) v.findViewById(R.id.WaterRunTimeProgramValue);
        // The minus button starts disabled for the dosing program.
        assertFalse(v.findViewById(R.id.DosingProgramMinus).isEnabled());

        // Ten and sixty are the top values: an extra appended digit is rejected, leaving the text
        // unchanged, and each plus button disables.
        type(dosing, "10");
        dosing.append("1");
        assertEquals("10", dosing.getText().toString());
        assertFalse(v.findViewById(R.id.DosingProgramPlus).isEnabled());
        type(water, "60");
        water.append("0");
        assertEquals("60", water.getText().toString());
        assertFalse(v.findViewById(R.id.WaterRunTimeProgramPlus).isEnabled());
        // Below the limits the plus button enables again; 3 and 2 are the ids that the open
        // request must carry.
        type(dosing, "3");
        type(water, "2");
        assertTrue(v.findViewById(R.id.DosingProgramPlus).isEnabled());

        assertEquals("Manual irrigation valve control: Open valve\nSuccess", alertAfter(v.findViewById(R.id.OpenValve)));
        // Both program ids travel as JSON strings, not numbers.
        assertEquals("{\"pObjectUID\":\"valve-1\",\"pOperation\":\"ManualStartValve\",\"pDosingProgramId\":\"3\",\"pWaterRunTimeProgramId\":\"2\"}",
                server.lastBody("NMCIrrigationValveManualControl"));
        assertTrue(server.state("valve-1").contains("Valve 1: Open (manual)"));
        assertEquals("Manual irrigation valve control: Close valve\nSuccess", alertAfter(v.findViewById(R.id.CloseValve)));
        assertTrue(server.state("valve-1").contains("Valve 1: Closed"));
    }

    @Test
    public void filterFlushesAndStops() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "filter-1");
        // Flush and Stop act on the filter itself: it goes On, then Off.
        assertEquals("Manual filter control: Flush filters\nSuccess", alertAfter(v.findViewById(R.id.Flush)));
        assertEquals("{\"pObjectUID\":\"filter-1\",\"pOperation\":\"ManualFilterFlushingStart\"}", server.lastBody("NMCFilterManualControl"));
        assertTrue(server.state("filter-1").contains("Disc Filter 1: On"));
        assertEquals("Manual filter control: Stop\nSuccess", alertAfter(v.findViewById(R.id.Stop)));
        assertTrue(server.state("filter-1").contains("Disc Filter 1: Off"));
    }

    @Test
    public void actuatorStartsAndStops() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "pump-1");
        // The actuator's state text flips between On and Off with Start and Stop.
        assertEquals("Manual actuator control: Start\nSuccess", alertAfter(v.findViewById(R.id.Start)));
        assertTrue(server.state("pump-1").contains("Main Pump: On"));
        alertAfter(v.findViewById(R.id.Stop));
        assertTrue(server.state("pump-1").contains("Main Pump: Off"));
    }

    @Test
    public void muxTestIsAnswered() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "mux-1");
        // The mux test body names only the object and the operation.
        assertEquals("Manual mux control: Test mux\nSuccess", alertAfter(v.findViewById(R.id.TestMux)));
        assertEquals("{\"pObjectUID\":\"mux-1\",\"pOperation\":\"TestMux\"}", server.lastBody("NMCMuxManualControl"));
    }

    @Test
    public void receiverTestsAreAnswered() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "receiver-1");
        // Both receiver buttons answer with their own titles; no request body is checked.
        assertEquals("Receiver test: Test receiver\nSuccess", alertAfter(v.findViewById(R.id.btn_testReceiver)));
        assertEquals("Receiver test: IRCU status\nSuccess", alertAfter(v.findViewById(R.id.btn_testIRCU)));
    }

    @Test
    public void rLinkTestAndRoutingTableAndNoAnswerIsNoSuccess() throws Exception {
        TreeTabsActivity tree = startInSouth();
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "rlink-1");
        // The rLink test sends pLinkUID rather than pObjectUID, to the TestrNetUnit call.
        assertEquals("Test finished: The rLink test passed.", alertAfter(v.findViewById(R.id.TestRLink)));
        assertEquals("{\"pLinkUID\":\"rlink-1\"}", server.lastBody("TestrNetUnit"));

        v.findViewById(R.id.get_routing_table).performClick();
        RoutingTableListActivity routing = nextActivity(RoutingTableListActivity.class);
        // The routing table opens its own activity and must list two rows for rlink-1.
        assertEquals(2, ((ListView) routing.findViewById(R.id.routing_table_lv)).getAdapter().getCount());

        // Binding port 0 and closing the socket yields a port nothing listens on, so the next test
        // call cannot connect and the app must report failure.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        MyApp.userPreferences.setIp(context(), "127.0.0.1:" + closed.getLocalPort());
        assertEquals("Test finished: The rLink test failed.", alertAfter(v.findViewById(R.id.TestRLink)));
        // Restores the address, so MyApp.userPreferences points at the test server again.
        MyApp.userPreferences.setIp(context(), "127.0.0.1:" + server.port());
    }

    @Test
    public void rSenseTestReadingsAndWizard() throws Exception {
        TreeTabsActivity tree = startInSouth();
        View v = open(tree, TreeTabsActivity.CONTROL_TAB, "rsense-1");
        // The passed message carries the unit's RSSI line after a newline.
        assertEquals("Test finished: The rSense test passed.\nRSSI : rSense Unit 1 answered: RSSI -71 dBm, noise -96 dBm",
                alertAfter(v.findViewById(R.id.TestRLink)));
        String readings = alertAfter(v.findViewById(R.id.rSenseData));
        // Readings vary, so only their layout is matched; (?s) lets .* cross newlines, and the
        // tensiometer value must have exactly three decimals.
        assertTrue(readings, readings.matches("(?s)Acquired data: .*\nTensiometer 30cm : \\d+\\.\\d{3}\nSoil Temperature : .*\nWater Meter : .*"));
        // The wizard answers that the tree will be reloaded.
        assertEquals("Sensor wizard: The tree has changed and will be reloaded.", alertAfter(v.findViewById(R.id.SensorWizard)));
    }

    /** Starts the app and changes to the south location, which holds the rNet units. */
    static TreeTabsActivity startInSouth() throws Exception {
        // Logs in as admin and switches location by the loc-south node taken from the
        // all-locations tree.
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        // The old object is kept so the wait can detect the switch by identity; the wait also
        // requires that the new location's tree already holds rlink-1.
        Object before = MyApp.currentLocationDisobj;
        tree.callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-south"));
        waitFor("the south", () -> MyApp.currentLocationDisobj != before
                && MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("rlink-1") != null);
        return tree;
    }

    /** Opens the manual control of the object from the popup menu; returns the dialog's view. */
    static View open(TreeTabsActivity tree, int tab, String uid) throws Exception {
        // Picks the manual-control item for the object, which starts FragmentEnvelopActivity.
        popup(tree, tab, uid, TreeTabFragment.MANUAL_CONTROL);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        // The manual-control fragment sits in fragment_content; its root view holds the buttons
        // the tests press.
        return act.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
    }

    /** Long-clicks the object's row in its tree tab and picks the item in the popup. */
    static void popup(TreeTabsActivity tree, int tab, String uid, int item) {
        // The tab index also picks the fragment's tag from the array: 0 crop, 1 control, 2 geo.
        tree.onTabChanged(tab);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager()
                .findFragmentByTag(new String[]{"cropTab", "controlTab", "geoTab"}[tab]);
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        // The member returned by showNode must be in listRows; its index there is the position
        // passed to the long click.
        TreeMember node = adapter.showNode(uid);
        int position = adapter.listRows.indexOf(node);
        fragment.onItemLongClick(list, null, position, position);
        // The popup is the latest alert dialog, with PopupMenuItem rows in menu_list; every row
        // with the id is clicked, and none is clicked when no row matches.
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == item)
                menu.performItemClick(null, i, i);
    }

    /** Clicks the button and returns "title: message" of the alert that answers it. */
    static String alertAfter(View button) throws Exception {
        // The dialog shown before is remembered so the wait can tell a new alert from an old one;
        // any ProgressDialog is skipped, so the answer is what gets read.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        button.performClick();
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return alert.getTitle() + ": " + alert.getMessage();
    }

    /** Replaces the field's text as typing does, through its input filters. */
    static void type(EditText field, String text) {
        // Clearing then appending passes the new text through the field's filters, so a value past
        // a limit is rejected as typing would be.
        field.getText().clear();
        field.append(text);
    }
}
