/*
 * Robolectric tests that log a user in with startLoggedIn and reach an object's details either
 * from the tree's long-click popup, as a separate DetailsActivity, or, on an xlarge screen, from
 * the Details tab beside the tree, then drive the tiles inside the details ViewPager. Helpers turn
 * the popup, the options menu, pager tiles and the move dialog into single calls, and most steps
 * then wait on a condition through waitFor rather than on time. Edits keep a fixed order:
 * startEditing flips the edit menu item to its save title, the views are changed, and save or
 * saveAndReload picks the same item again. Results are checked against MyApp's static state, the
 * server's recorded requests and the server's own copy of the object.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.SlimTreeAdapter;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.ContentTabFragment;
import com.welravo.fragments.DetailsFragment;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeDialogFragment;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.welravo.ClimateRecord;
import com.welravo.welravo.DataUnit;
import com.welravo.welravo.ObjectGeographicProperties;
import com.welravo.welravo.SoilChemicalRecord;
import com.welravo.welravo.Threshold;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.TreeMemberSlim;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** Object details, edit and save, thresholds, controller configuration, climate and soil tables. */
public class DetailsJobsTest extends AppTestBase {

    /** The screens of a test are never paused: drop what they left observing the app's shared state. */
    @After
    public void dropObservers() {
        // programInfo and nmcAlarmsInto are reached through the class, so they outlive every
        // screen; without this, an observer a screen of one test registered would still be there
        // in the next.
        MyApp.programInfo.deleteObservers();
        MyApp.nmcAlarmsInto.deleteObservers();
    }

