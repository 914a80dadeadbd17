/*
 * Checks the tree screen after log-in: loading the farm and browsing its three tabs, a failed
 * load, restoring without data, changing location (also across a screen turn), search, favourites,
 * live status icons, server-side edits, a lost session and the large-screen layout. The open
 * activity is kept in a field so that the teardown can pause it, and the shared farm server is
 * replaced after each test. Small helpers tap tabs and rows, open popup menus by long tap and run
 * the main looper. Tests then wait on MyApp's tree data and on what the server records.
 */
package com.welravo;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welravo.activitys.LoginActivity;
import com.welravo.activitys.SplashActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.ContentTabFragment;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.notification.GcmBroadcastReceiver;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.TreeMember;

import it.sephiroth.demo.slider.widget.MultiDirectionSlidingDrawer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import farm.server.FarmServer;

/** Load and browse the tree, change location, search, favourites, live updates. */
public class TreeJobsTest extends AppTestBase {


    /**
     * Set by open() or directly by a test; null when a test never reached the tree.
     */
    private TreeTabsActivity tree;

    /** Leaving the tree stops its updates thread; a fresh server ends the poll it may still wait in. */
    @After
    public void leaveTheTree() {
        if (tree != null)
            getInstrumentation().callActivityOnPause(tree);
        // The shared server field is replaced with a new instance, so the next test starts with
        // fresh server state.
        server.stop();
        server = FarmServer.start(0);
    }

    private TreeTabsActivity open(String user, String password) throws Exception {
        // Stores the activity in the field as well as returning it, so the teardown can pause it.
        return tree = startLoggedIn(user, password);
    }

    /** A tap on the tab bar; gives the list of the tab's tree. */
    private ListView tab(int index) throws Exception {
        TabHost host = (TabHost) tree.findViewById(android.R.id.tabhost);
        // The click goes through the tab's own view, as a user's tap would, rather than setting
        // the current tab.
        host.getTabWidget().getChildTabViewAt(index).performClick();
        frames();
        // Each tab's fragment is tagged with its tab tag, so the current tag finds the list just
        // shown.
        Fragment f = tree.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
        return (ListView) f.getView().findViewById(R.id.content_list);
    }

    /** Runs the main looper with its frames, as the menu and the action bar need. */
    private static void frames() {
        // idleFor moves the paused looper's clock forward 100 ms, running delayed posts within
        // that window as well; idle() alone runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<TreeMember> rows(ListView list) {
        // listRows are the rows currently visible, in display order, so collapsed children are
        // absent.
        return ((TreeAdapter) list.getAdapter()).listRows;
    }

