/*
 * Robolectric tests that drive the app's map screens: setting an object's place with a pin on the
 * map, and drawing a node's shapes on the map. The helpers at the top open a tree row's popup
 * through the tab fragment's long-click handler, click popup items by id, get the GoogleMap
 * through getMapAsync and read its private markers, polygons and shown marker by reflection. The
 * tests share static state in MyApp (currentNode, refreshMap) and the dialog records kept by
 * ShadowDialog and ShadowAlertDialog. dialog() returns only the latest alert dialog, so each call
 * must come after the action that opens the dialog it means.
 */
package com.welravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.welravo.activitys.SetLocationActivity;
import com.welravo.activitys.ShowLocationOnMapActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.TreeAdapter;
import com.welravo.fragments.PopupMenuItem;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.maps.SetLocationFragment;
import com.welravo.maps.ShowLocationOnMapFragment;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.welravo.OperationResponseBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Set an object's location on the map, show a location's shapes on the map. */
public class MapJobsTest extends AppTestBase {


    /** Long-clicks the row of uid in the tree tab; the popup's items, or null when none opens. */
    static ListView longClick(TreeTabsActivity tree, String tab, String uid) throws Exception {
        ((TabHost) tree.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        // A tab's fragment can be found by its tag only after the tab switch has taken effect, so
        // the lookup waits for it rather than risking a null fragment.
        waitFor("the tab", () -> tree.getSupportFragmentManager().findFragmentByTag(tab) != null);
        TreeTabFragment f = (TreeTabFragment) tree.getSupportFragmentManager().findFragmentByTag(tab);
        TreeAdapter rows = (TreeAdapter) ((ListView) f.getView().findViewById(R.id.content_list)).getAdapter();
        // The position is the row's index in the adapter's listRows, and it is passed to
        // onItemLongClick as both position and id.
        int at = rows.listRows.indexOf(rows.showNode(uid));
        // The dialog record is cleared first, so the return value is null unless this long click
        // opened a popup, rather than some dialog from an earlier step.
        ShadowDialog.reset();
        f.onItemLongClick(null, null, at, at);
        return ShadowDialog.getLatestDialog() == null ? null
                : (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
    }

    /**
     * Scans the popup's adapter for a PopupMenuItem with this id; an empty popup gives false.
     */
    static boolean has(ListView items, int id) {
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((PopupMenuItem) items.getAdapter().getItem(i)).getId() == id) {
                return true;
            }
        return false;
    }

    /** Picks the popup item with that id. */
    static void pick(ListView items, int id) {
        // Clicks the first item whose id matches; if none matches it throws an AssertionError, so
        // the test fails naming the id.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((PopupMenuItem) items.getAdapter().getItem(i)).getId() == id) {
                items.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no popup item " + id);
    }

    static GoogleMap map(SupportMapFragment f) throws Exception {
        // A one-element array holds the result because the callback lambda cannot assign a local
        // variable; waitFor polls until the callback has filled it.
        final GoogleMap[] m = new GoogleMap[1];
        f.getMapAsync(g -> m[0] = g);
        waitFor("the map", () -> m[0] != null);
        return m[0];
    }

    /** What the stand-in map holds (its markers or polygons); the maps API has no getter for them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> onMap(SupportMapFragment f, String what) throws Exception {
        // The field is looked up by name on GoogleMap itself, so a wrong name throws
        // NoSuchFieldException. Copying into a new ArrayList lets callers iterate while the map
        // changes its own list.
        Field field = GoogleMap.class.getDeclaredField(what);
        field.setAccessible(true);
        return new ArrayList<T>((List<T>) field.get(map(f)));
    }

    static Marker marker(SupportMapFragment f, String title) throws Exception {
        // Returns the first marker whose title equals the given title, or null; calling equals on
        // the argument means markers without a title are simply skipped.
        for (Marker m : MapJobsTest.<Marker>onMap(f, "markers"))
            if (title.equals(m.getTitle())) {
                return m;
            }
        return null;
    }

    static int icon(Marker m) throws Exception {
        // The icon's drawable resource id is read from its private resourceId field and unboxed
        // from Integer.
        Field field = m.getIcon().getClass().getDeclaredField("resourceId");
        field.setAccessible(true);
        return (Integer) field.get(m.getIcon());
    }

    /**
     * Counts polygons whose fill colour equals argb exactly, alpha included, so 0x46E6B400 and
     * 0x6EE6B400 are different styles.
     */
    static int fills(SupportMapFragment f, int argb) throws Exception {
        int n = 0;
        for (PolygonOptions p : MapJobsTest.<PolygonOptions>onMap(f, "polygons"))
            if (p.getFillColor() == argb) {
                n++;
            }
        return n;
    }

    static void tap(View v, float x, float y) throws Exception {
        // Both events share the down time t and the same point, with the up 50 ms later, so the
        // view sees one tap and not a drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the tap", () -> true);
    }

    /** The user brings the marker to the middle of the map and taps it. */
    static void tapMarker(SupportMapFragment f, String title) throws Exception {
        // Zoom 18 on the marker's position puts it at the view's centre, where the tap lands; for
        // a 480 by 800 view that is (240, 400). A missing marker throws a NullPointerException
        // here.
        map(f).animateCamera(CameraUpdateFactory.newLatLngZoom(marker(f, title).getPosition(), 18));
        tap(f.getView(), f.getView().getWidth() / 2f, f.getView().getHeight() / 2f);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void manualEntry(SetLocationActivity a, String lat, String lng) throws Exception {
        // The menu item opens the manual entry dialog; both fields are filled before its positive
        // button is pressed.
        shadowOf(a).clickMenuItem(R.id.manualLocation);
        ((EditText) dialog().findViewById(R.id.latText)).setText(lat);
        ((EditText) dialog().findViewById(R.id.longText)).setText(lng);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the entry", () -> true);
    }

    static SetLocationFragment openSetLocation(TreeTabsActivity tree, String uid) throws Exception {
        // The negative button dismisses the manual entry that opens by itself, leaving the pin
        // where the screen put it.
        return openSetLocation(tree, uid, DialogInterface.BUTTON_NEGATIVE);
    }

    static SetLocationFragment openSetLocation(TreeTabsActivity tree, String uid, int button) throws Exception {
        // longClick returns null when no popup opens, and pick then fails; pick also throws if the
        // popup has no SET_LOCATION item.
        pick(longClick(tree, "controlTab", uid), TreeTabFragment.SET_LOCATION);
        SetLocationActivity a = nextActivity(SetLocationActivity.class);
        SetLocationFragment f = (SetLocationFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // newLocation is set once the screen has placed the pin at the object's place.
        waitFor("the pin at the object's place", () -> f.newLocation != null);
        // Each GetShape answer also opens the manual entry; the user presses one of its buttons.
        dialog().getButton(button).performClick();
        waitFor("the button's answer", () -> true);
        return f;
    }

    static void save(SetLocationActivity a) throws Exception {
        // The dialog record is cleared first, so an earlier success alert cannot satisfy the wait
        // below.
        ShadowDialog.reset();
        shadowOf(a).clickMenuItem(R.id.saveLocation);
        waitFor("the answer", () -> dialog() != null
                && a.getString(R.string.locationWasSet).equals(shadowOf(dialog()).getMessage()));
    }

    @Test
    public void setLocationMovesThePinByATapAndSavesItOnTheServer() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        SetLocationFragment f = openSetLocation(tree, "valve-2");
        // valve-2 starts at 38.54, -121.7575.
        assertEquals(38.54, f.newLocation.latitude, 1e-9);
        assertEquals(-121.7575, f.newLocation.longitude, 1e-9);

        View v = f.getView();
        // The tap lands 60 px right of and 60 px above the centre. With an unrotated map, screen x
        // grows east and y grows south, so the pin moves north-east.
        tap(v, v.getWidth() / 2f + 60, v.getHeight() / 2f - 60);
        double lat = f.newLocation.latitude, lng = f.newLocation.longitude;
        assertTrue("north-east of the old place", lat > 38.54 && lng > -121.7575);

        SetLocationActivity a = (SetLocationActivity) f.getActivity();
        save(a);
        // The body is built with Java's own double-to-string conversion, so it matches the numbers
        // read from the pin.
        assertEquals("{\"pUid\":\"valve-2\",\"pLong\":" + lng + ",\"pLat\":" + lat + "}",
                server.lastBody("SetLocationForSymbol"));
        // Pressing OK on the success alert closes the set-location screen.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the screen to close", a::isFinishing);

        // Reopening shows the pin at the saved place, so the new location came back from the
        // server.
        SetLocationFragment again = openSetLocation(tree, "valve-2");
        assertEquals(lat, again.newLocation.latitude, 1e-9);
        assertEquals(lng, again.newLocation.longitude, 1e-9);
    }

    @Test
    public void okOnTheManualEntryThatOpensByItselfKeepsTheObjectsPlace() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // OK on the manual entry that opened by itself leaves the pin at the object's place, as
        // the saved body shows.
        SetLocationFragment f = openSetLocation(tree, "valve-2", DialogInterface.BUTTON_POSITIVE);
        save((SetLocationActivity) f.getActivity());
        assertEquals("{\"pUid\":\"valve-2\",\"pLong\":-121.7575,\"pLat\":38.54}", server.lastBody("SetLocationForSymbol"));
    }

    @Test
    public void aSaveThatGetsNoAnswerSaysSoAndKeepsTheScreenOpen() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        SetLocationActivity a = (SetLocationActivity) openSetLocation(tree, "valve-2").getActivity();
        DetailsJobsTest.serverGone();
        // refreshMap is cleared first, so the assertFalse below shows that the failed save did not
        // set it.
        MyApp.refreshMap = false;
        shadowOf(a).clickMenuItem(R.id.saveLocation);
        // The alert is read straight after the click, with no wait.
        assertEquals(a.getString(R.string.UnableToSaveData), GraphJobsTest.alertTitle());
        assertFalse(MyApp.refreshMap);
    }

