/*
 * Robolectric tests that drive the app from the tree tabs into program lists, alarm tables,
 * details screens, sensor dialogs and the crop forecast table, then check both the views and what
 * `server` recorded. Each test follows the same order: log in or start in the south location, open
 * a popup entry on a tree object, take the next started activity, and block in `waitFor` until the
 * asynchronously loaded data has arrived. Several waits read static responses on `MyApp`, so each
 * wait also matches the expected uid rather than accepting any non-null response. The private
 * helpers wrap the steps that repeat: opening details, reading the next alert, and reading or
 * editing a forecast table cell.
 */
package com.welravo;

import static com.welravo.ManualControlJobsTest.alertAfter;
import static com.welravo.ManualControlJobsTest.popup;
import static com.welravo.ManualControlJobsTest.startInSouth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welravo.activitys.AquaCropIrrigationEventsActivity;
import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.welravo.TreeMember;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Programs and alarms of a controller, sensor data and wizard, farmer forecast. */
public class ProgramsSensorsJobsTest extends AppTestBase {

    @Test
    public void aProgramPickedFromTheListOpensItsDetailsWhoseManualControlStartsIt() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // The programs entry of `ctrl-north` opens a pager with two pages; page 1 holds the
        // irrigation programs, and page 0 is only counted here.
        popup(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north", TreeTabFragment.SHOW_PROGRAMS);
        ViewPager pager = (ViewPager) nextActivity(FragmentEnvelopActivity.class).findViewById(R.id.pager);
        // The pager fills its children asynchronously, so reading `getChildAt(1)` before both
        // pages exist would fail.
        waitFor("the programs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals(10, ((ListView) pager.getChildAt(0)).getAdapter().getCount());
        ListView programs = (ListView) pager.getChildAt(1);
        assertEquals("Irrigation programs", pager.getAdapter().getPageTitle(1));
        assertEquals("Program 1 - Tomatoes", programs.getAdapter().getItem(0).toString());
        assertEquals(2, programs.getAdapter().getCount());

        // Item position 0 is "Program 1 - Tomatoes", whose uid the wait below expects to be
        // `prog-1`.
        programs.performItemClick(null, 0, 0);
        DetailsActivity details = nextActivity(DetailsActivity.class);
        // Requiring the uid as well as a non-null response makes the wait end only once `prog-1`'s
        // own data is in `MyApp.programInfo`, not on any earlier response held there.
        waitFor("the program's details", () -> MyApp.programInfo.getGetObjectDataResponse() != null
                && "prog-1".equals(MyApp.programInfo.getGetObjectDataResponse().Object.getUid()));
        shadowOf(details).clickMenuItem(R.id.menuItem_manualControl);
        View v = nextActivity(FragmentEnvelopActivity.class).getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        assertEquals("Manual irrigation program control: Start program\nSuccess", alertAfter(v.findViewById(R.id.Start)));
        // Both the request body sent to the manual-control service and the resulting program state
        // on the server are checked, so a correct alert alone cannot pass the test.
        assertEquals("{\"pObjectUID\":\"prog-1\",\"pOperation\":\"ManualStartProgram\"}", server.lastBody("NMCIrrigationProgramManualControl"));
        assertTrue(server.state("prog-1").contains("Tomatoes: Running"));
        // The Stop alert text is not checked; only the state flipping back to Idle is.
        alertAfter(v.findViewById(R.id.Stop));
        assertTrue(server.state("prog-1").contains("Tomatoes: Idle"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aCycleLimitShowsUnderItsOwnHeading() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north", TreeTabFragment.SHOW_PROGRAMS);
        ViewPager pager = (ViewPager) nextActivity(FragmentEnvelopActivity.class).findViewById(R.id.pager);
        waitFor("the programs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        ((ListView) pager.getChildAt(1)).performItemClick(null, 1, 1);
        DetailsActivity details = nextActivity(DetailsActivity.class);
        waitFor("the program's details", () -> MyApp.programInfo.getGetObjectDataResponse() != null
                && "prog-2".equals(MyApp.programInfo.getGetObjectDataResponse().Object.getUid()));
        View cycles = DetailsJobsTest.tile(DetailsJobsTest.pager(details), R.string.IrrigationProgramCycles);
        // Row 0 of the cycles tile holds the headings and row 1 the values, with the same column
        // index in both rows.
        List<TableRow> rows = DetailsJobsTest.find(cycles, TableRow.class);
        List<TextView> headings = DetailsJobsTest.find(rows.get(0), TextView.class);
        List<TextView> cells = DetailsJobsTest.find(rows.get(1), TextView.class);
        // The loop scans the headings by label rather than by a fixed column. If the label is
        // absent, `headings.get` throws IndexOutOfBoundsException and the test fails.
        int radiation = 0;
        while (!"Radiation sum limit".equals(headings.get(radiation).getText().toString()))
            radiation++;
        // `isShown` is false if the view or any ancestor is hidden, so this checks that the
        // radiation heading is really visible.
        assertTrue(headings.get(radiation).isShown());
        assertEquals("400", cells.get(radiation).getText().toString());
    }

    @Test
    public void anAlarmTablePickedFromTheListOpensItsDetails() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north", TreeTabFragment.NMC_ALARMS);
        FragmentEnvelopActivity list = nextActivity(FragmentEnvelopActivity.class);
        ListView alarms = (ListView) list.findViewById(R.id.NMCAlarmsListView);
        waitFor("the alarm tables", () -> alarms.getAdapter() != null);
        assertEquals(2, alarms.getAdapter().getCount());
        // Choosing an alarm table opens its details, and the list activity is then expected to be
        // finishing.
        alarms.performItemClick(null, 0, 0);
        nextActivity(DetailsActivity.class);
        // The uid check ties the loaded response to the first table, `alarm-def-north`.
        waitFor("the alarm table's details", () -> MyApp.nmcAlarmsInto.getGetObjectDataResponse() != null
                && "alarm-def-north".equals(MyApp.nmcAlarmsInto.getGetObjectDataResponse().Object.getUid()));
        assertTrue(list.isFinishing());
    }

    @Test
    public void acquiredReadingsShowInTheirDialog() throws Exception {
        TreeTabsActivity tree = startInSouth();
        // The alert present before the action is captured so that `answer` can recognise the new
        // one; it must be taken before the popup is triggered.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        popup(tree, TreeTabsActivity.CONTROL_TAB, "sensor-tens-30", TreeTabFragment.ACQUIRE_SENSOR_DATA);
        String reading = answer(before);
        // `(?s)` lets `.` match newlines in the acquisition timestamp, and `\d+\.\d{3}` requires
        // the reading with exactly three decimals.
        assertTrue(reading, reading.matches("(?s)Acquired data: .*\nTensiometer 30cm: +\\d+\\.\\d{3}\n"));

        DetailsActivity details = details(tree, "rsense-1");
        // A fresh snapshot is needed because the first answer is now the latest alert.
        before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(details).clickMenuItem(R.id.menuItem_rNetAcquireSensorData);
        String readings = answer(before);
        assertTrue(readings, readings.matches("(?s)Acquired data: .*\nTensiometer 30cm : \\d+\\.\\d{3}\nSoil Temperature : .*\nWater Meter : .*"));
    }

    @Test
    public void aWizardThatChangesTheTreeReloadsIt() throws Exception {
        TreeTabsActivity tree = startInSouth();
        DetailsActivity details = details(tree, "rsense-1");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(details).clickMenuItem(R.id.menuItem_rNetSensorWizard);
        assertEquals("Sensor wizard: The tree has changed and will be reloaded.", answer(before));
        // Confirming the wizard's answer starts a new `TreeTabsActivity`, which reloads the tree.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nextActivity(TreeTabsActivity.class);
        waitFor("the reloaded tree", () -> MyApp.getDisobj() != null);
        boolean found = false;
        // `|=` keeps `found` true once any child of `rsense-1` in the reloaded tree is named "Leaf
        // Wetness".
        for (TreeMember sensor : MyApp.getDisobj().DisplayedObjects.findNodeByUidInTree("rsense-1").Children)
            found |= "Leaf Wetness".equals(sensor.Name);
        assertTrue(found);
    }

    @Test
    public void anEditedForecastIsSentAndACellThatIsNoNumberKeepsItsValue() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // The crop tab's fragment is then found by its tag, `cropTab`.
        tree.onTabChanged(TreeTabsActivity.CROP_TAB);
        TreeTabFragment crop = (TreeTabFragment) tree.getSupportFragmentManager().findFragmentByTag("cropTab");
        ListView list = (ListView) crop.getView().findViewById(R.id.content_list);
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        // The row position of the `aquacrop-a1` node is found in the adapter's rows and passed as
        // both position and id to the click handler.
        int position = adapter.listRows.indexOf(adapter.showNode("aquacrop-a1"));
        crop.onItemClick(list, null, position, position);

        TableLayout table = (TableLayout) nextActivity(AquaCropIrrigationEventsActivity.class).findViewById(R.id.table);
        // There are eight rows: row 0 plus rows 1 to 7, one per day of the week sent below.
        waitFor("the week", () -> table.getChildCount() == 8);
        // Column 2 is the farmer forecast column that `edit` taps; row 2 starts at 5.0.
        assertEquals("7.5", cell(table, 1, 1).getText().toString());
        assertEquals("5.0", cell(table, 7, 2).getText().toString());
        edit(table, 1, "12.5");
        // A non-numeric entry in row 2 is meant to leave that day's earlier value in place.
        edit(table, 2, "abc");
        ((View) table.getParent().getParent()).findViewById(R.id.save_forecast).performClick();
        waitFor("the forecast at the farm", () -> server.lastBody("UpdateAquaCropFarmerForecast") != null);

        JsonObject sent = JsonParser.parseString(server.lastBody("UpdateAquaCropFarmerForecast")).getAsJsonObject();
        assertEquals("aquacrop-a1", sent.get("pBlockUID").getAsString());
        JsonArray days = sent.getAsJsonArray("pValues");
        assertEquals(7, days.size());
        assertEquals(12.5, days.get(0).getAsJsonObject().get("Value").getAsDouble(), 0);
        // "Date" is in seconds, so it is multiplied by 1000 before formatting. The US-locale "EEE
        // LLL dd" text must equal row 1, column 0, which ties the first sent day to the first
        // table row.
        assertEquals(cell(table, 1, 0).getText().toString(), new SimpleDateFormat("EEE LLL dd", Locale.US)
                .format(new Date(days.get(0).getAsJsonObject().get("Date").getAsLong() * 1000)));
        // Day 2 still carries 5.0, the value row 2 had before "abc" was typed.
        assertEquals(5.0, days.get(1).getAsJsonObject().get("Value").getAsDouble(), 0);
    }

    /** Opens the object's details from the popup menu and waits until they are loaded. */
    private static DetailsActivity details(TreeTabsActivity tree, String uid) throws Exception {
        popup(tree, TreeTabsActivity.CONTROL_TAB, uid, TreeTabFragment.DETAILS);
        DetailsActivity details = nextActivity(DetailsActivity.class);
        // The uid match keeps the wait going until `MyApp.getObjectDataResponse` holds this
        // object's data.
        waitFor("the details", () -> MyApp.getObjectDataResponse != null && uid.equals(MyApp.getObjectDataResponse.Object.getUid()));
        return details;
    }

    /** Waits for the alert that follows the given one; returns "title: message". */
    private static String answer(AlertDialog before) throws Exception {
        // ProgressDialog extends AlertDialog, so a progress dialog shown while the request runs
        // would otherwise be taken as the answer.
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return alert.getTitle() + ": " + alert.getMessage();
    }

    private static TextView cell(TableLayout table, int row, int column) {
        // Rows are table children and columns are row children. A cell that is not a TextView
        // throws ClassCastException.
        return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
    }

    /** Taps the farmer forecast cell of the row and sets the value in its picker. */
    private static void edit(TableLayout table, int row, String text) {
        // Column 2 is the farmer forecast cell; tapping it shows the picker dialog.
        cell(table, row, 2).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.numberPicker1)).setText(text);
        // `button1` confirms the picker and writes the value back to the cell.
        picker.findViewById(R.id.button1).performClick();
    }
}