    private static List<String> uids(ListView list) {
        List<String> uids = new ArrayList<String>();
        for (TreeMember m : rows(list))
            uids.add(m.Uid);
        return uids;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(ListView list, String uid) {
        // The uid must be visible; an absent one gives position -1.
        int position = uids(list).indexOf(uid);
        list.performItemClick(row(list, position), position, position);
        // Idling runs the work the click posted, so the expanded or collapsed rows and
        // MyApp.currentNode are updated before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long tap on the row; gives the popup menu's list. */
    private static ListView longTap(ListView list, String uid) {
        int position = uids(list).indexOf(uid);
        // The long-click listener is called directly with a built row; the popup it shows is the
        // latest dialog, and its menu_list holds the entries.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
    }

    private static List<String> items(ListView menu) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            names.add(((PopupMenuItem) menu.getAdapter().getItem(i)).getName());
        return names;
    }

    private static void pick(ListView list, String name) {
        int position = items(list).indexOf(name);
        // Picks the popup entry by its displayed name, using the same row-building click as for
        // tree rows.
        list.performItemClick(row(list, position), position, position);
    }

    private static String string(int id) {
        return context().getString(id);
    }

    @Test
    public void theTreeLoadsTheFarmAndBrowsesItsTabs() throws Exception {
        open("grower", "grower1");
        // The load fills the report templates, all locations (including the south one not
        // displayed) and, once fetched, the user's notifications.
        assertEquals(3, MyApp.reportTemplates.ReportNamesNew.size());
        assertNotNull(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-south"));
        waitFor("the location's notifications", () -> GcmBroadcastReceiver.getNotificationsList(context(), "grower") != null);
        assertFalse(GcmBroadcastReceiver.getNotificationsList(context(), "grower").Notifications.isEmpty());

        TabWidget bar = ((TabHost) tree.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(3, bar.getTabCount());
        for (int i = 0; i < 3; i++)
            assertTrue(bar.getChildTabViewAt(i).isShown());
        // Tab 0 shows loc-north with its blocks, tab 2 the geographic zone and tab 1 the control
        // objects.
        assertEquals(Arrays.asList("loc-north", "block-a1", "block-a2"), uids(tab(0)));
        assertEquals(Arrays.asList("loc-north", "zone-north"), uids(tab(2)));
        ListView control = tab(1);
        assertEquals(Arrays.asList("loc-north", "ctrl-north", "receiver-1"), uids(control));

        // The first tap selects ctrl-north and expands it so its valves, pump and weather station
        // appear; the second tap collapses it back to the three top rows.
        tap(control, "ctrl-north");
        assertEquals("ctrl-north", MyApp.currentNode.Uid);
        assertTrue(uids(control).containsAll(Arrays.asList("valve-1", "pump-1", "ws-1")));
        tap(control, "ctrl-north");
        assertEquals(Arrays.asList("loc-north", "ctrl-north", "receiver-1"), uids(control));

        // A controller's popup offers programs, alarms, manual control and adding to favourites;
        // the receiver offers manual control but not programs.
        List<String> menu = items(longTap(control, "ctrl-north"));
        assertTrue(menu.containsAll(Arrays.asList(string(R.string.Programs), string(R.string.NMCAlarms),
                string(R.string.ManualControl), string(R.string.favoritesAdd))));
        // The first popup is dismissed so the next long tap's dialog is the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        menu = items(longTap(control, "receiver-1"));
        assertTrue(menu.contains(string(R.string.ManualControl)));
        assertFalse(menu.contains(string(R.string.Programs)));
    }

    // When the farm cannot be reached once logged in
    @Test
    public void aFailedLoadShowsItsMessageAndGoesBackToLogIn() throws Exception {
        storeLogin("grower", "grower1");
        launch(SplashActivity.class);
        // Waiting until the splash has queued its next activity means the stored log-in has been
        // used before the address is changed.
        waitFor("the log-in", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Binding a free port and closing it at once gives an address where nothing listens.
        ServerSocket gone = new ServerSocket(0);
        gone.close();
        context().getSharedPreferences("USER_PREFERECES", Context.MODE_PRIVATE).edit()
                .putString("IP", "127.0.0.1:" + gone.getLocalPort()).commit();
        // The preferences object is rebuilt so the app reads the changed IP.
        MyApp.userPreferences = new UserPreferences(context());

        // Only now is the tree activity built. Its load fails, it shows the toast and hands over
        // to LoginActivity while finishing itself.
        tree = nextActivity(TreeTabsActivity.class);
        nextActivity(LoginActivity.class);
        assertEquals("Loading Application Data failed", ShadowToast.getTextOfLatestToast());
        assertTrue(tree.isFinishing());
    }

    @Test
    public void theTreeComesBackWhenTheAppIsRestoredWithoutItsData() throws Exception {
        open("viewer", "viewer1");
        Bundle state = new Bundle();
        getInstrumentation().callActivityOnSaveInstanceState(tree, state);
        getInstrumentation().callActivityOnPause(tree);
        // Clearing the tree data after save and pause leaves the app in the state of a restart
        // without its data; the rebuilt activity, given the same intent and state, must load it
        // again.
        MyApp.setDisobj(null);
        tree = Robolectric.buildActivity(TreeTabsActivity.class, tree.getIntent()).setup(state).get();
        waitFor("the tree", () -> MyApp.getDisobj() != null);
        waitFor("the tab's rows", () -> tab(0).getAdapter() != null);
        assertTrue(uids(tab(0)).contains("loc-north"));
    }

    @Test
    public void aPickedLocationReplacesTheTree() throws Exception {
        open("viewer", "viewer1");
        shadowOf(tree).clickMenuItem(R.id.menuItem_changeLocation);
        shadowOf(Looper.getMainLooper()).idle();
        // Changing location shows a DialogFragment tagged "Move Object" whose list holds the
        // location names.
        DialogFragment dialog = (DialogFragment) tree.getSupportFragmentManager().findFragmentByTag("Move Object");
        ListView locations = (ListView) dialog.getView().findViewById(R.id.content_list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < locations.getAdapter().getCount(); i++)
            names.add(((TreeMember) locations.getAdapter().getItem(i)).Name);
        assertEquals(Arrays.asList("North Farm", "South Orchard"), names);

        // Index 1 is "South Orchard". The tree is replaced by the south one, control shows its
        // rlink-1, and the dialog is removed.
        locations.performItemClick(row(locations, 1), 1, 1);
        waitFor("the south", () -> "loc-south".equals(MyApp.getDisobj().getDisplayedObjects().findGeoLocation().Uid));
        assertEquals(Arrays.asList("loc-south", "block-b1"), uids(tab(0)));
        assertTrue(uids(tab(1)).contains("rlink-1"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aLocationIsPickedAfterTheScreenTurnsWithTheListOpen() throws Exception {
        storeLogin("viewer", "viewer1");
        launch(SplashActivity.class);
        // A controller, rather than an activity, is needed so that recreate() can rebuild the
        // activity as a screen turn does.
        ActivityController<TreeTabsActivity> screen = nextController(TreeTabsActivity.class);
        waitFor("the tree", () -> MyApp.getDisobj() != null);
        shadowOf(screen.get()).clickMenuItem(R.id.menuItem_changeLocation);
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the dialog fragment is found again by its tag in the new activity, and
        // picking from it must still change the location.
        tree = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) tree.getSupportFragmentManager().findFragmentByTag("Move Object");
        ListView locations = (ListView) dialog.getView().findViewById(R.id.content_list);
        locations.performItemClick(row(locations, 1), 1, 1);
        waitFor("the south", () -> "loc-south".equals(MyApp.getDisobj().getDisplayedObjects().findGeoLocation().Uid));
    }

    /** A tap on the action bar's search and the typed text; gives the search box once it offers. */
    private AutoCompleteTextView search(String text) throws Exception {
        // The search item is an action-bar view reached through the decor view. frames() lets it
        // expand before the box is looked up.
        tree.getWindow().getDecorView().findViewById(R.id.menuItem_search).performClick();
        frames();
        AutoCompleteTextView box = (AutoCompleteTextView) tree.getWindow().getDecorView().findViewById(R.id.serchFiled);
        assertTrue(box.isShown());
        box.setText(text);
        // Offers come from the adapter filtering the typed text, which happens asynchronously, so
        // the wait ensures at least one offer exists.
        waitFor("the offers", () -> box.getAdapter().getCount() > 0);
        return box;
    }

    private static List<String> offers(AutoCompleteTextView box) {
        List<String> uids = new ArrayList<String>();
        for (int i = 0; i < box.getAdapter().getCount(); i++)
            uids.add(((TreeMember) box.getAdapter().getItem(i)).Uid);
        return uids;
    }

    private void choose(AutoCompleteTextView box, String uid) {
        int position = offers(box).indexOf(uid);
        // The listener is called directly with a null parent and the offer's built view.
        box.getOnItemClickListener().onItemClick(null, box.getAdapter().getView(position, null, null), position, position);
        frames();
    }

    @Test
    public void aSearchOffersTheTabsObjectsAndRevealsThePick() throws Exception {
        open("grower", "grower1");
        ListView control = tab(1);
        // In the control tab "va" offers the three valves, in tree order.
        AutoCompleteTextView box = search("va");
        assertEquals(Arrays.asList("valve-1", "valve-2", "valve-3"), offers(box));

        // Choosing valve-3 makes it current and selected in the tab's list, expands its parent so
        // it shows, and hides the box.
        choose(box, "valve-3");
        assertEquals("valve-3", MyApp.currentNode.Uid);
        TreeAdapter rows = (TreeAdapter) control.getAdapter();
        assertEquals("valve-3", rows.getSelectedNode().Uid);
        assertTrue(rows.getSelectedNode().parent.isExpand);
        assertFalse(box.isShown());
    }

    // The geographic tab is offered its own objects
    @Test
    public void theGeographicTabsSearchOffersGeographicObjects() throws Exception {
        open("grower", "grower1");
        ListView geo = tab(2);
        AutoCompleteTextView box = search("bl");
        // From the geographic tab, "bl" offers the geo objects rather than the crop tab's blocks.
        assertEquals(Arrays.asList("geo-a1", "geo-a2"), offers(box));

        choose(box, "geo-a2");
        assertEquals("geo-a2", ((TreeAdapter) geo.getAdapter()).getSelectedNode().Uid);
    }

    /** The uids in the Favorites group that leads a layer of the loaded tree. */
    private static List<String> favourites(int layer) {
        List<String> uids = new ArrayList<String>();
        // Favorites, when present, is the first node of a layer; otherwise the list stays empty.
        TreeMember first = MyApp.getDisobj().getDisplayedObjects().getLayerForTab(layer).get(0);
        if (ClassTypes.IsFavorites(first))
            for (TreeMember m : first.Children)
                uids.add(m.Uid);
        return uids;
    }

    /** Waits until the favourite is stored and the tree reloaded, with every dialog closed. */
    private static void waitForFavourites(String what, Object before, Callable<Boolean> condition) throws Exception {
        // Adding or removing a favourite shows dialogs and reloads the tree. Checking only the
        // condition could pass while a dialog is still open, so no shown dialog may be showing,
        // and the tree data must be a new object.
        waitFor(what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing())
                    return false;
            return MyApp.getDisobj() != before && condition.call();
        });
    }

    @Test
    public void aFavouriteShowsInEachOfItsLayersAndGoesWhenRemoved() throws Exception {
        open("grower", "grower1");
        ListView list = tab(1);
        // Expanding ctrl-north makes valve-1 visible for the long tap.
        tap(list, "ctrl-north");
        Object before = MyApp.getDisobj();
        pick(longTap(list, "valve-1"), string(R.string.favoritesAdd));
        waitForFavourites("the favourite", before, () -> favourites(1).contains("valve-1") && favourites(2).contains("valve-1"));
        // A valve is added to layers 1 and 2 but not to the crop layer 0.
        assertTrue(favourites(0).isEmpty());
        for (int layer : new int[]{2, 1}) {
            list = tab(layer);
            assertEquals(ClassTypes.Favorites, uids(list).get(0));
            // the group is open or closed as the add and the reload of the tree happened to end
            if (!rows(list).get(0).isExpand)
                tap(list, ClassTypes.Favorites);
            assertEquals(Arrays.asList(ClassTypes.Favorites, "valve-1", "loc-north"), uids(list).subList(0, 3));
        }
        // list is still tab 1's list from the last loop pass; tapping the group closes it, leaving
        // loc-north right below it.
        tap(list, ClassTypes.Favorites);
        assertEquals(Arrays.asList(ClassTypes.Favorites, "loc-north"), uids(list).subList(0, 2));

        before = MyApp.getDisobj();
        pick(longTap(list, "valve-1"), string(R.string.favoritesRemove));
        // Once removed, no layer leads with Favorites any more, so loc-north is first again.
        waitForFavourites("no favourite", before, () -> favourites(1).isEmpty() && favourites(2).isEmpty());
        assertEquals("loc-north", uids(tab(2)).get(0));
        assertEquals("loc-north", uids(tab(1)).get(0));
    }

    @Test
    public void theTreesIconsFollowAStatusChangedOnTheServer() throws Exception {
        open("grower", "grower1");
        ListView control = tab(1);
        tap(control, "ctrl-north");
        // The valve and the block are held as objects taken before the change. The waits below
        // expect the updates to change their OverlayIcons in place, not in new copies.
        TreeMember valve = rows(control).get(uids(control).indexOf("valve-1"));
        TreeMember block = MyApp.getDisobj().getDisplayedObjects().findNodeByUidInLayer("geo-a1", 2);
        assertFalse(valve.OverlayIcons.contains("Open"));

        // The admin's request on the server opens the valve, and the tree is expected to show
        // "Open" on it and "Irrigating" on its block without any tap; stopping it removes both.
        call("StartActuator/valve-1", "admin", "admin1");
        waitFor("the open valve", () -> valve.OverlayIcons.contains("Open") && block.OverlayIcons.contains("Irrigating"));
        call("StopActuator/valve-1", "admin", "admin1");
        waitFor("the closed valve", () -> !valve.OverlayIcons.contains("Open") && !block.OverlayIcons.contains("Irrigating"));
    }

    // A change of the location's objects made on the server
    @Test
    public void aChangeSavedOnTheServerReloadsTheLocation() throws Exception {
        open("grower", "grower1");
        ListView control = tab(1);
        tap(control, "ctrl-north");
        JsonObject save = new JsonObject();
        // pObject is itself a JSON string inside the body. It renames valve-2, and the tree
        // reloads with the new name in both the data and the open list.
        save.addProperty("pObject", "{\"Uid\":\"valve-2\",\"Name\":\"Valve 2 East\"}");
        call("SaveObjectString", "admin", "admin1", null, save.toString());
        waitFor("the new name", () -> "Valve 2 East".equals(MyApp.getDisobj().getDisplayedObjects().findNodeByUidInLayer("valve-2", 1).Name));
        List<String> names = new ArrayList<String>();
        for (TreeMember m : rows(control))
            names.add(m.Name);
        assertTrue(names.contains("Valve 2 East"));
    }

    // When the server has lost the device's session
    @Test
    public void aBadSessionLogsInAgainAtTheConfiguredServer() throws Exception {
        open("grower", "grower1");
        assertEquals("grower", server.sessionUser(DEVICE));
        // Logging in as viewer under the same device id takes over that session on the server. The
        // actuator start then gives the tree's updates something to fetch, and the app is expected
        // to log in as grower again.
        call("Login", "viewer", "viewer1", DEVICE, null);
        call("StartActuator/pump-1", "admin", "admin1");
        waitFor("the new log-in", () -> "grower".equals(server.sessionUser(DEVICE)));
    }

    private static String title(TabWidget bar, int tab) {
        // Tab titles are read from each tab view's tabsText child.
        return String.valueOf(((TextView) bar.getChildTabViewAt(tab).findViewById(R.id.tabsText)).getText());
    }

    // Browsing the tree on a large screen
    @Test
    @Config(qualifiers = "xlarge")
    public void onALargeScreenTheContentTabsFollowTheTreesSelection() throws Exception {
        open("admin", "admin1");
        MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) tree.findViewById(R.id.drawer);
        // The drawer starts closed and hideTree opens it. The content fragment tagged "content"
        // has its own tab host with 4 tabs.
        assertFalse(drawer.isOpened());
        tree.findViewById(R.id.hideTree).performClick();
        assertTrue(drawer.isOpened());
        Fragment content = tree.getSupportFragmentManager().findFragmentByTag("content");
        TabWidget bar = ((TabHost) content.getView().findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(4, bar.getTabCount());

        // tab() looks up android.R.id.tabhost from the activity, which reaches the tree's tabs
        // rather than the content fragment's.
        ListView crop = tab(0);
        assertTrue(crop.isShown());
        tap(crop, "block-a1");
        assertEquals("block-a1", MyApp.currentNode.Uid);
        // The selected row gets a ColorDrawable background, compared as a full ARGB value.
        assertEquals(0xFFBBDEFB, ((ColorDrawable) row(crop, uids(crop).indexOf("block-a1")).getBackground()).getColor());
        // The content tabs follow the selection: details is titled with the block, the map with
        // its location, and the activity title ends with the block's name.
        assertTrue(title(bar, ContentTabFragment.DETAILS_TAB).startsWith("Block A1 - Tomatoes"));
        assertTrue(title(bar, ContentTabFragment.MAP_TAB).startsWith("North Farm"));
        assertTrue(String.valueOf(tree.getTitle()).endsWith(" : Block A1 - Tomatoes"));

        Object before = MyApp.getDisobj();
        // On a large screen the menu adds the current node, block-a1, to favourites; it shows up
        // in the crop layer 0.
        shadowOf(tree).clickMenuItem(R.id.menuItem_addRemoveFavorite);
        waitForFavourites("the favourite", before, () -> favourites(0).contains("block-a1"));
    }
}