    /**
     * Walks four objects from two tabs; each popup Details screen must load that very uid, take
     * the tree node's name as its title, and show both the common properties tile and the tile of
     * the object's own kind.
     */
    @Test
    public void detailsFromThePopupShowTheTilesOfEachKindOfObject() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // Each row holds the tree tab, the object's uid and the string id of its kind-specific
        // tile; tab and id are boxed Integers and are cast back in the loop.
        Object[][] objects = {{TreeTabsActivity.CONTROL_TAB, "ctrl-north", R.string.ControlConfiguration},
                {TreeTabsActivity.CONTROL_TAB, "valve-1", R.string.NMCIrrigationValve},
                {TreeTabsActivity.CONTROL_TAB, "du-ec", R.string.Threshold},
                {TreeTabsActivity.GEO_TAB, "loc-north", R.string.ObjectGeographicProperties}};
        for (Object[] o : objects) {
            DetailsActivity details = openDetails(tree, (Integer) o[0], (String) o[1]);
            // MyApp.getObjectDataResponse is app-wide, so this ties what was loaded to the row
            // that was long-clicked.
            assertEquals(o[1], MyApp.getObjectDataResponse.Object.Uid);
            // MyApp.currentNode is the tree node behind the popup, so its Name must become the
            // screen's title.
            assertEquals(MyApp.currentNode.Name, details.getTitle());
            tile(pager(details), R.string.ItemProperties);
            tile(pager(details), (Integer) o[2]);
            // Finishing here keeps a single details screen open before the next popup.
            details.finish();
        }
    }

    /**
     * A program is reached through the controller's programs screen and an alarm through its
     * alarms list; each opens a DetailsActivity whose loaded object is read from programInfo or
     * nmcAlarmsInto.
     */
    @Test
    public void aProgramAndAnAlarmOpenTheirOwnDetails() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north", TreeTabFragment.SHOW_PROGRAMS);
        ViewPager programs = pager(nextActivity(FragmentEnvelopActivity.class));
        // Exactly two tiles are expected, so the index 1 passed to tile below is under the count
        // and picks the second page by position rather than by title.
        waitFor("the programs", () -> programs.getAdapter() != null && programs.getAdapter().getCount() == 2);
        click((ListView) tile(programs, 1), 0);
        DetailsActivity program = nextActivity(DetailsActivity.class);
        // Both the loaded response and the pager's adapter must exist before the uid and title can
        // be compared.
        waitFor("the program", () -> MyApp.programInfo.getGetObjectDataResponse() != null
                && pager(program).getAdapter() != null);
        // The loaded object's uid must match the program node that was clicked.
        assertEquals(MyApp.programInfo.getCurrentProgramNode().Uid, MyApp.programInfo.getGetObjectDataResponse().Object.Uid);
        assertEquals(MyApp.programInfo.getCurrentProgramNode().Name, program.getTitle());

        popup(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north", TreeTabFragment.NMC_ALARMS);
        // The alarms screen is another FragmentEnvelopActivity; its list only gets an adapter once
        // the alarms have arrived.
        ListView alarms = (ListView) nextActivity(FragmentEnvelopActivity.class).findViewById(R.id.NMCAlarmsListView);
        waitFor("the alarms", () -> alarms.getAdapter() != null);
        click(alarms, 0);
        DetailsActivity alarm = nextActivity(DetailsActivity.class);
        waitFor("the alarm", () -> MyApp.nmcAlarmsInto.getGetObjectDataResponse() != null
                && pager(alarm).getAdapter() != null);
        // The loaded alarm's uid must match the alarm node that was clicked.
        assertEquals(MyApp.nmcAlarmsInto.getCurrentNMCAlarmNode().Uid, MyApp.nmcAlarmsInto.getGetObjectDataResponse().Object.Uid);
    }

    @Test
    public void aFailedLoadShowsItsAlertAndClosesTheScreen() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // Pointing the app at a closed port before the popup makes the details load fail.
        serverGone();
        DetailsActivity details = popupDetails(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north");
        // The alert is matched by its message or its title; its positive button is what must close
        // the screen.
        AlertDialog alert = waitForAlert("Unable To Download the Details!");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the screen to close", details::isFinishing);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void theDetailsTabShowsTheSelectedObjectWithItsDocuments() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // xlDetails selects the row and switches the content tab, so here the details fragment
        // lives inside the tree activity itself.
        DetailsFragment details = xlDetails(tree, TreeTabsActivity.CROP_TAB, "block-a1");
        // The Documents tile nests a documents_tile view whose tile_list_view lists the object's
        // documents.
        ListView documents = (ListView) tile(pager(details.getView()), R.string.Documents)
                .findViewById(R.id.documents_tile).findViewById(R.id.tile_list_view);
        assertEquals("Scouting report - week 14", documents.getAdapter().getItem(0).toString());
        // On the large layout the content area beside the tree must carry this background colour.
        assertEquals(0xFFFAFAFA, ((ColorDrawable) tree.findViewById(R.id.realtabcontent_conteaint).getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void anEditedObjectIsSavedMovedInTheTreeAndReadBackChanged() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        // Only an admin session is used for this edit, which moves geo-a1 and changes its
        // geographic properties.
        DetailsFragment details = xlDetails(tree, TreeTabsActivity.GEO_TAB, "geo-a1");
        startEditing(tree);
        // The first CheckBox of the geographic tile is unchecked; the final check that
        // IsFromParentClimate is false is what this box is expected to drive.
        find(tile(pager(details.getView()), R.string.ObjectGeographicProperties), CheckBox.class).get(0).setChecked(false);
        moveTo(tree, details, "loc-north");
        // The node is taken before the save, so the check after the reload reads the parent of
        // this same instance.
        TreeMember node = MyApp.getDisobj().getDisplayedObjects().findNodeByUidInTree("geo-a1");
        saveAndReload(tree);
        assertEquals("loc-north", node.parent.Uid);

        // Selecting geo-a2 first changes the loaded uid, so the next xlDetails can only finish its
        // wait once geo-a1 has been loaded again.
        xlDetails(tree, TreeTabsActivity.GEO_TAB, "geo-a2");
        xlDetails(tree, TreeTabsActivity.GEO_TAB, "geo-a1");
        // The reloaded object must report the new parent and the cleared flag.
        assertEquals("loc-north", MyApp.getObjectDataResponse.Object.Parent.Uid);
        assertFalse(MyApp.getObjectDataResponse.Object.GeoProperties.IsFromParentClimate);
    }

    @Test
    public void theMoveAndTimeDialogsCloseWhenTheScreenTurns() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        // turnWithDialog gives what the fragment manager holds under the tag after recreation, so
        // null means the dialog did not come back; the move dialog is opened by the properties
        // tile's first Button, the time-span dialog by the filter station's EditText that reads
        // 00:00:30.
        assertNull(turnWithDialog(tree, R.string.ItemProperties, v -> v instanceof Button, "Move Object"));
        assertNull(turnWithDialog(tree, R.string.NMCFilterStation,
                v -> v instanceof EditText && "00:00:30".equals(((EditText) v).getText().toString()), "Change Time Span"));
    }

    @Test
    public void aWeatherStationAndAValveAreEditedAndSaved() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        // ws-1 is the weather station; humidityFactor reads the fourth EditText of its tile.
        DetailsActivity station = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "ws-1");
        startEditing(station);
        humidityFactor(station).setText("1.25");
        saveAndReload(station);
        // The server's own copy must hold exactly 1.25, compared with a delta of 0.
        assertEquals(1.25, serverObject("ws-1").get("HumidityFactor").getAsDouble(), 0);
        station.finish();
        // A fresh screen re-reads the object, so the field shows the stored value and not merely
        // the text that was typed.
        assertEquals("1.25", humidityFactor(openDetails(tree, TreeTabsActivity.CONTROL_TAB, "ws-1")).getText().toString());

        DetailsActivity valve = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "valve-2");
        startEditing(valve);
        // detailsOf digs the DetailsFragment out of the activity because moveTo needs its view.
        moveTo(valve, detailsOf(valve), "filters-1");
        saveAndReload(valve);
        JsonObject saved = serverObject("valve-2");
        assertEquals("filters-1", saved.getAsJsonObject("Parent").get("Uid").getAsString());
        // The moved valve must still carry this NominalFlow unit after the save.
        assertEquals("m\u00b3/h", saved.getAsJsonObject("NominalFlow").get("Unit").getAsString());
    }

    @Test
    public void aSaveTheServerRefusesShowsItsValidationMessage() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        DetailsActivity details = openDetails(tree, TreeTabsActivity.GEO_TAB, "geo-a1");
        DetailsFragment fragment = detailsOf(details);
        startEditing(details);
        // geo-a1 is moved under geo-a2; the other session's save below then puts geo-a2 under
        // geo-a1, so the server refuses this move.
        moveTo(details, fragment, "geo-a2");
        // meanwhile another user puts Block A2 under Block A1
        saveElsewhere("grower", "grower1", "{\"Uid\":\"geo-a2\",\"Name\":\"Block A2\",\"Parent\":{\"Uid\":\"geo-a1\"}}");
        // With editing on, the edit item saves; the server's refusal must appear verbatim in an
        // alert.
        pick(details, R.id.menuItem_editTile);
        waitForAlert("Block A1 cannot be placed under geo-a2.");
    }

    @Test
    public void aReadOnlyUserCannotEdit() throws Exception {
        TreeTabsActivity tree = startLoggedIn("viewer", "viewer1");
        DetailsActivity details = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "ctrl-north");
        // A viewer's edit item is shown but disabled.
        assertFalse(menuItem(details, R.id.menuItem_editTile).isEnabled());
        // The set-configuration item is hidden entirely for the same user.
        assertFalse(menuItem(details, R.id.menuItem_setConfiguration).isVisible());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aSavedLocationStaysInTheTree() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        xlDetails(tree, TreeTabsActivity.GEO_TAB, "loc-north");
        startEditing(tree);
        // Counting SaveObjectString requests before and after proves the save sent exactly one.
        int saves = server.requests("SaveObjectString").size();
        save(tree);
        assertEquals(saves + 1, server.requests("SaveObjectString").size());
        // The saved location must still be found in the displayed tree under its uid.
        assertEquals("loc-north", MyApp.getDisobj().getDisplayedObjects().findNodeByUidInTree("loc-north").Uid);
    }

    @Test
    public void aThresholdIsEditedAndSavedWithTheDataUnit() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        DetailsActivity details = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "du-ec");
        startEditing(details);
        // The first row of the Threshold tile opens the threshold editor in a
        // FragmentEnvelopActivity.
        click((ListView) tile(pager(details), R.string.Threshold), 0);
        View editor = nextActivity(FragmentEnvelopActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_content).getView();
        // The user checkboxes are added later, so all three must exist before they are indexed.
        waitFor("the users", () -> ((ViewGroup) editor.findViewById(R.id.threshold_selectedUsersUI)).getChildCount() == 3);
        List<CheckBox> users = find(editor.findViewById(R.id.threshold_selectedUsersUI), CheckBox.class);
        users.get(0).setChecked(false); // admin
        users.get(2).setChecked(true);  // viewer
        // Tapping the colour swatch opens a picker dialog, taken as the latest one shown.
        editor.findViewById(R.id.threshold_color).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third SeekBar goes to 255, which the final check reads back as the colour's blue
        // part; the first Button then confirms the picker.
        find(picker.getWindow().getDecorView(), SeekBar.class).get(2).setProgress(255);
        find(picker.getWindow().getDecorView(), Button.class).get(0).performClick();
        EditText level = (EditText) editor.findViewById(R.id.threshold_level);
        // A comma decimal is tried first: saving with 2,8 must leave MyApp.editThreshold.Level
        // where it was, so that text is not accepted.
        level.setText("2,8");
        double before = MyApp.editThreshold.Level;
        editor.findViewById(R.id.threshold_save).performClick();
        assertEquals(before, MyApp.editThreshold.Level, 0);
        // With a dot, the same save goes through.
        level.setText("2.8");
        editor.findViewById(R.id.threshold_save).performClick();
        saveAndReload(details);
        details.finish();
        openDetails(tree, TreeTabsActivity.CONTROL_TAB, "du-ec");
        // Reopening loads the data unit again; its first Threshold is the one that was edited.
        Threshold saved = ((DataUnit) MyApp.getObjectDataResponse.Object).Threshold.get(0);
        assertEquals(2.8, saved.Level, 0);
        // Of the three users, admin was unchecked and viewer checked, so the saved list holds the
        // grower and viewer uids in that order.
        assertEquals(Arrays.asList("user-grower+grower", "user-viewer+viewer"), saved.SelectedUsersUID);
        assertEquals(255, saved.Color.getB());
    }

    @Test
    public void theConfigurationIsSetToAndGotFromTheController() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        DetailsActivity details = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "ws-1");
        // Both references are kept so that a replaced response or tree can be noticed by identity.
        Object loaded = MyApp.getObjectDataResponse;
        Object before = MyApp.getDisobj();
        // Another session changes the humidity factor on the server to 1.4.
        saveElsewhere("admin", "admin1", "{\"Uid\":\"ws-1\",\"Name\":\"Weather Station\",\"HumidityFactor\":1.4}");
        waitFor("the tree reload", () -> MyApp.getDisobj() != before);
        // Setting the configuration sends what this screen already holds, loaded before the other
        // save, so the field must not show 1.4 yet.
        pick(details, R.id.menuItem_setConfiguration);
        waitForAlert(context().getString(R.string.ConfigurationWasSet));
        assertFalse("1.4".equals(humidityFactor(details).getText().toString()));
        // Getting the configuration replaces the loaded response, seen as a new instance, after
        // which the field shows the server's 1.4.
        pick(details, R.id.menuItem_getConfiguration);
        waitFor("the controller's configuration", () -> MyApp.getObjectDataResponse != loaded);
        assertEquals("1.4", humidityFactor(details).getText().toString());

        // With no server, both menu actions must fail with their own alerts.
        serverGone();
        pick(details, R.id.menuItem_setConfiguration);
        waitForAlert(context().getString(R.string.UnableToSetConfiguration));
        pick(details, R.id.menuItem_getConfiguration);
        waitForAlert(context().getString(R.string.UnableToGetConfigurationFromController));
    }

    @Test
    public void aSaveTheServerRefusesSetsNoConfiguration() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        DetailsActivity filters = openDetails(tree, TreeTabsActivity.CONTROL_TAB, "filters-1");
        startEditing(filters);
        // The filter station is moved under receiver-1 while the other session below puts
        // receiver-1 under the filter station, so the save is refused.
        moveTo(filters, detailsOf(filters), "receiver-1");
        // meanwhile another user puts the receiver under the filter station
        saveElsewhere("grower", "grower1", "{\"Uid\":\"receiver-1\",\"Name\":\"Field Receiver\",\"Parent\":{\"Uid\":\"filters-1\"}}");
        // Picking set-configuration saves first; the refused save must show its message.
        pick(filters, R.id.menuItem_setConfiguration);
        waitForAlert("Filter Station cannot be placed under receiver-1.");
        dropUpdateObserversAndLetLoadsEnd();
        // After a refused save no SetConfigurationToController request may be recorded.
        assertTrue(server.requests("SetConfigurationToController").isEmpty());
    }

    @Test
    public void leavingWhileAnEditStartsEndsIt() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        ActivityController<DetailsActivity> screen = detailsScreen(tree, TreeTabsActivity.CONTROL_TAB, "ws-1");
        // The edit is picked and the screen torn down at once; idling the main looper then runs
        // whatever was left queued, and the test only passes if none of it throws.
        pick(screen.get(), R.id.menuItem_editTile);
        screen.pause().stop().destroy();
        dropUpdateObserversAndLetLoadsEnd();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void climateAndSoilTablesAreEditedAndComeBackSaved() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // Opening and finishing loc-north's details leaves its GeoProperties in
        // MyApp.getObjectDataResponse; only that object's view is used afterwards, to reach the
        // table buttons.
        openDetails(tree, TreeTabsActivity.GEO_TAB, "loc-north").finish();
        ObjectGeographicProperties geo = MyApp.getObjectDataResponse.Object.GeoProperties;

        ListView climate = table(geo, "ClimateDataOnClickListener");
        // A long click on the first row opens the row editor dialog; rowEditor indexes its
        // EditTexts in view order.
        longClick(climate, 0);
        rowEditor(1).setText("12.5"); // Temperature
        rowEditor(5).setText("-"); // Wind speed, a lone sign
        doneEditing();
        // Save is picked on the activity that hosts the table, and the request body it sends is
        // awaited.
        pick(activityOf(climate), R.id.menuItem_save);
        waitFor("the climate save", () -> server.lastBody("SaveClimateData") != null);
        ListView soil = table(geo, "SoilChemicalPropertiesOnClickListener");
        // The row count before Add lets the check below expect exactly one more row.
        int rows = soil.getAdapter().getCount();
        // Add opens the row editor for a new row.
        pick(activityOf(soil), R.id.menuItem_add);
        rowEditor(2).setText("60-90"); // Depth
        doneEditing();
        pick(activityOf(soil), R.id.menuItem_save);
        waitFor("the soil save", () -> server.lastBody("SaveSoilChemicalProperties") != null);

        // Reopening the climate table shows the rows as the server now returns them.
        ClimateRecord saved = (ClimateRecord) table(geo, "ClimateDataOnClickListener").getAdapter().getItem(0);
        assertEquals(12.5, saved.Temperature.Value, 0);
        // The lone minus sign comes back as 0.
        assertEquals(0, saved.WindSpeed.Value, 0);
        // The temperature's unit is kept through the edit.
        assertEquals("\u00b0C", saved.Temperature.Unit);
        ListView soilAgain = table(geo, "SoilChemicalPropertiesOnClickListener");
        assertEquals(rows + 1, soilAgain.getAdapter().getCount());
        // The new soil row is appended at index rows, after all existing ones.
        assertEquals("60-90", ((SoilChemicalRecord) soilAgain.getAdapter().getItem(rows)).Depth);
    }

    @Test
    public void addOnATableThatHasNotLoadedAddsNoRow() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        openDetails(tree, TreeTabsActivity.GEO_TAB, "loc-north").finish();
        ObjectGeographicProperties geo = MyApp.getObjectDataResponse.Object.GeoProperties;
        serverGone();
        // With the server gone the soil table loads no rows.
        FragmentEnvelopActivity soil = openTable(geo, "SoilChemicalPropertiesOnClickListener");
        pick(soil, R.id.menuItem_add);
        // Picking Add there must not put a row editor fragment on the screen.
        assertEquals(null, soil.getSupportFragmentManager().findFragmentByTag("tableListRowDetailFragment"));
    }

    @Test
    public void tablesInheritedFromTheParentAreReadOnly() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        openDetails(tree, TreeTabsActivity.GEO_TAB, "geo-a1").finish();
        ObjectGeographicProperties geo = MyApp.getObjectDataResponse.Object.GeoProperties;
        // Both geographic tables of geo-a1 come from its parent.
        assertTrue(geo.IsFromParentClimate && geo.IsFromParentChemical);
        for (String table : new String[]{"ClimateDataOnClickListener", "SoilChemicalPropertiesOnClickListener"}) {
            ListView list = table(geo, table);
            assertTrue(list.getAdapter().getCount() > 0);
            longClick(list, 0);
            // A long click on an inherited row opens no editor, and Add stays disabled.
            assertEquals(null, activityOf(list).getSupportFragmentManager().findFragmentByTag("tableListRowDetailFragment"));
            assertFalse(menuItem(activityOf(list), R.id.menuItem_add).isEnabled());
        }
    }

    /** The humidity factor's field on the weather station's own tile. */
    private static EditText humidityFactor(DetailsActivity station) throws Exception {
        // find walks the tile depth first, root before children, so index 3 is the fourth EditText
        // in layout order.
        return find(tile(pager(station), R.string.NMCWeatherStation), EditText.class).get(3);
    }

    /** Opens a table of the geographic properties by its button on the tile, and waits for its rows. */
    private static ListView table(ObjectGeographicProperties geo, String listener) throws Exception {
        FragmentEnvelopActivity envelope = openTable(geo, listener);
        // The fragment placed in fragment_content has the ListView itself as its root view.
        ListView list = (ListView) envelope.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        waitFor("the table", () -> list.getAdapter() != null);
        return list;
    }

    private static FragmentEnvelopActivity openTable(ObjectGeographicProperties geo, String listener) throws Exception {
        // ObjectGeographicPropertiesView is a private field of ObjectGeographicProperties, read by
        // reflection to reach the tile's buttons.
        Field field = ObjectGeographicProperties.class.getDeclaredField("ObjectGeographicPropertiesView");
        field.setAccessible(true);
        ArrayList<View> buttons = new ArrayList<View>();
        ((View) field.get(geo)).findViewsWithText(buttons, context().getString(R.string.OpenTable), View.FIND_VIEWS_WITH_TEXT);
        // The first OpenTable button opens the climate table and the second the soil table; the
        // listener name only picks between them by its Climate prefix.
        buttons.get(listener.startsWith("Climate") ? 0 : 1).performClick();
        return nextActivity(FragmentEnvelopActivity.class);
    }

    private static FragmentEnvelopActivity activityOf(View view) {
        return (FragmentEnvelopActivity) view.getContext();
    }

    private static void longClick(ListView list, int position) {
        // Calls the list's long-click listener directly with a freshly built row view, then idles
        // the main looper so the dialog it opens is shown.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The n-th text field of the row editor that is showing. */
    private static EditText rowEditor(int n) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(n);
    }

    private static void doneEditing() {
        List<Button> buttons = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class);
        // The last Button of the row editor is the one taken to close it.
        buttons.get(buttons.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void startEditing(Activity host) throws Exception {
        pick(host, R.id.menuItem_editTile);
        // Edit mode is recognised by the edit item's title turning into the save title.
        waitFor("edit mode", () -> menuItem(host, R.id.menuItem_editTile).getTitle().equals(context().getString(R.string.menuItem_saveTile)));
    }

    private static void save(Activity host) throws Exception {
        pick(host, R.id.menuItem_editTile);
        // A save is over only when the same item is enabled again and shows the edit title once
        // more, not merely when it has been picked.
        waitFor("the save", () -> menuItem(host, R.id.menuItem_editTile).isEnabled()
                && menuItem(host, R.id.menuItem_editTile).getTitle().equals(context().getString(R.string.menuItem_editTile)));
    }

    /** Saves, and waits until the live update that the change raises has reloaded the tree. */
    private static void saveAndReload(Activity host) throws Exception {
        // The tree is compared by identity, so any reload after the save ends the wait.
        Object before = MyApp.getDisobj();
        save(host);
        waitFor("the tree reload", () -> MyApp.getDisobj() != before);
    }

    private static DetailsFragment detailsOf(DetailsActivity activity) {
        return (DetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details_fragment);
    }

    /** Another session of a user saves an object, as the app's SaveObjectString does. */
    private static void saveElsewhere(String user, String password, String object) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("pObject", object);
        // The JSON object is sent as a string inside pObject; the answer must contain Saved in
        // quotes, and the device name differs from the app's.
        assertTrue(call("SaveObjectString", user, password, "another-device", body.toString()).contains("\"Saved\""));
    }

    /** The object as the farm server holds it. */
    private static JsonObject serverObject(String uid) throws Exception {
        // Reads the Object member of the server's answer to Object/uid, fetched as the admin.
        return JsonParser.parseString(call("Object/" + uid, "admin", "admin1", "another-device", null))
                .getAsJsonObject().getAsJsonObject("Object");
    }

    /** Moves the object under another parent through the "Move to" dialog of its properties tile. */
    private static void moveTo(Activity host, DetailsFragment details, String uid) throws Exception {
        // The properties tile's first Button opens the dialog tagged Move Object.
        find(tile(pager(details.getView()), R.string.ItemProperties), Button.class).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TreeDialogFragment move = (TreeDialogFragment) ((android.support.v4.app.FragmentActivity) host)
                .getSupportFragmentManager().findFragmentByTag("Move Object");
        ListView rows = (ListView) move.getView().findViewById(R.id.content_list);
        // Walks listRows from the top, clicking the target row and each row whose isExpand is
        // false, and stops after the target; listRows is re-read each turn since the clicks can
        // change it, and a uid that never appears ends in an exception from get.
        for (int i = 0; ; i++) {
            TreeMemberSlim row = ((SlimTreeAdapter) rows.getAdapter()).listRows.get(i);
            if (uid.equals(row.Uid) || !row.isExpand)
                click(rows, i);
            if (uid.equals(row.Uid))
                break;
        }
        // Done confirms the chosen parent.
        move.getView().findViewById(R.id.Done).performClick();
    }

    /** Edits the filter station, taps the tile's first view that matches, turns the screen; gives the fragment then under the tag. */
    private static Fragment turnWithDialog(TreeTabsActivity tree, int title, Predicate<View> tap, String tag) throws Exception {
        ActivityController<DetailsActivity> screen = detailsScreen(tree, TreeTabsActivity.CONTROL_TAB, "filters-1");
        startEditing(screen.get());
        // Only the first view that matches the predicate is clicked.
        for (View v : find(tile(pager(screen.get()), title), View.class))
            if (tap.test(v)) {
                v.performClick();
                break;
            }
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be on screen before the turn, or a null after it would prove nothing.
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(tag).isAdded());
        // recreate hands back a new activity instance built from the saved state.
        DetailsActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        turned.finish();
        // finish is called before the lookup; what the recreated manager still holds under the tag
        // is returned.
        return turned.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Points the app at a port where no server listens. */
    static void serverGone() throws Exception {
        // Port 0 asks the system for a free port; once the socket is closed nothing listens there,
        // so connections to it are refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        MyApp.userPreferences.setIp(context(), "127.0.0.1:" + socket.getLocalPort());
    }

    /** Waits for a shown alert with this message or title. */
    private static AlertDialog waitForAlert(String text) throws Exception {
        // A one-slot array lets the waiting lambda hand the dialog back.
        AlertDialog[] found = new AlertDialog[1];
        waitFor("the alert " + text, () -> {
            // Every shown dialog is scanned, so the last matching one wins; String.valueOf turns a
            // missing message or title into null text.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d instanceof AlertDialog && d.isShowing() && (text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))
                        || text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))))
                    found[0] = (AlertDialog) d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Selects the object in its tree tab on the large screen and shows the Details tab. */
    private static DetailsFragment xlDetails(TreeTabsActivity tree, int tab, String uid) throws Exception {
        ListView list = list(tree, tab);
        // row first expands the tree down to the uid, so the click lands on the right position.
        click(list, row(list, uid));
        // Switching the content tab to Details makes the fragment load the selected object.
        tree.contentTabFragment.onTabChanged(ContentTabFragment.DETAILS_TAB);
        // The wait ends only when the loaded uid is this one and the pager inside the fragment has
        // an adapter.
        waitFor("the details of " + uid, () -> MyApp.getObjectDataResponse != null
                && uid.equals(MyApp.getObjectDataResponse.Object.Uid) && details(tree).getView() != null
                && pager(details(tree).getView()).getAdapter() != null);
        return details(tree);
    }

    private static DetailsFragment details(TreeTabsActivity tree) {
        return (DetailsFragment) tree.getSupportFragmentManager().findFragmentByTag("DETAILS_TAB");
    }

    /** The host's options menu as the framework builds it (with its fragments' items). */
    private static MenuItem menuItem(Activity host, int id) {
        // A fresh RoboMenu is built on every call, so items reflect the screen's current state.
        RoboMenu menu = new RoboMenu(host);
        host.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // onPreparePanel lets the activity and its fragments set each item's enabled and visible
        // state.
        host.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu.findItem(id);
    }

    /** Picks an options-menu item, which must be shown and enabled. */
    private static void pick(Activity host, int id) {
        MenuItem item = menuItem(host, id);
        // Failing here is deliberate: a hidden or disabled item must not be dispatched.
        assertTrue(item.isVisible() && item.isEnabled());
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    private static ListView list(TreeTabsActivity tree, int tab) {
        tree.onTabChanged(tab);
        // The tab value indexes this array of tags, so the crop, control and geo tab constants
        // must be 0, 1 and 2 in that order.
        Fragment fragment = tree.getSupportFragmentManager().findFragmentByTag(new String[]{"cropTab", "controlTab", "geoTab"}[tab]);
        return (ListView) fragment.getView().findViewById(R.id.content_list);
    }

    private static int row(ListView list, String uid) {
        TreeAdapter adapter = (TreeAdapter) list.getAdapter();
        // showNode expands the tree down to the uid; the linear search has no bound and throws if
        // the uid never appears.
        adapter.showNode(uid);
        int position = 0;
        while (!uid.equals(adapter.listRows.get(position).Uid))
            position++;
        return position;
    }

    /** Long-clicks the object's row in its tree tab and picks an item of the popup menu. */
    private static void popup(TreeTabsActivity tree, int tab, String uid, int item) {
        ListView list = list(tree, tab);
        int position = row(list, uid);
        // The long click passes no row view; the popup it opens is the latest AlertDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.menu_list);
        // Every popup item with the wanted id is clicked; the loop does not stop at the first.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((PopupMenuItem) menu.getAdapter().getItem(i)).getId() == item)
                click(menu, i);
    }

    private static DetailsActivity popupDetails(TreeTabsActivity tree, int tab, String uid) throws Exception {
        popup(tree, tab, uid, TreeTabFragment.DETAILS);
        return nextActivity(DetailsActivity.class);
    }

    private static DetailsActivity openDetails(TreeTabsActivity tree, int tab, String uid) throws Exception {
        return detailsScreen(tree, tab, uid).get();
    }

    /** Opens the object's details from the popup menu and waits for their tiles; gives the screen's controller. */
    private static ActivityController<DetailsActivity> detailsScreen(TreeTabsActivity tree, int tab, String uid) throws Exception {
        popup(tree, tab, uid, TreeTabFragment.DETAILS);
        // The controller is kept so callers can pause, recreate or destroy the screen.
        ActivityController<DetailsActivity> screen = nextController(DetailsActivity.class);
        DetailsActivity details = screen.get();
        // The screen is ready once its pager has at least one tile.
        waitFor("the tiles", () -> pager(details).getAdapter() != null && pager(details).getAdapter().getCount() > 0);
        return screen;
    }

    static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    private static ViewPager pager(View root) {
        return (ViewPager) root.findViewById(R.id.pager);
    }

    private static void click(ListView list, int position) {
        // performItemClick gets a row view built by the adapter for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Swipes to the tile with this title (or at this index) and returns its view, once the pager shows it. */
    static View tile(ViewPager pager, int titleOrIndex) throws Exception {
        View[] found = new View[1];
        // The assignment inside the lambda keeps the view that ended the wait.
        waitFor("the tile " + titleOrIndex, () -> (found[0] = shownTile(pager, titleOrIndex)) != null);
        return found[0];
    }

    private static View shownTile(ViewPager pager, int titleOrIndex) {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (titleOrIndex < adapter.getCount() ? i == titleOrIndex
                    : adapter.getPageTitle(i).equals(context().getString(titleOrIndex))) {
                // The jump is made without smooth scrolling, and the main looper is idled so the
                // page is laid out.
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int c = 0; c < pager.getChildCount(); c++)
                    if (adapter.getItemPosition(pager.getChildAt(c)) == i)
                        return pager.getChildAt(c);
            }
        return null;
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The root itself is listed before its descendants.
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        // The result is in depth-first order, so indexes into it follow the layout.
        return found;
    }
}
