package com.welravo;

import static com.welravo.ManualControlJobsTest.alertAfter;
import static com.welravo.ManualControlJobsTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.fragments.TreeTabFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProgramsSensorsJobsTest extends AppTestBase {

    @org.junit.Before
    public void aDeviceId() {
        android.provider.Settings.Secure.putString(context().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-14");
    }

    @Test
    public void forecastX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        tree.onTabChanged(0);
        TreeTabFragment fragment = (TreeTabFragment) tree.getSupportFragmentManager().findFragmentByTag("cropTab");
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_list);
        com.welravo.adepters.TreeAdapter adapter = (com.welravo.adepters.TreeAdapter) list.getAdapter();
        int pos = adapter.listRows.indexOf(adapter.showNode("aquacrop-a1"));
        fragment.onItemClick(list, null, pos, pos);
        com.welravo.activitys.AquaCropIrrigationEventsActivity aq = nextActivity(com.welravo.activitys.AquaCropIrrigationEventsActivity.class);
        android.widget.TableLayout table = (android.widget.TableLayout) aq.findViewById(R.id.table);
        waitFor("rows", () -> table.getChildCount() == 8);
        for (int i = 0; i < 8; i++) {
            android.widget.TableRow r = (android.widget.TableRow) table.getChildAt(i);
            System.out.println(((android.widget.TextView) r.getChildAt(0)).getText() + " | " + ((android.widget.TextView) r.getChildAt(1)).getText() + " | " + ((android.widget.TextView) r.getChildAt(2)).getText());
        }
        setCell(table, 1, "7.5");
        setCell(table, 2, "abc");
        aq.findViewById(R.id.save_forecast).performClick();
        waitFor("saved", () -> server.lastBody("UpdateAquaCropFarmerForecast") != null);
        System.out.println(server.lastBody("UpdateAquaCropFarmerForecast"));
    }

    static void setCell(android.widget.TableLayout table, int row, String text) {
        ((android.widget.TableRow) table.getChildAt(row)).getChildAt(2).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.numberPicker1)).setText(text);
        d.findViewById(R.id.button1).performClick();
    }

    @Test
    public void programsX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, 1, "ctrl-north", TreeTabFragment.SHOW_PROGRAMS);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        ViewPager pager = (ViewPager) act.findViewById(R.id.pager);
        waitFor("the programs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        System.out.println(pager.getAdapter().getPageTitle(0) + " / " + pager.getAdapter().getPageTitle(1));
        ListView types = (ListView) pager.getChildAt(0);
        ListView progs = (ListView) pager.getChildAt(1);
        System.out.println(types.getAdapter().getCount() + " types, " + progs.getAdapter().getCount() + " programs " + progs.getAdapter().getItem(0));
        progs.performItemClick(null, 0, 0);
        DetailsActivity details = nextActivity(DetailsActivity.class);
        waitFor("the program", () -> MyApp.programInfo.getGetObjectDataResponse() != null);
        System.out.println(details.getTitle() + " " + MyApp.programInfo.getGetObjectDataResponse().Object.getUid());
        shadowOf(details).clickMenuItem(R.id.menuItem_manualControl);
        FragmentEnvelopActivity mc = nextActivity(FragmentEnvelopActivity.class);
        View v = mc.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        System.out.println(alertAfter(v.findViewById(R.id.Start)));
        System.out.println(server.state("prog-1") + server.lastBody("NMCIrrigationProgramManualControl"));
        System.out.println(alertAfter(v.findViewById(R.id.Stop)));
        System.out.println(server.state("prog-1"));
    }

    @Test
    public void alarmsX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("grower", "grower1");
        popup(tree, 1, "ctrl-north", TreeTabFragment.NMC_ALARMS);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        ListView list = (ListView) act.findViewById(R.id.NMCAlarmsListView);
        waitFor("the alarms", () -> list.getAdapter() != null);
        System.out.println(list.getAdapter().getCount() + " " + list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        DetailsActivity details = nextActivity(DetailsActivity.class);
        waitFor("the alarm", () -> MyApp.nmcAlarmsInto.getGetObjectDataResponse() != null);
        System.out.println(details.getTitle() + " " + MyApp.nmcAlarmsInto.getGetObjectDataResponse().Object.getUid() + " " + act.isFinishing());
    }

    @Test
    public void rLinkX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        tree.callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-south"));
        waitFor("the south", () -> MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("rlink-1") != null);
        popup(tree, 1, "rlink-1", TreeTabFragment.MANUAL_CONTROL);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        View v = act.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        System.out.println(act.getTitle());
        System.out.println(alertAfter(v.findViewById(R.id.TestRLink)));
        System.out.println(server.lastBody("TestrNetUnit"));
        v.findViewById(R.id.get_routing_table).performClick();
        System.out.println(nextActivity(com.welravo.activitys.RoutingTableListActivity.class).findViewById(R.id.routing_table_lv));
        java.net.ServerSocket s = new java.net.ServerSocket(0);
        int dead = s.getLocalPort();
        s.close();
        MyApp.userPreferences.setIp(context(), "127.0.0.1:" + dead);
        System.out.println(alertAfter(v.findViewById(R.id.TestRLink)));
    }

    @Test
    public void rSenseX() throws Exception {
        TreeTabsActivity tree = startLoggedIn("admin", "admin1");
        tree.callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree("loc-south"));
        waitFor("the south", () -> MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree("rlink-1") != null);
        popup(tree, 1, "sensor-tens-30", TreeTabFragment.ACQUIRE_SENSOR_DATA);
        waitFor("x", () -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + ": " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        popup(tree, 1, "rsense-1", TreeTabFragment.MANUAL_CONTROL);
        FragmentEnvelopActivity act = nextActivity(FragmentEnvelopActivity.class);
        View v = act.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getView();
        System.out.println(act.getTitle());
        System.out.println(alertAfter(v.findViewById(R.id.TestRLink)));
        System.out.println(alertAfter(v.findViewById(R.id.rSenseData)));
        System.out.println(alertAfter(v.findViewById(R.id.SensorWizard)));
    }
}