    @Test
    public void manualEntryAndGpsFixMoveThePinAndBadTextChangesNothing() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        SetLocationFragment f = openSetLocation(tree, "valve-3");
        SetLocationActivity a = (SetLocationActivity) f.getActivity();

        // "east" is not a number, so the pin stays at valve-3's place, 38.542 and -121.7625.
        manualEntry(a, "12.5", "east");
        assertEquals(38.542, f.newLocation.latitude, 1e-9);
        save(a);
        assertEquals("{\"pUid\":\"valve-3\",\"pLong\":-121.7625,\"pLat\":38.542}", server.lastBody("SetLocationForSymbol"));

        manualEntry(a, "38.55", "-121.75");
        assertEquals(38.55, f.newLocation.latitude, 1e-9);
        assertEquals(-121.75, f.newLocation.longitude, 1e-9);

        // No fix: the alert, then the manual entry.
        shadowOf(a).clickMenuItem(R.id.resetLocation);
        // No last-known GPS fix is set yet, so resetting the location opens the noSatellite alert.
        assertEquals(a.getString(R.string.noSatellite), shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on that alert opens the manual entry, and its negative button closes it without
        // moving the pin.
        waitFor("the manual entry", () -> dialog().findViewById(R.id.latText) != null);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Once a last-known GPS fix exists, the reset moves the pin straight to 38.53, -121.76.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.53);
        fix.setLongitude(-121.76);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(a).clickMenuItem(R.id.resetLocation);
        assertEquals(38.53, f.newLocation.latitude, 1e-9);
        assertEquals(-121.76, f.newLocation.longitude, 1e-9);
    }

    @Test
    public void setLocationIsOfferedForSymbolsToUsersOnly() throws Exception {
        TreeTabsActivity tree = startLoggedIn("viewer", "viewer1");
        // longClick must still open a popup for the viewer, or has() would throw on a null list.
        assertFalse(has(longClick(tree, "controlTab", "valve-1"), TreeTabFragment.SET_LOCATION));
    }

    @Test
    public void showOnMapDrawsTheShapesAndAStatusChangeRestylesABlock() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // The crop tab's block row offers no SET_LOCATION item.
        assertFalse("areas are not set by a pin", has(longClick(tree, "cropTab", "block-a1"), TreeTabFragment.SET_LOCATION));
        pick(longClick(tree, "cropTab", "block-a1"), TreeTabFragment.SHOW_IN_MAP);
        ShowLocationOnMapActivity a = nextActivity(ShowLocationOnMapActivity.class);
        ShowLocationOnMapFragment f = (ShowLocationOnMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        waitFor("the shapes", () -> marker(f, "Valve 1") != null);
        assertEquals(R.drawable.p121, icon(marker(f, "Valve 1")));
        assertEquals(R.drawable.p131, icon(marker(f, "Soil Station A1")));
        assertNull("hydraulic shapes are not drawn", marker(f, "Well 1"));
        // These are ARGB values: the crop style has alpha 0x46 and the irrigated style has alpha
        // 0x6E.
        int crop = 0x46E6B400, irrigated = 0x6E005AFF;
        assertEquals("block-a1 and block-a2 in the crop block style", 2, fills(f, crop));

        // Someone opens valve 1; the updates thread brings the new style of its blocks.
        Thread open = new Thread(() -> ServicesUtilty.CallRestService("StartActuator/valve-1", null,
                OperationResponseBase.class, 30, HttpRequestType.HttpGet));
        // The REST call runs on its own thread, and join waits for it to end before the test waits
        // for the restyle.
        open.start();
        open.join();
        waitFor("the irrigated style", () -> fills(f, irrigated) == 2);
        // After the change, two polygons carry the irrigated fill and one still carries the crop
        // fill.
        assertEquals(1, fills(f, crop));

        // Layers to show: drop the control layer (row 2).
        shadowOf(a).clickMenuItem(R.id.menuItem_visibleLayers);
        // The list needs laid-out rows before a click by position; position 2 is the third row.
        waitFor("the rows", () -> dialog().getListView().getChildCount() > 0);
        dialog().getListView().performItemClick(null, 2, 2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the redraw", () -> marker(f, "Valve 1") == null);
        assertNotNull("the data layer stays", marker(f, "Soil Station A1"));

        // On the phone a marker tap keeps the map's own behaviour: it shows the marker's title.
        tapMarker(f, "Soil Station A1");
        // The marker whose title is showing is read from GoogleMap's private shownMarker field.
        Field shown = GoogleMap.class.getDeclaredField("shownMarker");
        shown.setAccessible(true);
        assertEquals("Soil Station A1", ((Marker) shown.get(map(f))).getTitle());
        // On this screen size the tap leaves the selection at block-a1.
        assertEquals("block-a1", MyApp.currentNode.getUid());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void onTheLargeScreenAMarkerTapSelectsItsNodeUnlessItsLayerIsBelowTheTop() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        // With the xlarge qualifier the map is a fragment inside the tree activity, found by the
        // tag MAP_TAB.
        ShowLocationOnMapFragment f = (ShowLocationOnMapFragment) tree.getSupportFragmentManager().findFragmentByTag("MAP_TAB");
        waitFor("the shapes", () -> f != null && marker(f, "Valve 2") != null);

        // Crop layer on top: only its markers can be pressed.
        shadowOf(tree).clickMenuItem(R.id.menuItem_setLayerOnTop);
        // Position 1 puts the crop layer on top; position 0, used further down, stands for all
        // layers.
        dialog().getListView().performItemClick(null, 1, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the redraw", () -> marker(f, "Valve 2") != null);
        // currentNode may be null, so both sides of the comparison map null to null.
        String before = MyApp.currentNode == null ? null : MyApp.currentNode.getUid();
        tapMarker(f, "Valve 2");
        assertEquals(before, MyApp.currentNode == null ? null : MyApp.currentNode.getUid());

        // All layers: the tap selects the valve in the control tree.
        shadowOf(tree).clickMenuItem(R.id.menuItem_setLayerOnTop);
        dialog().getListView().performItemClick(null, 0, 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the redraw", () -> marker(f, "Valve 2") != null);
        tapMarker(f, "Valve 2");
        waitFor("the selection", () -> MyApp.currentNode != null && "valve-2".equals(MyApp.currentNode.getUid()));
        // Selecting the valve also switches the tab host to the control tab.
        assertEquals("controlTab", ((TabHost) tree.findViewById(android.R.id.tabhost)).getCurrentTabTag());

        // The selected valve's location is set from the menu.
        RoboMenu menu = new RoboMenu(tree);
        tree.onCreateOptionsMenu(menu);
        tree.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menuItem_setLocation).isVisible());
        shadowOf(tree).clickMenuItem(R.id.menuItem_setLocation);
        SetLocationActivity a = nextActivity(SetLocationActivity.class);
        SetLocationFragment s = (SetLocationFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        waitFor("the pin", () -> s.newLocation != null);
        // The pin starts at the tapped marker's latitude.
        assertEquals(marker(f, "Valve 2").getPosition().latitude, s.newLocation.latitude, 1e-9);
    }
}
